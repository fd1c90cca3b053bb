/*
 * Converts switch action codes 0 to 2 to constants and back. fromByte scans every constant and
 * returns Unknown when no stored byte equals the input.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum SwitchActions implements Enumeration8Bits {
	OnGeneratedFromS1ToS2(0), OffGeneratedFromS1ToS2(1), ToggleGeneratedFromS1ToS2(2), Unknown(255);

	private final byte value;

	private SwitchActions(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static SwitchActions fromByte(byte value) {
		for (SwitchActions v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
