/*
 * Declares an attribute, identified by a short id, that can serialize itself to bytes, with a
 * shared factory that creates instances with or without an id.
 */
package com.calvelin.zcl;

import com.calvelin.zcl.impl.AttributeFactoryImpl;

public interface Attribute
{
  public final static AttributeFactory factory = new AttributeFactoryImpl();

  public short getIdentifier();

  public void setIdentifier(short id);

  public byte[] toBytes();

  public interface AttributeFactory
  {
    public Attribute newInstance();

    public Attribute newInstance(short identifier);

  }
}
