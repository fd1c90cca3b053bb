/*
 * Receives the new LQI value of a node, identified by network address.
 */
package com.calvelin.zigbeeconnector;

public interface ZigbeeConnectorLQIEvents {
	
	public void notifyLQIChanged(int nwkAddr, int lqi);

}
