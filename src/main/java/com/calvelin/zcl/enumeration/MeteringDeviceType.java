/*
 * Maps one-byte metering device type codes to constants and classifies the mirrored types by the
 * high bit of the code. fromByte searches linearly and returns Unknown for bytes that have no
 * constant.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum MeteringDeviceType implements Enumeration8Bits {
	Electric_Metering(0x00),
	Gas_Metering(0x01),
	Water_Metering(0x02),
	Thermal_Metering(0x03),
	Pressure_Metering(0x04),
	Heat_Metering(0x05),
	Cooling_Metering(0x06),
	Mirrored_Gas_Metering(0x80),
	Mirrored_Water_Metering(0x81),
	Mirrored_Thermal_Metering(0x82),
	Mirrored_Pressure_Metering(0x83),
	Mirrored_Heat_Metering(0x84),
	Mirrored_Cooling_Metering(0x85),
	Unknown(0xFF);

	private final byte value;
	private MeteringDeviceType(int value) { this.value = (byte) value; }

	/**
	 * The stored byte is sign-extended to int, but the 0x80 mask keeps only bit 7. So 0x80 to 0x85
	 * return true, 0x00 to 0x06 return false, and Unknown (0xFF) also returns true.
	 */
	public boolean isMirror() {
		return ( ( this.value & 0x80 ) == 0x80 );
	}

	@Override
	public byte toByte() {
		return this.value;
	}

	public static MeteringDeviceType fromByte(final byte value) {
		for ( MeteringDeviceType type : values() ) {
			if ( type.value == value ) {
				return type;
			}
		}
		return Unknown;
	}
}
