package com.calvelin.zcl;

/**
 * This class represents the response payload of writing an attribute or a list
 * of attributes
 * 
 */
public interface WriteAttributesResponsePayload {

	/**
	 * If return true value, it means that there are no write response records
	 */
	public boolean isSuccessfulWriting();

	public void setSuccessfulWriting(boolean value);

	/**
	 * Null shall not be permitted Set to false the successfulWriting flag
	 * 
	 * @param writeResp
	 */
	public void addWriteAttributeResponse(WriteAttributeResponse writeResp);

	/**
	 * Empty when isSuccessfulWriting is true; each record names an attribute whose write failed.
	 */
	public WriteAttributeResponse[] getWriteAttributeResponses();

}
