/*
 * Maps ZCL profile identifiers to enum constants with short labels and serializes the identifier
 * as two unsigned bytes.
 */
package com.calvelin.zcl;

public enum Profile implements Enumeration16Bits {
	
	Industrial_Plant_Monitoring(0x0101, "IPM"),
	Home_Automation(0x0104, "HA"),
	Commercial_Building_Automation(0x0105, "CBA"),
	Telecom_Applications(0x0107, "TA"),
	Health_Care(0x0108, "HC"),
	Smart_Energy(0x0109, "SE"),
	Energy_at_Home(0xc23c, "EH"),
	
	Unknown(0xffff, "UKN");
	
	private final int id;
	private final String label;
	
	private Profile(int id, String label) {
		this.id = id;
		this.label = label;
	}
	
	
	public int getId() {
		return id;
	}
	
	public String smallName() {
		return label;
	}
	
	/**
	 * Linear search over values(); an id with no constant, such as 0x0000, returns Unknown rather
	 * than null.
	 */
	public static Profile valueOf(int id) {
		for(Profile p : values()) {
			if(p.id == id)
				return p;
		}
		return Unknown;
	}


	@Override
	public byte[] toBytes() {
		return ZCLUtils.unsignedAsBytes(id, 2);
	}

}
