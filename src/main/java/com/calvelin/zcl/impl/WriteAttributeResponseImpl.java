/*
 * Encodes one attribute's write result with the status byte ahead of the identifier. getStatus()
 * is dereferenced, so a status must be set before toBytes.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.WriteAttributeResponse;
import com.calvelin.zcl.ZCLUtils;

class WriteAttributeResponseImpl extends AttributeBase implements WriteAttributeResponse {

	protected WriteAttributeResponseImpl() {
	}
	  
	/**
	 * Serializes status and identifier.
	 */
	public byte[] toBytes() {
		
		return ZCLUtils.appendArray(new byte[]{this.getStatus().toByte()}, ZCLUtils.shortAsBytes(identifier));
	}
}
