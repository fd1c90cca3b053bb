/*
 * Single callback receiving the node address, BindCmd and ZCL status of a bind-related request.
 */
package com.calvelin.zigbeeconnector;

import com.calvelin.zcl.Status;

public interface BindResponse {
	
	public void responseReceived(int nwkAddr, BindCmd command, Status status) ;

}
