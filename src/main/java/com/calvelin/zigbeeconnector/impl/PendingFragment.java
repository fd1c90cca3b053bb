package com.calvelin.zigbeeconnector.impl;

/**
 * A partitioned frame being reassembled by {@link CommandFragmentHandler}, from the Write Handshake
 * Param command that announces it to its last Transfer Partitioned Frame command.
 */
public class PendingFragment {

    /**
     * The id of the cluster whose frame is partitioned.
     */
    int clusterId;

    /**
     * Handshake parameters: partitioned frame size, large frame size, number of fragments per
     * acknowledgement (the ZCL default until the handshake gives it) and interframe delay.
     */
    int chunkSize;
    int largeFrameSize;
    int blockSize = 0x64;
    int interframeDelay;

    /**
     * Fragments received, and the count announced by the first one.
     */
    int received;
    int expected;

    /**
     * Acknowledgement options (1 for 16-bit values) and the value sent in the next acknowledgement.
     */
    int flags;
    int value;

    /**
     * The frame rebuilt so far and its length.
     */
    int length;
    byte[] data = new byte[0];

    public PendingFragment() {
    }
}
