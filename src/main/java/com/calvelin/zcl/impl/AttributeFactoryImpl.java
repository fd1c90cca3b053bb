/*
 * Creates Attribute instances backed by AttributeBase, optionally with the identifier already set.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.Attribute;

public class AttributeFactoryImpl implements
		Attribute.AttributeFactory {

	/* (non-Javadoc)
	 * @see com.calvelin.zcl.Attribute.AttributeFactory#newInstance()
	 */
	@Override
	public Attribute newInstance() {
		return new AttributeBase();
	}

	/* (non-Javadoc)
	 * @see com.calvelin.zcl.Attribute.AttributeFactory#newInstance(short)
	 */
	@Override
	public Attribute newInstance(short identifier) {
		// Sets the identifier through the setter after construction, the same as newInstance()
		// followed by setIdentifier.
		Attribute result = new AttributeBase();
		result.setIdentifier(identifier);
		return result;
	}

}
