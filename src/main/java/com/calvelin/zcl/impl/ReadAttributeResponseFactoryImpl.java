/*
 * Factory that creates a new ReadAttributeResponseImpl on each newInstance call, for callers
 * working against the ReadAttributeResponse interface.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ReadAttributeResponse.ReadAttributeResponseFactory;

public class ReadAttributeResponseFactoryImpl implements ReadAttributeResponseFactory {

	@Override
	public ReadAttributeResponse newInstance() {
		return new ReadAttributeResponseImpl();
	}

}
