/*
 * Maps the frame direction to the 0x08 bit of a frame control byte.
 */
package com.calvelin.zcl;

public enum Direction implements Enumeration8Bits
{
//@formatter:off  
 ClientToServer(0x00),
  ServerToClient(0x08);
//@formatter:on  

  private final byte value;

  Direction(int value)
  {
    this.value = (byte) value;
  }

  @Override
  public byte toByte()
  {
    return value;
  }

  static public Direction fromByte(byte v)
  {
    // Only bit 0x08 is kept, so fromByte((byte) 0x19) gives ServerToClient and fromByte((byte)
    // 0x11) gives ClientToServer.
    byte masked = (byte) (v & 0x08);
    for(Direction d : Direction.values())
    {
      if(d.value == masked)
        return d;
    }

    return null;
  }
}
