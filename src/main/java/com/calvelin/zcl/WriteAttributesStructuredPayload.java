/*
 * Collects Write Attributes Structured records, added singly and returned as an array.
 */
package com.calvelin.zcl;

public interface WriteAttributesStructuredPayload {

	public void addWriteAttributeStructured(WriteAttributeStructured attribute);

	public WriteAttributeStructured[] getWriteAttributesStructured();

}
