/*
 * Sends a structured Read Attributes request and passes the decoded responses to a
 * ResponseCallBack. The caller's frame gets an optional manufacturer code and a payload with every
 * structured attribute. A PendingCommand keyed by the frame's sequence number is created, and only
 * then is the frame sent. The task waits for the connector's per-address timeout. It waits on
 * CmdId.ReadAttributesResponse, the same kind ReadAttributesTask uses.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.AttributeStructured;
import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ReadAttributesStructuredPayload;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.ResponseCallBack;

import java.util.Date;

class ReadAttributesStructuredTask implements Runnable {
    private final int address;
    private final int endpoint;
    private final int clusterId;
    private final int manufacturerCode;
    private final ZCLFrame frame;
    private final AttributeStructured[] structuredAttributes;
    private final ResponseCallBack callback;
    final ZigbeeConnectorImpl connector;

    ReadAttributesStructuredTask(
        ZigbeeConnectorImpl connector,
        int manufacturerCode,
        ZCLFrame frame,
        AttributeStructured[] structuredAttributes,
        int address,
        int endpoint,
        int clusterId,
        ResponseCallBack callback) {
        this.connector = connector;
        this.manufacturerCode = manufacturerCode;
        this.frame = frame;
        this.structuredAttributes = structuredAttributes;
        this.address = address;
        this.endpoint = endpoint;
        this.clusterId = clusterId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // the code is only set on the header when it lies within the connector's bounds
            if (this.manufacturerCode >= connector.minManufacturerCode && this.manufacturerCode <= connector.maxManufacturerCode) {
                this.frame.getHeader().setManufacturerCode((short) this.manufacturerCode);
            }

            // Attributes are added in array order. A null array throws and ends in the catch, so
            // no callback is made.
            ReadAttributesStructuredPayload payload = this.frame.createReadAttributesStructuredPayload();
            for (AttributeStructured attribute : this.structuredAttributes) {
                payload.addReadAttributeStructured(attribute);
            }

            // Created after the payload and header are final and before the send. No direction is
            // passed.
            PendingCommand pending = PendingCommand.create(
                this.address, this.endpoint, this.clusterId, CmdId.ReadAttributesResponse, this.frame.getHeader().getTransactionSequenceNumber());
            if (ZigbeeConnectorImpl.debugTrace) {
                this.connector.printBytes(String.format(
                    "%s - ZCL Sent to 0x%04x Ep(%d) Cl(0x%04x)",
                    this.connector.timeFormat.format(new Date()),
                    this.address,
                    this.endpoint,
                    this.clusterId),
                    this.frame.toBytes());
            }

            // The native send result is ignored. If the frame never leaves, the wait below simply
            // runs its timeout.
            JNIZigbee.getInstance().sendZCLFrame(this.address, this.endpoint, this.clusterId, this.frame.toBytes());
            // The completed result must be a ReadAttributeResponse array, or the cast throws and
            // the callback is skipped.
            ReadAttributeResponse[] responses = (ReadAttributeResponse[]) pending.awaitResult(connector.getTimeoutFor(this.address));
            // Endpoint, cluster id and sequence number come back from the PendingCommand rather
            // than from this task's own fields.
            this.callback.responseReceived(this.address, pending.getEndpoint(), pending.getClusterId(), pending.getSequenceNumber(), responses);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
