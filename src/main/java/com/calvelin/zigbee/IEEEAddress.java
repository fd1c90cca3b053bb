package com.calvelin.zigbee;

import java.util.Arrays;

/**
 * ZigBee message exchanges are performed between 2 nodes, which are identified
 * by 2 addresses: IEEE (globally unique) and network (x16) addresses.
 * 
 */
public final class IEEEAddress implements Cloneable {

    /**
     * Constant representing a NULL IEEE address = {@link IEEEAddress}(0x00, 0x00, 0x00,
     * 0x00,
     * 0x00, 0x00, 0x00, 0x00) usually used in multicast bindings
     */
    public final static IEEEAddress NULL_IEEE_ADDR = new IEEEAddress(new byte[8]);
    /**
     * Constant representing an unknown IEEE address = {@link IEEEAddress}(0xFF,
     * 0xFF, 0xFF,
     * 0xFF, 0xFF, 0xFF, 0xFF, 0xFF)
     */
    public final static IEEEAddress UNKNOWN_IEEE_ADDR = new IEEEAddress(new byte[] {
	    (byte) 0xFF,
	    (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
	    (byte) 0xFF
    });

    /**
     * Prints index 7 first, the most significant byte, reversing the stored order.
     */
    protected static final String format = "%02X-%02X-%02X-%02X-%02X-%02X-%02X-%02X";
    protected static final String smallFormat = "%02X%02X%02X%02X%02X%02X%02X%02X";

    /**
     * Validate an hexadecimal String representing an IEEE address.
     * 
     * @param aIeeeAddrStr
     *            A String such as: 01-23-05-67-89-AB-CD-EF
     * @return true if the string is valid.
     */
    public static boolean isValid(String aIeeeAddrStr) {
	if (convertString(aIeeeAddrStr) != null) {
	    return true;
	}
	return false;
    }

    /**
     * Convert a String representing an hexadecimal IEEE address to an
     * {@link IEEEAddress} object.
     * 
     * @param aIeeeAddrStr
     *            The String containing the hexadecimal value of the address.
     * @return A {@link IEEEAddress} object, or null if String conversion fails.
     */
    public static IEEEAddress convertString(String aIeeeAddrStr) {
	try {
	    if (aIeeeAddrStr != null) {
		// Longer input has its dashes removed; for example, "01-23-45-67-89-AB-CD-EF" (23 chars)
		// becomes 16 digits. Anything not 16 long after this returns null.
		if (aIeeeAddrStr.length() > 16) {
		    aIeeeAddrStr = aIeeeAddrStr.replaceAll("-", "");
		}
		if (aIeeeAddrStr.length() == 16) {
		    byte[] ieeeAddrBytes = new byte[8];
		    int j = ieeeAddrBytes.length;
		    for (int i = 0; i < 16; i += 2) {
			// The first text pair goes to index 7. "0123456789ABCDEF" is stored as [0xEF, 0xCD,
			// ..., 0x01].
			j--;
			String byteStr = aIeeeAddrStr.substring(i, i + 2);
			// A non-hex pair throws NumberFormatException, which is caught, so the method returns
			// null.
			ieeeAddrBytes[j] = (byte) Integer.parseInt(byteStr, 16);
		    }
		    return new IEEEAddress(ieeeAddrBytes);
		}
	    }
	} catch (NumberFormatException ex) {
	}
	return null;
    }

    /**
     * Always 8 bytes, least significant byte first.
     */
    protected byte[] ieeeAddress = new byte[8];

    /**
     * Build an {@link IEEEAddress} object from a byte array (reversed order).
     * 
     * @param anAddr
     *            Contain an 8 bytes IEEE address value always in reverse order
     *            (believe it or not!). For example, for an address like:
     *            01-23-45-67-89-AB-CD-EF, the 8 bytes must be in the following
     *            order and value: [0xEF, 0xCD, 0xAB, 0x89, 0x67, 0x45, 0x23,
     *            0x01]
     */
    public IEEEAddress(byte[] anAddr) {
	this.fromBytes(anAddr);
    }

    /**
     * Check if this IEEE address is valid. It should not be the NULL or UNKNOWN
     * address.
     * 
     * @return True if valid
     */
    public boolean isValid() {
	// Identity checks are a quick path; the equals checks also reject copies holding the same
	// bytes.
	if (this == IEEEAddress.NULL_IEEE_ADDR) {
	    return false;
	}
	if (this == IEEEAddress.UNKNOWN_IEEE_ADDR) {
	    return false;
	}
	if (this.equals(IEEEAddress.NULL_IEEE_ADDR)) {
	    return false;
	}
	if (this.equals(IEEEAddress.UNKNOWN_IEEE_ADDR)) {
	    return false;
	}
	return true;
    }

    /**
     * Get the value of the {@link IEEEAddress} object as a byte array.
     * 
     * @return A byte array of length 8 in <B>reverse</B> order
     */
    public byte[] toBytes() {
	// Returns the stored array itself, so writing to it changes this address.
	return this.ieeeAddress;
    }

    /**
     * Set the value of the {@link IEEEAddress} object from a byte array.
     * 
     * @param anAddr
     *            A byte array of length 8 in <B>reverse</B> order.
     */
    void fromBytes(byte[] anAddr) {
	// Bytes are copied, so later changes to the caller's array do not affect this address.
	if ((anAddr == null) || (anAddr.length != this.ieeeAddress.length)) {
	    throw new IllegalArgumentException("IEEE address invalid !");
	}
	for (int i = 0; i < this.ieeeAddress.length; i++) {
	    this.ieeeAddress[i] = anAddr[i];
	}
    }

    /**
     * Copy of an {@link IEEEAddress} object; the NULL and UNKNOWN constants
     * are returned as is.
     */
    public Object clone() {
	// Returning the constants themselves keeps the identity checks in isValid matching on clones.
	if ((this == IEEEAddress.NULL_IEEE_ADDR) || (this == IEEEAddress.UNKNOWN_IEEE_ADDR)) {
	    return this;
	}
	return new IEEEAddress(this.toBytes());
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + Arrays.hashCode(this.ieeeAddress);
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	IEEEAddress other = (IEEEAddress) obj;
	if (!Arrays.equals(this.ieeeAddress, other.ieeeAddress))
	    return false;
	return true;
    }

    /**
     * Returns the string representation is a manner readable by a human
     * operator.
     * ie : 0123456789ABCDEF.
     */
    public String toSmallString() {
	// Same byte order as toString, without dashes.
	return String.format(smallFormat,
		this.ieeeAddress[7],
		this.ieeeAddress[6],
		this.ieeeAddress[5],
		this.ieeeAddress[4],
		this.ieeeAddress[3],
		this.ieeeAddress[2],
		this.ieeeAddress[1],
		this.ieeeAddress[0]);
    }

    /**
     * Returns the string representation is a manner readable by a human
     * operator. We use the most significant byte first, reversing the order
     * used to store
     * the address.
     * ie : 01-23-45-67-89-AB-CD-EF.
     */
    public String toString() {
	return String.format(format,
		this.ieeeAddress[7],
		this.ieeeAddress[6],
		this.ieeeAddress[5],
		this.ieeeAddress[4],
		this.ieeeAddress[3],
		this.ieeeAddress[2],
		this.ieeeAddress[1],
		this.ieeeAddress[0]);
    }
}
