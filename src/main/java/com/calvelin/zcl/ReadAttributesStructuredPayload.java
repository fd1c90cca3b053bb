package com.calvelin.zcl;

/**
 * The payload of the frame is called ReadAttributeStructured.<br>
 * The payload elements are sequential AttributeStructured.
 * 
 */
public interface ReadAttributesStructuredPayload {

	/**
	 * Each added record becomes one sequential element of the payload.
	 */
	public void addReadAttributeStructured(AttributeStructured att);

	public AttributeStructured[] getReadAttributesStructured();

}
