/*
 * Declares every Zigbee operation that callers reach through JNIZigbee.getInstance. That call
 * returns either the native-backed JNIZigbee or a simulator that was passed to setSimulator before
 * the first call. The operations cover the radio lifecycle, network parameters, firmware loading,
 * licensing, node queries, event listening, ZCL frames, bindings, and two device security lists
 * keyed by IEEE address.
 */
package com.calvelin.zigbee;

import com.calvelin.zigbee.JNIZigbee.ProgressState;
import com.calvelin.zigbee.JNIZigbee.ZigbeeListener;

public interface JNIZigbeeServices {

	boolean startUbee(String port);

	boolean stopUbee();

	boolean isUbeeStarted();

	void resetUbee(boolean networkReset);

	void resetNetwork();

	void openAssociation(int duration);

	String getCoordinator();

	int getNetworkChannel();

	boolean updateNetworkChannel(int channel);

	void setNetworkChannel(int channel);

	int getNetworkPanId();

	void setNetworkPanId(int panId);

	String readNetworkParameters();

	boolean writeNetworkParameters(String parameters);

	/**
	 * progressState is the callback the implementation can use to report progress through
	 * done(int), while the file at filePath is loaded.
	 */
	boolean loadUbeeFirmware(ProgressState progressState, String filePath);

	void setLicensePath(String path);

	void setLicenseKey(String key);

	boolean isLicenseValid();

	boolean isLicensePermanent();

	int getNodesCount();

	Node searchNode(int networkAddr);

	Node[] getNodes();

	Node[] getGhostNodes();

	void registerListener(ZigbeeListener listener);

	/**
	 * unregisterListener takes no argument, so the listener set by registerListener is removed
	 * without naming it.
	 */
	void unregisterListener();

	String getVersion();

	void sendZCLFrame(int networkAddr, int dstEndPointId, int clusterId, byte[] data);

	boolean sendBindRequest(int srcNwkAddr, byte[] srcIeeeAddr, int srcEndPointId, int clusterId, byte[] dstIeeeAddr, int dstAddrMode, int dstEndPointId);

	boolean sendUnbindRequest(int srcNwkAddr, byte[] srcIeeeAddr, int srcEndPointId, int clusterId, byte[] dstIeeeAddr, int dstAddrMode, int dstEndPointId);

	boolean sendBindingsListRequest(int networkAddr, int index);

	boolean sendLeaveNetworkRequest(int networkAddr);

	/**
	 * initAuthorizedDevices takes a whole set of IEEE addresses at once, each in its own byte
	 * array, while the add, remove and contains methods below work on one address at a time.
	 */
	boolean initAuthorizedDevices(byte[][] devices);

	boolean clearAuthorizedDevices();

	boolean addAuthorizedDevice(byte[] ieeeAddress);

	boolean removeAuthorizedDevice(byte[] ieeeAddress);

	byte[][] getAllAuthorizedDevices();

	int getAuthorizedDevicesCount();

	boolean containsAuthorizedDevice(byte[] ieeeAddress);

	byte[][] getAllDevicesWithSecurityKey();

	int getDevicesWithSecurityKeyCount();

	boolean addDeviceWithSecurityKey(byte[] ieeeAddress, byte[] securityKey);

	boolean removeDeviceWithSecurityKey(byte[] ieeeAddress);

	boolean containsDeviceWithSecurityKey(byte[] ieeeAddress);
}
