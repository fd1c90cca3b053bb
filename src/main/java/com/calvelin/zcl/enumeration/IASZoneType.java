/*
 * Maps two-byte IAS zone type codes to constants. toBytes encodes through ZCLUtils.unsignedAsBytes
 * with width 2, and fromBytes decodes through ZCLUtils.bytesAsUnsigned.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration16Bits;
import com.calvelin.zcl.ZCLUtils;

public enum IASZoneType implements Enumeration16Bits {
	Standard_CIE(0x0000),
	Motion_sensor(0x000D),
	Contact_switch(0x0015),
	Fire_sensor(0x0028),
	Water_sensor(0x002A),
	Gas_sensor(0x002B),
	Personal_emergency_device(0x002C),
	Vibration_or_Movement_sensor(0x002D),
	Remote_Control(0x010F),
	Key_fob(0x0115),
	Keypad(0x021D),
	Standard_Warning_Device(0x0225),
	Invalid_Zone_Type(0xFFFF);

	private final int value;
	private IASZoneType(int value) { this.value = value; }
	
	@Override
	public byte[] toBytes() {
		return ZCLUtils.unsignedAsBytes(this.value, 2);
	}

	/**
	 * The decoded number is cast to int and compared with each constant in declaration order; a
	 * code with no constant, such as 0x0001, yields Invalid_Zone_Type.
	 */
	public static IASZoneType fromBytes(final byte[] value) {
		final int unsigned = (int) ZCLUtils.bytesAsUnsigned(value);
		
		for ( IASZoneType ias : values() ) {
			if ( ias.value == unsigned ) {
				return ias;
			}
		}
		return Invalid_Zone_Type;
	}
}
