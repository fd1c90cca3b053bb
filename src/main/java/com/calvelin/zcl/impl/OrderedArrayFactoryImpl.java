/*
 * Factory that returns a new, empty OrderedArrayImpl, with its element type still UNKNOWN, on each
 * newInstance call.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.OrderedArray;
import com.calvelin.zcl.OrderedArray.OrderedArrayFactory;

public class OrderedArrayFactoryImpl implements OrderedArrayFactory {

	@Override
	public OrderedArray newInstance() {
		return new OrderedArrayImpl();
	}

}
