/*
 * Maps one-byte lock type codes to constants. fromByte searches in declaration order and returns
 * Not_defined for bytes that have no constant, such as 0x03.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum LockType implements Enumeration8Bits {
	Deadbolt(0x00),
	Magnetic(0x01),
	Other(0x02),
	Not_defined(0xFF);

	private final byte value;
	private LockType(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static LockType fromByte(final byte value) {
		for ( LockType type : values() ) {
			if ( type.value == value ) {
				return type;
			}
		}
		return Not_defined;
	}
}
