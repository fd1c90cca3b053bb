/*
 * Holds a ZCL frame header and converts it to and from its wire bytes. The frame control object is
 * shared state. Setting a manufacturer code or a raw command value updates its flags. toBytes and
 * fromBytes read those flags to decide whether two manufacturer code bytes are present, and
 * whether the command byte comes from the raw value or from the CmdId. toBytes and toString throw
 * until a command identifier is set.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.FrameControl;
import com.calvelin.zcl.FrameType;
import com.calvelin.zcl.ManufacturerCode;
import com.calvelin.zcl.ZCLHeader;
import com.calvelin.zcl.ZCLUtils;

public class ZCLHeaderImpl implements ZCLHeader {
	/**
	 * Created once and never replaced, so flag changes made through getFrameControl() affect
	 * serialization.
	 */
	protected FrameControl frameControl = new FrameControlImpl();

	protected short manufacturerCode = 0;

	protected byte transactionSequenceNumber = 0;

	protected CmdId cmdIdentifier = null;

	/**
	 * Raw command byte, used instead of cmdIdentifier only when the frame type is cluster
	 * specific.
	 */
	protected byte cmdIdentifierAsValue = 0;

	public ZCLHeaderImpl() {
	}

	public FrameControl getFrameControl() {
		return this.frameControl;
	}

	public short getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(short manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
		// Marking the code present makes toBytes emit a 5-byte header; without it the stored code
		// is not written.
		this.frameControl.setManufacturerCode(ManufacturerCode.PresentInZCLFrame);
	}

	public byte getTransactionSequenceNumber() {
		return transactionSequenceNumber;
	}

	public void setTransactionSequenceNumber(byte transactionSequenceNumber) {
		this.transactionSequenceNumber = transactionSequenceNumber;
	}

	public boolean isManufacturerCodePresent() {
		return this.frameControl.isManufacturerCodePresent();
	}

	public CmdId getCmdIdentifier() {
		return this.cmdIdentifier;
	}

	public void setCmdIdentifier(CmdId cmdIdentifier) {
		// The first value is kept, and a later call with a different CmdId throws.
		if (this.cmdIdentifier == null) {
			this.cmdIdentifier = cmdIdentifier;
		}
		// Allow setting the cmd identifier as long as it is the same value
		else if (this.cmdIdentifier != cmdIdentifier) {
			throw new IllegalArgumentException("Cannot change the command identifier.");
		}
	}

	public byte getCmdIdentifierAsValue() {
		return cmdIdentifierAsValue;
	}

	public void setCmdIdentifierAsValue(byte cmdIdentifierAsValue) {
		// Implicitly sets the frame type to be cluster specific
		this.setCmdIdentifier(CmdId.ClusterSpecificCommandValue);
		this.getFrameControl().setFrameType(FrameType.SpecificCluster);
		this.cmdIdentifierAsValue = cmdIdentifierAsValue;
	}

	public byte[] toBytes() {
		if (cmdIdentifier == null) {
			throw new IllegalArgumentException(
					"The command identifier of the " + " ZCLFrame header must be set.");
		}
		// Frame control, optional manufacturer code, sequence number and command byte give 1+2+1+1
		// = 5 or 1+1+1 = 3 bytes.
		byte[] result = new byte[this.frameControl.isManufacturerCodePresent() ? 5 : 3];
		int index = 0;
		result[index++] = this.frameControl.toByte();
		if (this.frameControl.isManufacturerCodePresent()) {
			for (byte value : ZCLUtils.shortAsBytes(this.manufacturerCode)) {
				result[index++] = value;
			}
		}
		// Sequence number
		result[index++] = this.transactionSequenceNumber;
		if (this.frameControl.getFrameType() == FrameType.SpecificCluster) {
			result[index++] = this.cmdIdentifierAsValue;
		} else {
			result[index++] = this.cmdIdentifier.toByte();
		}

		return result;
	}

	public byte[] fromBytes(byte[] bytes) {
		if (bytes == null || bytes.length < 3) {
			throw new IllegalArgumentException("The ZCLFrame header is incomplete.");
		}
		int index = 0;
		// frame control (parsed first, the manufacturer code flag
		// determines the offset)
		this.frameControl.fromByte(bytes[index++]);
		// NOT EVERY ZCL message will have the MFR Code;
		// it shifts the transaction id and command id that follow.
		int headerLength = 3;

		// The length is rechecked here because a 3- or 4-byte input is only short when this flag
		// asks for two extra bytes.
		if (this.frameControl.getManufacturerCode() == ManufacturerCode.PresentInZCLFrame) {
			headerLength = 5;
			if (bytes.length < headerLength) {
				throw new IllegalArgumentException("The ZCLFrame header is incomplete.");
			}
			this.manufacturerCode =
					ZCLUtils.bytesAsShort(new byte[] { bytes[index++], bytes[index++] });
		}
		// Transaction id
		this.transactionSequenceNumber = bytes[index++];
		// Command identifier
		// Specific Cluster Commands
		if (this.frameControl.getFrameType() == FrameType.SpecificCluster) {
			this.cmdIdentifierAsValue = bytes[index++];
			// Assigned directly, bypassing the write-once check in setCmdIdentifier.
			this.cmdIdentifier = CmdId.ClusterSpecificCommandValue;
		} else {
			this.cmdIdentifier = CmdId.fromByte(bytes[index++]);
		}

		// For example, 7 bytes with the manufacturer flag give headerLength 5 and a 2-byte
		// payload; a bare header gives an empty array.
		byte[] payload = new byte[bytes.length - headerLength];
		// Copy everything after the header as the payload
		System.arraycopy(bytes, headerLength, payload, 0, payload.length);

		return payload;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Goes through toBytes, so it throws while no command identifier is set.
		StringBuffer buffer = new StringBuffer();
		// Convert to hex
		for (byte value : this.toBytes()) {
			buffer.append(String.format("%02X ", value));
		}
		return buffer.toString();
	}

}
