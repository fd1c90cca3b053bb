/*
 * Converts reliability codes 0 to 10 to named constants and back. fromByte searches the constants
 * one by one and returns Unknown for any other code.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum Reliability implements Enumeration8Bits {
	No_Fault_Detected(0), No_Sensor(1), Over_Range(2), Under_Range(3), Open_Loop(4), Shorted_Loop(5), No_Output(6), Unreliable_Other(
			7), Process_Error(8), Multi_State_Fault(9), Configuration_Error(10), Unknown(255);

	private final byte value;

	/**
	 * The cast keeps the low eight bits, so Unknown's 255 is stored as -1, and a byte of -1
	 * matches it.
	 */
	private Reliability(final int value) {
		this.value = (byte) value;
	}

	public byte toByte() {
		return value;
	}

	public static Reliability fromByte(byte value) {
		for (Reliability v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}
}
