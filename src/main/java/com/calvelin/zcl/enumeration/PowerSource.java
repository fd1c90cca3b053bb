/*
 * Maps one-byte power source codes to constants. Codes 0x80 to 0x86 are 0x00 to 0x06 with bit 7
 * set. fromByte falls back to Invalid, which also holds 0xFF, while Unknown is the constant for
 * 0x00.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum PowerSource implements Enumeration8Bits {
	Unknown(0x00),
	Mains_single_phase(0x01),
	Mains_three_phases(0x02),
	Battery(0x03),
	Dc_source(0x04),
	Emergency_mains_constantly_powered(0x05),
	Emergency_mains_and_transfer_switch(0x06),
	Unknown_with_2nd_pw_src(0x80),
	Mains_single_phase_with_2nd_pw_src(0x81),
	Mains_three_phases_with_2nd_pw_src(0x82),
	Battery_with_2nd_pw_src(0x83),
	Dc_source_with_2nd_pw_src(0x84),
	Emergency_mains_constantly_powered_with_2nd_pw_src(0x85),
	Emergency_mains_and_transfer_switch_with_2nd_pw_src(0x86),
	Invalid(0xFF);

	private final byte value;
	private PowerSource(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static PowerSource fromByte(final byte value) {
		for ( PowerSource source : values() ) {
			if ( source.value == value ) {
				return source;
			}
		}
		// A byte with no constant, such as 0x07, returns Invalid here, not Unknown.
		return Invalid;
	}
}
