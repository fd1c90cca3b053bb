/*
 * Maps one-byte lock state codes to constants. fromByte does a linear search and returns
 * Not_defined for bytes that have no constant, such as 0x03.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum LockState implements Enumeration8Bits {
	Not_fully_locked(0x00),
	Locked(0x01),
	Unlocked(0x02),
	Not_defined(0xFF);

	private final byte value;
	private LockState(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static LockState fromByte(final byte value) {
		for ( LockState state : values() ) {
			if ( state.value == value ) {
				return state;
			}
		}
		return Not_defined;
	}
}
