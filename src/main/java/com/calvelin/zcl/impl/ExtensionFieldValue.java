/*
 * Wraps one typed value of an extension field set, reusing the data and type fields inherited from
 * WriteAttributeImpl. toBytes emits only the raw data, with no identifier or type byte. clone
 * copies the data array so the copy does not share it.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.DataType;

import java.util.Arrays;

class ExtensionFieldValue extends WriteAttributeImpl  implements Cloneable {


	public ExtensionFieldValue(DataType dataType) {
		super();

		this.dataType = dataType;		
	}

	public ExtensionFieldValue(byte[] data, DataType dataType) {
		super();

		// The array reference is stored as passed, without copying.
		this.data = data;
		this.dataType = dataType;
	}

	
	@Override
	public byte[] toBytes() {		
		return super.getData();
	}

	@Override
	public Object clone()  {
        ExtensionFieldValue item;

        try {
        	item = (ExtensionFieldValue)super.clone();
        	
        	if (this.data != null) {
        		item.data = Arrays.copyOf(this.data, this.data.length);
        	}
        	
        } catch (CloneNotSupportedException e) {
            item = null;
        }
		
		return item;
	}

}
