/*
 * Converts temperature display mode codes to constants and back. fromByte compares the input with
 * each constant's stored byte and defaults to Unknown.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum TemperatureDisplayMode implements Enumeration8Bits {
	Degree_Celsius(0), Degree_Farad(1), Unknown(255);

	private final byte value;

	private TemperatureDisplayMode(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static TemperatureDisplayMode fromByte(byte value) {
		for (TemperatureDisplayMode v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
