/*
 * Extends Attribute with a Selector and supplies its own shared factory constant, which hides
 * Attribute.factory when accessed through this interface.
 */
package com.calvelin.zcl;

import com.calvelin.zcl.impl.StructuredAttributeFactory;

public interface AttributeStructured extends Attribute
{
  static public final AttributeStructuredFactory factory = new StructuredAttributeFactory();

  public Selector getSelector();

  public interface AttributeStructuredFactory
  {
    public AttributeStructured newInstance();

    public AttributeStructured newInstance(short identifier);

  }
}
