/*
 * Converts temperature unit codes to constants and exposes a display label for each. Codes with
 * the 0x80 bit set are the BCD variants, which share their plain counterpart's label.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum TemperatureUnitOfMeasure implements Enumeration8Bits {
	Kelvin(0x00, "K"), Celsius(0x01, "°C"), Fahrenheit(0x02, "°F"), Kelvin_BCD(0x80, "K"), Celsius_BCD(0x81,
			"°C"), Fahrenheit_BCD(0x82, "°F"), Unknown(255, "");

	private final byte value;
	private final String label;

	private TemperatureUnitOfMeasure(final int value, String label) {
		// The BCD codes exceed a signed byte, so 0x81 is stored as -127, and fromByte matches the
		// same wrapped value.
		this.value = (byte) value;
		this.label = label;
	}

	public byte toByte() {
		return value;
	}

	public static TemperatureUnitOfMeasure fromByte(byte value) {
		for (TemperatureUnitOfMeasure v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}

	public String getLabel() {
		return label;
	}
}
