package com.calvelin.zcl;

/**
 * ReadAttribute payload are provided from the Report Attributes Commands, and
 * from the Read Attributes Response Command.
 * 
 */
public interface ReadAttribute extends DiscoveredAttribute {

	/**
	 * Raw value bytes; the getDataAs methods read the same value in other forms, so pick the one
	 * matching the data type.
	 */
	public byte[] getData();
	
	public boolean getDataAsBoolean();

	public String getDataAsString();
	
	public String getDataAsUTF8String();
	
	public Number getDataAsNumber();
	
	public float getDataAsFloat();
	
	public double getDataAsDouble();
	
	public OrderedArray getDataAsArray();
	
	public OrderedStructure getDataAsStructure();
	
	public byte getDataAsByte();
	
	public short getDataAsShort();
	
	public int getDataAsInteger();
	
	public long getDataAsLong();

}
