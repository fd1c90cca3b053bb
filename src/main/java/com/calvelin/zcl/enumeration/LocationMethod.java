/*
 * Maps one-byte location method codes 0x00 to 0x04 and 0xFF to constants. fromByte walks values()
 * in declaration order and returns Unknown when no stored byte matches.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum LocationMethod implements Enumeration8Bits {
	Lateration(0x00),
	Signposting(0x01),
	RF_fingerprinting(0x02),
	Out_of_band(0x03),
	Centralized(0x04),
	Unknown(0xFF);
	
	private final byte value;
	/**
	 * The (byte) cast keeps the low eight bits, so 0xFF is held as -1 and matches a raw 0xFF byte.
	 */
	private LocationMethod(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static LocationMethod fromByte(final byte value) {
		for ( LocationMethod locMethod : values() ) {
			if ( locMethod.value == value ) {
				return locMethod;
			}
		}
		return Unknown;
	}
}
