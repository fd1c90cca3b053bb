package com.calvelin.zcl;

public interface ZCLHeader {
	
	/**
	 * Returns the frame control
	 * 
	 * @return the frame control of this zclFrame
	 */
	public FrameControl getFrameControl();
	
	/**
	 * Returns whether the manufacturer specific sub field in the frame
	 * control is set ({@link ManufacturerCode#PresentInZCLFrame}).<br>
	 * 
	 * @return true if the Manufacturer Code is present in this frame
	 */
	public boolean isManufacturerCodePresent();

	/**
	 * Part of the encoded header only when isManufacturerCodePresent is true; otherwise it adds no
	 * bytes.
	 */
	public short getManufacturerCode();

	public void setManufacturerCode(short manufacturerCode);

	/**
	 * Signed byte: sequence numbers 128 to 255 read back negative, e.g. 200 as -56.
	 */
	public byte getTransactionSequenceNumber();

	public void setTransactionSequenceNumber(byte transactionSequenceNumber);

	public CmdId getCmdIdentifier();
	
	public void setCmdIdentifier(CmdId cmdid);
	
	public byte getCmdIdentifierAsValue();
	
	public void setCmdIdentifierAsValue(byte cmdid);
	
	/**
	 * 3 bytes, or 5 with the manufacturer code.
	 */
	public byte[] toBytes();
	
	/**
	 * Sets the initial header fields from the raw array of bytes
	 * 
	 * <p>The return type is the remaining bytes of the payload
	 * 
	 * @param bytes
	 * @return the remaining bytes of the payload
	 */
	public byte[] fromBytes(byte[] bytes);
}
