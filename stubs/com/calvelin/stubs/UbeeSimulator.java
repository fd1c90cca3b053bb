/*
 * Records what the connector sends instead of driving a radio: ZCL frames and bind, unbind and
 * bindings-list requests go into blocking queues read by takeFrame and takeRequest. The test side
 * plays devices through join, update, leave and fire, which call whatever listener is registered.
 * Nodes are stored and returned as clones under the nodes lock, and leaving devices move to the
 * ghost list. updateNetworkChannel accepts only channels 11 to 26, while setNetworkChannel takes
 * any value.
 */
package com.calvelin.stubs;

import com.calvelin.zigbee.IEEEAddress;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbee.JNIZigbee.ProgressState;
import com.calvelin.zigbee.JNIZigbee.ZigbeeListener;
import com.calvelin.zigbee.JNIZigbeeServices;
import com.calvelin.zigbee.Node;
import com.calvelin.zigbeeconnector.Reason;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN, not the product: a plain replacement for the native Ubee stack (libzcl, loaded by
 * JNIZigbee) with its USB coordinator and the devices of its network, which these machines lack.
 * It is handed in with ZigbeeConnectorServices.setSimulator before the first JNIZigbee.getInstance.
 * It behaves as a coordinator would, from what it is given: the runner plays the devices with
 * join, update, leave and fire, takes the frames and requests sent to them, and answers them
 * with fire. The licence check stays in force: no licence is ever valid here.
 */
public class UbeeSimulator implements JNIZigbeeServices {

	/**
	 * A ZCL frame sent to a device.
	 */
	public static class Frame {
		public final int nwkAddr;
		public final int endPoint;
		public final int clusterId;
		public final byte[] bytes;

		Frame(int nwkAddr, int endPoint, int clusterId, byte[] bytes) {
			this.nwkAddr = nwkAddr;
			this.endPoint = endPoint;
			this.clusterId = clusterId;
			this.bytes = bytes;
		}
	}

	/**
	 * A bind (BIND), unbind (UNBIND) or bindings list (BINDINDS) request sent to a device.
	 */
	public static class Request {
		public final CmdType type;
		public final int nwkAddr;
		public final byte[] srcIeeeAddr;
		public final int srcEndPointId;
		public final int clusterId;
		public final byte[] dstIeeeAddr;
		public final int dstAddrMode;
		public final int dstEndPointId;

		Request(CmdType type, int nwkAddr, byte[] srcIeeeAddr, int srcEndPointId, int clusterId, byte[] dstIeeeAddr,
				int dstAddrMode, int dstEndPointId) {
			this.type = type;
			this.nwkAddr = nwkAddr;
			this.srcIeeeAddr = srcIeeeAddr;
			this.srcEndPointId = srcEndPointId;
			this.clusterId = clusterId;
			this.dstIeeeAddr = dstIeeeAddr;
			this.dstAddrMode = dstAddrMode;
			this.dstEndPointId = dstEndPointId;
		}
	}

	private final String version;
	private final String coordinator;
	private volatile ZigbeeListener listener;
	private volatile boolean started;
	private volatile int channel;
	private volatile int panId;
	private volatile String networkParameters;
	private volatile int associationDuration;
	private volatile String licenseKey;
	private volatile String licensePath;
	private final Map<Integer, Node> nodes = new LinkedHashMap<Integer, Node>();
	private final List<Node> ghostNodes = new ArrayList<Node>();
	private final BlockingQueue<Frame> frames = new LinkedBlockingQueue<Frame>();
	private final BlockingQueue<Request> requests = new LinkedBlockingQueue<Request>();
	private final Map<IEEEAddress, byte[]> authorizedDevices = new LinkedHashMap<IEEEAddress, byte[]>();
	private final Map<IEEEAddress, byte[]> securityKeys = new LinkedHashMap<IEEEAddress, byte[]>();

	public UbeeSimulator(String version, String coordinator) {
		this.version = version;
		this.coordinator = coordinator;
	}

	/**
	 * Fires an event at the registered listener, as the native stack does.
	 */
	public void fire(CmdType type, int nwkAddr, int endPointId, int clusterId, int status, int linkQuality, byte[] data) {
		ZigbeeListener l = listener;
		if (l != null) {
			l.notifyZigbeeEvent(type.intValue(), nwkAddr, endPointId, clusterId, status, linkQuality, data);
		}
	}

	/**
	 * A device joins the network.
	 */
	public void join(Node node) {
		synchronized (nodes) {
			nodes.put(node.getNwkAddr(), (Node) node.clone());
		}
		fire(CmdType.EVENT_CREATE, node.getNwkAddr(), 0, 0, Reason.Announce.intValue(), node.getLinkQuality(), null);
	}

	/**
	 * What the stack knows of a device changes.
	 */
	public void update(Node node, Reason reason) {
		synchronized (nodes) {
			nodes.put(node.getNwkAddr(), (Node) node.clone());
		}
		fire(CmdType.EVENT_UPDATE, node.getNwkAddr(), 0, 0, reason.intValue(), node.getLinkQuality(), null);
	}

	/**
	 * A device leaves the network and becomes a ghost node.
	 */
	public void leave(int nwkAddr, Reason reason) {
		synchronized (nodes) {
			Node node = nodes.remove(nwkAddr);
			if (node == null) {
				return;
			}
			ghostNodes.add(node);
		}
		fire(CmdType.EVENT_DELETE, nwkAddr, 0, 0, reason.intValue(), 0, null);
	}

	/**
	 * The next frame sent to a device, or null after timeout milliseconds.
	 */
	public Frame takeFrame(long timeout) throws InterruptedException {
		return frames.poll(timeout, TimeUnit.MILLISECONDS);
	}

	/**
	 * The next bind, unbind or bindings list request, or null after timeout milliseconds.
	 */
	public Request takeRequest(long timeout) throws InterruptedException {
		return requests.poll(timeout, TimeUnit.MILLISECONDS);
	}

	public int getAssociationDuration() {
		return associationDuration;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public String getLicensePath() {
		return licensePath;
	}

	@Override
	public void registerListener(ZigbeeListener listener) {
		this.listener = listener;
	}

	@Override
	public void unregisterListener() {
		this.listener = null;
	}

	@Override
	public boolean startUbee(String port) {
		started = true;
		fire(CmdType.START, 0, 0, 0, 0, 0, null);
		return true;
	}

	@Override
	public boolean stopUbee() {
		started = false;
		fire(CmdType.STOP, 0, 0, 0, 0, 0, null);
		return true;
	}

	@Override
	public boolean isUbeeStarted() {
		return started;
	}

	@Override
	public void resetUbee(boolean networkReset) {
		if (networkReset) {
			resetNetwork();
		}
		fire(CmdType.WAITBOOT, 0, 0, 0, 0, 0, null);
		fire(CmdType.START, 0, 0, 0, 0, 0, null);
	}

	@Override
	public void resetNetwork() {
		for (Node node : getNodes()) {
			leave(node.getNwkAddr(), Reason.Reset);
		}
	}

	@Override
	public void openAssociation(int duration) {
		associationDuration = duration;
	}

	@Override
	public String getCoordinator() {
		return coordinator;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public int getNetworkChannel() {
		return channel;
	}

	@Override
	public boolean updateNetworkChannel(int channel) {
		if (channel < 11 || channel > 26) {
			return false;
		}
		this.channel = channel;
		return true;
	}

	@Override
	public void setNetworkChannel(int channel) {
		this.channel = channel;
	}

	@Override
	public int getNetworkPanId() {
		return panId;
	}

	@Override
	public void setNetworkPanId(int panId) {
		this.panId = panId;
	}

	@Override
	public String readNetworkParameters() {
		return networkParameters;
	}

	@Override
	public boolean writeNetworkParameters(String parameters) {
		networkParameters = parameters;
		return true;
	}

	@Override
	public boolean loadUbeeFirmware(ProgressState progressState, String filePath) {
		try {
			Files.readAllBytes(Paths.get(filePath));
		} catch (IOException e) {
			progressState.done(-1);
			return false;
		}
		progressState.done(0);
		return true;
	}

	@Override
	public void setLicensePath(String path) {
		licensePath = path;
	}

	@Override
	public void setLicenseKey(String key) {
		licenseKey = key;
	}

	@Override
	public boolean isLicenseValid() {
		return false;
	}

	@Override
	public boolean isLicensePermanent() {
		return false;
	}

	@Override
	public int getNodesCount() {
		synchronized (nodes) {
			return nodes.size();
		}
	}

	@Override
	public Node searchNode(int networkAddr) {
		synchronized (nodes) {
			Node node = nodes.get(networkAddr);
			return node != null ? (Node) node.clone() : null;
		}
	}

	@Override
	public Node[] getNodes() {
		synchronized (nodes) {
			return copies(nodes.values());
		}
	}

	@Override
	public Node[] getGhostNodes() {
		synchronized (nodes) {
			return copies(ghostNodes);
		}
	}

	private static Node[] copies(Iterable<Node> source) {
		List<Node> copies = new ArrayList<Node>();
		for (Node node : source) {
			copies.add((Node) node.clone());
		}
		return copies.toArray(new Node[copies.size()]);
	}

	@Override
	public void sendZCLFrame(int networkAddr, int dstEndPointId, int clusterId, byte[] data) {
		frames.add(new Frame(networkAddr, dstEndPointId, clusterId, data));
	}

	@Override
	public boolean sendBindRequest(int srcNwkAddr, byte[] srcIeeeAddr, int srcEndPointId, int clusterId, byte[] dstIeeeAddr,
			int dstAddrMode, int dstEndPointId) {
		return requests.add(new Request(CmdType.BIND, srcNwkAddr, srcIeeeAddr, srcEndPointId, clusterId, dstIeeeAddr,
				dstAddrMode, dstEndPointId));
	}

	@Override
	public boolean sendUnbindRequest(int srcNwkAddr, byte[] srcIeeeAddr, int srcEndPointId, int clusterId, byte[] dstIeeeAddr,
			int dstAddrMode, int dstEndPointId) {
		return requests.add(new Request(CmdType.UNBIND, srcNwkAddr, srcIeeeAddr, srcEndPointId, clusterId, dstIeeeAddr,
				dstAddrMode, dstEndPointId));
	}

	@Override
	public boolean sendBindingsListRequest(int networkAddr, int index) {
		return requests.add(new Request(CmdType.BINDINDS, networkAddr, null, index, 0, null, 0, 0));
	}

	@Override
	public boolean sendLeaveNetworkRequest(int networkAddr) {
		if (searchNode(networkAddr) == null) {
			return false;
		}
		leave(networkAddr, Reason.Leave);
		return true;
	}

	@Override
	public boolean initAuthorizedDevices(byte[][] devices) {
		synchronized (authorizedDevices) {
			authorizedDevices.clear();
			if (devices != null) {
				for (byte[] device : devices) {
					authorizedDevices.put(new IEEEAddress(device), device);
				}
			}
			return true;
		}
	}

	@Override
	public boolean clearAuthorizedDevices() {
		synchronized (authorizedDevices) {
			authorizedDevices.clear();
			return true;
		}
	}

	@Override
	public boolean addAuthorizedDevice(byte[] ieeeAddress) {
		return add(authorizedDevices, ieeeAddress, ieeeAddress);
	}

	@Override
	public boolean removeAuthorizedDevice(byte[] ieeeAddress) {
		return remove(authorizedDevices, ieeeAddress);
	}

	@Override
	public byte[][] getAllAuthorizedDevices() {
		return addresses(authorizedDevices);
	}

	@Override
	public int getAuthorizedDevicesCount() {
		return addresses(authorizedDevices).length;
	}

	@Override
	public boolean containsAuthorizedDevice(byte[] ieeeAddress) {
		return contains(authorizedDevices, ieeeAddress);
	}

	@Override
	public byte[][] getAllDevicesWithSecurityKey() {
		return addresses(securityKeys);
	}

	@Override
	public int getDevicesWithSecurityKeyCount() {
		return addresses(securityKeys).length;
	}

	@Override
	public boolean addDeviceWithSecurityKey(byte[] ieeeAddress, byte[] securityKey) {
		return add(securityKeys, ieeeAddress, securityKey);
	}

	@Override
	public boolean removeDeviceWithSecurityKey(byte[] ieeeAddress) {
		return remove(securityKeys, ieeeAddress);
	}

	@Override
	public boolean containsDeviceWithSecurityKey(byte[] ieeeAddress) {
		return contains(securityKeys, ieeeAddress);
	}

	/**
	 * The devices of a list are kept by their 8-byte address, each with its value (its key, or the
	 * address itself).
	 */
	private static boolean add(Map<IEEEAddress, byte[]> list, byte[] ieeeAddress, byte[] value) {
		synchronized (list) {
			return list.put(new IEEEAddress(ieeeAddress), value) == null;
		}
	}

	private static boolean remove(Map<IEEEAddress, byte[]> list, byte[] ieeeAddress) {
		synchronized (list) {
			return list.remove(new IEEEAddress(ieeeAddress)) != null;
		}
	}

	private static boolean contains(Map<IEEEAddress, byte[]> list, byte[] ieeeAddress) {
		synchronized (list) {
			return list.containsKey(new IEEEAddress(ieeeAddress));
		}
	}

	private static byte[][] addresses(Map<IEEEAddress, byte[]> list) {
		synchronized (list) {
			byte[][] addresses = new byte[list.size()][];
			int i = 0;
			for (IEEEAddress address : list.keySet()) {
				addresses[i++] = address.toBytes().clone();
			}
			return addresses;
		}
	}
}
