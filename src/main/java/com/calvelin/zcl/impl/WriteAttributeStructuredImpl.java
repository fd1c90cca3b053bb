/*
 * Extends the write-attribute record with an index selector and keeps the inherited value setters
 * and their length checks. toBytes places the selector's count and indexes between the identifier
 * and the type byte.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.Selector;
import com.calvelin.zcl.WriteAttributeStructured;
import com.calvelin.zcl.ZCLUtils;

class WriteAttributeStructuredImpl extends WriteAttributeImpl implements WriteAttributeStructured {

	/**
	 * Created once per record and never replaced, so callers fill it through getSelector.
	 */
	protected final Selector selector = new IndexSelector();
	
	/**
	 * @see com.calvelin.zcl.WriteAttributeStructured#getSelector()
	 */
	public Selector getSelector() {

		return selector;
	}

	/**
	 * Serializes identifier, selector, data type and data (if any).
	 */
	public byte[] toBytes() {
		
		byte[] bytes = ZCLUtils.appendArray(ZCLUtils.shortAsBytes(identifier), getSelector().toBytes());
		bytes = ZCLUtils.appendArray(bytes, new byte[]{this.getDataType().toByte()});
		if(this.getData()!=null) {
			bytes = ZCLUtils.appendArray(bytes, this.getData());			
		}
		return bytes;
	}
}
