/*
 * Creates StructuredAttribute instances, each with its own index selector; the overload taking an
 * attribute id sets the identifier before returning, while the no-argument form leaves it at zero.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.AttributeStructured;
import com.calvelin.zcl.AttributeStructured.AttributeStructuredFactory;

public class StructuredAttributeFactory implements AttributeStructuredFactory {

    @Override
    public AttributeStructured newInstance() {

        return new StructuredAttribute();
    }


    @Override
    public AttributeStructured newInstance(short attrId) {

        AttributeStructured attr = new StructuredAttribute();
        attr.setIdentifier(attrId);
        return attr;
    }
}
