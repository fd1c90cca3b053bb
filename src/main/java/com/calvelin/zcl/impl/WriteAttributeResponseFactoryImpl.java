/*
 * Creates a new WriteAttributeResponseImpl on each call, for callers outside the package that
 * cannot reach its protected constructor.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.WriteAttributeResponse;
import com.calvelin.zcl.WriteAttributeResponse.WriteAttributeResponseFactory;

public class WriteAttributeResponseFactoryImpl implements WriteAttributeResponseFactory {

	/**
	 * Returns a new instance of WriteAttributeResponse.
	 * 
	 * @return WriteAttributeResponse
	 */
	public WriteAttributeResponse newInstance() {
		return new WriteAttributeResponseImpl();
	}
}
