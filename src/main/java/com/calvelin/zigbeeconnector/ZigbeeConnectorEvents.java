/*
 * Listener for incoming attribute reports and cluster-specific commands, each tagged with source
 * network address, endpoint, cluster and transaction sequence number.
 */
package com.calvelin.zigbeeconnector;

import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ReportAttribute;

public interface ZigbeeConnectorEvents {

	public void notifyReportAttribute(int nwkAddr, int endPoint, int clusterId, int transactionSequenceNumber, ReportAttribute[] attributes);
	
	public void notifyClusterSpecificCommand(int nwkAddr, int endPoint, int clusterId, int transactionSequenceNumber, byte commandId, ClusterSpecCmdAttribute[] attributes);
	
}
