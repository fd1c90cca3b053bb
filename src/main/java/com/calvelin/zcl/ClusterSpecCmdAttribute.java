/*
 * Describes one attribute carried in a cluster-specific command. It adds a command byte, a
 * position and typed data setters to ReportAttribute, with a shared factory for new instances.
 */
package com.calvelin.zcl;

import com.calvelin.zcl.impl.ClusterSpecificCommandAttributeFactory;

public interface ClusterSpecCmdAttribute extends ReportAttribute
{
  public final static ClusterSpecificCommandFactory factory = new ClusterSpecificCommandAttributeFactory();

  /**
   * Redeclaring the inherited setters as abstract changes nothing for implementers; they remain
   * required as before.
   */
  @Override
  public abstract void setDataType(DataType dataType);

  @Override
  public abstract void setData(byte[] data);

  public abstract void setDataAsNumber(Number number);

  public abstract void setDataAsString(String value);

  public abstract void setDataAsBoolean(boolean value);

  public byte getCommand();

  public void setCommand(byte command);

  public int getPosition();

  public void setPosition(int position);

  // Inherited from ReportAttribute
  @Override
  public short getIdentifier();

  @Override
  public void setIdentifier(short identifier);

  public interface ClusterSpecificCommandFactory
  {
    public ClusterSpecCmdAttribute newInstance();
  }
}
