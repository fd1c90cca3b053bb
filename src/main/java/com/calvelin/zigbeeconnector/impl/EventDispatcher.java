/*
 * Turns incoming attribute reports, cluster-specific reports, ZCL frames and link-quality values
 * into stored data that reaches registered listeners. Three DataModule stores keyed by network
 * address hold reports, received request frames and LQI values. Each listener object is wrapped in
 * an adapter observer, and that adapter is cached in a per-store map. For ZCL traffic, subscribe
 * has to run before messages can be stored, because it creates the per-address entry the handlers
 * look up. Every subscription runs its observer on the connector's executor.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.data.DataModule;
import com.calvelin.data.DataObserver;
import com.calvelin.data.SubscriptionOptions;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ReportAttribute;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.ZigbeeConnectorEvents;
import com.calvelin.zigbeeconnector.ZigbeeConnectorEventsSubscribe;
import com.calvelin.zigbeeconnector.ZigbeeConnectorLQIEvents;
import com.calvelin.zigbeeconnector.ZigbeeConnectorRequests;

import java.util.IdentityHashMap;
import java.util.Map;

public class EventDispatcher implements ZigbeeConnectorEventsSubscribe {

	/**
	 * event variables
	 */

	protected DataModule<ZclMessage> eventStore;
	/**
	 * IdentityHashMap keys on reference identity, so one listener object maps to one adapter,
	 * while two distinct listeners that are equal still get separate adapters.
	 */
	protected final Map<ZigbeeConnectorEvents, DataObserver<ZclMessage>> eventSubscriptions;

	protected DataModule<ZclMessage> requestStore;
	protected final Map<ZigbeeConnectorRequests, DataObserver<ZclMessage>> requestSubscriptions;

	protected DataModule<Integer> lqiStore;
	protected final Map<ZigbeeConnectorLQIEvents, DataObserver<Integer>> lqiSubscriptions;

	protected final ZigbeeConnectorImpl connector;

	/*
	 * Placeholder stored when an observer registers for an address that has no
	 * data yet.
	 */
	protected static final ZclMessage defaultData = new ZclMessage();

	public EventDispatcher(final ZigbeeConnectorImpl connector) {
		this.eventStore =  DataModule.FACTORY.create(ZclMessage.class);
		this.eventSubscriptions = new IdentityHashMap<ZigbeeConnectorEvents, DataObserver<ZclMessage>>();
		this.requestStore =  DataModule.FACTORY.create(ZclMessage.class);
		this.requestSubscriptions = new IdentityHashMap<ZigbeeConnectorRequests, DataObserver<ZclMessage>>();
		this.lqiStore =  DataModule.FACTORY.create(Integer.class);
		this.lqiSubscriptions = new IdentityHashMap<ZigbeeConnectorLQIEvents, DataObserver<Integer>>();
		this.connector = connector;
	}

	/**
	 * Attribute Report Event Handler.
	 */
	public void onAttributeReport(JNIZigbee.ZigbeeEvent zigbeeEvt, int transactionSequenceNumber, ReportAttribute[] data) {

		// The report is stored under the sender's address if that address has an entry, otherwise
		// under Integer.MIN_VALUE if a subscribe call created that entry, otherwise it is dropped.
		// For example, with only a MIN_VALUE entry present, a report from 0x1A2B is stored under
		// MIN_VALUE.
		int nwk = zigbeeEvt.getNwkAddr();
		if (eventStore.getStore().find(nwk) == null) {
			nwk = Integer.MIN_VALUE;
			if (eventStore.getStore().find(nwk) == null) {
				return;
			}
		}

		ZclMessage zclmessage = new ZclMessage();
		zclmessage.setTransactionSequenceNumber(transactionSequenceNumber);
		// The message keeps the real sender address even when it is stored under the fallback key,
		// so catch-all subscribers can still tell devices apart.
		zclmessage.setNwkAddress(zigbeeEvt.getNwkAddr());
		zclmessage.setEndpoint(zigbeeEvt.getEndPointId());
		zclmessage.setClusterId(zigbeeEvt.getClusterId());
		zclmessage.setReportAttributes(data);
		eventStore.getStore().updateData(nwk, zclmessage);
	}

	/**
	 * Cluster Specific Report Event Handler.
	 */

	public void onClusterSpecificReport(JNIZigbee.ZigbeeEvent zigbeeEvt, int transactionSequenceNumber, byte cmdId,
			ClusterSpecCmdAttribute[] data) {

		// Uses the same address-or-MIN_VALUE routing as onAttributeReport; the command id and its
		// attributes take the place of report attributes.
		int nwk = zigbeeEvt.getNwkAddr();
		if (eventStore.getStore().find(nwk) == null) {
			nwk = Integer.MIN_VALUE;
			if (eventStore.getStore().find(nwk) == null) {
				return;
			}
		}

		ZclMessage zclmessage = new ZclMessage();
		zclmessage.setTransactionSequenceNumber(transactionSequenceNumber);
		zclmessage.setNwkAddress(zigbeeEvt.getNwkAddr());
		zclmessage.setEndpoint(zigbeeEvt.getEndPointId());
		zclmessage.setClusterId(zigbeeEvt.getClusterId());
		zclmessage.setCommandId(cmdId);
		zclmessage.setClusterSpecAttributes(data);

		eventStore.getStore().updateData(nwk, zclmessage);
	}

	@Override
	public void subscribe(ZigbeeConnectorEvents listener, int nwkAddr) {
		// The adapter is created once per listener and reused, so subscribing one listener to
		// several addresses wraps it only once.
		DataObserver<ZclMessage> observer = eventSubscriptions.get(listener);

		if (observer == null) {
			observer = new AttributeReportAdapter(listener);
			eventSubscriptions.put(listener, observer);
		}
		// The handlers drop messages for addresses that have no entry, so an entry must exist
		// first. The shared defaultData object serves as every such placeholder.
		if (eventStore.getStore().find(nwkAddr) == null)
			eventStore.getStore().createData(nwkAddr,defaultData);

		SubscriptionOptions targetopts = eventStore.getObserverRegistry().newOptions();
		// The address travels in the priority field of the options; unsubscribe builds the same
		// options to remove this observer.
		targetopts.setPriority(nwkAddr);
		targetopts.setReplayExisting(false);
		targetopts.setExecutor(connector.getExecutor());

		eventStore.getObserverRegistry().subscribe(observer, targetopts);
	}

	@Override
	public void unsubscribe(ZigbeeConnectorEvents report, int nwkAddr) {
		// The adapter stays in the map and the placeholder entry stays in the store, so a later
		// subscribe reuses both.
		DataObserver<ZclMessage> observer = eventSubscriptions.get(report);
		if (observer != null) {
			SubscriptionOptions targetopts = eventStore.getObserverRegistry().newOptions();
			targetopts.setPriority(nwkAddr);
			targetopts.setReplayExisting(false);
			targetopts.setExecutor(connector.getExecutor());
			eventStore.getObserverRegistry().unsubscribe(observer, targetopts);
		}
		return;
	}

	/**
	 * ZCL Frame received event.
	 */
	public void onZclFrame(JNIZigbee.ZigbeeEvent zigbeeEvt, ZCLFrame frame) {

		// Uses the same address-or-MIN_VALUE routing as the report handlers, but against the
		// request store. The sequence number is taken from the frame header.
		int nwk = zigbeeEvt.getNwkAddr();
		if (requestStore.getStore().find(nwk) == null) {
			nwk = Integer.MIN_VALUE;			
			if (requestStore.getStore().find(nwk) == null) {
				return;
			}
		}

		ZclMessage zclmessage = new ZclMessage();
		zclmessage.setTransactionSequenceNumber(frame.getHeader().getTransactionSequenceNumber());
		zclmessage.setNwkAddress(zigbeeEvt.getNwkAddr());
		zclmessage.setEndpoint(zigbeeEvt.getEndPointId());
		zclmessage.setClusterId(zigbeeEvt.getClusterId());
		zclmessage.setFrame(frame);
		requestStore.getStore().updateData(nwk, zclmessage);
	}

	@Override
	public void subscribe(ZigbeeConnectorRequests request, int nwkAddr) {
		// Mirrors the event subscribe for request listeners, with its own adapter map and store.
		DataObserver<ZclMessage> observer = requestSubscriptions.get(request);

		if (observer == null) {
			observer = new RequestEventAdapter(request);
			requestSubscriptions.put(request, observer);
		}
		if (requestStore.getStore().find(nwkAddr) == null)
			requestStore.getStore().createData(nwkAddr,defaultData);

		SubscriptionOptions targetopts = requestStore.getObserverRegistry().newOptions();
		targetopts.setPriority(nwkAddr);
		targetopts.setReplayExisting(false);
		targetopts.setExecutor(connector.getExecutor());

		requestStore.getObserverRegistry().subscribe(observer, targetopts);
	}

	@Override
	public void unsubscribe(ZigbeeConnectorRequests request, int nwkAddr) {
		DataObserver<ZclMessage> observer = requestSubscriptions.get(request);
		if (observer != null) {
			SubscriptionOptions targetopts = requestStore.getObserverRegistry().newOptions();
			targetopts.setPriority(nwkAddr);
			targetopts.setReplayExisting(false);
			targetopts.setExecutor(connector.getExecutor());
			requestStore.getObserverRegistry().unsubscribe(observer, targetopts);
		}
		return;
	}

	/**
	 * LQI update handler.
	 */
	public void onLqiUpdate(int nwkAddr, int lqi) {		

		// LQI values need no prior subscription: the first value for an address creates its entry
		// and later values update it.
		if (lqiStore.getStore().find(nwkAddr) == null) {
			lqiStore.getStore().createData(nwkAddr, lqi);
		} else {
			lqiStore.getStore().updateData(nwkAddr, lqi);
		}
	}

	@Override
	public void subscribe(ZigbeeConnectorLQIEvents listener) {
		DataObserver<Integer> observer = lqiSubscriptions.get(listener);

		if (observer == null) {
			observer = new LqiEventAdapter(listener);
			lqiSubscriptions.put(listener, observer);
		}

		SubscriptionOptions targetopts = lqiStore.getObserverRegistry().newOptions();
		// LQI subscriptions are not per address. Every listener uses the fixed priority
		// Integer.MIN_VALUE and, unlike the ZCL subscriptions, asks for existing values to be
		// replayed.
		targetopts.setPriority(Integer.MIN_VALUE);
		targetopts.setReplayExisting(true);
		targetopts.setExecutor(connector.getExecutor());

		lqiStore.getObserverRegistry().subscribe(observer, targetopts);
	}

	@Override
	public void unsubscribe(ZigbeeConnectorLQIEvents listener) {

		// Uses the same fixed options as subscribe, and the adapter stays cached for reuse.
		DataObserver<Integer> observer = lqiSubscriptions.get(listener);
		if (observer != null) {
			SubscriptionOptions targetopts = lqiStore.getObserverRegistry().newOptions();
			targetopts.setPriority(Integer.MIN_VALUE);
			targetopts.setReplayExisting(true);
			targetopts.setExecutor(connector.getExecutor());

			lqiStore.getObserverRegistry().unsubscribe(observer, targetopts);
		}
		return;
	}

}
