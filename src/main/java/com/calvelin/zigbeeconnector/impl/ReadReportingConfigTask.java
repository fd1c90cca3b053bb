/*
 * Reads the reporting configuration of given attributes on one endpoint and cluster, and returns
 * the responses through a ResponseCallBack. The caller's frame receives an optional manufacturer
 * code and a read-reporting-configuration payload. A PendingCommand for
 * ReadReportingConfigurationResponse is keyed by the frame's sequence number. The frame is then
 * sent, and the task waits up to the connector's per-address timeout. Exceptions are printed, and
 * the callback is then skipped.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.ReadReportingConfigAttribute;
import com.calvelin.zcl.ReadReportingConfigAttributeResponse;
import com.calvelin.zcl.ReadReportingConfigurationPayload;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.ResponseCallBack;

import java.util.Date;

class ReadReportingConfigTask implements Runnable {
    private final int address;
    private final int endpoint;
    private final int clusterId;
    private final int manufacturerCode;
    private final ZCLFrame frame;
    private final ReadReportingConfigAttribute[] attributes;
    private final ResponseCallBack callback;
    final ZigbeeConnectorImpl connector;

    ReadReportingConfigTask(
            ZigbeeConnectorImpl connector,
            int manufacturerCode,
            ZCLFrame frame,
            ReadReportingConfigAttribute[] attributes,
            int address,
            int endpoint,
            int clusterId,
            ResponseCallBack callback) {
        this.connector = connector;
        this.manufacturerCode = manufacturerCode;
        this.frame = frame;
        this.attributes = attributes;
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

            // Entries are appended in array order. A null array throws here, before anything is
            // sent.
            ReadReportingConfigurationPayload payload = this.frame.createReadReportingConfigurationPayload();
            for (ReadReportingConfigAttribute attribute : this.attributes) {
                payload.addReadReportingConfigAttribute(attribute);
            }

            // Created once the header is final, because it reads the transaction sequence number.
            // Unlike ConfigureReportingTask, the attributes are not handed to the PendingCommand.
            PendingCommand pending = PendingCommand.create(
                    this.address,
                    this.endpoint,
                    this.clusterId,
                    CmdId.ReadReportingConfigurationResponse,
                    this.frame.getHeader().getTransactionSequenceNumber());
            // Traced after the payload is complete, so the logged bytes equal those sent.
            if (ZigbeeConnectorImpl.debugTrace) {
                this.connector.printBytes(String.format(
                        "%s - ZCL Sent to 0x%04x Ep(%d) Cl(0x%04x)",
                        this.connector.timeFormat.format(new Date()),
                        this.address,
                        this.endpoint,
                        this.clusterId),
                        this.frame.toBytes());
            }

            // The send result is ignored. A failed send surfaces only as the wait below reaching
            // its timeout.
            JNIZigbee.getInstance().sendZCLFrame(this.address, this.endpoint, this.clusterId, this.frame.toBytes());
            // The completed value must be a ReadReportingConfigAttributeResponse array for this
            // cast to succeed.
            ReadReportingConfigAttributeResponse[] responses =
                    (ReadReportingConfigAttributeResponse[]) pending.awaitResult(connector.getTimeoutFor(this.address));
            // The identifying values passed on are taken from the PendingCommand, not from this
            // task's fields.
            this.callback.responseReceived(this.address, pending.getEndpoint(), pending.getClusterId(), pending.getSequenceNumber(), responses);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
