/*
 * Encodes one read-attribute response record as the identifier bytes and a status byte. Only when
 * the status is SUCCESS are a type byte and the value data appended; any other status ends the
 * record after the status byte.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.ZCLUtils;

class ReadAttributeResponseImpl extends WriteAttributeImpl implements ReadAttributeResponse {


	public ReadAttributeResponseImpl() {
		super();
	}
	
	
	
	@Override
	public byte[] toBytes() {
		byte[] result;

		// identifier
		result = ZCLUtils.shortAsBytes(super.identifier);
		
		// status
		result = ZCLUtils.appendArray(result, new byte[] { super.getStatus().toByte() }); 

		// SUCCESS ?
		if (super.getStatus() == Status.SUCCESS) {
			result = ZCLUtils.appendArray(result, new byte[] { super.getDataType().toByte() });			
			result = ZCLUtils.appendArray(result, super.getData());
		}
			
		return result;
	}
	
	
}
