/*
 * Converts firmware upgrade status codes 0 to 5 to constants and back. fromByte searches the
 * constants linearly and returns Unknown for any other byte.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum UpgradeStatus implements Enumeration8Bits {
	Normal(0), Download_in_Progress(1), Download_Complete(2), Waiting_to_Upgrade(3), Count_Down(4), Wait_for_more(
			5), Unknown(255);

	private final byte value;

	private UpgradeStatus(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static UpgradeStatus fromByte(byte value) {
		for (UpgradeStatus v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
