/*
 * Maps one-byte recovery period codes 0x00 to 0x04 and 0xFF to constants. fromByte returns the
 * matching constant or Unknown, so 0x05 decodes as Unknown.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum RecoveryPeriod implements Enumeration8Bits {
	Per_Hour(0x00),
	Per_Day(0x01),
	Per_Week(0x02),
	Per_Month(0x03),
	Per_Quarter(0x04),
	Unknown(0xFF);

	private final byte value;
	private RecoveryPeriod(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static RecoveryPeriod fromByte(final byte value) {
		for ( RecoveryPeriod period : values() ) {
			if ( period.value == value ) {
				return period;
			}
		}
		return Unknown;
	}
}
