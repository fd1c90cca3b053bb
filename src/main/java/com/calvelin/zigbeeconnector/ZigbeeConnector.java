/*
 * Entry point: clients take the shared singleton and ask it for each group of connector services.
 */
package com.calvelin.zigbeeconnector;

import com.calvelin.zigbeeconnector.impl.ZigbeeConnectorImpl;

public interface ZigbeeConnector {
	
	/**
	 * Implicitly static final, so it is set once from ZigbeeConnectorImpl.getInstance() when this
	 * interface is initialized.
	 */
	public ZigbeeConnector singleton = ZigbeeConnectorImpl.getInstance();
	
	public ZigbeeConnectorServices getZigbeeConnectorServices();
	
	public ZigbeeAddressResolvingServices getZigbeeAddressResolvingServices();
	
	public ZigbeeAuthorizationServices getZigbeeAuthorizationServices();
	
	public ZigbeeSettingsServices getZigbeeSettingsServices();
	
	public ZigbeeSecurityKeysServices getZigbeeSecurityKeysServices();
	
	public ZigbeeSmartEnergyServices getZigbeeSmartEnergyServices();
	
	public ZigbeeConnectorEventsSubscribe getZigbeeConnectorEventsSubscribe();
	
}
