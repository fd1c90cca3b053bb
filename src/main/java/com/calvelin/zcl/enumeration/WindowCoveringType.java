/*
 * Converts window covering type codes 0x00 to 0x09 to constants and back. toByte returns the
 * stored code, and fromByte tests each constant in declaration order.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum WindowCoveringType implements Enumeration8Bits {
	Rollershade(0x00), Rollershade_2_Motor(0x01), Rollershade_Exterior(0x02), Rollershade_Exterior_2_Motor(
			0x03), Drapery(0x04), Awning(0x05), Shutter(0x06), Tilt_Blind_Tilt_Only(0x07), Tilt_Blind_Lift_and_Tilt(
					0x08), Projector_Screen(0x09), Not_defined(255);

	private final byte value;

	private WindowCoveringType(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static WindowCoveringType fromByte(byte value) {
		for (WindowCoveringType v : values())
			if (v.value == value)
				return v;
		// Any code above 0x09 other than 255, such as 0x0A, reaches here and yields Not_defined.
		return Not_defined;
	}
}
