/*
 * Registers and removes event, request and LQI listeners; the first two take a network address.
 */
package com.calvelin.zigbeeconnector;

public interface ZigbeeConnectorEventsSubscribe {

	/**
	 * Passed as nwkAddr; its value is Integer.MIN_VALUE, outside the 0x0000–0xFFFF range of the
	 * address constants.
	 */
	public static final int allNodes = 0x80000000;
	
	
	public void subscribe(ZigbeeConnectorEvents listener, int nwkAddr);

	public void unsubscribe(ZigbeeConnectorEvents listener, int nwkAddr);


	public void subscribe(ZigbeeConnectorRequests listener, int nwkAddr);

	public void unsubscribe(ZigbeeConnectorRequests listener, int nwkAddr);


	public void subscribe(ZigbeeConnectorLQIEvents listener);

	public void unsubscribe(ZigbeeConnectorLQIEvents listener);	

}
