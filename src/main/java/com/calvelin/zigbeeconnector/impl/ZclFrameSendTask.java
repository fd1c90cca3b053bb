/*
 * Sends a caller-built ZCL frame unchanged through the native layer, with an optional trace, and
 * waits for nothing. No pending entry or callback is created, and exceptions are only printed.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;

import java.util.Date;

class ZclFrameSendTask implements Runnable {
    private final int address;
    private final int endpoint;
    private final int clusterId;
    private final ZCLFrame frame;
    final ZigbeeConnectorImpl connector;

    ZclFrameSendTask(ZigbeeConnectorImpl connector, int address, int endpoint, int clusterId, ZCLFrame frame) {
        this.connector = connector;
        this.address = address;
        this.endpoint = endpoint;
        this.clusterId = clusterId;
        this.frame = frame;
    }

    @Override
    public void run() {
        try {
            if (ZigbeeConnectorImpl.debugTrace) {
                this.connector.printBytes(String.format(
                        "%s - ZCL Sent to 0x%04x Ep(%d) Cl(0x%04x)",
                        this.connector.timeFormat.format(new Date()),
                        this.address,
                        this.endpoint,
                        this.clusterId),
                        this.frame.toBytes());
            }

            // The send result is ignored, so a refused send is not reported to anyone.
            JNIZigbee.getInstance().sendZCLFrame(this.address, this.endpoint, this.clusterId, this.frame.toBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
