/*
 * Cause attached to node events, each constant carrying a fixed integer code.
 */
package com.calvelin.zigbeeconnector;

public enum Reason {

	Unknown(0),
	Announce(1),
	Discover(2),
	ModelID(3),
	Bindings(4),
	BindCmd(5),
	Parent(6),
	Children(7),
	Leave(8),
	Reset(9),
	Unplug(10),
	Stop(11),
	Name(12)
	;

	private final int value;

	private Reason(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}
	
    /**
     * Linear search by code, overloading the built-in valueOf(String); any unmatched int, e.g. 42,
     * yields Unknown, while 8 yields Leave.
     */
    public static Reason valueOf(int value){
    	for(Reason reason:Reason.values()){
    		if (reason.value == value) {
				return reason;
			}
    	}
    	return Reason.Unknown;
    }

}
