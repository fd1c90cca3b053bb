/*
 * Sends one Write Attributes Structured command to a node and passes the node's answer to a
 * callback, running as a task. The task fills the frame's payload and creates a PendingCommand
 * keyed by address, end point, cluster, expected response command and transaction number before
 * the frame is sent. It then blocks for up to the node's timeout until the results arrive. Any
 * failure is printed and the callback is not called.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.WriteAttributeStructured;
import com.calvelin.zcl.WriteAttributeStructuredResponse;
import com.calvelin.zcl.WriteAttributesStructuredPayload;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.ResponseCallBack;

import java.util.Date;

class WriteAttributesStructuredTask implements Runnable {

	private final ZCLFrame zclFrame;
	private final WriteAttributeStructured[] structuredAttributes;
	private final int nwkAddr;
	private final int endPointId;
	private final int clusterId;
	private final ResponseCallBack callback;
	final ZigbeeConnectorImpl connector;
	
	WriteAttributesStructuredTask(ZigbeeConnectorImpl connectorImpl,final ZCLFrame zclFrame, final WriteAttributeStructured[] structuredAttributes, final int nwkAddr,
			final int endPointId, final int clusterId,ResponseCallBack callback) {
		this.connector = connectorImpl;
		this.zclFrame = zclFrame;
		this.structuredAttributes = structuredAttributes;
		this.nwkAddr = nwkAddr;
		this.endPointId = endPointId;
		this.clusterId = clusterId;
		this.callback = callback;
	}

	@SuppressWarnings("resource")
	@Override
	public void run() {
		try {
			WriteAttributesStructuredPayload writeAttsCmd = zclFrame.createWriteAttributesStructuredPayload();

			// The same array fills the payload and, below, the pending command.
			for (WriteAttributeStructured attr : structuredAttributes) {
				writeAttsCmd.addWriteAttributeStructured(attr);
			}
			// Keyed on the request's own sequence number and the response command id it expects.
			PendingCommand pendingCommand = PendingCommand.create(nwkAddr, endPointId, clusterId,
					CmdId.WriteAttributesStructuredResponse, zclFrame.getHeader().getTransactionSequenceNumber());
			for (WriteAttributeStructured attr : structuredAttributes) {
				pendingCommand.addAttribute(attr);
			}
			if (ZigbeeConnectorImpl.debugTrace) {
				connector.printBytes(String.format("%s - ZCL Sent to 0x%04x Ep(%d) Cl(0x%04x)", connector.timeFormat.format(new Date()), nwkAddr,
						endPointId, clusterId), zclFrame.toBytes());
			}
			JNIZigbee.getInstance().sendZCLFrame(nwkAddr, endPointId, clusterId, zclFrame.toBytes());
			// Blocks the running thread for up to the node's timeout. The result is cast to the
			// structured response array.
			WriteAttributeStructuredResponse results[] = (WriteAttributeStructuredResponse[]) pendingCommand.awaitResult(connector.getTimeoutFor(nwkAddr));
			// End point, cluster and sequence number are read back from the pending command, not
			// from this task's fields.
			this.callback.responseReceived(nwkAddr, pendingCommand.getEndpoint(), pendingCommand.getClusterId(),
					pendingCommand.getSequenceNumber(), results);
		} catch (Exception ex) {
			// Any exception, including a failed wait or cast, is only printed, so the callback
			// then never runs.
			ex.printStackTrace();
		}
	}

}
