/*
 * Receives request ZCL frames with the sender's network address, endpoint and cluster.
 */
package com.calvelin.zigbeeconnector;

import com.calvelin.zcl.ZCLFrame;

public interface ZigbeeConnectorRequests {

	public void notifyReceivedRequest(int nwkAddr, int endPoint, int clusterId, ZCLFrame zclFrame);
	
}
