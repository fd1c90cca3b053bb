package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum SystemMode implements Enumeration8Bits {
	/**
	 * Codes 2 and 7 have no constant, so fromByte maps them to Unknown.
	 */
	Off(0), Auto(1), Cool(3), Heat(4), Emergency_Heating(5), Precooling(6), Unknown(255);

	private final byte value;

	private SystemMode(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static SystemMode fromByte(byte value) {
		for (SystemMode v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
