/*
 * Converts shade mode codes 0 and 1 to constants and back. fromByte returns Unknown for every
 * other byte.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum ShadeMode implements Enumeration8Bits {
	Normal(0), Configure(1), Unknown(255);

	private final byte value;

	private ShadeMode(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static ShadeMode fromByte(byte value) {
		for (ShadeMode v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
