/*
 * Represents one frame as a header plus a single payload object that implements every payload
 * interface, and converts the frame to and from bytes. Each create method only records a command
 * identifier in the header and returns that same payload, so the header's identifier tells which
 * view of the payload is in use. Calling a second create method switches the identifier, and this
 * class clears nothing added through the first. Decoding runs the header first and hands its
 * command identifier and the leftover bytes to the payload.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ClusterSpecificCommandPayload;
import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.ConfigureReportingPayload;
import com.calvelin.zcl.ConfigureReportingResponsePayload;
import com.calvelin.zcl.DefaultResponsePayload;
import com.calvelin.zcl.DiscoverAttributesPayload;
import com.calvelin.zcl.DiscoverAttributesResponsePayload;
import com.calvelin.zcl.ReadAttributesPayload;
import com.calvelin.zcl.ReadAttributesResponsePayload;
import com.calvelin.zcl.ReadAttributesStructuredPayload;
import com.calvelin.zcl.ReadReportingConfigurationPayload;
import com.calvelin.zcl.ReadReportingConfigurationResponsePayload;
import com.calvelin.zcl.ReportAttributesPayload;
import com.calvelin.zcl.WriteAttributesPayload;
import com.calvelin.zcl.WriteAttributesResponsePayload;
import com.calvelin.zcl.WriteAttributesStructuredPayload;
import com.calvelin.zcl.WriteAttributesStructuredResponsePayload;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zcl.ZCLHeader;
import com.calvelin.zcl.ZCLPayload;
import com.calvelin.zcl.ZCLUtils;

public final class ZCLFrameImpl implements ZCLFrame {
	
	protected ZCLHeader header = new ZCLHeaderImpl();
	/**
	 * The payload is given this frame when it is built.
	 */
	protected ZclPayloadImpl payload = new ZclPayloadImpl(this);
	
	/**
	 * Because the class is final, a protected constructor limits creation to this package.
	 */
	protected ZCLFrameImpl() {}

	/**
	 * @see com.calvelin.zcl.ZCLFrame#getHeader()
	 */
	@Override
	public ZCLHeader getHeader() {
		return header;
	}

	/**
	 * @see com.calvelin.zcl.ZCLFrame#getPayload()
	 */
	@Override
	public ZCLPayload getPayload() {
		return payload;
	}

	/**
	 * @see com.calvelin.zcl.ZCLFrame#toBytes()
	 */
	@Override
	public byte[] toBytes() {
		// Header bytes come first, the same order fromBytes parses them in.
		return ZCLUtils.appendArray(getHeader().toBytes(), getPayload().toBytes()); 
	}
	
	/**
	 * @see com.calvelin.zcl.ZCLFrame#fromBytes(byte[] bytes)
	 */
	@Override
	public void fromBytes(final byte[] bytes){
		// The header must be parsed first: it consumes its own bytes and returns the rest, and the
		// command identifier it reads selects how the payload decodes them.
		final byte[] remainingBytes = header.fromBytes(bytes);
		final CmdId cmdIdentifier = getHeader().getCmdIdentifier();
		getPayload().fromBytes(cmdIdentifier, remainingBytes);
	}
	
	/**
	 * Sets the command identifier in the header and returns the shared payload.
	 */
	@Override
	public ReadAttributesPayload createReadAttributesPayload() {
		
		// Only the header changes. The returned object is the same payload every create method
		// returns, typed as the requested interface.
		header.setCmdIdentifier(CmdId.ReadAttributes);
		return payload;
	}

	@Override
	public ReadAttributesStructuredPayload createReadAttributesStructuredPayload() {

		header.setCmdIdentifier(CmdId.ReadAttributesStructured);
		return payload;
	}

	@Override
	public ReadAttributesResponsePayload createReadAttributesResponsePayload(){
		header.setCmdIdentifier(CmdId.ReadAttributesResponse);
		return payload;
	}
	
	@Override
	public WriteAttributesPayload createWriteAttributesPayload() {
		
		header.setCmdIdentifier(CmdId.WriteAttributes);
		return payload;
	}

	@Override
	public WriteAttributesPayload createWriteAttributesUndividedPayload() {

		// Returns the same WriteAttributesPayload type as the plain write, so only the command
		// identifier in the header tells the two apart.
		header.setCmdIdentifier(CmdId.WriteAttributesUndivided);
		return payload;
	}

	@Override
	public WriteAttributesPayload createWriteAttributesNoResponsePayload() {

		// The no-response variant likewise differs only in the command identifier.
		header.setCmdIdentifier(CmdId.WriteAttributesNoResponse);
		return payload;
	}

	@Override
	public WriteAttributesStructuredPayload createWriteAttributesStructuredPayload() {

		header.setCmdIdentifier(CmdId.WriteAttributesStructured);
		return payload;
	}

	@Override
	public WriteAttributesResponsePayload createWriteAttributesResponsePayload(){
		header.setCmdIdentifier(CmdId.WriteAttributesResponse);
		return payload;
	}
	
	@Override
	public WriteAttributesStructuredResponsePayload createWriteAttributesStructuredResponsePayload(){
		header.setCmdIdentifier(CmdId.WriteAttributesStructuredResponse);
		return payload;
	}
	
	@Override
	public ConfigureReportingPayload createConfigureReportingPayload() {
		
		header.setCmdIdentifier(CmdId.ConfigureReporting);
		return payload;
	}

	@Override
	public ConfigureReportingResponsePayload createConfigureReportingResponsePayload(){
		header.setCmdIdentifier(CmdId.ConfigureReportingResponse);
		return payload;
	}

	@Override
	public ReadReportingConfigurationPayload createReadReportingConfigurationPayload() {
		
		header.setCmdIdentifier(CmdId.ReadReportingConfiguration);
		return payload;
	}

	@Override
	public ReadReportingConfigurationResponsePayload createReadReportingConfigurationResponsePayload(){
		header.setCmdIdentifier(CmdId.ReadReportingConfigurationResponse);
		return payload;
	}
	
	@Override
	public DiscoverAttributesPayload createDiscoverAttributesPayload() {
		
		header.setCmdIdentifier(CmdId.DiscoverAttributes);
		return payload;
	}

	@Override
	public DiscoverAttributesResponsePayload createDiscoverAttributesResponsePayload(){
		header.setCmdIdentifier(CmdId.DiscoverAttributesResponse);
		return payload;
	}
	
	@Override
	public ReportAttributesPayload createReportAttributesPayload(){
		header.setCmdIdentifier(CmdId.ReportAttributes);
		return payload;
	}
	
	@Override
	public ClusterSpecificCommandPayload createClusterSpecificCommandPayload(){
		// Same pattern: the identifier changes, and the shared payload is returned as the
		// cluster-specific view.
		header.setCmdIdentifier(CmdId.ClusterSpecificCommandValue);
		return payload;
	}
	
	@Override
	public DefaultResponsePayload createDefaultResponsePayload(){
		// Like the others, this overwrites any identifier that an earlier create call set on this
		// frame.
		header.setCmdIdentifier(CmdId.DefaultResponse);
		return payload;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString(){
		// Each byte becomes two uppercase hex digits and a space, so bytes 0x01 and 0xA0 print as
		// "01 A0 " with a trailing space.
		final StringBuffer buff = new StringBuffer();
		for(byte byteValue : toBytes()){
			buff.append(String.format("%02X ", byteValue));
		}
		return buff.toString();
	}

}
