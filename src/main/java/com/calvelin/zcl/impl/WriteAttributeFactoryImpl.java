/*
 * Supplies new WriteAttributeImpl instances, whose constructor is not public, through the factory
 * interface.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.WriteAttribute;
import com.calvelin.zcl.WriteAttribute.WriteAttributeFactory;

public class WriteAttributeFactoryImpl implements WriteAttributeFactory {

	public WriteAttribute newInstance(){
		return new WriteAttributeImpl();
	}
}
