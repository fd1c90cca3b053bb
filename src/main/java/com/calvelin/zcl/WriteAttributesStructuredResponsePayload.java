/*
 * Collects Write Attributes Structured Response records beside a successful-writing flag that is
 * set and read separately.
 */
package com.calvelin.zcl;

public interface WriteAttributesStructuredResponsePayload {

	public boolean isSuccessfulWriting();

	public void setSuccessfulWriting(boolean value);

	public void addWriteAttributeStructuredResponse(
			WriteAttributeStructuredResponse writeResp);

	public WriteAttributeStructuredResponse[] getWriteAttributesStructuredResponse();

}
