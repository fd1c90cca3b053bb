/*
 * Maps one-byte illuminance status codes 0x00 to 0x02 and 0xFF to constants; fromByte scans
 * values() and returns Not_defined for any other byte.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum IlluminanceLevelStatus implements Enumeration8Bits {
	Illuminance_on_target(0x00),
	Illuminance_below_target(0x01),
	Illuminance_above_target(0x02),
	Not_defined(0xFF);

	private final byte value;
	/**
	 * Narrowing to byte stores 0xFF as -1, which compares equal to the raw byte 0xFF given to
	 * fromByte.
	 */
	private IlluminanceLevelStatus(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static IlluminanceLevelStatus fromByte(final byte value) {
		for ( IlluminanceLevelStatus status : values() ) {
			if ( status.value == value ) {
				return status;
			}
		}
		return Not_defined;
	}
}
