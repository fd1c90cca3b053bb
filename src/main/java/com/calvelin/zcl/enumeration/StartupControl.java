/*
 * Converts startup control codes 0 to 3 to constants and back. toByte returns the stored code, and
 * fromByte searches the constants in turn, falling back to Unknown.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum StartupControl implements Enumeration8Bits {
	Part_of_network_with_ExtPANId(0), Form_network_with_ExtPANId(1), Rejoin_network_with_ExtPANId(2), Start_from_Scratch(
			3), Unknown(255);

	private final byte value;

	private StartupControl(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static StartupControl fromByte(byte value) {
		for (StartupControl v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
