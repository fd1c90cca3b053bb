/*
 * Maps one-byte maximum output power codes to constants. fromByte falls back to No_correction,
 * which is also the constant for 0xFF, so any byte with no constant decodes the same way as 0xFF.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum MaxOutputPower implements Enumeration8Bits {
	Power_10dbm(0x00),
	Power_20dbm(0x01),
	No_correction(0xFF);

	private final byte value;
	private MaxOutputPower(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static MaxOutputPower fromByte(final byte value) {
		for ( MaxOutputPower power : values() ) {
			if ( power.value == value ) {
				return power;
			}
		}
		return No_correction;
	}
}
