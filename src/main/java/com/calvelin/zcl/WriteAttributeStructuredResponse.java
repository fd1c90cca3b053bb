package com.calvelin.zcl;

import com.calvelin.zcl.impl.WriteAttributeStructuredResponseFactoryImpl;

/**
 * <p>This class represents the Write Attribute Structured response payload
 * <p>The response payload has only the attribute identifier which was written
 * without error as sequential element
 * 
 */
public interface WriteAttributeStructuredResponse extends
		AttributeStructured, WriteAttributeResponse {

	/**
	 * Status comes from WriteAttributeResponse; there are no data setters, since it does not
	 * extend WriteAttribute.
	 */
	public static final WriteAttributeStructuredResponseFactory factory = new WriteAttributeStructuredResponseFactoryImpl();

	/**
	 * For creating Write Attribute Structured Response
	 * 
	 */
	public interface WriteAttributeStructuredResponseFactory {
		
		public WriteAttributeStructuredResponse newInstance();

	}

}
