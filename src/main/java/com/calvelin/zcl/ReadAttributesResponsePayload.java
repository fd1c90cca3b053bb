package com.calvelin.zcl;

/**
 * Read Attributes Response payload are list of ReadAttributeResponse attributes<br>
 * request with field direction set to 0 (client-to-server)<br>
 * The payload should contain the same number of attributes required from the Read Attributes Response<br>
 * command
 * 
 */
public interface ReadAttributesResponsePayload {

	public ReadAttributeResponse[] getReadAttributeResponses();

	/**
	 * Add one response per attribute requested, so the count matches the Read Attributes command.
	 */
	public void addReadAttributeResponse(ReadAttributeResponse att);

}
