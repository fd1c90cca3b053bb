/*
 * Maps one-byte relative humidity display codes to constants. fromByte returns Not_displayed for
 * 0x00, Displayed for 0x01, and Unknown for every other byte.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum RelativeHumidityDisplay implements Enumeration8Bits {
	Not_displayed(0x00),
	Displayed(0x01),
	Unknown(0xFF);

	private final byte value;
	private RelativeHumidityDisplay(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static RelativeHumidityDisplay fromByte(final byte value) {
		for ( RelativeHumidityDisplay display : values() ) {
			if ( display.value == value ) {
				return display;
			}
		}
		return Unknown;
	}
}
