/*
 * Runtime tuning of debug tracing, sending threads and node timeouts.
 */
package com.calvelin.zigbeeconnector;

public interface ZigbeeSettingsServices {

	public void setDebugTrace(boolean enabled);
	
	public void setSendingThreadsSize(int maxParallelReq);
	
	/**
	 * Given as a maximum ping count, unlike the end-device timeout.
	 */
	public void setRouterTimeout(int maxPingCount);
	
	public void setEndDeviceTimeout(int timeout);
	
}
