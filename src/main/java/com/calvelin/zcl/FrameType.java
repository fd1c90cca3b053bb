package com.calvelin.zcl;

/**
 * Frame type: This 2-bit subfield defines the type of the ZCL utility being used.
 * 
 */
public enum FrameType implements Enumeration8Bits {

	EntireProfile(0),
	SpecificCluster(1);

	private final byte value;

	private FrameType(int value) {
		this.value = (byte) value;
	}

	@Override
	public byte toByte() {
		return value;
	}

	/**
	 * Only the low two bits are kept, so a whole frame control byte may be passed; 2 and 3 return
	 * null.
	 */
	public static FrameType fromByte(byte byte_) {

		// Clean byte by removing not in range bits
		byte_ &= 0x03;

		for (FrameType val : FrameType.values())
			if (val.value == byte_)
				return val;

		return null;
	}

}
