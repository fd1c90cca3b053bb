/*
 * Builds a distinct WriteAttributeStructuredResponseImpl on each call, a package-private class,
 * for code that only sees the WriteAttributeStructuredResponse interface.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.WriteAttributeStructuredResponse;
import com.calvelin.zcl.WriteAttributeStructuredResponse.WriteAttributeStructuredResponseFactory;

public class WriteAttributeStructuredResponseFactoryImpl implements WriteAttributeStructuredResponseFactory {

	/**
	 * Returns a new instance of WriteAttributeStructuredResponse.
	 * 
	 * @return WriteAttributeStructuredResponse
	 */
	public WriteAttributeStructuredResponse newInstance() {
		return new WriteAttributeStructuredResponseImpl();
	}
}
