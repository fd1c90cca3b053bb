/*
 * Keeps the four sub-fields of a frame control byte as enum values and converts between them and
 * that single byte. toByte ORs each enum's byte into one result, so each sub-field's toByte has to
 * set only its own bits or the fields would merge. fromByte passes the same whole byte to each
 * enum's fromByte, and each enum extracts its own part.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.Direction;
import com.calvelin.zcl.FrameControl;
import com.calvelin.zcl.FrameType;
import com.calvelin.zcl.ManufacturerCode;
import com.calvelin.zcl.ResponseStatus;

class FrameControlImpl implements FrameControl {


	protected FrameType frameType;
	protected ManufacturerCode manufacturerCode;
	protected Direction direction;
	protected ResponseStatus responseStatus;
	
	/**
	 * The defaults give an entire-profile, client-to-server frame with no manufacturer code and a
	 * response expected.
	 */
	public FrameControlImpl() {
		this.frameType = FrameType.EntireProfile;
		this.manufacturerCode = ManufacturerCode.NotIncludeInZCLFrame;
		this.direction = Direction.ClientToServer;
		this.responseStatus = ResponseStatus.ResponseReturned; 
	}	
	

	@Override
	public FrameType getFrameType() {
		return this.frameType;
	}
	
	@Override
	public void setFrameType(FrameType value) {
		this.frameType = value;
	}	
	
	@Override
	public boolean isManufacturerCodePresent() {
		// Only PresentInZCLFrame counts as present; any other value, null included, returns false.
		if (this.manufacturerCode == ManufacturerCode.PresentInZCLFrame) {
			return true;
		}
		return false;
	}
	
	@Override
	public ManufacturerCode getManufacturerCode() {
		return this.manufacturerCode;
	}	
	
	@Override
	public void setManufacturerCode(ManufacturerCode value) {
		this.manufacturerCode = value;
	}	
	
	
	@Override
	public Direction getDirection() {
		return this.direction;
	}	
	
	@Override
	public void setDirection(Direction value) {
		this.direction = value;
	}	
	
	
	@Override
	public ResponseStatus getResponseStatus() {
		return this.responseStatus;
	}	
	
	@Override
	public void setResponseStatus(ResponseStatus value) {
		this.responseStatus = value;
	}		
		
	
	@Override
	public byte toByte() {
		byte result;
		
		// frameType seeds the result and the other three are ORed in, so call order does not
		// change the outcome.
		result = this.frameType.toByte();
		result |= this.manufacturerCode.toByte();
		result |= this.direction.toByte();
		result |= this.responseStatus.toByte();
		
		return result;
	}
	

	@Override
	public void fromByte(byte frameControl) {
		// Every enum decodes from the same full byte rather than from a pre-shifted part.
		this.frameType = FrameType.fromByte(frameControl);
		this.manufacturerCode = ManufacturerCode.fromByte(frameControl);
		this.direction = Direction.fromByte(frameControl);		
		this.responseStatus = ResponseStatus.fromByte(frameControl);		
	}
	
	
	
}
