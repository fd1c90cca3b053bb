/*
 * Maps between network addresses and IEEEAddress values and looks up Node objects by either kind
 * of address.
 */
package com.calvelin.zigbeeconnector;

import com.calvelin.zigbee.IEEEAddress;
import com.calvelin.zigbee.Node;

public interface ZigbeeAddressResolvingServices {
	
	public int resolveNwkAddr(IEEEAddress ieeeAddr);
	
	public IEEEAddress resolveIEEEAddr(int nwkAddr);
	
	public Node searchNode(int nwkAddress);
	
	public Node searchNode(IEEEAddress ieeeAddress);
	
	/**
	 * Reserved values: the coordinator sits at 0x0000, and 0xFFFC through 0xFFFF name broadcast
	 * groups and an invalid marker.
	 */
	public static final int COORDINATOR_NWK_ADDR = 0x0000;
	
	public static final int BROADCAST_ROUTERS = 0xFFFC;
	
	public static final int BROADCAST_RX_ON = 0xFFFD;
	
	public static final int INVALID_NWK_ADDR = 0xFFFE;
	
	public static final int BROADCAST_NWK_ADDR = 0xFFFF;

	/**
	 * Endpoint counterpart of the broadcast addresses, fitting in one byte.
	 */
	public static final int BROADCAST_ENDPOINT = 0xFF;
	
}
