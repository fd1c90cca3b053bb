/*
 * Maps one-byte medium type codes, which are not contiguous, to constants. fromByte returns
 * Unknown for any gap value, such as 0x01 or 0x05, as well as for 0xFF.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum MediumType implements Enumeration8Bits {
	Other(0x00),
	Gas(0x03),
	Heat(0x04),
	Warm_water(0x06),
	Water(0x07),
	Hot_water(0x15),
	Cold_water(0x16),
	Unknown(0xFF);

	private final byte value;
	private MediumType(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static MediumType fromByte(final byte value) {
		for ( MediumType type : values() ) {
			if ( type.value == value ) {
				return type;
			}
		}
		return Unknown;
	}
}
