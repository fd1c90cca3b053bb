/*
 * Maps keypad lockout levels 0x00 to 0x05 and 0xFF to one-byte codes. fromByte scans the constants
 * in order and returns Unknown for any byte outside that set, such as 0x06.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum KeypadLockout implements Enumeration8Bits {
	No_lockout(0x00),
	Level1_lockout(0x01),
	Level2_lockout(0x02),
	Level3_lockout(0x03),
	Level4_lockout(0x04),
	Level5_lockout(0x05),
	Unknown(0xFF);

	private final byte value;
	private KeypadLockout(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static KeypadLockout fromByte(final byte value) {
		for ( KeypadLockout lockout : values() ) {
			if ( lockout.value == value ) {
				return lockout;
			}
		}
		return Unknown;
	}
}
