/*
 * Maps one-byte profile interval period codes 0x00 to 0x07 and 0xFF to constants. fromByte
 * searches them in order and returns Unknown for any other byte, such as 0x08.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum ProfileIntervalPeriod implements Enumeration8Bits {
	Daily(0x00),
	Period_60_Min(0x01),
	Period_30_Min(0x02),
	Period_15_Min(0x03),
	Period_10_Min(0x04),
	Period_7_Min_30(0x05),
	Period_5_Min(0x06),
	Period_2_Min_30(0x07),
	Unknown(0xFF);

	private final byte value;
	private ProfileIntervalPeriod(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static ProfileIntervalPeriod fromByte(final byte value) {
		for ( ProfileIntervalPeriod period : values() ) {
			if ( period.value == value ) {
				return period;
			}
		}
		return Unknown;
	}
}
