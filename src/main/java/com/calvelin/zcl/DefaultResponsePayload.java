/*
 * Default response payload: the identifier of the command being answered and its status, with the
 * identifier settable as a CmdId or a raw byte.
 */
package com.calvelin.zcl;

public interface DefaultResponsePayload
{
  public CmdId getCmdIdentifier();
  
  public void setCmdIdentifier(CmdId id);

  public void setCmdIdentifierAsValue(byte value);
  
  public Status getStatus();
  
  public void setStatus(Status status);
}
