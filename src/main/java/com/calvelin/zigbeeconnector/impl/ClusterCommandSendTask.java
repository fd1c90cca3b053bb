/*
 * Prepares a caller-supplied ZCL frame as a cluster-specific command and sends it without waiting
 * for any reply. The frame is changed in place: the manufacturer code (when in range), the
 * response status, the command id and the optional payload are all set. Then it is handed to the
 * native layer. No pending entry or callback is involved, and exceptions are only printed.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.ResponseStatus;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;

import java.util.Date;

class ClusterCommandSendTask implements Runnable {
    private final int address;
    private final int endpoint;
    private final int clusterId;
    private final int manufacturerCode;
    private final ZCLFrame frame;
    private final byte commandId;
    private final byte[] data;
    final ZigbeeConnectorImpl connector;

    ClusterCommandSendTask(
            ZigbeeConnectorImpl connector,
            int manufacturerCode,
            ZCLFrame frame,
            byte commandId,
            byte[] data,
            int address,
            int endpoint,
            int clusterId) {
        this.connector = connector;
        this.manufacturerCode = manufacturerCode;
        this.frame = frame;
        this.commandId = commandId;
        this.data = data;
        this.address = address;
        this.endpoint = endpoint;
        this.clusterId = clusterId;
    }

    @Override
    public void run() {
        try {
            // the code is only set on the header when it lies within the connector's bounds
            if (this.manufacturerCode >= connector.minManufacturerCode && this.manufacturerCode <= connector.maxManufacturerCode) {
                // Narrowing to short keeps the low 16 bits, so a code such as 0x8000 is stored as
                // a negative short with the same bit pattern.
                this.frame.getHeader().setManufacturerCode((short) this.manufacturerCode);
            }

            // Marked ResponseNotReturned. This fits the task, because no PendingCommand is created
            // and nothing here waits for a reply.
            this.frame.getHeader().getFrameControl().setResponseStatus(ResponseStatus.ResponseNotReturned);
            this.frame.getHeader().setCmdIdentifierAsValue(this.commandId);
            // With null data, no cluster-specific payload is created by this task and the frame
            // goes out as it came in.
            if (this.data != null) {
                this.frame.createClusterSpecificCommandPayload().setData(this.data);
            }

            // toBytes() runs once for the trace and again for the send. Both calls see the same,
            // already completed frame.
            if (ZigbeeConnectorImpl.debugTrace) {
                this.connector.printBytes(
                        String.format("%s - ZCL Sent to 0x%04x Ep(%d) Cl(0x%04x)",
                                this.connector.timeFormat.format(new Date()),
                                this.address,
                                this.endpoint,
                                this.clusterId),
                        this.frame.toBytes());
            }

            // The result of sendZCLFrame is not checked, so a refused send goes unnoticed by the
            // caller.
            JNIZigbee.getInstance().sendZCLFrame(this.address, this.endpoint, this.clusterId, this.frame.toBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
