/*
 * Converts warning event codes to constants and back. The names count from 1 while the codes start
 * at 0, so Warning_1 is code 0.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum WarningEvent implements Enumeration8Bits {
	Warning_1(0), Warning_2(1), Warning_3(2), Warning_4(3), Warning_5(4), Unknown(255);

	private final byte value;

	private WarningEvent(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static WarningEvent fromByte(byte value) {
		for (WarningEvent v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
