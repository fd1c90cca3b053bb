package com.calvelin.zcl;

import com.calvelin.zcl.impl.WriteAttributeResponseFactoryImpl;

/**
 * This is the payload of a Write Attribute Response or a Write Attribute No
 * Response.<br>
 * A WriteAttributeResponse is identified with only one status code, but there
 * may be identifier attributes for which the writing failed.
 * 
 */
public interface WriteAttributeResponse extends Attribute {

	/**
	 * Extends Attribute, not WriteAttribute, so a response record carries no value, only
	 * identifier and status.
	 */
	public static final WriteAttributeResponseFactory factory = new WriteAttributeResponseFactoryImpl();

	public Status getStatus();

	public void setStatus(Status status);

	public interface WriteAttributeResponseFactory {
		
		public WriteAttributeResponse newInstance();
	}
}
