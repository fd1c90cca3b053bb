/*
 * Reply callback for the send methods; T is the decoded payload type, e.g.
 * ReadAttributeResponse[].
 */
package com.calvelin.zigbeeconnector;

public interface ResponseCallBack<T> {

	public void responseReceived(int nwkAddr,int endPoint,int clusterId,int transactionSequenceNumber,T attributes);

}
