/*
 * Hands out new WriteAttributeStructuredImpl objects, each with its own empty index selector,
 * behind the WriteAttributeStructuredFactory interface.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.WriteAttributeStructured;
import com.calvelin.zcl.WriteAttributeStructured.WriteAttributeStructuredFactory;

public class WriteAttributeStructuredFactoryImpl implements WriteAttributeStructuredFactory {

	/**
	 * Creates a new instance of WriteAttributeStructuredImpl.
	 * 
	 * @return WriteAttributeStructured
	 */
	public WriteAttributeStructured newInstance() {
		
		return new WriteAttributeStructuredImpl();
	}
}
