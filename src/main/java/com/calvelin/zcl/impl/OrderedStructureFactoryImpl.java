/*
 * Factory that returns a new, empty OrderedStructureImpl on each newInstance call.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.OrderedStructure;
import com.calvelin.zcl.OrderedStructure.OrderedStructureFactory;

public class OrderedStructureFactoryImpl implements OrderedStructureFactory {

	@Override
	public OrderedStructure newInstance() {
		return new OrderedStructureImpl();
	}

}
