package com.calvelin.zigbee;

public enum DeviceType {
    COORDINATOR(0x0), ROUTER(0x1), END_DEVICE(0x2), UNKNOWN(0xFF);

    private final int value;

    private DeviceType(int code) {
	this.value = code;
    }

    public int getValue() {
	return this.value;
    }

    /**
     * Codes without a constant map to UNKNOWN, as does 0xFF. The result is never null.
     */
    public static DeviceType valueOf(int code) {
	for (DeviceType type : DeviceType.values()) {
	    if (type.value == code) {
		return type;
	    }
	}
	return UNKNOWN;
    }
}
