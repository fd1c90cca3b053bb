/*
 * Maps one-byte light sensor type codes to constants. fromByte returns the constant whose stored
 * byte equals the input, or Unknown otherwise, so 0x02 decodes as Unknown.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum LightSensorType implements Enumeration8Bits {
	Photodiode(0x00),
	Cmos(0x01),
	Unknown(0xFF);

	private final byte value;
	private LightSensorType(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static LightSensorType fromByte(final byte value) {
		for ( LightSensorType sensorType : values() ) {
			if ( sensorType.value == value ) {
				return sensorType;
			}
		}
		return Unknown;
	}
}
