/*
 * Maps one-byte period type codes 0x01 to 0x04 and 0xFF to constants. fromByte returns Unknown for
 * bytes that have no constant, including 0x00.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum PeriodType implements Enumeration8Bits {
	Hour(0x01),
	Day(0x02),
	Week(0x03),
	Month(0x04),
	Unknown(0xFF);

	private final byte value;
	private PeriodType(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static PeriodType fromByte(final byte value) {
		for ( PeriodType type : values() ) {
			if ( type.value == value ) {
				return type;
			}
		}
		return Unknown;
	}
}
