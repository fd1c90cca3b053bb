/*
 * Values tied to one cluster that can be built up one value at a time, parsed from bytes or
 * serialized to bytes, with a shared factory to create instances.
 */
package com.calvelin.zcl;

import com.calvelin.zcl.impl.ExtensionFieldSetFactoryImpl;

public interface ExtensionFieldSet extends Cloneable
{
  public final static ExtensionFieldSetFactory factory = new ExtensionFieldSetFactoryImpl();

  public ClusterName getClusterName();

  public String getValuesToString();

  public void addValueAsBoolean(boolean value);

  public void addValueAsNumber(Number value, DataType type);

  public byte[] toBytes();

  /**
   * Redeclared as public so callers can copy an instance despite Object.clone being protected.
   */
  public Object clone();

  public interface ExtensionFieldSetFactory
  {
    public ExtensionFieldSet fromBytes(byte[] data);

    public ExtensionFieldSet newInstance(ClusterName clusterName);
  }
}
