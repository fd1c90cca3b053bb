/*
 * Encodes one structured write result from the status, identifier and selector inherited from
 * StructuredAttribute, with the status byte leading the record.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.WriteAttributeStructuredResponse;
import com.calvelin.zcl.ZCLUtils;

class WriteAttributeStructuredResponseImpl extends StructuredAttribute implements WriteAttributeStructuredResponse {

	/**
	 * Serializes status, identifier and selector.
	 */
	public byte[] toBytes() {

		byte[] bytes = ZCLUtils.appendArray(new byte[]{this.getStatus().toByte()}, ZCLUtils.shortAsBytes(identifier));
		bytes = ZCLUtils.appendArray(bytes,getSelector().toBytes());
		
		return bytes;
	}
	
}
