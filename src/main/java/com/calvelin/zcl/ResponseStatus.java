package com.calvelin.zcl;

/**
 * Disable default response sub-field of the Frame Control Field:<br>
 * 0 Default Response returned<br>
 * 1 Default Response not returned<br>
 */
public enum ResponseStatus implements Enumeration8Bits {

	/**
	 * Values sit at bit 4 of the frame control byte, so they are 0 and 0x10.
	 */
	ResponseReturned(0b00000000),
	
	/**
	 * If set to 1 the Default Response command shall not be returned.
	 * With some exceptions.
	 */
	ResponseNotReturned(0b00010000);

	private final byte value;

	private ResponseStatus(int value) {
		this.value = (byte) value;
	}

	@Override
	public byte toByte() {
		return value;
	}

	public static ResponseStatus fromByte(byte byte_) {
		// Only bit 4 survives, so any frame control byte maps to one of the two constants.
		byte_ &= 0b00010000;

		for (ResponseStatus val : ResponseStatus.values())
			if (val.value == byte_)
				return val;
		
		return null;
	}

}
