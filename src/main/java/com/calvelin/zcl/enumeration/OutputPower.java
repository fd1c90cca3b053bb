/*
 * Maps one-byte output power codes 0x01 to 0x0A and 0xFF to constants. The codes start at 0x01, so
 * fromByte returns Unknown for 0x00, just as it does for any other byte without a constant.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum OutputPower implements Enumeration8Bits {
	Power_20dbm(0x01),
	Power_19dbm(0x02),
	Power_18dbm(0x03),
	Power_17dbm(0x04),
	Power_16dbm(0x05),
	Power_14dbm(0x06),
	Power_13dbm(0x07),
	Power_11dbm(0x08),
	Power_10dbm(0x09),
	Power_0dbm(0x0A),
	Unknown(0xFF);

	private final byte value;
	/**
	 * Narrowing to byte stores 0xFF as -1, matching a raw 0xFF byte in fromByte.
	 */
	private OutputPower(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static OutputPower fromByte(final byte value) {
		for ( OutputPower power : values() ) {
			if ( power.value == value ) {
				return power;
			}
		}
		return Unknown;
	}
}
