/*
 * Maps one-byte originating device codes to constants. Only 0x00, 0x02 and 0xFF are listed, so
 * fromByte returns Not_defined for 0x01 and for every other byte without a constant.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum OriginatingDevice implements Enumeration8Bits {
	Energy_Service_Interface(0x00),
	InPremises_Display_Device(0x02),
	Not_defined(0xFF);

	private final byte value;
	private OriginatingDevice(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static OriginatingDevice fromByte(final byte value) {
		for ( OriginatingDevice device : values() ) {
			if ( device.value == value ) {
				return device;
			}
		}
		return Not_defined;
	}
}
