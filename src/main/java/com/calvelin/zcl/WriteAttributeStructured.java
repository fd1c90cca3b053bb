package com.calvelin.zcl;

import com.calvelin.zcl.impl.WriteAttributeStructuredFactoryImpl;

/**
 * Representing the Write Attribute Structured payload with sequential element
 * 
 */
public interface WriteAttributeStructured extends AttributeStructured,
		WriteAttribute {

	/**
	 * Inherits both parents, so one record has the AttributeStructured members and
	 * WriteAttribute's data setters.
	 */
	public static final WriteAttributeStructuredFactory factory = new WriteAttributeStructuredFactoryImpl();

	/**
	 * For creating a WriteAttributeStructured interface
	 * 
	 */
	public interface WriteAttributeStructuredFactory {

		public WriteAttributeStructured newInstance();
	}

}
