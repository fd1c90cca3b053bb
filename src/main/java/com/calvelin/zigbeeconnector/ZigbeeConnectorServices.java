/*
 * Core connector operations on the Ubee: lifecycle, network settings, firmware and licensing, node
 * listing, ZCL and bind commands, leave requests and node-event listeners. Most ZCL send methods
 * come in pairs, one taking a manufacturer code and one without; sendZCLFrameCommand instead pairs
 * a callback form with a callback-free one. Replies arrive through a ResponseCallBack typed to the
 * decoded payload, while the cluster-specific senders also have forms without one. Bind requests
 * answer through BindResponse, and node creation, update and deletion reach
 * ZigbeeConnectorNodeEvents listeners registered here rather than through
 * ZigbeeConnectorEventsSubscribe.
 */
package com.calvelin.zigbeeconnector;

import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.AttributeStructured;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.DiscoveredAttribute;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ReadReportingConfigAttribute;
import com.calvelin.zcl.ReadReportingConfigAttributeResponse;
import com.calvelin.zcl.ReportingConfigurationAttribute;
import com.calvelin.zcl.ReportingConfigurationAttributeResponse;
import com.calvelin.zcl.WriteAttribute;
import com.calvelin.zcl.WriteAttributeResponse;
import com.calvelin.zcl.WriteAttributeStructured;
import com.calvelin.zcl.WriteAttributeStructuredResponse;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.IEEEAddress;
import com.calvelin.zigbee.JNIZigbeeServices;
import com.calvelin.zigbee.Node;

import java.util.concurrent.ScheduledExecutorService;

public interface ZigbeeConnectorServices {
	
	public void setSimulator(JNIZigbeeServices jniZigbeeServices);
	
	/**
	 * Exposes a java.util.concurrent ScheduledExecutorService, so callers can schedule delayed or
	 * periodic tasks on it.
	 */
	public ScheduledExecutorService getExecutor();
	
    /**
     * Takes the AliveCallback whose methods report the Ubee's started, stopped, waiting-boot and
     * released states.
     */
    public boolean startUbee(AliveCallback aliveCallback);
    
    /**
     * Same as above with a channel given as a String, unlike the int channel setters below.
     */
    public boolean startUbee(AliveCallback aliveCallback, String channel);
    
    public boolean stopUbee() ;

    public boolean isUbeeStarted();
	
	/**
	 * Takes a flag for also resetting the network; resetNetwork below has no such flag.
	 */
	public void resetUbee(boolean networkReset);
	
	public void resetNetwork();

	public boolean isSecureNetwork();
	
	
	public Node[] getGhostNodes();

	public Node[] getNodes() ;
	
	/**
	 * Duration is counted in 10 ms units by its parameter name, so 3000 asks for 30 s.
	 */
	public void openAssociation(int timeIn10ms);


	public int getNetworkChannel();
	
	/**
	 * Reports success as a boolean, whereas setNetworkChannel returns nothing; both take the
	 * channel as an int.
	 */
	public boolean updateNetworkChannel(int value);
	
	public void setNetworkChannel(int value);
	
	
	public int getNetworkPanId();

	public void setNetworkPanId(int value);
	
	
	/**
	 * Parameters travel as a single String in both directions; writeNetworkParameters reports
	 * success as a boolean.
	 */
	public String readNetworkParameters();
	
	public boolean writeNetworkParameters(String values);
	
	
	/**
	 * Completion is reported through LoadingProgressCallback.done with an int error code, separate
	 * from the boolean returned here.
	 */
	public boolean loadUbeeFirmware(LoadingProgressCallback loadingProgressCallback, String path);
	
	public void setLibraryPathOnAndroid(String value);
	
	/**
	 * Key and path are separate setters; isLicenseValid is the only query for the resulting
	 * license state.
	 */
	public void setLicenseKey(String licenseKey);
	
	public void setLicensePath(String licensePath);
	
	public boolean isLicenseValid();
	
	
	public String getCoordinator();
	
	public String getVersion();
    
    
	/**
	 * Sends a whole ZCLFrame; this form receives the reply frame through the callback, the next
	 * takes no callback.
	 */
	public int sendZCLFrameCommand(ResponseCallBack<ZCLFrame> responseCallBack, int nwkAddr, int endPoint, int clusterId, ZCLFrame zclFrame);
	
	public int sendZCLFrameCommand(int nwkAddr, int endPoint, int clusterId, ZCLFrame zclFrame);
	
	
	/**
	 * The overload below adds a manufacturer code; replies arrive as ReadAttributeResponse[].
	 */
	public int sendReadAttributesCommand(ResponseCallBack<ReadAttributeResponse[]> responseCallBack, int nwkAddr, int endPoint, int clusterId, Attribute[] attributes);
	
	public int sendReadAttributesCommand(ResponseCallBack<ReadAttributeResponse[]> responseCallBack, int mfrCode, int nwkAddr, int endPoint, int clusterId, Attribute[] attributes);


	/**
	 * Takes AttributeStructured entries yet replies with the same ReadAttributeResponse[] type as
	 * the plain read above.
	 */
	public int sendReadAttributesStructuredCommand(ResponseCallBack<ReadAttributeResponse[]> responseCallBack, int nwkAddr, int endPoint, int clusterId, AttributeStructured[] attributes);
	
	public int sendReadAttributesStructuredCommand(ResponseCallBack<ReadAttributeResponse[]> responseCallBack, int mfrCode, int nwkAddr, int endPoint, int clusterId, AttributeStructured[] attributes);


	public int sendWriteAttributesCommand(ResponseCallBack<WriteAttributeResponse[]> responseCallBack, int nwkAddr, int endPoint, int clusterId, WriteAttribute[] attributes);
	
	public int sendWriteAttributesCommand(ResponseCallBack<WriteAttributeResponse[]> responseCallBack, int mfrCode, int nwkAddr, int endPoint, int clusterId, WriteAttribute[] attributes);


	public int sendWriteAttributesStructuredCommand(ResponseCallBack<WriteAttributeStructuredResponse[]> responseCallBack, int nwkAddr, int endPoint, int clusterId,  WriteAttributeStructured[] attributes);

	public int sendWriteAttributesStructuredCommand(ResponseCallBack<WriteAttributeStructuredResponse[]> responseCallBack, int mfrCode, int nwkAddr, int endPoint, int clusterId, WriteAttributeStructured[] attributes);


	/**
	 * Here the mfrCode form comes first; startAttributeIdentifier and maxAttributeIdentifiers
	 * bound the listing, and extended selects the extended form of discovery.
	 */
	public int sendDiscoverAttributesCommand(ResponseCallBack<DiscoveredAttribute[]> responseCallBack, int mfrCode, int nwkAddr, int endPoint, int clusterId, int startAttributeIdentifier, int maxAttributeIdentifiers, boolean extended);
	
	public int sendDiscoverAttributesCommand(ResponseCallBack<DiscoveredAttribute[]> responseCallBack, int nwkAddr, int endPoint, int clusterId, int startAttributeIdentifier, int maxAttributeIdentifiers, boolean extended);


	public int sendReadReportingConfigurationCommand(ResponseCallBack<ReadReportingConfigAttributeResponse[]> responseCallBack, int nwkAddr, int endPoint, int clusterId, ReadReportingConfigAttribute[] attributes);
	
	public int sendReadReportingConfigurationCommand(ResponseCallBack<ReadReportingConfigAttributeResponse[]> responseCallBack, int mfrCode, int nwkAddr, int endPoint, int clusterId, ReadReportingConfigAttribute[] attributes);


	/**
	 * Writes reporting settings; sendReadReportingConfigurationCommand above reads them back.
	 */
	public int sendConfigureReportingCommand(ResponseCallBack<ReportingConfigurationAttributeResponse[]> responseCallBack, int nwkAddr, int endPoint, int clusterId, ReportingConfigurationAttribute[] attributes);
	
	public int sendConfigureReportingCommand(ResponseCallBack<ReportingConfigurationAttributeResponse[]> responseCallBack, int mfrCode, int nwkAddr, int endPoint, int clusterId, ReportingConfigurationAttribute[] attributes);
	
	
	/**
	 * Raw form: the command body is given as bytes, while the Ext variants below take
	 * ClusterSpecCmdAttribute[] instead; these four have no reply callback.
	 */
	public int sendClusterSpecificCommand(int manufacturerCode, int nwkAddr, int endPoint, int clusterId, byte commandId, byte[] commandBody);
	
	public int sendClusterSpecificCommand(int nwkAddr, int endPoint, int clusterId, byte commandId, byte[] commandBody);
	
	
	public int sendClusterSpecificCommandExt(int manufacturerCode, int nwkAddr, int endPoint, int clusterId, byte commandId, ClusterSpecCmdAttribute[] attributes);
	
	public int sendClusterSpecificCommandExt(int nwkAddr, int endPoint, int clusterId, byte commandId, ClusterSpecCmdAttribute[] attributes);
	
	
	/**
	 * Callback forms of the senders above; replies decode to ClusterSpecCmdAttribute[], the same
	 * type ZigbeeConnectorEvents receives for incoming cluster-specific commands.
	 */
	public int sendClusterSpecificCommand(ResponseCallBack<ClusterSpecCmdAttribute[]> responseCallBack, int manufacturerCode, int nwkAddr, int endPoint, int clusterId, byte commandId, byte[] commandBody);
	
	public int sendClusterSpecificCommand(ResponseCallBack<ClusterSpecCmdAttribute[]> responseCallBack, int nwkAddr, int endPoint, int clusterId, byte commandId, byte[] commandBody);
	
	
	public int sendClusterSpecificCommandExt(ResponseCallBack<ClusterSpecCmdAttribute[]> responseCallBack, int manufacturerCode, int nwkAddr, int endPoint, int clusterId, byte commandId, ClusterSpecCmdAttribute[] attributes);
	
	public int sendClusterSpecificCommandExt(ResponseCallBack<ClusterSpecCmdAttribute[]> responseCallBack, int nwkAddr, int endPoint, int clusterId, byte commandId, ClusterSpecCmdAttribute[] attributes);

	
	/**
	 * Each bind or unbind overload names its target either by IEEE address and endpoint or by
	 * group id; the BindResponse receives a BindCmd telling which request it answers.
	 */
	public void sendBindRequest(BindResponse bindResponse, int nwkAddr, IEEEAddress srcIeeeAddr, int srcEndPoint, int clusterId, IEEEAddress dstIeeeAddr, int dstEndPoint);
	
	public void sendBindRequest(BindResponse bindResponse, int nwkAddr, IEEEAddress srcIeeeAddr, int srcEndPoint, int clusterId, int groupId);

	public void sendUnbindRequest(BindResponse bindResponse, int nwkAddr, IEEEAddress srcIeeeAddr, int srcEndPoint, int clusterId, IEEEAddress dstIeeeAddr, int dstEndPoint);
	
	public void sendUnbindRequest(BindResponse bindResponse, int nwkAddr, IEEEAddress srcIeeeAddr, int srcEndPoint, int clusterId, int groupId);
	
	/**
	 * Takes several network addresses at once with one BindResponse, whose nwkAddr argument tells
	 * the replies apart.
	 */
	public void sendBindingsListRequest(BindResponse bindResponse, int[] nwkAddresses);
	

	/**
	 * Reports a boolean, unlike the void bind requests.
	 */
	public boolean sendLeaveNetworkRequest(int nwkAddr);
	
	
	/**
	 * Node lifecycle listeners register here; ZigbeeConnectorNodeEventsAdapter lets them override
	 * only some callbacks.
	 */
	public void subscribe(ZigbeeConnectorNodeEvents listener);
	
	public void unsubscribe(ZigbeeConnectorNodeEvents listener);
	
}
