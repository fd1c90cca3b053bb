/*
 * Maps one-byte pump operation mode codes 0x00 to 0x03 and 0xFF to constants. fromByte compares
 * the raw byte with each stored code and falls back to Unknown.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum PumpOperationMode implements Enumeration8Bits {
	Normal(0x00),
	Minimum(0x01),
	Maximum(0x02),
	Local(0x03),
	Unknown(0xFF);

	private final byte value;
	private PumpOperationMode(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static PumpOperationMode fromByte(final byte value) {
		for ( PumpOperationMode mode : values() ) {
			if ( mode.value == value ) {
				return mode;
			}
		}
		return Unknown;
	}
}
