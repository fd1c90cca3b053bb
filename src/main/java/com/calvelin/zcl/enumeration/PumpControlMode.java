/*
 * Maps one-byte pump control mode codes to constants. Codes 0x04 and 0x06 have no constant, so
 * fromByte returns Unknown for them, as it does for any other byte without a constant.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum PumpControlMode implements Enumeration8Bits {
	Constant_speed(0x00),
	Constant_pressure(0x01),
	Proportional_pressure(0x02),
	Constant_flow(0x03),
	Constant_temperature(0x05),
	Automatic(0x07),
	Unknown(0xFF);

	private final byte value;
	private PumpControlMode(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static PumpControlMode fromByte(final byte value) {
		for ( PumpControlMode mode : values() ) {
			if ( mode.value == value ) {
				return mode;
			}
		}
		return Unknown;
	}
}
