/*
 * An attribute reported by attribute discovery, pairing its identifier with its data type. Its own
 * factory constant hides Attribute.factory when named through this interface.
 */
package com.calvelin.zcl;

import com.calvelin.zcl.impl.DiscoveredAttributeFactoryImpl;

public interface DiscoveredAttribute extends Attribute
{
  public final static DiscoveredAttributeFactory factory = new DiscoveredAttributeFactoryImpl();

  public DataType getDataType();

  public void setDataType(DataType dataType);

  public interface DiscoveredAttributeFactory
  {
    public DiscoveredAttribute newDiscoveredAttributeInstance();

  }
}
