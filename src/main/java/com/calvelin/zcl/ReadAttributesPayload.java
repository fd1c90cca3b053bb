package com.calvelin.zcl;

/**
 * Read Attributes ZCL frame payload is a list of IDs requested with field direction
 * set to 0 (client-to-server)
 * 
 */
public interface ReadAttributesPayload {

	/**
	 * Each added attribute stands for one identifier requested by the command.
	 */
	public void addReadAttribute(Attribute id);

	public Attribute[] getReadAttributes();

}
