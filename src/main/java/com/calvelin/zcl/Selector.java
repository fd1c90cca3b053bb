package com.calvelin.zcl;

/**
 * A structure representing array element offsets.<br>
 * 
 * <pre>
 *    Octets: 1       Variable
 *    Field:  Indicator   Where
 * </pre>
 * 
 * The first octet is known as the indicator. The remaining byte(s) are specified as index fields and
 * are used to specify one or more element offsets starting from the second
 * array dimension, if more than one array dimension exists.
 * 
 */
public interface Selector {

	/**
	 * The indicator is used to indicate the type of command and the payload of the Selector.<br>
	 * The indicator provides an encoding of the payload format as well as an extension field that<br>
	 * can be used for sub-variants of the commands/responses. The byte length of the Selector<br>
	 * indicator is 1 byte.
	 * 
	 */
	public int getIndicator();
	
	/**
	 * Adds index in Selector.<br>
	 * Each index should add data to indicator.
	 * 
	 * @param index
	 */
	public void addIndex(int index);
	
	public void addIndexes(int[] indexes);
	
	/**
	 * Index fields only; the indicator is read through getIndicator.
	 */
	public int[] getIndexes();
	
	/**
	 * Indicator byte first, then the index fields, as in the layout of the interface comment.
	 */
	public byte[] toBytes();

}
