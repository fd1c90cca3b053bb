package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.Status;
import com.calvelin.zigbee.JNIZigbee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Pending ZCL request class.
 *
 */
public class PendingRequest<T> {

    /**
     * Network address of the node the request was sent to.
     */
    protected int nwkAddress;

    /**
     * Type of the command associated with the request.
     */
    protected final JNIZigbee.CmdType cmdType;

    /**
     * Result of the request.
     */
    protected T result = null;

    /**
     * List of pending requests, indexed by network address
     */
    private static final Map<Integer, List<PendingRequest<?>>> pending =
        Collections.synchronizedMap(new HashMap<Integer, List<PendingRequest<?>>>());

    public int getNwkAddress() {
        return this.nwkAddress;
    }

    public PendingRequest(int nwkAddress, JNIZigbee.CmdType cmdType) {
        this.nwkAddress = nwkAddress;
        this.cmdType = cmdType;
    }

    /**
     * A completion carrying another network address is ignored, and this request keeps waiting.
     */
    public synchronized void complete(int nwkAddress, Status result) {
        if (this.nwkAddress == nwkAddress) {
            this.result = (T)result;
            notify();
        }
    }

    public synchronized T awaitResult(long timeout) {
        return awaitResultAndRetry(timeout, true);
    }

    /**
     * Waits at most timeout milliseconds while there is no result, and 0 waits until notified.
     * With retry and no result, the first request registered under this address and command type
     * is unregistered. An interrupt is printed and kept on the thread.
     */
    public synchronized T awaitResultAndRetry(long timeout, boolean retry) {
        try {
            if (this.result == null) wait(timeout);
        }
        catch (Exception e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
        }
        if (retry && this.result == null) {
            // Remove also pending request if no result
            PendingRequest.unregister(this.nwkAddress, this.cmdType);
        }
        return this.result;
    }

    /**
     * Register a new pending request under its network address.
     */
    public static <T> PendingRequest<T> register(int nwkAddress, JNIZigbee.CmdType cmdType) {
        // The lock on the map covers the get-then-put sequence. The synchronized map alone only
        // guards single calls.
        synchronized (pending) {
            PendingRequest<T> pr = new PendingRequest(nwkAddress, cmdType);
            List<PendingRequest<?>> list = pending.get(pr.getNwkAddress());
            if (list == null) {
                list = new ArrayList<PendingRequest<?>>();
                pending.put(pr.getNwkAddress(), list);
            }
            // Several requests may share a network address; they are told apart by command type.
            list.add(pr);
            return pr;
        }
    }

    public static <T> PendingRequest<T> unregister(int nwkAddress, JNIZigbee.CmdType cmdType) {
        synchronized (pending) {
            List<PendingRequest<?>> list = pending.get(nwkAddress);
            if (list != null) {
                for (Iterator<PendingRequest<?>> i = list.iterator(); i.hasNext();) {
                    PendingRequest<T> pr = (PendingRequest<T>)i.next();
                    if (pr.cmdType == cmdType) {
                        // Return match, remove from pending list
                        i.remove();
                        return pr;
                    }
                }
                // null means no request of that command type is pending for this address.
                return null;
            }
        }
        return null;
    }

    public static void clearAll() {
        pending.clear();
    }


}
