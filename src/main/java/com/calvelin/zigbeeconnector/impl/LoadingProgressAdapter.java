package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.LoadingProgressCallback;

/**
 * Convenience bridge to allow a simple callback to be used as an event in the FW.
 *
 */
public class LoadingProgressAdapter implements JNIZigbee.ProgressState {

    /**
     * Operation callback specified in the API.
     */
    private final LoadingProgressCallback callback;

    /**
     * Create a new adapter for a callback.
     *
     * @param callback The value to be notified on update.
     */
    public LoadingProgressAdapter(final LoadingProgressCallback callback) {
        super();
        // callback must not be null, because done forwards to it without a check.
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override public void done(int progress) {
        // The progress value is passed through unchanged.
        this.callback.done(progress);
    }

}
