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
     * Sequence number of the pending transaction.
     */
    protected int transactionId;

    /**
     * Type of the command associated with the request.
     */
    protected final JNIZigbee.CmdType cmdType;

    /**
     * Result of the request.
     */
    protected T result = null;

    /**
     * List of pending requests, indexed by transaction id
     */
    private static final Map<Integer, List<PendingRequest<?>>> pending =
        Collections.synchronizedMap(new HashMap<Integer, List<PendingRequest<?>>>());

    public int getTransactionId() {
        return this.transactionId;
    }

    public PendingRequest(int transactionId, JNIZigbee.CmdType cmdType) {
        this.transactionId = transactionId;
        this.cmdType = cmdType;
    }

    /**
     * A completion carrying another transaction id is ignored, and this request keeps waiting.
     */
    public synchronized void complete(int transactionId, Status result) {
        if (this.transactionId == transactionId) {
            this.result = (T)result;
            notify();
        }
    }

    public synchronized T awaitResult(long timeout) {
        return awaitResultAndRetry(timeout, true);
    }

    /**
     * Waits at most timeout milliseconds while there is no result, and 0 waits until notified.
     * With retry and no result, the first request registered under this id and command type is
     * unregistered. An interrupt is printed and kept on the thread.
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
            PendingRequest.unregister(this.transactionId, this.cmdType);
        }
        return this.result;
    }

    /**
     * Register a new pending request under its transaction id.
     */
    public static <T> PendingRequest<T> register(int transactionId, JNIZigbee.CmdType cmdType) {
        // The lock on the map covers the get-then-put sequence. The synchronized map alone only
        // guards single calls.
        synchronized (pending) {
            PendingRequest<T> pr = new PendingRequest(transactionId, cmdType);
            List<PendingRequest<?>> list = pending.get(pr.getTransactionId());
            if (list == null) {
                list = new ArrayList<PendingRequest<?>>();
                pending.put(pr.getTransactionId(), list);
            }
            // Several requests may share a transaction id; they are told apart by command type.
            list.add(pr);
            return pr;
        }
    }

    public static <T> PendingRequest<T> unregister(int transactionId, JNIZigbee.CmdType cmdType) {
        synchronized (pending) {
            List<PendingRequest<?>> list = pending.get(transactionId);
            if (list != null) {
                for (Iterator<PendingRequest<?>> i = list.iterator(); i.hasNext();) {
                    PendingRequest<T> pr = (PendingRequest<T>)i.next();
                    if (pr.cmdType == cmdType) {
                        // Return match, remove from pending list
                        i.remove();
                        return pr;
                    }
                }
                // null means no request of that command type is pending for this id.
                return null;
            }
        }
        return null;
    }

    public static void clearAll() {
        pending.clear();
    }


}
