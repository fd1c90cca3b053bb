/*
 * Maintains the collection of authorized devices, keyed by IEEEAddress; every mutating call
 * returns a boolean, and queries return the array, its count or membership.
 */
package com.calvelin.zigbeeconnector;

import com.calvelin.zigbee.IEEEAddress;

public interface ZigbeeAuthorizationServices {

	public boolean initAuthorizedDevices(IEEEAddress[] IEEEs);
	
	public boolean clearAuthorizedDevices();
	
	public boolean addAuthorizedDevice(IEEEAddress IEEE);
	
	public boolean removeAuthorizedDevice(IEEEAddress IEEE);
	
	public IEEEAddress[] getAllAuthorizedDevices();
	
	public int getAuthorizedDevicesCount();

	public boolean containsAuthorizedDevice(IEEEAddress IEEE);

}
