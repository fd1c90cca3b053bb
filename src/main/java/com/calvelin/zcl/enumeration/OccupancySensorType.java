/*
 * Maps one-byte occupancy sensor type codes 0x00 to 0x02 and 0xFF to constants. fromByte returns
 * the first constant whose stored byte equals the input, and Unknown otherwise.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum OccupancySensorType implements Enumeration8Bits {
	PIR(0x00),
	Ultrasonic(0x01),
	PIR_Ultrasonic(0x02),
	Unknown(0xFF);

	private final byte value;
	private OccupancySensorType(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static OccupancySensorType fromByte(final byte value) {
		for ( OccupancySensorType sensorType : values() ) {
			if ( sensorType.value == value ) {
				return sensorType;
			}
		}
		return Unknown;
	}
}
