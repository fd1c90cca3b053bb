/*
 * Converts relative-humidity mode codes to enum constants and back. fromByte checks each constant
 * in turn and returns Unknown for any code not listed.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum RelativeHumidityMode implements Enumeration8Bits {
	Measured_locally(0), Updated_over_network(1), Unknown(255);

	private final byte value;

	private RelativeHumidityMode(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static RelativeHumidityMode fromByte(byte value) {
		for (RelativeHumidityMode v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
