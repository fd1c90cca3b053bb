package com.calvelin.zigbeeconnector.impl;

import com.calvelin.util.LibraryPaths;
import com.calvelin.util.XmlUtils;
import com.calvelin.data.DataModule;
import com.calvelin.data.DataObserver;
import com.calvelin.data.DataStore;
import com.calvelin.data.Matcher;
import com.calvelin.data.ProcessorRegistry;
import com.calvelin.data.SubscriptionOptions;
import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.AttributeStructured;
import com.calvelin.zcl.ClusterName;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ClusterSpecificCommandPayload;
import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.Direction;
import com.calvelin.zcl.DiscoveredAttribute;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ReadReportingConfigAttribute;
import com.calvelin.zcl.ReadReportingConfigAttributeResponse;
import com.calvelin.zcl.ReportAttributesPayload;
import com.calvelin.zcl.ReportingConfigurationAttribute;
import com.calvelin.zcl.ReportingConfigurationAttributeResponse;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.WriteAttribute;
import com.calvelin.zcl.WriteAttributeResponse;
import com.calvelin.zcl.WriteAttributeStructured;
import com.calvelin.zcl.WriteAttributeStructuredResponse;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zcl.ZCLUtils;
import com.calvelin.zigbee.DeviceType;
import com.calvelin.zigbee.IEEEAddress;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbee.JNIZigbee.ZigbeeEvent;
import com.calvelin.zigbee.JNIZigbee.ZigbeeListener;
import com.calvelin.zigbee.JNIZigbeeServices;
import com.calvelin.zigbee.Link;
import com.calvelin.zigbee.Node;
import com.calvelin.zigbeeconnector.AliveCallback;
import com.calvelin.zigbeeconnector.BindResponse;
import com.calvelin.zigbeeconnector.LoadingProgressCallback;
import com.calvelin.zigbeeconnector.Reason;
import com.calvelin.zigbeeconnector.ResponseCallBack;
import com.calvelin.zigbeeconnector.ZigbeeAddressResolvingServices;
import com.calvelin.zigbeeconnector.ZigbeeAuthorizationServices;
import com.calvelin.zigbeeconnector.ZigbeeConnector;
import com.calvelin.zigbeeconnector.ZigbeeConnectorEventsSubscribe;
import com.calvelin.zigbeeconnector.ZigbeeConnectorNodeEvents;
import com.calvelin.zigbeeconnector.ZigbeeConnectorServices;
import com.calvelin.zigbeeconnector.ZigbeeSecurityKeysServices;
import com.calvelin.zigbeeconnector.ZigbeeSettingsServices;
import com.calvelin.zigbeeconnector.ZigbeeSmartEnergyServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.w3c.dom.Element;

/**
 * Implementation of {@code ZigbeeConnector} service.
 */
@SuppressWarnings("nls")
public final class ZigbeeConnectorImpl implements ZigbeeListener, ZigbeeConnector, ZigbeeAddressResolvingServices, 
                                                  ZigbeeAuthorizationServices, ZigbeeSecurityKeysServices, 
                                                  ZigbeeSmartEnergyServices, ZigbeeSettingsServices, ConnectorServices {
    
    /**
     * Default timeout for response from Router device.
     */
    private int routerTimeout = 15 * 1000;
    
    /**
     * Default timeout for response from End Device.
     */
    private int endDeviceTimeout = 30 * 1000;
    
    /**
     * Lowest manufacturer code set on a frame header.
     */
    int minManufacturerCode = 0;
    
    /**
     * Highest manufacturer code set on a frame header.
     */
    int maxManufacturerCode = 0xFFFF;
    
    /**
     * Threads pool size for commands sending.
     */
    private int sendingThreadsSize = 3;
    
    /**
     * Enable/Disable 'system.out' traces.
     */
    static boolean debugTrace = false;
    
    /**
     * Time format for debug traces.
     */
    final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    
    /**
     * The Module layer for storing {@code zigbee.Node} data.
     */
    private final DataModule<Node> nodeStore = DataModule.FACTORY.create(Node.class);
    
    /**
     * The Store layer for storing {@code zigbee.Node} data.
     */
    private final DataStore<Node> nodeRegistry = nodeStore.getStore();
    
    /**
     * Executor used to send commands without response.
     */
    private final ExecutorService commandExecutor = Executors.newCachedThreadPool();
    
    /**
     * Single thread executor.
     */
    private final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Map of data observers for {@code zigbee.Node} objects.
     */
    private final Map<ZigbeeConnectorNodeEvents, DataObserver<Node>> observerMap = 
            new IdentityHashMap<ZigbeeConnectorNodeEvents, DataObserver<Node>>();
    
    /**
     * Events subscriber.
     */
    private final EventDispatcher eventsSubscribe;
    
    /**
     * Decoder used to Process {@code ZclClusterSpecificPayload} objects.
     */
    private final ClusterSpecificCommandDecoder clusterDecoder;
    
    /**
     * Handler used to Process fragmented commands.
     */
    private final CommandFragmentHandler commandRebuilder;

    /**
     * Executor used to send ZCL commands.
     */
    private ExecutorService sendExecutor = null;
    
    /**
     * Notification service callback.
     */
    private AliveCallback aliveCallback = null;
    
    /**
     * Progress adapter of the firmware loading in progress.
     */
    private JNIZigbee.ProgressState firmwareProgressState = null;
    
    /**
     * IEEE address resolver used to Process {@code Node} objects.
     */
    protected Matcher<IEEEAddress, Node> ieeeResolver;
    
    /**
     * Comparator used to compare Links between {@code Node} objects.
     */
    protected Comparator<Link> linkComparator;

    /**
     * Singleton instance.
     */
    private static ZigbeeConnector instance = null;

    /**
     * Instance accessor.
     * 
     * @return The {@code ZigbeeConnector} instance (singleton).
     */
    public static synchronized ZigbeeConnector getInstance() {
        // debugTrace follows the assertion setting only when the singleton is first created.
        // setDebugTrace can change it afterwards.
        if (instance == null) {
            debugTrace = assertionsEnabled();
            instance = new ZigbeeConnectorImpl();
        }
        return instance;
    }

    /**
     * Constructor of ZigbeeConnectorImpl object.
     * Creates the {@code IeeeAddressMatcher} for matching IEEE addresses and Link Quality processor for Node data.
     */
    private ZigbeeConnectorImpl() {
        
        // The matcher and comparator are created first because searchNode(IEEEAddress) and
        // syncNodeLinks depend on them.
        ieeeResolver = new IeeeAddressMatcher(this);

        linkComparator = new LinkChildAddrComparator(this);
        
        // eventsSubscribe must exist before the registry step below, which passes it to
        // LinkQualityDataHandler.
        this.eventsSubscribe = new EventDispatcher(this);
        
        this.clusterDecoder = new ClusterSpecificCommandDecoder();
        
        this.commandRebuilder = new CommandFragmentHandler(this);
      
        // The registry is read, changed and written back. Integer values sent for a node, as
        // notifyNodeUpdate does, are handled by LinkQualityDataHandler.
        ProcessorRegistry prRegistry = nodeStore.getProcessorHolder().getRegistry();
        prRegistry.setProcessor(Integer.class, new LinkQualityDataHandler(this.eventsSubscribe));
        nodeStore.getProcessorHolder().setRegistry(prRegistry);
    }

    /**
     * Enables/Disables debug mode for log traces to console.
     * 
     * @param trace Enable/Disable trace.
     */
    @Override
    public void setDebugTrace(boolean trace) {
        // The flag is static and is read on every event, so the change applies from the next event
        // on.
        ZigbeeConnectorImpl.debugTrace = trace;
    }
    
    /**
     * Defines the size of threads pool for commands sending. The minimum value is 1 and the maximum is 6.
     * 
     * @param nb Size of the thread pool.
     */
    @Override
    public void setSendingThreadsSize(int nb) {
        // The size is clamped to 1..6. For example, 0 becomes 1 and 10 becomes 6.
        nb = Math.min(6, Math.max(1, nb));
        
        // The stored size is the one startUbee uses when it builds the next pool.
        sendingThreadsSize = nb;
        
        // Before startUbee, and after stopUbee, sendExecutor is null and only the stored size
        // changes. A running pool is resized in place, so tasks already queued keep their order.
        // The maximum is raised before the core size grows and lowered after it shrinks, so the
        // core size never exceeds the maximum.
        if (sendExecutor instanceof ThreadPoolExecutor) {
            ThreadPoolExecutor tpe = (ThreadPoolExecutor) sendExecutor;
            if (tpe.getMaximumPoolSize() < nb) {
                tpe.setMaximumPoolSize(nb);
            }
            if (tpe.getCorePoolSize() != nb) {
                tpe.setCorePoolSize(nb);
            }
            if (tpe.getMaximumPoolSize() != nb) {
                tpe.setMaximumPoolSize(nb);
            }
        }
    }
    
    /**
     * Defines the timeout for End Device (10 secondes minimum and 3 minutes maximum).
     *  
     * @param timeout The timeout in milliseconds.
     */
    @Override
    public void setEndDeviceTimeout(int timeout) {
        // Values are in milliseconds, clamped to 10000..180000. For example, 5000 becomes 10000
        // and 200000 becomes 180000.
        this.endDeviceTimeout = Math.min(180000, Math.max(10000, timeout));
    }

    /**
     * Defines the timeout for Router device (5 secondes minimum and 1 minute maximum).
     * 
     * @param timeout The timeout in milliseconds.
     */
    @Override
    public void setRouterTimeout(int timeout) {
        // Values are in milliseconds, clamped to 5000..60000. For example, 2000 becomes 5000 and
        // 90000 becomes 60000.
        this.routerTimeout = Math.min(60000, Math.max(5000, timeout));
    }
    
    /**
     * Sets the simulator.
     * 
     * @param uBee The JNI Zigbee simulator.
     */
    @Override
    public void setSimulator(JNIZigbeeServices uBee) {
        // The simulator is set on JNIZigbee itself, not on this connector.
        JNIZigbee.setSimulator(uBee);
    }

    /**
     * Gets the list of nodes in the network.
     * 
     * @return the list of {@link Node}.
     */
    @Override
    public Node[] getNodes() {
        List<Node> nodesList = new ArrayList<Node>();
        // An empty store gives an empty array, never null.
        nodeStore.getStore().readAllData(new NodeListCollector(this, nodesList));
        return nodesList.toArray(new Node[nodesList.size()]);
    }
    
    /**
     * Gets the list of deleted nodes in the network.
     * 
     * @return the list of {@link Node}.
     */
    @Override
    public Node[] getGhostNodes() {
        return JNIZigbee.getInstance().getGhostNodes();
    }

    /**
     * Gets The Ubee version.
     * 
     * @return The JZigbee library version.
     */
    @Override
    public String getVersion() {
        return JNIZigbee.getInstance().getVersion();
    }
    
    /**
     * Gets The Ubee Coordinator version.
     * 
     * @return The JZigbee coordinator version.
     */
    @Override
    public String getCoordinator() {
        return JNIZigbee.getInstance().getCoordinator();
    }

    /**
     * Starts the Ubee protocol stack.
     * 
     * @param callback The AliveCallback.
     * @return the operation status.
     */
    @Override
    public boolean startUbee(AliveCallback callback) {
        // A null path is passed on to the stack unchanged.
        return startUbee(callback, null);
    }
    
    /**
     * Starts the Ubee protocol stack.
     * 
     * @param callback The AliveCallback.
     * @param path The path handed to the Ubee stack at start.
     * @return the operation status.
     */
    @Override
    public boolean startUbee(AliveCallback callback, String path) {
        // Each start builds a new fixed pool of the current size, and a pool left by an earlier
        // start is shut down. The send methods that queue on sendExecutor need a start first,
        // because the field is null until then.
        if (sendExecutor != null) sendExecutor.shutdown();
        sendExecutor = Executors.newFixedThreadPool(sendingThreadsSize);
        aliveCallback = callback;
        // The listener is registered before the stack starts, so events raised while it starts can
        // already be dispatched.
        JNIZigbee.getInstance().registerListener(this);
        return JNIZigbee.getInstance().startUbee(path);
    }

    /**
     * Stops the Ubee communication layer.
     * 
     * @return the operation status.
     */
    @Override
    public boolean stopUbee() {
        // Pending commands and requests are cleared first, before the stack stops.
        PendingCommand.clearAll();
        PendingRequest.clearAll();
        // shutdown lets tasks already queued run but accepts no new ones. Because the field is
        // then nulled, stopUbee must follow a startUbee, and the sendExecutor-based sends fail
        // until the next start.
        sendExecutor.shutdown();
        sendExecutor = null;
        return JNIZigbee.getInstance().stopUbee();
    }

    /**
     * Is the Ubee communication layer started.
     * 
     * @return the operation status.
     */
    @Override
    public boolean isUbeeStarted() {
        return JNIZigbee.getInstance().isUbeeStarted();
    }

    /**
     * Reset the Ubee coordinator.
     * 
     * @param networkReset The network is also reseted if true.
     */
    @Override
    public void resetUbee(boolean networkReset) {
        JNIZigbee.getInstance().resetUbee(networkReset);
    }

    /**
     * Reset the Zigbee network.
     */
    @Override
    public void resetNetwork() {
        JNIZigbee.getInstance().resetNetwork();
    }
    
    /**
     * Indicates if the current connected network is Secure or not.
     * 
     * @return the operation status.
     */
    @Override
    public boolean isSecureNetwork() {
        // Each missing step leaves the result false: no parameter string, no root element, or no
        // parameters child.
        boolean secure = false;
        String networkParameters = readNetworkParameters();
        if (networkParameters != null) {
            Element e = XmlUtils.parseRoot(networkParameters);
            if (e != null) {
                org.w3c.dom.Node params = XmlUtils.findChild(e, "parameters");
                if (params != null) {
                    String securityLevel = XmlUtils.getChildText(params, "securityLevel");
                    try {
                        // The network counts as secure only above level 4. For example, 5 gives
                        // true and 4 gives false. A missing or non-numeric securityLevel makes
                        // parseInt throw and keeps false.
                        secure = (Integer.parseInt(securityLevel) > 4);
                    }
                    catch (Exception ex) {
                        // Not a number: the network is reported as not secure
                    }
                }
            }
        }
        return secure;
    }

    /**
     * Open the Zigbee network for association.
     * 
     * @param time The network opening time.
     */
    @Override
    public void openAssociation(int time) {
        JNIZigbee.getInstance().openAssociation(time);
    }
    
    /**
     * Is JZigbee license valid on this host?
     * 
     * @return the operation status.
     */
    @Override
    public boolean isLicenseValid() {
        return JNIZigbee.getInstance().isLicenseValid();
    }
    
    /**
     * Installs the JZigbee application license key on this host.
     * 
     * @param licenseKey The license application key.
     */
    @Override
    public void setLicenseKey(String licenseKey) {
        JNIZigbee.getInstance().setLicenseKey(licenseKey);
    }

    /**
     * Defines the store location of the JZigbee license.
     * 
     * @param licensePath The path of application license.
     */
    @Override
    public void setLicensePath(String licensePath) {
        JNIZigbee.getInstance().setLicensePath(licensePath);
    }
    
    /**
     * Defines the path of JZigbee library for the Android OS.
     * 
     * @param libraryPath The directory containing the JZigbee library.
     */
    @Override
    public void setLibraryPathOnAndroid(String libraryPath) {
        // A null or empty path leaves the stored library path unchanged.
        if ((libraryPath != null) && (libraryPath.length() > 0)) {
            // A slash is added only when missing. For example, "/data/lib" and "/data/lib/" both
            // give "/data/lib/libzcl.so".
            LibraryPaths.libraryPath = String.format("%s%slibzcl.so", libraryPath, libraryPath.endsWith("/") ? "" : "/");
        }
    }

    /**
     * Defines the channel number of Zigbee network.
     * 
     * @param networkChannel The network channel number to set.
     * @return the operation status.
     */
    @Override
    public boolean updateNetworkChannel(int networkChannel) {
        return JNIZigbee.getInstance().updateNetworkChannel(networkChannel);
    }    

    /**
     * Sets The Ubee Coordinator network channel for new network.
     * 
     * @param networkChannel The network channel to set.
     */
    @Override
    public void setNetworkChannel(int networkChannel) {
        JNIZigbee.getInstance().setNetworkChannel(networkChannel);
    }

    /**
     * Gets the channel number on which the network is open.
     * 
     * @return the channel number used by the network.
     */
    @Override
    public int getNetworkChannel() {
        return JNIZigbee.getInstance().getNetworkChannel();
    }

    /**
     * Gets the PAN ID of Zigbee network.
     * 
     * @return then network the Pan Id.
     */
    @Override
    public int getNetworkPanId() {
         return JNIZigbee.getInstance().getNetworkPanId();
    }

    /**
     * Defines the PAN ID of Zigbee network.
     * 
     * @param networkPanId The Pan ID to set.
     */
    @Override
    public void setNetworkPanId(int networkPanId) {
        JNIZigbee.getInstance().setNetworkPanId(networkPanId);
    }
    
    /**
     * Read the network parameters in XML format.
     * 
     * @return A XML document containing the Zigbee network parameters.
     */
    @Override
    public String readNetworkParameters() {
        return JNIZigbee.getInstance().readNetworkParameters();
    }
    
    /**
     * Writes the network parameters in a XML document.
     * 
     * @param networkParameters A XML document containing the Zigbee network parameters.
     * @return the operation status.
     */
    @Override
    public boolean writeNetworkParameters(String networkParameters) {
        return JNIZigbee.getInstance().writeNetworkParameters(networkParameters);
    }
    
    /**
     * Load firmware using the file path.
     * 
     * @param callback The callback for firmware load status.
     * @param path The path of firmware to load into Ubee module.
     * @return the operation status.
     */
    @Override
    public boolean loadUbeeFirmware(LoadingProgressCallback callback, String path) {
        boolean loaded = false;
        // A non-null firmwareProgressState marks a load in progress. A call during it, or one with
        // a null callback or path, returns false without loading.
        if ((firmwareProgressState == null) && (callback != null) && (path != null)) {
            firmwareProgressState = new LoadingProgressAdapter(callback);
            loaded = JNIZigbee.getInstance().loadUbeeFirmware(firmwareProgressState, path);
            // The state is cleared once the load call returns, so the next load can start.
            firmwareProgressState = null;
        }
        return loaded;
    }

    /**
     * Displays a message on a Zigbee end device.
     *  
     * Note : NOT YET IMPLEMENTED.
     * 
     * @param nwkAddr Address of the end device.
     * @param duration Duration of the message displaying.
     * @param category Category of the message.
     * @param identifier Identifier of the message.
     * @param text Text of the message
     * @return the operation status.
     */
    @Override
    public boolean displayMessage(int nwkAddr, byte duration, int category, int identifier, String text) {
        return false;
    }

    /**
     * Cancels the current message displayed on {@code Node}.
     * 
     * Note : NOT YET IMPLEMENTED.
     * 
     * @param nwkAddr Address of the end device.
     * @param identifier Identifier of the message.
     * @return the operation status.
     */
    @Override
    public boolean cancelMessage(int nwkAddr, byte identifier) {
        return false;
    }

    /**
     * Gets the ZigbeeConnector services to the connector service.
     * 
     * @return The Zigbee connector services.
     */
    @Override
    public ZigbeeConnectorServices getZigbeeConnectorServices() { return this; }

    /**
     * Gets the ZigbeeAddressResolvingServices to the connector service.
     * 
     * @return The Zigbee Address Resolving services.
     */
    @Override
    public ZigbeeAddressResolvingServices getZigbeeAddressResolvingServices() { return this; }

    /**
     * Gets the ZigbeeAuthorizationServices to the connector service.
     * 
     * @return The Zigbee Authorization services.
     */
    @Override
    public ZigbeeAuthorizationServices getZigbeeAuthorizationServices() {  return this; }

    /**
     * Gets the ZigbeeSecurityKeysServices to the connector service.
     * 
     * @return The Zigbee Security Keys services.
     */
    @Override
    public ZigbeeSecurityKeysServices getZigbeeSecurityKeysServices() { return this; }

    /**
     * Gets the ZigbeeSmartEnergyServices to the connector service.
     * 
     * @return The Zigbee Smart Energy Services
     */
    @Override
    public ZigbeeSmartEnergyServices getZigbeeSmartEnergyServices() {  return this; }
    
    /**
     * Gets the ZigbeeSettingsServices to the connector service.
     * 
     * @return The Zigbee Settings services.
     */
    @Override
    public ZigbeeSettingsServices getZigbeeSettingsServices(){ return this; }

    /**
     * Gets the ZigbeeConnectorEventsSubscribe to the connector service.
     * 
     * @return The Zigbee Connector Events Subscribe.
     */
    @Override
    public ZigbeeConnectorEventsSubscribe getZigbeeConnectorEventsSubscribe() { return eventsSubscribe; }

    /**
     * Gets the single thread executor for service.
     * 
     * @return The single threaded Executor for service usage.
     */
    @Override
    public ScheduledExecutorService getExecutor() { return scheduledExecutor; }

    /**
     * Notifies Zigbee events received from the communication layer.
     * 
     * @param cmd Command Identifier for notification.
     * @param nwkAddr Network Address of the event source.
     * @param endPointId End Point Identifier of the event source.
     * @param clusterId Cluster Identifier of the event source.
     * @param status Operation status of the event.
     * @param linkQlty Link quality of the event.
     * @param payload Data within the event.
     */
    @Override
    public void notifyZigbeeEvent(int cmd, int nwkAddr, int endPointId, int clusterId, int status, int linkQlty, byte[] payload) {

        // Everything runs inside one catch, so no exception propagates back to the JNIZigbee code
        // that calls this listener. This includes one from CmdType.valueOf for an unknown code,
        // and one from the handlers below.
        try {
            //--- Decode the notification in Zigbee events envelope.
            ZigbeeEvent event = JNIZigbee.newZigbeeEventsInstance(CmdType.valueOf(cmd));
            
            //--- Store data in zigbee events.
            event.setNwkAddr(nwkAddr);
            event.setEndPointId(endPointId);
            event.setClusterId(clusterId);
            event.setStatus(status);
            event.setLinkQuality(linkQlty);
            event.setData(payload);

            //--- Dispatch the event
            //--- Node creation
            if (event.getCmdType() == CmdType.EVENT_CREATE) {
                createNode(event.getNwkAddr(), event.getStatus());
            } 
    
            //--- Node update
            else if (event.getCmdType() == CmdType.EVENT_UPDATE) {
                updateNode(event.getNwkAddr(), event.getStatus());
            } 
    
            //--- Node deletion
            else if (event.getCmdType() == CmdType.EVENT_DELETE) {
                deleteNode(event.getNwkAddr(), event.getStatus());
            } 
    
            //--- Zigbee Cluster command
            else if (event.getCmdType() == CmdType.COMMAND) {
                // Every received ZCL frame is followed by a node update carrying the frame's link
                // quality, even when decoding fails, because handleZclEvent catches its own
                // exceptions. The trace is printed before decoding, so the raw bytes appear even
                // for frames that fail to decode.
                if (debugTrace) 
                    printBytes(String.format("%s - ZCL Received from 0x%04x Ep(%d) Cl(0x%04x) LQI(%d)", 
                                    timeFormat.format(new Date()), event.getNwkAddr(), event.getEndPointId(), 
                                    event.getClusterId(), event.getLinkQuality()), event.getData());
                //--- Decode the notification to data frame envelope.
                handleZclEvent(event);
                //--- Notify node update
                notifyNodeUpdate(nwkAddr, event.getLinkQuality());
            } 
    
            //--- Bind command
            else if (event.getCmdType() == CmdType.BIND) {
                // Bind answers are matched to their request by source address and command type.
                // Only the low byte of the status is used: 0x1A3 is read as 0xA3.
                PendingRequest request = PendingRequest.unregister(event.getNwkAddr(), event.getCmdType());
                if (request != null) {
                    Status sts = Status.fromByte((byte) event.getStatus());
                    if (debugTrace) printLine(String.format("%s - BIND Received from 0x%04x : %s", 
                                                    timeFormat.format(new Date()), event.getNwkAddr(), sts.name()));
                    request.complete(event.getNwkAddr(), sts);
                }
                else {
                    // An unmatched bind answer is only logged, and no callback runs.
                    System.err.printf("ZigbeeConnectorImpl : Bind Request not found - 0x%04x) !!!\n", event.getNwkAddr());
                }
            } 
            
            //--- Unbind command
            else if (event.getCmdType() == CmdType.UNBIND) {
                // Unbind answers are matched the same way as bind answers, by source address and
                // command type.
                PendingRequest request = PendingRequest.unregister(event.getNwkAddr(), event.getCmdType());
                if (request != null){
                    Status sts = Status.fromByte((byte) event.getStatus());
                    if (debugTrace) printLine(String.format("%s - UNBIND Received from 0x%04x : %s", 
                                                    timeFormat.format(new Date()), event.getNwkAddr(), sts.name()));
                    request.complete(event.getNwkAddr(), sts);
                }
                else {
                    System.err.printf("ZigbeeConnectorImpl : Unbind Request not found - 0x%04x) !!!\n", event.getNwkAddr());
                }
            }
            
            //--- Device BindingsList command.
            else if (event.getCmdType() == CmdType.BINDINDS) {
                // Unlike bind and unbind, an unmatched bindings list answer is dropped without any
                // message.
                PendingRequest request = PendingRequest.unregister(event.getNwkAddr(), event.getCmdType());
                if (request != null){
                    Status sts = Status.fromByte((byte) event.getStatus());
                    if (debugTrace) printLine(String.format("%s - BINDINDS Received from 0x%04x : %s", 
                                                    timeFormat.format(new Date()), event.getNwkAddr(), sts.name()));
                    request.complete(event.getNwkAddr(), sts);
                }
            }
            
            //--- AliveCallback, Ubee start
            else if (event.getCmdType() == CmdType.START) {
                // aliveCallback is null until startUbee runs, and stays null when startUbee was
                // given a null callback. These checks make all four notifications optional.
                if (aliveCallback != null) aliveCallback.ubeeStarted();                
            } 

            //--- AliveCallback, Ubee released
            else if (event.getCmdType() == CmdType.RELEASE) {
                if (aliveCallback != null) aliveCallback.ubeeReleased();                
            } 

            //--- AliveCallback, Ubee stopped
            else if (event.getCmdType() == CmdType.STOP) {
                if (aliveCallback != null) aliveCallback.ubeeStopped();                
            }       
            
            //--- AliveCallback, Ubee waiting boot
            else if (event.getCmdType() == CmdType.WAITBOOT) {
                if (aliveCallback != null) aliveCallback.ubeeWaitingBoot();                
            }       
    
            //--- unknown Zigbee events command
            else {
                // Any other command type is only logged. Nothing is dispatched.
                System.err.println(new StringBuilder("ZigbeeConnectorImpl : notifyZigbeeEvents CmdType.")
                                        .append(event.getCmdType())
                                        .append(" not yet implemented!").toString());
            }
        } 
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Decodes zigbee data frame from notification bytes.
     * 
     * @param event The Zigbee raw data to decode.
     */
    protected void handleZclEvent(ZigbeeEvent event) {

        try {
            ZCLFrame frame = ZCLFrame.factory.decodeZCLFrameFromBytes(event.getData());
            // Pending commands are looked up by the sender's network address together with this
            // transaction number.
            byte tranId = frame.getHeader().getTransactionSequenceNumber();

            //-- 1. We received an unsolicited report from device
            if (frame.getPayload().isReportAttributesCommand()) {
                ReportAttributesPayload report = frame.getPayload().getReportAttributesPayload();
                eventsSubscribe.onAttributeReport(event, 
                                                  ZCLUtils.ubyteToInt(frame.getHeader().getTransactionSequenceNumber()),
                                                  report.getReportAttributes());
            }
            
            //-- 2. Specific cluster command event it can be a Query or a Unsolicited report or a Reply
            else if (frame.getPayload().isClusterSpecificCommand()) {
                byte cmdId = frame.getHeader().getCmdIdentifierAsValue();
                ClusterSpecificCommandPayload csPay = frame.getPayload().getClusterSpecificCommandPayload();

                if (frame.getHeader().getFrameControl().getDirection() == Direction.ServerToClient) {
                    // Server-to-client frames take the pending entry out at once, whatever its
                    // type. An entry waiting for a decoded cluster-specific answer, or for the raw
                    // frame, is completed here. An entry of any other type is dropped, and the
                    // frame goes on to subscribers as a cluster-specific report below.
                    PendingCommand pc = PendingCommand.remove(event.getNwkAddr(), tranId);
  
                    // A null pc, or one of another type, falls through to the report below. So a
                    // late answer, an unsolicited report and a query from the device all end up
                    // with subscribers.
                    if (pc != null) { 
                        if (pc.getCmdId() == CmdId.ClusterSpecificCommandValue) {
                            ClusterSpecCmdAttribute[] attributes = clusterDecoder.decodeServerCommand(event.getClusterId(),
                                                                                             cmdId, csPay);
                            pc.setClusterSpecResult(attributes, event.getEndPointId(), event.getClusterId());
                            return;
                        }
                        else if (pc.getCmdId() == CmdId.Unknown) {
                            pc.setFrameResult(frame, event.getEndPointId(), event.getClusterId());
                            return;
                        }
                    }
                    
                    //-- It can be a unsolicited report OR a late response to query OR a query from the device !!
                    ClusterSpecCmdAttribute[] attributes = clusterDecoder.decodeServerCommand(event.getClusterId(), cmdId, csPay);
                    eventsSubscribe.onClusterSpecificReport(event, 
                                                            ZCLUtils.ubyteToInt(frame.getHeader().getTransactionSequenceNumber()), 
                                                            cmdId, attributes);
                }
                else {
                	
                    // Client-to-server frames only look the entry up and do not remove it. A
                    // fragmented Partition command arrives as several frames with the same
                    // transaction number, so the entry has to stay registered until the last
                    // fragment is in.
                    PendingCommand pc = PendingCommand.find(event.getNwkAddr(), tranId);
                    
                    //-- It seems to be a query command from the device !! OR a late response !!
                    if (pc != null) {
                    	
                    	// Rebuild fragmented Partition cluster commands
                    	if (event.getClusterId() == ClusterName.Partition.getId()) {
                        	ClusterSpecCmdAttribute[] attributes = clusterDecoder.decodeClientCommand(event.getClusterId(),
                                                                                             cmdId, csPay);
                        	// Each fragment is decoded as a client command and handed to the
                        	// rebuilder together with address, end point, cluster and transaction
                        	// number, which tie the fragments of one command together.
                        	PendingFragment pf = this.commandRebuilder.dispatch(event.getNwkAddr(), 
                        			                                                   event.getEndPointId(), 
                        			                                                   event.getClusterId(), 
                        			                                                   tranId, cmdId, attributes);
                    		// processFragment returns null until the command is whole. Each
                    		// earlier fragment ends processing here, with the pending entry kept
                    		// and nothing sent to subscribers.
                    		if (pf == null) return;
                    		
                			// Only once the command is complete is the entry removed and the
                			// rebuilt bytes decoded as a new frame. The result carries the cluster
                			// id kept with the fragments, not the one from the last frame. A raw
                			// frame request gets the frame, a cluster-specific command the decoded
                			// fields of a cluster-specific frame, any other command its payload.
                			PendingCommand.remove(event.getNwkAddr(), tranId);
                        	ZCLFrame cf = ZCLFrame.factory.decodeZCLFrameFromBytes(pf.data);
                        	if (debugTrace) printBytes(String.format("%s - ZCL Rebuilded from 0x%04x Ep(%d) Cl(0x%04x) LQI(%d)", 
                        						                             timeFormat.format(new Date()),
                                                                             event.getNwkAddr(), event.getEndPointId(), 
                                                                             pf.clusterId, event.getLinkQuality()), pf.data);
                            if (pc.getCmdId() == CmdId.Unknown) pc.setFrameResult(cf, event.getEndPointId(), pf.clusterId);
                            else if (pc.getCmdId() == CmdId.ClusterSpecificCommandValue && cf.getPayload().isClusterSpecificCommand()) {
                                byte cfCmdId = cf.getHeader().getCmdIdentifierAsValue();
                                ClusterSpecificCommandPayload cfPay = cf.getPayload().getClusterSpecificCommandPayload();
                                pc.setClusterSpecResult(cf.getHeader().getFrameControl().getDirection() == Direction.ServerToClient
                                                        ? clusterDecoder.decodeServerCommand(pf.clusterId, cfCmdId, cfPay)
                                                        : clusterDecoder.decodeClientCommand(pf.clusterId, cfCmdId, cfPay),
                                                        event.getEndPointId(), pf.clusterId);
                            }
                            else pc.processPayload(cf.getPayload(), event.getEndPointId(), pf.clusterId);
                    		return;
                    	}
                    	else
	                        if (pc.getCmdId() == CmdId.ClusterSpecificCommandValue) {
	                            // Outside the Partition cluster, a client-to-server answer is
	                            // removed from the pending commands only when its type is one of
	                            // the two handled here. Otherwise the entry stays and the frame is
	                            // reported below.
	                            PendingCommand.remove(event.getNwkAddr(), tranId);
	                            ClusterSpecCmdAttribute[] attributes = clusterDecoder.decodeClientCommand(event.getClusterId(),
	                                                                                             cmdId, csPay);
	                            pc.setClusterSpecResult(attributes, event.getEndPointId(), event.getClusterId());
	                            return;
	                        }
	                        else if (pc != null && pc.getCmdId() == CmdId.Unknown) {
	                            PendingCommand.remove(event.getNwkAddr(), tranId);
	                            pc.setFrameResult(frame, event.getEndPointId(), event.getClusterId());
	                            return;
	                        }
                    }

                    //-- Client - server direction case :
                    //-- It seems to be an unsolicited command OR a Query command !!
                    ClusterSpecCmdAttribute[] attributes = clusterDecoder.decodeClientCommand(event.getClusterId(), cmdId, csPay);
                    eventsSubscribe.onClusterSpecificReport(event, 
                                                            ZCLUtils.ubyteToInt(frame.getHeader().getTransactionSequenceNumber()), 
                                                            cmdId, attributes);
                }
            }
            
            //-- 3. Any data frame is a response to command, it can also be a specific command response if it was not done as expected !
            else {
                // Global (non cluster-specific) frames look the pending command up first. It is
                // removed only when the frame actually answers it.
                PendingCommand pc = PendingCommand.find(event.getNwkAddr(), tranId);
                
                //-- If Read/Write (response exists) attributes command
                if (pc != null) {
                    // A pending command of type Unknown takes any frame with its address and
                    // transaction number as its raw answer.
                    if (pc.getCmdId() == CmdId.Unknown) {
                        PendingCommand.remove(event.getNwkAddr(), tranId);
                        pc.setFrameResult(frame, event.getEndPointId(), event.getClusterId());
                    }
                    else if ((frame.getHeader().getCmdIdentifier() == pc.getCmdId()) || 
                                (frame.getHeader().getCmdIdentifier() == CmdId.DefaultResponse)) {
                        // A frame whose command id matches, or a Default Response, completes the
                        // command. A frame with another command id leaves the entry pending and
                        // goes on to the subscribers.
                        PendingCommand.remove(event.getNwkAddr(), tranId);
                        pc.processPayload(frame.getPayload(), event.getEndPointId(), event.getClusterId());
                    }
                    else eventsSubscribe.onZclFrame(event, frame);
                }
                else {
                    // Frames for which no command is pending reach subscribers only through
                    // onZclFrame.
                    eventsSubscribe.onZclFrame(event, frame); // special case for onZclFrame() event
                }
            }
        } 
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new node.
     * 
     * @param nwkAddr Network address of the node to create.
     * @param code Reason code.
     */
    protected void createNode(int nwkAddr, int code) {
        // A CREATE for an address already in the store is ignored, so a repeated event can never
        // replace the stored node.
        if (this.nodeRegistry.getData(nwkAddr) == null) {
            // The node data comes from the stack, not from the event. If the stack no longer knows
            // the address, nothing is stored.
            Node node = JNIZigbee.getInstance().searchNode(nwkAddr);
            if (node != null) {
                // The reason is set before createData, so observers notified by the store see why
                // the node appeared.
                node.setReason(code);
                if (debugTrace) printLine(String.format("%s - Create device 0x%04x - Reason(%s) - LQI(%d)", 
                                            timeFormat.format(new Date(System.currentTimeMillis())),
                                            nwkAddr, Reason.valueOf(node.getReason()).name(),
                                            node.getLinkQuality()));
                this.nodeRegistry.createData(node.getNwkAddr(), node);
            }
            else {
                // The message sits inside an assert. It prints only when assertions are enabled,
                // and because printLine returns true the assertion itself never fails.
                assert printLine(String.format("ZigbeeConnector: Cannot CREATE a null Node 0x%04x ! \n", nwkAddr));
            }
        } 
        else {
            assert printLine(String.format("ZigbeeConnector: Cannot CREATE an already existing Node 0x%04x ! \n", nwkAddr));
        }
    }
    
    /**
     * Updates an existing node.
     * 
     * @param nwkAddr Network address of the node to update.
     * @param code Reason code.
     */
    protected void updateNode(int nwkAddr, int code) {
        Node node = JNIZigbee.getInstance().searchNode(nwkAddr);
        if (node != null) {
            Node oldNode = this.nodeRegistry.getData(nwkAddr);
            if (oldNode != null) {
                // An unchanged node is not pushed again. The exception is the ModelID and Bindings
                // reasons, which are forwarded even when equals reports no change.
                if (!(oldNode.equals(node)) || 
                        (code == Reason.ModelID.intValue()) || 
                        (code == Reason.Bindings.intValue())) {
                    node.setReason(code);
                    if (debugTrace) printLine(String.format("%s - Update device 0x%04x - Reason(%s) - LQI(%d)", 
                                                        timeFormat.format(new Date(System.currentTimeMillis())), 
                                                        nwkAddr, Reason.valueOf(node.getReason()).name(),
                                                        node.getLinkQuality()));
                    // Links must be synced before updateData, so the new node already lists the
                    // links that vanished when observers receive it.
                    syncNodeLinks(oldNode, node);
                    this.nodeRegistry.updateData(node.getNwkAddr(), node);
                }
            }
            else {
                // An UPDATE for an address never created in the store is ignored. It does not
                // create the node.
                assert printLine(String.format("ZigbeeConnector: Cannot UPDATE an unknown Node 0x%04x ! \n", nwkAddr));
            }
        } 
        else {
            assert printLine(String.format("ZigbeeConnector: Cannot UPDATE a null Node 0x%04x ! \n", nwkAddr));
        }
    }
    
    /**
     * Deletes a node from the network.
     * 
     * @param nwkAddr Network address of the {@code Node} to delete.
     * @param code Reason code.
     */
    protected void deleteNode(int nwkAddr, int code) {
        Node node = JNIZigbee.getInstance().searchNode(nwkAddr);
        // A node leaves the store only once the stack no longer finds it. A DELETE for a node the
        // stack still knows is ignored.
        if (node == null) {
            Node oldNode = this.nodeRegistry.getData(nwkAddr);
            if (oldNode != null) {
                // The reason is set on the stored node, because no newer node exists to carry it.
                oldNode.setReason(code);
                // The LQI is traced as 0 because the node has left the network.
                if (debugTrace) 
                    printLine(String.format("%s - Delete device 0x%04x - Reason(%s) - LQI(%d)", 
                                                timeFormat.format(new Date(System.currentTimeMillis())), 
                                                nwkAddr, Reason.valueOf(oldNode.getReason()).name(), 0));
                this.nodeRegistry.deleteData(nwkAddr);
            }
            else {
                assert printLine(String.format("ZigbeeConnector: Cannot DELETE an unknown Node 0x%04x ! \n", nwkAddr));
            }
        } 
        else {
            assert printLine(String.format("ZigbeeConnector: Cannot DELETE a Node 0x%04x not null ! \n", nwkAddr));
        }
    }
    
    /**
     * Notifies {@code zigbee.Node} update.
     * 
     * @param nwkAddr Network address of the updated {@code Node}.
     * @param lqi The Link Quality Indicator.
     */
    protected void notifyNodeUpdate(int nwkAddr, int lqi) {
        // The LQI goes out as an Integer update value. Integer is the type for which the
        // constructor registered LinkQualityDataHandler.
        DataObserver<Node> observer = nodeStore.getObserver();
        observer.notifyUpdatedData(nwkAddr, lqi, null);
    }
    
    /**
     * Resolves network address from IEEE address.
     * 
     * @param address IEEE address to resolve.
     * @return Network address of the {@code Node}.
     */
    @Override
    public int resolveNwkAddr(IEEEAddress address) {
        Node node = searchNode(address);
        // Only the local node store is searched. INVALID_NWK_ADDR (0xFFFE) is returned when the
        // IEEE address is not there.
        return node != null ? node.getNwkAddr() : INVALID_NWK_ADDR;
    }
    
    /**
     * Resolves IEEE address from zigbee network address.
     * 
     * @param nwkAddr Network address to resolve.
     * @return IEEE address of the {@code Node}.
     */
    @Override
    public IEEEAddress resolveIEEEAddr(int nwkAddr) {
        Node node = searchNode(nwkAddr);
        // An address not in the store yields NULL_IEEE_ADDR rather than null.
        return node != null ? node.getIEEEAddress() : IEEEAddress.NULL_IEEE_ADDR;
    }
    
    /**
     * Searches and retrieves {@code zigbee.Node} with its IEEE address.
     * 
     * @param address The IEEE address of the {@code Node} to search.
     * @return The zigbee {@code Node}.
     */
    @Override
    public Node searchNode(IEEEAddress address) {
        // IEEE lookup goes through ieeeResolver, whereas the store itself is keyed by network
        // address.
        return this.nodeStore.getStore().findData(address, ieeeResolver);
    }
    
    /**
     * Searches and retrieves {@code zigbee.Node} with its network address.
     * 
     * @param nwkAddr The network address of the {@code Node} to search.
     * @return The zigbee {@code Node}.
     */
    @Override
    public Node searchNode(int nwkAddr) {
        // A plain lookup by network address in the local store. The stack is not asked.
        return this.nodeStore.getStore().getData(nwkAddr);
    }

    /**
     * Gets appropriate timeout for a specific {@code zigbee.Node} device.
     * 
     * @param nwkAddr Network address of the searched device.
     * @return the appropriate timeout value for the device.
     */
    protected int getTimeoutFor(int nwkAddr) {
        Node node = searchNode(nwkAddr);
        // An unknown node gets the end-device timeout, which by default is the longer one (30 s
        // against 15 s). Any device type other than END_DEVICE gets the router timeout.
        return node == null ? this.endDeviceTimeout 
                : node.getDeviceType() == DeviceType.END_DEVICE ? this.endDeviceTimeout : this.routerTimeout;
    }
    
    /**
     * Synchronizes the old and new data with network address of the {@code zigbee.Node}.
     * 
     * @param oldNode The Node in DataStore 
     * @param newNode The updated Node
     */
    protected void syncNodeLinks(Node oldNode, Node newNode) {

        // Links marked deleted by the previous update are dropped first, so they are not reported
        // a second time.
        oldNode.removeDeletedLinks();
        
        // When the old and new link arrays are equal, nothing is marked deleted.
        if (!(Arrays.equals(oldNode.getLinks(), newNode.getLinks()))) {
            Link[] oldLinks = oldNode.getLinks();
            Link[] newLinks = newNode.getLinks();
            // binarySearch needs newLinks sorted with the same comparator. Arrays.sort reorders
            // the array returned by getLinks in place.
            Arrays.sort(newLinks, linkComparator);
            for (Link link : oldLinks) {
                // An old link that the comparator cannot find among the new links is recorded on
                // the new node as deleted. Links are matched by the comparator here, not by
                // equals.
                if (Arrays.binarySearch(newLinks, link, linkComparator) < 0) {
                    newNode.addDeletedLink(link);
                }
            }
        }
    }

    /**
     * Subscribes node event observer.
     * 
     * @param events The node events to subscribe on.
     */
    @Override
    public void subscribe(ZigbeeConnectorNodeEvents events) {
        // The map is an IdentityHashMap, so listeners are told apart by reference. Subscribing the
        // same instance twice throws, while two distinct but equal listeners each get their own
        // observer.
        DataObserver<Node> observer = this.observerMap.get(events);
        if (observer != null) throw new IllegalArgumentException("Observer already subscribed !");
        observer = new NodeEventAdapter(events);
        this.observerMap.put(events, observer);

        SubscriptionOptions options = nodeStore.getObserverRegistry().newOptions();
        // Node observers are subscribed at the lowest priority and delivered through the
        // single-thread scheduled executor, so subscribers receive node events one at a time on
        // that thread.
        options.setPriority(Integer.MIN_VALUE);
        options.setActive(true);
        options.setExecutor(getExecutor());
        nodeStore.getObserverRegistry().subscribe(observer, options);
    }

    /**
     * Unsubscribes node event observer. The observation is stopped for the subscriber.
     * @param events The node events unsubscriber.
     */
    @Override
    public void unsubscribe(ZigbeeConnectorNodeEvents events) {
        // The mapping is removed before the registry call. An unknown listener throws before the
        // registry is touched.
        DataObserver<Node> observer = this.observerMap.remove(events);
        if (observer == null) throw new IllegalArgumentException("Observer not subscribed !");

        // The options repeat those given in subscribe.
        SubscriptionOptions options = nodeStore.getObserverRegistry().newOptions();
        options.setPriority(Integer.MIN_VALUE);
        options.setActive(true);
        options.setExecutor(getExecutor());
        nodeStore.getObserverRegistry().unsubscribe(observer, options);
    }

    /**
     * Sends a ZCL frame command on zigbee network.
     * 
     * @param callback The Response callback.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param frame ZCL command frame to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendZCLFrameCommand(ResponseCallBack<ZCLFrame> callback,
                                   int nwkAddr, int endPoint, int clusterId, ZCLFrame frame) {

        // verify parameters
        if (frame == null) throw new IllegalArgumentException("Frame cannot be null !");
        if (callback == null) throw new IllegalArgumentException("Callback cannot be null !");
        
        // Sends that expect an answer go through sendExecutor, so at most sendingThreadsSize of
        // them run at once, and startUbee must have run.
        sendExecutor.execute(new ZclFrameRequestTask(this, nwkAddr, endPoint, clusterId, frame, callback));

        // The transaction number is read from the frame header when the task is queued, not when
        // it is sent.
        return ZCLUtils.ubyteToInt(frame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Sends a ZCL frame command on zigbee network with no response.
     * 
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param frame ZCl command frame to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendZCLFrameCommand(int nwkAddr, int endPoint, int clusterId, ZCLFrame frame) {
        
        // verify parameters
        if (frame == null) throw new IllegalArgumentException("Frame cannot be null !");
        
        // Sends without an answer use the cached commandExecutor. It exists from construction and
        // is not limited by sendingThreadsSize, so these sends never wait behind answered
        // commands.
        this.commandExecutor.execute(new ZclFrameSendTask(this, nwkAddr, endPoint, clusterId, frame));

        return ZCLUtils.ubyteToInt(frame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Sends a ZCL Read Attributes command on zigbee network.
     * 
     * @param callback The Response callback.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributes Attributes to read.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendReadAttributesCommand(ResponseCallBack<ReadAttributeResponse[]> callback,
                                         int nwkAddr, int endPoint, int clusterId,
                                         Attribute[] attributes) {
        // Integer.MAX_VALUE fills the manufacturer code slot. It is outside the 16-bit ZCL
        // manufacturer code range, so it cannot collide with a real code.
        return sendReadAttributesCommand(callback, Integer.MAX_VALUE, nwkAddr, endPoint, clusterId, attributes);
    }
    
    /**
     * Sends a ZCL Read Attributes command on zigbee network with manufacturer specification.
     * 
     * @param callback The Response callback.
     * @param manufacturerCode Manufacturer code of the targeted {@code zigbee.Node}.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributes Attributes to read.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendReadAttributesCommand(ResponseCallBack<ReadAttributeResponse[]> callback,
                                         int manufacturerCode,
                                         int nwkAddr, int endPoint, int clusterId,
                                         Attribute[] attributes) {
        // verify parameters
        if ((callback == null) || (attributes == null))
            throw new IllegalArgumentException("Callback and/or attributes cannot be null !");
        
        // The frame is created here so that its transaction number can be returned while the task
        // runs on another thread.
        ZCLFrame outFrame = ZCLFrame.factory.newZCLFrameInstance();
        sendExecutor.execute(new ReadAttributesTask(this, manufacturerCode, 
                                                    outFrame, attributes, nwkAddr, endPoint, clusterId, callback));
        
        return ZCLUtils.ubyteToInt(outFrame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Sends a ZCL Read Attributes Structured command on zigbee network.
     * 
     * @param callback The Response callback.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributesStructured Attributes to read.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendReadAttributesStructuredCommand(ResponseCallBack<ReadAttributeResponse[]> callback,
                                                   int nwkAddr, int endPoint, int clusterId, 
                                                   AttributeStructured[] attributesStructured) {
        // Integer.MAX_VALUE fills the manufacturer code slot, as in the other overloads without a
        // code.
        return sendReadAttributesStructuredCommand(callback, Integer.MAX_VALUE, nwkAddr, endPoint, clusterId, attributesStructured);
    }
    
    /**
     * Sends a ZCL Read Attributes Structured command on zigbee network with manufacturer specification.
     * 
     * @param callback The Response callback.
     * @param manufacturerCode Manufacturer code of the targeted {@code zigbee.Node}.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributesStructured Attributes to read.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendReadAttributesStructuredCommand(ResponseCallBack<ReadAttributeResponse[]> callback,
                                                   int manufacturerCode,
                                                   int nwkAddr, int endPoint, int clusterId,
                                                   AttributeStructured[] attributesStructured) {
        
        // verify parameters
        if ((callback == null) || (attributesStructured == null))
            throw new IllegalArgumentException("Callback and/or attributes cannot be null !");
        ZCLFrame outFrame = ZCLFrame.factory.newZCLFrameInstance();
        sendExecutor.execute(new ReadAttributesStructuredTask(this, manufacturerCode,
                                                              outFrame, attributesStructured, nwkAddr, endPoint, clusterId, callback));
        return ZCLUtils.ubyteToInt(outFrame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Sends a ZCL Write Attributes command on zigbee network.
     * 
     * @param callback The Response callback.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributes Attributes to write.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendWriteAttributesCommand(ResponseCallBack<WriteAttributeResponse[]> callback,
                                          int nwkAddr, int endPoint, int clusterId, WriteAttribute[] attributes) {
        // Integer.MAX_VALUE fills the manufacturer code slot, as in the other overloads without a
        // code.
        return sendWriteAttributesCommand(callback, Integer.MAX_VALUE, nwkAddr, endPoint, clusterId, attributes);
    }
    
    /**
     * Sends a ZCL Write Attributes command on zigbee network with manufacturer specification.
     * 
     * @param callback The Response callback.
     * @param manufacturerCode Manufacturer code of the targeted {@code zigbee.Node}.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributes Attributes to write.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendWriteAttributesCommand(ResponseCallBack<WriteAttributeResponse[]> callback, int manufacturerCode,
            int nwkAddr, int endPoint, int clusterId, WriteAttribute[] attributes) {

        // verify parameters
        if ((callback == null) || (attributes == null))
            throw new IllegalArgumentException("Callback and/or attributes cannot be null !");
        
        ZCLFrame outFrame = ZCLFrame.factory.newZCLFrameInstance();
        sendExecutor.execute(new WriteAttributesTask(this, manufacturerCode, 
                                                     outFrame, attributes, nwkAddr, endPoint, clusterId, callback));
        
        return ZCLUtils.ubyteToInt(outFrame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Sends a ZCL Write Attributes Structured command on zigbee network.
     * 
     * @param callback The Response callback.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributesStructured Attributes to write.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendWriteAttributesStructuredCommand(ResponseCallBack<WriteAttributeStructuredResponse[]> callback,
                                                    int nwkAddr, int endPoint, int clusterId,
                                                    WriteAttributeStructured[] attributesStructured) {
        return sendWriteAttributesStructuredCommand(callback, Integer.MAX_VALUE, nwkAddr, endPoint, clusterId, attributesStructured);
    }
    
    /**
     * Sends a ZCL Write Attributes Structured command on zigbee network with manufacturer specification.
     * 
     * @param callback The Response callback.
     * @param manufacturerCode Manufacturer code of the targeted {@code zigbee.Node}.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributesStructured Attributes to write.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendWriteAttributesStructuredCommand(ResponseCallBack<WriteAttributeStructuredResponse[]> callback,
                                                    int manufacturerCode,
                                                    int nwkAddr, int endPoint, int clusterId,
                                                    WriteAttributeStructured[] attributesStructured) {
        // verify parameters
        if ((callback == null) || (attributesStructured == null))
            throw new IllegalArgumentException("Callback and/or attributes cannot be null !");
        // send/prepare command
        ZCLFrame outFrame = ZCLFrame.factory.newZCLFrameInstance();
        // the code is only set on the header within the bounds the other tasks use
        if (manufacturerCode >= minManufacturerCode && manufacturerCode <= maxManufacturerCode)
            outFrame.getHeader().setManufacturerCode((short) manufacturerCode);
        sendExecutor.execute(new WriteAttributesStructuredTask(this, outFrame, 
                                                     attributesStructured, nwkAddr, endPoint, clusterId, callback));
        return ZCLUtils.ubyteToInt(outFrame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Sends a ZCL Discover Attributes command on zigbee network.
     * 
     * @param callback The Discovered Attributes callback.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param startAttrId The start Attribute identifier.
     * @param maxAttrNbToSend Max number of Attributes to discover.
     * @param extended Use extended discovery command.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendDiscoverAttributesCommand(ResponseCallBack<DiscoveredAttribute[]> callback,
                                             int nwkAddr, int endPoint,
                                             int clusterId, int startAttrId,
                                             int maxAttrNbToSend, boolean extended) {
        // Integer.MAX_VALUE fills the manufacturer code slot. Unlike the other sends, no argument
        // besides the callback is checked.
        return sendDiscoverAttributesCommand(callback, Integer.MAX_VALUE, nwkAddr, endPoint, clusterId, startAttrId, maxAttrNbToSend, extended);
    }
    
    /**
     * Sends a ZCL Discover Attributes command on zigbee network with manufacturer specification.
     * 
     * @param callback The Discovered Attributes callback.
     * @param manufacturerCode Manufacturer code of the targeted {@code zigbee.Node}.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param startAttrId The start Attribute identifier.
     * @param maxAttrNbToSend Max number of Attributes to discover.
     * @param extended Use extended discovery command.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendDiscoverAttributesCommand(ResponseCallBack<DiscoveredAttribute[]> callback,
                                             int manufacturerCode,
                                             int nwkAddr, int endPoint,
                                             int clusterId, int startAttrId,
                                             int maxAttrNbToSend, boolean extended) {
        // verify parameters
        if (callback == null) throw new IllegalArgumentException("Callback cannot be null !");
        
        ZCLFrame outFrame = ZCLFrame.factory.newZCLFrameInstance();
        sendExecutor.execute(new DiscoverAttributesTask(this, manufacturerCode,
                                                        outFrame, startAttrId, maxAttrNbToSend, 
                                                        nwkAddr, endPoint, clusterId, callback, extended));
        
        return ZCLUtils.ubyteToInt(outFrame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Sends a ZCL Read ReportingConfiguration command on zigbee network.
     * 
     * @param callback The Configuration Attribute Response callback.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributes Attributes to read.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendReadReportingConfigurationCommand(ResponseCallBack<ReadReportingConfigAttributeResponse[]> callback,
                                                    int nwkAddr, int endPoint, int clusterId,
                                                    ReadReportingConfigAttribute[] attributes) {
        return sendReadReportingConfigurationCommand(callback, Integer.MAX_VALUE, nwkAddr, endPoint, clusterId, attributes);
    }
    
    /**
     * Sends a ZCL Read ReportingConfiguration command on zigbee network with manufacturer specification.
     * 
     * @param callback The Configuration Attribute Response callback.
     * @param manufacturerCode Manufacturer code of the targeted {@code zigbee.Node}.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributes Attributes to read.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendReadReportingConfigurationCommand(ResponseCallBack<ReadReportingConfigAttributeResponse[]> callback,
                                                     int manufacturerCode,
                                                     int nwkAddr, int endPoint, int clusterId,
                                                     ReadReportingConfigAttribute[] attributes) {
        // verify parameters
        if ((callback == null) || (attributes == null))
            throw new IllegalArgumentException("Callback and/or attributes cannot be null !");
        ZCLFrame outFrame = ZCLFrame.factory.newZCLFrameInstance();
        sendExecutor.execute(new ReadReportingConfigTask(this, manufacturerCode,
                                                         outFrame, attributes, nwkAddr, endPoint, clusterId, callback));
        return ZCLUtils.ubyteToInt(outFrame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Sends a ZCL Configure Reporting command on zigbee network.
     * 
     * @param callback The Configuration Attribute Response callback.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributes Attributes to configure.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendConfigureReportingCommand(ResponseCallBack<ReportingConfigurationAttributeResponse[]> callback,
                                             int nwkAddr, int endPoint, int clusterId,
                                             ReportingConfigurationAttribute[] attributes) {
        return sendConfigureReportingCommand(callback, Integer.MAX_VALUE, nwkAddr, endPoint, clusterId, attributes);
    }
    
    /**
     * Sends a ZCL Configure Reporting command on zigbee network with manufacturer specification.
     * 
     * @param callback The Configuration Attribute Response callback.
     * @param manufacturerCode Manufacturer code of the targeted {@code zigbee.Node}.
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @param endPoint End point ID of the command.
     * @param clusterId Cluster ID of the command.
     * @param attributes Attributes to configure.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendConfigureReportingCommand(ResponseCallBack<ReportingConfigurationAttributeResponse[]> callback,
                                             int manufacturerCode,
                                             int nwkAddr, int endPoint, int clusterId,
                                             ReportingConfigurationAttribute[] attributes) {
        // verify parameters
        if ((callback == null) || (attributes == null))
            throw new IllegalArgumentException("Callback and/or attributes cannot be null !");

        ZCLFrame outFrame = ZCLFrame.factory.newZCLFrameInstance();
        sendExecutor.execute(new ConfigureReportingTask(this, manufacturerCode,
                                                        outFrame, attributes, nwkAddr, endPoint, clusterId, callback));
        return ZCLUtils.ubyteToInt(outFrame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Send a ZCL Cluster Specific command with no response.
     * 
     * @param nwkAddr Network address of the destination {@code zigbee.Node}.
     * @param endPointId Destination end point identifier.
     * @param clusterId Destination cluster ID.
     * @param commandId ZCL command identifier.
     * @param attributes Data to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendClusterSpecificCommandExt(int nwkAddr, int endPointId, int clusterId, byte commandId, 
            ClusterSpecCmdAttribute[] attributes) {
        // send/prepare command
        return sendClusterSpecificCommandExt(Integer.MAX_VALUE, nwkAddr, endPointId, clusterId, commandId, attributes);
    }
    
    /**
     * Send a ZCL Cluster Specific command with no response. 
     * The command can also have a manufacturer code if it is specific to a manufacturer.
     * 
     * @param manufacturerCode Manufacturer code of the command.
     * @param nwkAddr Network address of the destination {@code zigbee.Node}.
     * @param endPointId Destination end point identifier.
     * @param clusterId Destination cluster ID.
     * @param commandId ZCL command identifier.
     * @param attributes Data to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendClusterSpecificCommandExt(int manufacturerCode, int nwkAddr, int endPointId, int clusterId, byte commandId, 
            ClusterSpecCmdAttribute[] attributes) {
        byte[] payload = null;
        if (attributes != null) {
            for (ClusterSpecCmdAttribute attribute : attributes) {
                // Attribute bytes are concatenated in array order. For example, attributes of 2
                // and 4 bytes give a 6-byte payload, and a null or empty array leaves the payload
                // null.
                payload = (payload == null) ? attribute.toBytes() : ZCLUtils.appendArray(payload, attribute.toBytes());
            }
        }
        return sendClusterSpecificCommand(manufacturerCode, nwkAddr, endPointId, clusterId, commandId, payload);
    }

    /**
     * Send a ZCL Cluster Specific command with no response.
     * 
     * @param nwkAddr Network address of the destination {@code zigbee.Node}.
     * @param endPointId Destination end point identifier.
     * @param clusterId Destination cluster ID.
     * @param commandId ZCL command identifier.
     * @param data Data to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendClusterSpecificCommand(int nwkAddr, int endPointId, int clusterId, byte commandId, byte[] data) {
        // send/prepare command
        return sendClusterSpecificCommand(Integer.MAX_VALUE, nwkAddr, endPointId, clusterId, commandId, data);
    }
    
    /**
     * Send a ZCL Cluster Specific command with no response.
     * The command can also have a manufacturer code if it is specific to a manufacturer.
     * 
     * @param manufacturerCode Manufacturer code of the command.
     * @param nwkAddr Network address of the destination {@code zigbee.Node}.
     * @param endPointId Destination end point identifier.
     * @param clusterId Destination cluster ID.
     * @param commandId ZCL command identifier.
     * @param data Data to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendClusterSpecificCommand(int manufacturerCode, int nwkAddr, int endPointId, int clusterId, byte commandId, byte[] data) {
        // send/prepare command
        ZCLFrame outFrame = ZCLFrame.factory.newZCLFrameInstance();
        // Cluster commands without an answer go through commandExecutor like the other unanswered
        // sends.
        commandExecutor.execute(new ClusterCommandSendTask(this, manufacturerCode, outFrame, 
                                                           commandId, data, nwkAddr, endPointId, clusterId));
        return ZCLUtils.ubyteToInt(outFrame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Send a ZCL Cluster specific command to a network node and wait for callback response.
     * 
     * @param callback The Cluster Specific Attribute Response callback.
     * @param nwkAddr Network address of the destination {@code zigbee.Node}.
     * @param endPointId Destination end point identifier.
     * @param clusterId Destination cluster ID.
     * @param commandId ZCL command identifier.
     * @param attributes Data to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendClusterSpecificCommandExt(ResponseCallBack<ClusterSpecCmdAttribute[]> callback, 
                                             int nwkAddr, int endPointId, int clusterId, 
                                             byte commandId, ClusterSpecCmdAttribute[] attributes) {
        return sendClusterSpecificCommandExt(callback, Integer.MAX_VALUE, nwkAddr, endPointId, clusterId, commandId, attributes);
    }
    
    /**
     * Send a ZCL Cluster specific command to a network node and wait for callback response.
     * The command can also have a manufacturer code if it is specific to a manufacturer.
     * 
     * @param callback The Cluster Specific Attribute Response callback.
     * @param manufacturerCode Manufacturer code of the command.
     * @param nwkAddr Network address of the destination {@code zigbee.Node}.
     * @param endPointId Destination end point identifier.
     * @param clusterId Destination cluster ID.
     * @param commandId ZCL command identifier.
     * @param attributes Data to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendClusterSpecificCommandExt(ResponseCallBack<ClusterSpecCmdAttribute[]> callback, 
                                             int manufacturerCode, int nwkAddr, int endPointId, int clusterId, 
                                             byte commandId, ClusterSpecCmdAttribute[] attributes) {
        // verify parameters
        if (callback == null) throw new IllegalArgumentException("Callback cannot be null !");
        
        byte[] payload = null;
        if (attributes != null) {
            for (ClusterSpecCmdAttribute attribute : attributes) {
                // Attribute bytes are concatenated in array order. A null or empty array sends a
                // null payload.
                payload = (payload == null) ? attribute.toBytes() : ZCLUtils.appendArray(payload, attribute.toBytes());
            }
        }
        return sendClusterSpecificCommand(callback, manufacturerCode, nwkAddr, endPointId, clusterId, commandId, payload);
    }
    
    /**
     * Send a ZCL Cluster specific command to a network node and wait for callback response.
     * 
     * @param callback The Cluster Specific Attribute Response callback.
     * @param nwkAddr Network address of the destination {@code zigbee.Node}.
     * @param endPointId Destination end point identifier.
     * @param clusterId Destination cluster ID.
     * @param commandId ZCL command identifier.
     * @param data Data to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendClusterSpecificCommand(ResponseCallBack<ClusterSpecCmdAttribute[]> callback, 
                                          int nwkAddr, int endPointId, int clusterId, 
                                          byte commandId, byte[] data) {
        return sendClusterSpecificCommand(callback, Integer.MAX_VALUE, nwkAddr, endPointId, clusterId, commandId, data);
    }
    
    /**
     * Send a ZCL Cluster specific command to a network node and wait for callback response.
     * The command can also have a manufacturer code if it is specific to a manufacturer.
     * 
     * @param callback The Cluster Specific Attribute Response callback.
     * @param manufacturerCode Manufacturer code of the command.
     * @param nwkAddr Network address of the destination {@code zigbee.Node}.
     * @param endPointId Destination end point identifier.
     * @param clusterId Destination cluster ID.
     * @param commandId ZCL command identifier.
     * @param data Data to send.
     * @return Current ZCL transaction ID used for sending.
     */
    @Override
    public int sendClusterSpecificCommand(ResponseCallBack<ClusterSpecCmdAttribute[]> callback, 
                                          int manufacturerCode, int nwkAddr, int endPointId, int clusterId, 
                                          byte commandId, byte[] data) {
        // verify parameters
        if (callback == null) throw new IllegalArgumentException("Callback cannot be null !");
        // send/prepare command  
        ZCLFrame outFrame = ZCLFrame.factory.newZCLFrameInstance();
        // Answered cluster commands are completed in handleZclEvent, by matching the sender's
        // address and the transaction number read from this frame.
        sendExecutor.execute(new ClusterSpecificCommandTask(this, manufacturerCode, outFrame, 
                                                            commandId, data, nwkAddr, endPointId, clusterId, callback));
        
        return ZCLUtils.ubyteToInt(outFrame.getHeader().getTransactionSequenceNumber());
    }

    /**
     * Sends a bind request towards a destination device.
     */
    @Override
    public void sendBindRequest(BindResponse callback, int nwkAddr,
                                IEEEAddress srcIeeeAddress, int srcEndPoint,
                                int clusterId,
                                IEEEAddress dstIeeeAddress, int dstEndPoint) {

        // 0xFFFE in the group slot, together with a destination IEEE address, marks a binding to a
        // device.
        startBind(callback, nwkAddr, srcIeeeAddress, srcEndPoint, clusterId, 
                  dstIeeeAddress, 0xFFFE, dstEndPoint);
    }

    /**
     * Sends a bind request towards a group.
     */
    @Override
    public void sendBindRequest(BindResponse callback, int nwkAddr, 
                                IEEEAddress srcIeeeAddress, int srcEndPoint,
                                int clusterId, int groupId) {

        // A group binding passes no destination address and uses end point 0.
        startBind(callback, nwkAddr, srcIeeeAddress, srcEndPoint, clusterId, null, groupId, 0x00);
    }

    /**
     * Checks the parameters and queues the bind request.
     */
    private void startBind(BindResponse callback, int nwkAddr, 
                           IEEEAddress srcIeeeAddress, int srcEndPoint,
                           int clusterId,
                           IEEEAddress dstIeeeAddress, int groupId, int dstEndPoint) {
        // verify parameters
        if (callback == null) throw new IllegalArgumentException("Callback cannot be null !");
        // Only the source address is checked. The destination address is null for group bindings.
        if (srcIeeeAddress == null) throw new IllegalArgumentException("Source IEEE address cannot be null !");
        
        // send BindRequest
        sendExecutor.execute(new BindTask(this, nwkAddr, srcEndPoint, clusterId, 
                                          dstIeeeAddress, groupId, dstEndPoint, srcIeeeAddress, callback));
    }

    /**
     * Sends an unbind request towards a destination device.
     */
    @Override
    public void sendUnbindRequest(BindResponse callback, int nwkAddr, 
                                  IEEEAddress srcIeeeAddress, int srcEndPoint,
                                  int clusterId,
                                  IEEEAddress dstIeeeAddress, int dstEndPoint) {

        // 0xFFFE in the group slot, together with a destination IEEE address, marks an unbinding
        // from a device.
        startUnbind(callback, nwkAddr, srcIeeeAddress, srcEndPoint, clusterId, 
                    dstIeeeAddress, 0xFFFE, dstEndPoint);
    }

    /**
     * Sends an unbind request towards a group.
     */
    @Override
    public void sendUnbindRequest(BindResponse callback, int nwkAddr,
                                  IEEEAddress srcIeeeAddress, int srcEndPoint,
                                  int clusterId, int groupId) {

        // A group unbinding passes no destination address and uses end point 0.
        startUnbind(callback, nwkAddr, srcIeeeAddress, srcEndPoint, clusterId, null, groupId, 0x00);
    }

    /**
     * Checks the parameters and queues the unbind request.
     */
    private void startUnbind(BindResponse callback, int nwkAddr, 
                             IEEEAddress srcIeeeAddress, int srcEndPoint,
                             int clusterId, 
                             IEEEAddress dstIeeeAddress, int groupId, int dstEndPoint) {
        // verify parameters
        if (callback == null) throw new IllegalArgumentException("Callback cannot be null !");
        // Only the source address is checked. The destination address is null for group
        // unbindings.
        if (srcIeeeAddress == null) throw new IllegalArgumentException("Source IEEE address cannot be null !");
        // send Unbind request
        sendExecutor.execute(new UnbindTask(this, nwkAddr, srcEndPoint, clusterId,
                                            dstIeeeAddress, groupId, dstEndPoint, srcIeeeAddress, callback));
    }
    
    /**
     * Sends a bindings list request command.
     * 
     * @param callback The Bindings List Response callback.
     * @param nwkAddrs Network addresses list of the targeted {@code zigbee.Node}s.
     */
    @Override
    public void sendBindingsListRequest(BindResponse callback, int[] nwkAddrs) {
        // verify parameters
        if (callback == null) throw new IllegalArgumentException("Callback cannot be null !");
        // One task per address is queued on commandExecutor, all sharing the callback. An empty
        // array sends nothing, and a null array throws NullPointerException.
        for (int nwkAddr : nwkAddrs) {
            commandExecutor.execute(new BindingsListTask(this, nwkAddr, callback));
        }
    }

    /**
     * Sends a Leave Network Request to zigbee devices network.
     * 
     * @param nwkAddr Network address of the targeted {@code zigbee.Node}.
     * @return the operation status.
     */
    @Override
    public boolean sendLeaveNetworkRequest(int nwkAddr) {
        return JNIZigbee.getInstance().sendLeaveNetworkRequest(nwkAddr);
    }

    /**
     * Initializes the devices allowed by the network coordinator to join the network.
     * 
     * @param authorizedDevices IEEE addresses of the authorized devices.
     * @return the operation status.
     */
    @Override
    public boolean initAuthorizedDevices(IEEEAddress[] authorizedDevices) {
        // verify and initialize authorized devices
        byte[][] authorized = null;
        // A null or empty list passes null to the stack.
        if ((authorizedDevices != null) && (authorizedDevices.length > 0)) {
            // The rows are allocated with 8 bytes each, but every row is then replaced by the
            // array that toBytes returns.
            authorized = new byte[authorizedDevices.length][8];
            for (int i = 0; i < authorizedDevices.length; i++){
                authorized[i] = authorizedDevices[i].toBytes();
            }
        }
        return JNIZigbee.getInstance().initAuthorizedDevices(authorized);
    }

    /**
     * Clear/release the AuthorizedDevices list.
     * 
     * @return the operation status.
     */
    @Override
    public boolean clearAuthorizedDevices() {
        return JNIZigbee.getInstance().clearAuthorizedDevices();
    }

    /**
     * Adds an IEEE address to the AuthorizedDevices list.
     * 
     * @param address IEEE address to add to the authorized list.
     * @return the operation status.
     */
    @Override
    public boolean addAuthorizedDevice(IEEEAddress address) {
        // A null address returns false without calling the stack.
        if (address != null)
            return JNIZigbee.getInstance().addAuthorizedDevice(address.toBytes());
        return false;
    }

    /**
     * Removes an IEEE address from the AuthorizedDevices list.
     * 
     * @param address IEEE address to remove from the authorized list.
     * @return the operation status.
     */
    @Override
    public boolean removeAuthorizedDevice(IEEEAddress address) {
        // A null address returns false without calling the stack.
        if (address != null)
            return JNIZigbee.getInstance().removeAuthorizedDevice(address.toBytes());
        return false;
    }

    /**
     * Gets the list of allowed IEEE addresses to join the network.
     * 
     * @return List of authorized devices to join network.
     */
    @Override
    public IEEEAddress[] getAllAuthorizedDevices() {
        IEEEAddress[] authorized;
        try {
            // This method never returns null: a null result or any exception gives an empty array.
            byte[][] result = JNIZigbee.getInstance().getAllAuthorizedDevices();
            if (result != null) {
                authorized = new IEEEAddress[result.length];
                for(int i = 0; i < result.length; i++) {
                    authorized[i] = new IEEEAddress(result[i]);
                }
            }
            else {
                authorized = new IEEEAddress[0];
            }
        }
        catch(Exception e) {
            authorized = new IEEEAddress[0];
        }
        return authorized;
    }

    /**
     * Tests the existence of a device in the AuthorizedDevices list.
     * 
     * @param address IEEE address to test.
     * @return true if the address is authorized.
     */
    @Override
    public boolean containsAuthorizedDevice(IEEEAddress address) {
        // A null address returns false without calling the stack.
        if (address != null)
            return JNIZigbee.getInstance().containsAuthorizedDevice(address.toBytes());
        return false;
    }

    /**
     * Gets the count of allowed IEEE addresses to join the network.
     * 
     * @return The count of authorized devices count.
     */
    @Override
    public int getAuthorizedDevicesCount() {
        return JNIZigbee.getInstance().getAuthorizedDevicesCount();
    }
    
    /**
     * Gets the list of devices with security key defined.
     * 
     * @return All the devices with secure key installed.
     */
    @Override
    public IEEEAddress[] getAllDevicesWithSecurityKey() {
        IEEEAddress[] securedDevices;
        try {
            // This method never returns null: a null result or any exception gives an empty array.
            byte[][] result = JNIZigbee.getInstance().getAllDevicesWithSecurityKey();
            if (result != null) {
                securedDevices = new IEEEAddress[result.length];
                for(int i = 0; i < result.length; i++) {
                    securedDevices[i] = new IEEEAddress(result[i]);
                }
            }
            else {
                securedDevices = new IEEEAddress[0];
            }
        }
        catch(Exception e) {
            securedDevices = new IEEEAddress[0];
        }
        return securedDevices;
    }
    
    /**
     * Gets the count of devices with a security key.
     * 
     * @return The list of secured devices size.
     */
    @Override
    public int getDevicesWithSecurityKeyCount() {
        return JNIZigbee.getInstance().getDevicesWithSecurityKeyCount();
    }
    
    /**
     * Adds an IEEE address with an Application Link Key to the SecurityKeys list.
     * 
     * @param address IEEE address to add to the SecurityKeys list.
     * @param key Application Link Key to add to the SecurityKeys list.
     * @return the operation status.
     */
    @Override
    public boolean addDeviceWithSecurityKey(IEEEAddress address, byte[] key) {
        // Only the address is checked. The key goes to the stack as given.
        if (address != null)
            return JNIZigbee.getInstance().addDeviceWithSecurityKey(address.toBytes(), key);
        return false;
    }
    
    /**
     * Removes an IEEE address and its Application Link Key from the SecurityKeys list.
     * 
     * @param address IEEE address to remove from the SecurityKeys list.
     * @return the operation status.
     */
    @Override
    public boolean removeDeviceWithSecurityKey(IEEEAddress address) {
        // A null address returns false without calling the stack.
        if (address != null)
            return JNIZigbee.getInstance().removeDeviceWithSecurityKey(address.toBytes());
        return false;
    }
    
    /**
     * Tests the existence of a device in the SecurityKeys list.
     * 
     * @param address IEEE address to test.
     * @return true if the address is secured.
     */
    @Override
    public boolean containsDeviceWithSecurityKey(IEEEAddress address) {
        // A null address returns false without calling the stack.
        if (address != null)
            return JNIZigbee.getInstance().containsDeviceWithSecurityKey(address.toBytes());
        return false;
    }
    
    /**
     * Asserts is enable.
     * 
     * @return true if assertion is active.
     */
    private static boolean assertionsEnabled() {
        // enabled becomes true only when assertions are enabled for this class, because only then
        // does the assert expression run.
        boolean enabled = false;
        // The assignment only runs when assertions are enabled.
        assert enabled = true;
        return enabled;
    }
    
    /**
     * Prints data on standard output stream.
     * 
     * @param data The data to display on the stream.
     * @return always true.
     */
    private boolean printLine(String data) {
        System.out.println(data);
        // Returns true so it can serve as the condition of an assert, which then prints only when
        // assertions are enabled.
        return true;
    }
    
    /**
     * Prints data and its byte representation on standard output stream.
     * 
     * @param text The data to display on the stream.
     * @param data The data as byte array to display on the stream.
     * @return always true.
     */
    boolean printBytes(String text, byte[] data) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(text); 
        if (data != null) {
            // The length comes before the bytes. For example, a 3-byte frame adds " Len(3) :".
            buffer.append(new StringBuilder(" Len(").append(data.length).append(") :").toString());
            for(byte b : data) {
                // Each byte prints as two hex digits, with negative bytes shown unsigned. For
                // example, -1 prints as FF and 10 as 0A.
                buffer.append(String.format(" %02X", b));
            }
        }
        System.out.println(buffer.toString());
        return true;
    }
    
}
