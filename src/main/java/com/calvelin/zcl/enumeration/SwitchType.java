/*
 * Converts switch type codes, Toggle 0 and Momentary 1, to constants and back. Any other byte
 * gives Unknown.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum SwitchType implements Enumeration8Bits {
	Toggle(0), Momentary(1), Unknown(255);

	private final byte value;

	private SwitchType(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static SwitchType fromByte(byte value) {
		for (SwitchType v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
