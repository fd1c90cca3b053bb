package com.calvelin.zcl;

/**
 * The payload is a sequence of WriteAttribute structure<br>
 * with direction set to 0 (client-to-server)
 * 
 */
public interface WriteAttributesPayload {

	/**
	 * Each added record holds the identifier and the value to write.
	 */
	public void addWriteAttribute(WriteAttribute attribute);

	public WriteAttribute[] getWriteAttributes();

}
