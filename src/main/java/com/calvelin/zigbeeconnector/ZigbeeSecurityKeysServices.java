/*
 * Stores a raw byte key per IEEEAddress, with boolean results on changes and array, count and
 * membership queries.
 */
package com.calvelin.zigbeeconnector;

import com.calvelin.zigbee.IEEEAddress;

public interface ZigbeeSecurityKeysServices {
	
	public IEEEAddress[] getAllDevicesWithSecurityKey() ;
	
	public int getDevicesWithSecurityKeyCount();
	
	public boolean addDeviceWithSecurityKey(IEEEAddress address, byte[] value);
	
	public boolean removeDeviceWithSecurityKey(IEEEAddress address);
	
	public boolean containsDeviceWithSecurityKey(IEEEAddress address);

}
