/*
 * Maps one-byte IAS zone state codes to constants. toByte returns the stored code, and fromByte
 * searches the constants in order, returning Invalid for any byte that has no constant.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum IASZoneState implements Enumeration8Bits {
	Not_enrolled(0x00),
	Enrolled(0x01),
	Invalid(0xFF);

	private final byte value;
	/**
	 * The int is narrowed to a byte, so 0xFF is stored as -1, which equals a raw 0xFF byte passed
	 * to fromByte.
	 */
	private IASZoneState(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static IASZoneState fromByte(final byte value) {
		for ( IASZoneState zoneState : values() ) {
			if ( zoneState.value == value ) {
				return zoneState;
			}
		}
		return Invalid;
	}
}
