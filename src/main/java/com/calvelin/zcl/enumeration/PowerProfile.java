/*
 * Maps one-byte power profile state codes to constants. Code 0x02 has no constant, so fromByte
 * returns Unknown for it, as it does for any other byte without a constant.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum PowerProfile implements Enumeration8Bits {
	Power_Profile_Idle(0x00),
	Power_Profile_Programmed(0x01),
	Energy_Phase_Running(0x03),
	Energy_Phase_Paused(0x04),
	Energy_Phase_Waiting_to_Start(0x05),
	Energy_Phase_Waiting_Paused(0x06),
	Power_Profile_Ended(0x07),
	Unknown(0xFF);

	private final byte value;
	/**
	 * Narrowing to byte keeps 0xFF as -1, which matches the raw byte 0xFF given to fromByte.
	 */
	private PowerProfile(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static PowerProfile fromByte(final byte value) {
		for ( PowerProfile profile : values() ) {
			if ( profile.value == value ) {
				return profile;
			}
		}
		return Unknown;
	}
}
