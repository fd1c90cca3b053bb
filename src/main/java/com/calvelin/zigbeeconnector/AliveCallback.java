/*
 * Passed to startUbee; reports Ubee lifecycle changes: started, stopped, waiting for boot,
 * released.
 */
package com.calvelin.zigbeeconnector;

public interface AliveCallback {

	public void ubeeStarted();
	
	public void ubeeStopped();
	
	public void ubeeWaitingBoot();
	
	public void ubeeReleased();
}
