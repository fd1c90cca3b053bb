/*
 * Maps one-byte physical environment codes to constants. fromByte scans the constants and returns
 * Unknown_environment when nothing matches, so 0x02 and 0xFF decode to the same constant.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum PhysicalEnvironment implements Enumeration8Bits {
	Unspecified_environment(0x00),
	Profile_environment(0x01),
	Unknown_environment(0xFF);

	private final byte value;
	private PhysicalEnvironment(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static PhysicalEnvironment fromByte(final byte value) {
		for ( PhysicalEnvironment environment : values() ) {
			if ( environment.value == value ) {
				return environment;
			}
		}
		return Unknown_environment;
	}
}
