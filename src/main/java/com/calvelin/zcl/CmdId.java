/*
 * Maps each general command to its one-byte identifier; fromByte scans the constants and returns
 * Unknown for an unmatched byte.
 */
package com.calvelin.zcl;

public enum CmdId implements Enumeration8Bits
{
  ReadAttributes(0x00),
  ReadAttributesResponse(0x01),
  WriteAttributes(0x02),
  WriteAttributesUndivided(0x03),
  WriteAttributesResponse(0x04),
  WriteAttributesNoResponse(0x05),
  ConfigureReporting(0x06),
  ConfigureReportingResponse(0x07),
  ReadReportingConfiguration(0x08),
  ReadReportingConfigurationResponse(0x09),
  ReportAttributes(0x0A),
  DefaultResponse(0x0B),
  DiscoverAttributes(0x0C),
  DiscoverAttributesResponse(0x0D),
  ReadAttributesStructured(0x0E),
  WriteAttributesStructured(0x0F),
  WriteAttributesStructuredResponse(0x10),
  ClusterSpecificCommandValue((byte) 0xFE),
  Unknown(0xFF);

  private final byte value;

  /**
   * Values are narrowed to byte, so 0xFE and 0xFF are stored as -2 and -1. The extra cast on
   * ClusterSpecificCommandValue yields the same byte, and fromByte((byte) 0xFF) returns Unknown by
   * a direct match.
   */
  CmdId(int value)
  {
    this.value = (byte) value;
  }

  @Override
  public byte toByte()
  {
    return value;
  }

  static public CmdId fromByte(byte value)
  {
    for(CmdId b : CmdId.values())
    {
      if(b.value == value)
      {
        return b;
      }
    }
    return Unknown;
  }

}
