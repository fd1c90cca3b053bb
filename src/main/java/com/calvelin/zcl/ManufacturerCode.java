package com.calvelin.zcl;

/**
 * Manufacturer specific: This 1-bit field shall be set to one for a manufacturer specific command<br>
 * defined in this document. Its value indicates whether the Manufacturer Defined Header Extension<br>
 * field is present, as follows:<br>
 * 0 Not present<br>
 * 1 Present<br>
 * If this bit is set to 1, then the manufacturer-defined header field for the manufacturer of the<br>
 * (manufacturer specific) command shall be present in the frame.<br>
 * When a gateway or other piece of equipment generates a manufacturer specific command in response to<br>
 * a command (action, read, write or configure) originating on a Manufacturer specific cluster, the<br>
 * manufacturer-defined header field and its value in the response shall be the same as received in the<br>
 * request.
 * 
 */
public enum ManufacturerCode implements Enumeration8Bits {

	/**
	 * Values sit at bit 2 of the frame control byte, so they are 0 and 4 rather than 0 and 1.
	 */
	NotIncludeInZCLFrame(0), PresentInZCLFrame(4);

	private final byte value;

	private ManufacturerCode(int value) {
		this.value = (byte) value;
	}

	@Override
	public byte toByte() {
		return value;
	}

	public static ManufacturerCode fromByte(byte byte_) {
		// Masking leaves only 0 or 4, so any frame control byte maps to one of the two constants.
		byte_ &= 0x04;

		for (ManufacturerCode val : ManufacturerCode.values())
			if (val.value == byte_)
				return val;

		return null;
	}
}
