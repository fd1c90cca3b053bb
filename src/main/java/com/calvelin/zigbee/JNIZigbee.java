package com.calvelin.zigbee;

import com.calvelin.util.LibraryPaths;

/**
 * A Zigbee interface with native method
 */
public final class JNIZigbee implements JNIZigbeeServices {
	/**
	 * Event indicating the type of the event
	 */ 
	public enum CmdType {
		UNKNOWN(0x00),
		COMMAND(0x01),
		EVENT_CREATE(0x02),
		EVENT_UPDATE(0x03),
		EVENT_DELETE(0x04),
		BIND(0x05),
		UNBIND(0x06),
		BINDINDS(0x07),
		START(0x20),
		RELEASE(0x21),
		STOP(0x22),
		WAITBOOT(0x23);
		
		final int value;
		
		CmdType(int value) {
			this.value = value;
		}
		
		public int intValue() {
			return value;
		}

		/**
		 * 
		 * @param value the int value to lookup for a CmdType value
		 * @return the CmdType value associated with the code given in parameter or UNKNOWN if no constant is associated with the given code
		 */
		public static CmdType valueOf(int value) {
			for(CmdType type : CmdType.values()) {
				if(type.value == value) {
					return type;
				}
			}
			return UNKNOWN;
		}
	}
	
	/**
	 * Interface that enables the programmer to receive progress notifications from the JNI.
	 */
	public interface ProgressState {
		void done(int progress);
	}

	/**
	 * Only cmdType is fixed at construction. The other fields start at 0 and data starts as null,
	 * so every field except cmdType must be filled through the setters.
	 */
	public class ZigbeeEvent {

		protected final CmdType cmdType;
		protected int status;
		protected int nwkAddr;
		protected int endPointId;
		protected int clusterId;
		protected int linkQuality;
		protected byte[] data;
		
		/**
		 * @return the CmdType of this event
		 */
		public CmdType getCmdType() {
			return cmdType;
		}

		/**
		 * @return the status of this event
		 */
		public int getStatus() {
			return status;
		}

		/**
		 * Set the status of this event
		 * 
		 * @param status
		 */
		public void setStatus(int status) {
			this.status = status;
		}

		/**
		 * @return the nwkAddr associated with this event
		 */
		public int getNwkAddr() {
			return nwkAddr;
		}

		/**
		 * Set the nwkAddr associated with this event
		 * 
		 * @param nwkAddr
		 */
		public void setNwkAddr(int nwkAddr) {
			this.nwkAddr = nwkAddr;
		}

		/**
		 * @return the end point id of this event
		 */
		public int getEndPointId() {
			return endPointId;
		}

		/**
		 * Set the end point id of this event
		 * 
		 * @param endPointId
		 */
		public void setEndPointId(int endPointId) {
			this.endPointId = endPointId;
		}

		/**
		 * @return the cluster id of this event
		 */
		public int getClusterId() {
			return clusterId;
		}

		/**
		 * Set the cluster id of this event
		 * 
		 * @param clusterId
		 */
		public void setClusterId(int clusterId) {
			this.clusterId = clusterId;
		}

		/**
		 * @return the linkQuality associated with this event
		 */
		public int getLinkQuality() {
			return linkQuality;
		}

		/**
		 * Set the linkQuality associated with this event
		 * 
		 * @param linkQuality
		 */
		public void setLinkQuality(int linkQuality) {
			this.linkQuality = linkQuality;
		}

		/**
		 * @return the data associated with this event
		 */
		public byte[] getData() {
			return data;
		}

		/**
		 * Set data associated with this event
		 * 
		 * @param data
		 */
		public void setData(byte[] data) {
			this.data = data;
		}

		/**
		 * ZigbeeEvent constructor
		 */
		public ZigbeeEvent(int cmdType) {
			this.data = null;
			this.cmdType = CmdType.valueOf(cmdType);
		}
	}
	
	/**
	 * Interface that enables the programmer to receive zigbee events notifications from the JNI.
	 */
	public interface ZigbeeListener {
		/**
		 * The command type arrives as a raw int; use CmdType.valueOf(int) to map it, which gives
		 * UNKNOWN for codes not listed.
		 */
		void notifyZigbeeEvent(int cmdType, int nwkAddr, int endPointId, int clusterId, int status, int linkQuality, byte[] data);
	}
	
	/**
	 * Every method from here to the end of the device security block is implemented in the native
	 * library that getInstance loads.
	 */
	@Override
	public final native void setLicensePath(String path);
	@Override
	public final native void setLicenseKey(String key);
	@Override
	public final native boolean isLicenseValid();
	@Override
	public final native boolean isLicensePermanent();
	@Override
	public final native boolean startUbee(String port);
	@Override
	public final native boolean stopUbee();
	@Override
	public final native boolean isUbeeStarted();
	@Override
	public final native void resetUbee(boolean networkReset);
	@Override
	public final native void resetNetwork();
	@Override
	public final native void openAssociation(int duration);
	@Override
	public final native boolean loadUbeeFirmware(ProgressState progressState, String filePath);
	@Override
	public final native String readNetworkParameters();
	@Override
	public final native boolean writeNetworkParameters(String parameters);
	@Override
	public final native void setNetworkPanId(int panId);
	@Override
	public final native int getNetworkPanId();
	@Override
	public final native void setNetworkChannel(int channel);
	@Override
	public final native boolean updateNetworkChannel(int channel);
	@Override
	public final native int getNetworkChannel();
	@Override
	public final native String getCoordinator();
	@Override
	public final native Node searchNode(int networkAddr);
	@Override
	public final native Node[] getNodes();
	@Override
	public final native Node[] getGhostNodes();
	@Override
	public final native int getNodesCount();
	@Override
	public final native void registerListener(ZigbeeListener listener);
	@Override
	public final native void unregisterListener();
	@Override
	public final native String getVersion();
	@Override
	public final native void sendZCLFrame(int networkAddr, int dstEndPointId, int clusterId, byte[] data);
	@Override
	public final native boolean sendBindRequest(int srcNwkAddr, byte[] srcIeeeAddr, int srcEndPointId, int clusterId, byte[] dstIeeeAddr, int dstAddrMode, int dstEndPointId); 
	@Override
	public final native boolean sendUnbindRequest(int srcNwkAddr, byte[] srcIeeeAddr, int srcEndPointId, int clusterId, byte[] dstIeeeAddr, int dstAddrMode, int dstEndPointId); 
	@Override
	public final native boolean sendBindingsListRequest(int networkAddr, int index);
	@Override
	public final native boolean sendLeaveNetworkRequest(int networkAddr);
	
	// device security methods
	@Override
	public final native boolean initAuthorizedDevices(byte[][] devices);
	@Override
	public final native boolean clearAuthorizedDevices();
	@Override
	public final native boolean addAuthorizedDevice(byte[] ieeeAddress);
	@Override
	public final native boolean removeAuthorizedDevice(byte[] ieeeAddress);
	@Override
	public final native byte[][] getAllAuthorizedDevices();
	@Override
	public final native int getAuthorizedDevicesCount();
	@Override
	public final native boolean containsAuthorizedDevice(byte[] ieeeAddress);
	@Override
	public final native byte[][] getAllDevicesWithSecurityKey();
	@Override
	public final native int getDevicesWithSecurityKeyCount();
	@Override
	public final native boolean addDeviceWithSecurityKey(byte[] ieeeAddress, byte[] securityKey);
	@Override
	public final native boolean removeDeviceWithSecurityKey(byte[] ieeeAddress);
	@Override
	public final native boolean containsDeviceWithSecurityKey(byte[] ieeeAddress);
	
	/**
	 * Created eagerly even when a simulator will be used. Building it runs no native code, since
	 * native methods are only linked when first called.
	 */
	private static JNIZigbee jniZigbee = new JNIZigbee();
	private static JNIZigbeeServices jniSimulator = null;
	private static JNIZigbeeServices instance = null;
	
	/**
	 * The first call that succeeds fixes the instance for the life of the class; a library that
	 * fails to load is tried again by the next call. The lock keeps two first callers from both
	 * choosing an instance and loading the library.
	 */
	public static JNIZigbeeServices getInstance() {
		synchronized (JNIZigbee.class) {
			if(instance == null) {
				// check simulator
				if(jniSimulator != null) {
					instance = jniSimulator;
				} else {
					// Native methods on jniZigbee can only be linked after this load. Calling one
					// before getInstance has chosen the native instance throws
					// UnsatisfiedLinkError. The library comes from LibraryPaths.libraryPath when
					// it is set, from the system library path otherwise.
					if (LibraryPaths.libraryPath != null) {
						System.load(LibraryPaths.libraryPath);
					} else {
						System.loadLibrary("zcl");
					}
					instance = jniZigbee;
				}
			}
		}
		return instance;
	}
	
	/**
	 * Takes effect only if called before the first getInstance. After that, the cached instance is
	 * returned unchanged.
	 */
	public static void setSimulator(JNIZigbeeServices instance) {
		jniSimulator = instance;
	}
	
	/**
	 * ZigbeeEvent is an inner class and so needs an enclosing JNIZigbee. The native singleton is
	 * always used for this, even when a simulator is active. The constructor maps cmd.value back
	 * to the same CmdType.
	 */
	public static final ZigbeeEvent newZigbeeEventsInstance(CmdType cmd) {
		return jniZigbee.new ZigbeeEvent(cmd.value);
	}

    
    /////////////////////////////////////////////////////////////////////////////////////////
    /* Hide JNIZigbee constructor to forbid instantiation */
    /////////////////////////////////////////////////////////////////////////////////////////
    private JNIZigbee() {}
}
