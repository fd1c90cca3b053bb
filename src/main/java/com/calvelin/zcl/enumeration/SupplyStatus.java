/*
 * Converts supply status codes 0 to 2 to constants and back. Unmatched bytes fall back to
 * Not_defined rather than Unknown.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum SupplyStatus implements Enumeration8Bits {
	Supply_Off(0), Supply_Off_Armed(1), Supply_On(2), Not_defined(255);

	private final byte value;

	private SupplyStatus(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static SupplyStatus fromByte(byte value) {
		for (SupplyStatus v : values())
			if (v.value == value)
				return v;
		// A byte of -1, which is code 255, also reaches Not_defined, but through the loop.
		return Not_defined;
	}
}
