package com.calvelin.zcl;

import com.calvelin.zcl.impl.ZCLFrameFactoryImpl;

/**
 * <p>This interface represent a ZclFrame payload of an app message.</p>
 * <p>The format of the ZCL Frame shall be as follows. The frame shall contain a<br>
 * payload of between 0 and N octets, depending on the specific command being used. The format of the<br>
 * payload of each command shall be as described in the following clauses, subclauses and cluster<br>
 * definitions. Unless otherwise stated, the payload may contain zero data octets, but shall be an<br>
 * integral number of octets in length.<br>
 * The maximum length of the ZCL frame shall be limited to the maximum application payload length<br>
 * specified by the underlying network layer.</p>
 * <br>
 * <pre>
 * +--------------------+---------------------------+---------------------------+----------------------+
 * |Frame control       |Manufacturer code          |Transaction sequence number|Command identifier    |
 * |8 bits              |0 or 16 bits               |8bits                      |8 bits                |
 * +--------------------+---------------------------+---------------------------+----------------------+
 *     
 *     
 *     Header structure
 * </pre>
 * <p><br>
 * <strong>Frame control format</strong></p>
 * <pre>
 * +--------------+-----------------+-------+------------------------+-------------------+------+
 * |Frame type(2) |Manuf specific(1)|Dir(1) |Disable default resp(1) |Reserved subfield(3)    |
 * +--------------+-----------------+-------+-----------------------+--------------------+------+
 * </pre>
 * 
 */
public interface ZCLFrame extends ZCLPayload.ZCLPayloadFactory {

	/**
	 * Through ZCLPayloadFactory the frame also acts as the payload factory, so payloads are
	 * created from the frame itself.
	 */
	public static final ZCLFrameFactory factory = new ZCLFrameFactoryImpl();
	
	public ZCLHeader getHeader();
	
	public ZCLPayload getPayload();
	
	/**
	 * The serialization should not touch the default response payload value
	 */
	public byte[] toBytes();
	
	/**
	 * The header is 3 bytes (frame control, sequence number, command id), or 5 when the
	 * manufacturer specific bit adds a 2-byte code; the payload starts after it.
	 */
	public void fromBytes(byte[] bytes);

	public interface ZCLFrameFactory {

		public ZCLFrame decodeZCLFrameFromBytes(byte[] zclMessage);

		public ZCLFrame newZCLFrameInstance();

		/**
		 * Disable default response field will be zero.
		 * 
		 * @param direction
		 */
		public ZCLFrame newZCLFrameInstance(byte direction);
	}
	
}
