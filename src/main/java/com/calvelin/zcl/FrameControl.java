/*
 * Frame control settings of a frame: type, direction, optional manufacturer code and response
 * status, convertible to and from one control byte.
 */
package com.calvelin.zcl;

public interface FrameControl
{
  public FrameType getFrameType();

  public void setFrameType(FrameType frameType);

  public Direction getDirection();

  public void setDirection(Direction direction);

  public boolean isManufacturerCodePresent();

  public ManufacturerCode getManufacturerCode();

  public void setManufacturerCode(ManufacturerCode manufacturerCode);

  public ResponseStatus getResponseStatus();

  public void setResponseStatus(ResponseStatus responseStatus);

  public byte toByte();

  /**
   * Fills this object from a byte in place rather than returning a new instance.
   */
  public void fromByte(byte b);
}
