package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.ClusterName;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ClusterSpecificCommandPayload;
import com.calvelin.zcl.DataType;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.ZCLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns a cluster-specific command payload into an ordered array of typed attributes. Each
 * attribute carries its command, a 1-based position and a copy of its bytes. Length checks decide
 * which fields are read: a mismatch returns the fields read so far, or nothing.
 */
public class ClusterSpecificCommandDecoder {

	public ClusterSpecificCommandDecoder() {
	}

	public ClusterSpecCmdAttribute[] decodeServerCommand(int cluster,
			byte command, ClusterSpecificCommandPayload pa) {
		// This runs outside the try, so anything valueOf throws reaches the caller rather than the
		// catch below.
		ClusterName clusterName = ClusterName.valueOf(cluster);
		ClusterSpecCmdAttribute[] attrs = null;
		// Alarms, IAS_Zone, Key_Establishment and Heart_Rate_Counters use the same decoder in both
		// directions.
		try {
			switch (clusterName) {
			case Identify:
				attrs = this.decodeIdentify(command, pa);
				break;
			case Groups:
				attrs = this.decodeGroups(command, pa);
				break;
			case Scenes:
				attrs = this.decodeScenes(command, pa);
				break;
			case Alarms:
				attrs = this.decodeAlarms(command, pa);
				break;
			case RSSI_Location:
				attrs = this.decodeRssiLocation(command, pa);
				break;
			case Commissioning:
				attrs = this.decodeCommissioning(command, pa);
				break;

			case Partition:
				attrs = this.decodePartition(command, pa);
				break;
			case Power_Profile:
				attrs = this.decodePowerProfile(command, pa);
				break;
			case Appliance_Control:
				attrs = this.decodeApplianceControl(command, pa);
				break;

			case Door_Lock:
				attrs = this.decodeDoorLock(command, pa);
				break;
			case IAS_Zone:
				attrs = this.decodeIasZone(command, pa);
				break;
			case Simple_Metering:
				attrs = this.decodeSimpleMetering(command, pa);
				break;

			case Messaging:
				attrs = this.decodeMessaging(command, pa);
				break;
			case Key_Establishment:
				attrs = this.decodeKeyEstablishment(command, pa);
				break;

			case Heart_Rate_Counters:
				attrs = this.decodeHeartRateCounters(command, pa);
				break;

			case Appliance_Events_and_Alerts:
				attrs = decodeApplianceEvents(command, pa);
				break;

			case Appliance_Statistics:
				attrs = decodeApplianceStatistics(command, pa);
				break;

			// Clusters without a decoder get the whole payload back as one UNKNOWN attribute, and
			// a line is written to stderr.
			default:
			    attrs=this.decodeRawPayload(command, pa);;
				System.err
						.println("Cluster Specific Command Server To Client : Not yet implemented for '"
								+ clusterName.toString() + "' cluster");
			}
		} catch (Exception e) {
			// Any decoder failure yields an empty array, never a partial one. This includes a null
			// payload array and the IllegalArgumentException from the handsnake decoders.
			attrs = new ClusterSpecCmdAttribute[0];
			System.err
					.println("Cluster Specific Command Server To Client : Exception for '"
							+ clusterName.toString() + "' cluster");
		}

		return attrs;
	}

	/**
	 * Decodes commands sent client to server. Partition, Door_Lock and Messaging use their
	 * client-side decoders here.
	 */
	public ClusterSpecCmdAttribute[] decodeClientCommand(int cluster,
			byte command, ClusterSpecificCommandPayload pa) {
		ClusterName clusterName = ClusterName.valueOf(cluster);
		ClusterSpecCmdAttribute[] attrs = null;
		try {
			switch (clusterName) {
			case On_Off:
				attrs = this.decodeOnOff(command, pa);
				break;
			case Level_Control:
				attrs = this.decodeLevelControl(command, pa);
				break;
			case Alarms:
				attrs = this.decodeAlarms(command, pa);
				break;
			case Partition:
				attrs = this.decodePartitionClient(command, pa);
				break;
			case Door_Lock:
				attrs = this.decodeDoorLockClient(command, pa);
				break;
			case Window_Covering:
				attrs = this.decodeWindowCovering(command, pa);
				break;
			case Thermostat:
				attrs = this.decodeThermostat(command, pa);
				break;
			case Color_Control:
				attrs = this.decodeColorControl(command, pa);
				break;
			case IAS_Zone:
				attrs = this.decodeIasZone(command, pa);
				break;
			case Price:
				attrs = this.decodePrice(command, pa);
				break;

			case Demand_Response_and_Load_Control:
				attrs = this.decodeDemandResponse(command, pa);
				break;

			case Messaging:
				attrs = this.decodeMessagingClient(command, pa);
				break;
			case Key_Establishment:
				attrs = this.decodeKeyEstablishment(command, pa);
				break;

			case Heart_Rate_Counters:
				attrs = this.decodeHeartRateCounters(command, pa);
				break;

			default:
			    attrs=this.decodeRawPayload(command, pa);;
				System.err
						.println("Cluster Specific Command Client To Server : Not yet implemented for '"
								+ clusterName.toString() + "' cluster");
			}
		} catch (Exception e) {
			// As on the server path, an exception discards everything decoded for this command.
			attrs = new ClusterSpecCmdAttribute[0];
			System.err
					.println("Cluster Specific Command Client To Server : Exception for '"
							+ clusterName.toString() + "' cluster");
		}

		return attrs;
	}
	
	
	protected ClusterSpecCmdAttribute[]  decodeRawPayload(byte command,ClusterSpecificCommandPayload pa ){
	    List<ClusterSpecCmdAttribute> attrlist=new ArrayList<ClusterSpecCmdAttribute>();
	    int index=1;
	    byte [] buffer = pa.getData();
	    if(buffer!=null){
            // Only a non-null payload gives an attribute, at position 1 with type UNKNOWN. A null
            // payload gives an empty array. Unlike the other decoders, the payload array itself is
            // passed on, not a copy made here.
            ClusterSpecCmdAttribute attr = ClusterSpecCmdAttribute.factory.newInstance();
            attr.setPosition(index);
            attr.setCommand(command);
            attr.setDataType(DataType.UNKNOWN);
            
            attr.setData(buffer);
            attrlist.add(attr);
	    }
        return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);

	}

	protected ClusterSpecCmdAttribute[] decodeIdentify(byte command,ClusterSpecificCommandPayload pa ){
	    List<ClusterSpecCmdAttribute> attrlist=new ArrayList<ClusterSpecCmdAttribute>();
        int index=0;
        byte [] buffer;
        ClusterSpecCmdAttribute attr=null;
        if(command==0){//Identify Query Response
            buffer=pa.getData();
            // Exactly 2 bytes give one 16-bit value at position 1, and any other length gives an
            // empty array.
            if(buffer.length==2){
                index=index+1;
                attr=this.readAttribute(command,index, DataType.UNSIGNED_16BITS,buffer,0);
                attrlist.add(attr);
            }
        }
        
        return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);

	}
	protected ClusterSpecCmdAttribute[] decodeIasZone(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0) {// Zone Status Change Notification
			buffer = pa.getData();
			// Exactly 3 bytes: a 16-bit zone status followed by an 8-bit zone ID.
			if (buffer.length == 3) {
				// 16 bits Bitmap : Zone Status
				index=index+1;
				attr = this.readAttribute(command, index,DataType.BITMAP_16BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex + attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Enum : Zone ID
				index=index+1;
				attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
			}
		} else if (command == 1) {// Zone Enroll Request
			buffer = pa.getData();
			// Exactly 4 bytes: a 16-bit zone type followed by a 16-bit manufacturer code.
			if (buffer.length == 4) {
				// 16 bits Enum : Zone Type
				index=index+1;
				attr = this.readAttribute(command, index,DataType.ENUMERATION_16BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 16 bits Unsigned : Manufacturer Code
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
			}
		}

		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
	}

	// ****************************************************
	// GENERAL CLUSTER
	// ****************************************************

	/**
	 * Decode Alarms cluster specific commands generated From server To client
	 * command
	 * <ul>
	 * <li>0x00 : Alarm
	 * <li>0x01: Get Alarm Response
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeAlarms(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0) {// Alarm
			buffer = pa.getData();
			// Exactly 3 bytes: a 1-byte alarm code and a 2-byte cluster ID.
			if (buffer.length == 3) {
				// 8 bits Enum : Alarm Code
				index=index+1;
				attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);

				// Cluster ID
				index=index+1;
				attr = this.readAttribute(command, index,DataType.CLUSTER_ID, buffer, bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
			}
		} else if (command == 1) {// Get Alarm Response

			buffer = pa.getData();
			if (buffer.length > 0) {
				// 8 bits Enum : Status

				index=index+1;
				attr = this.readAttribute(command, index,
						DataType.ENUMERATION_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);
				// Alarm code, cluster ID and timestamp only follow when the payload is exactly 8
				// bytes: 1 + 1 + 2 + 4. Any other non-empty payload returns the status alone.
				if (buffer.length == 8) {

					// 8 bits Enum : Alarm Code
					index=index+1;
					attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

					// Cluster ID
					index=index+1;
					attr = this.readAttribute(command, index,DataType.CLUSTER_ID, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

					// 32 bits Unsigned : Time Stamp

					index=index+1;
					attr = this.readAttribute(command, index,DataType.UNSIGNED_32BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

				}
			}
		}
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
	}

	/**
	 * Decode RSSI Location cluster specific commands generated From server To
	 * client command
	 * <ul>
	 * <li>0x00 : Device Configuration Reponse
	 * <li>0x01: Location Data Response
	 * <li>0x02: Location Data Notification
	 * <li>0x03: Compact Location Data Notification
	 * <li>0x04: RSSI Ping
	 * <li>0x05: RSSI request
	 * <li>0x06 : Report RSSI Measurments
	 * <li>0x07: Request Rssi Reponse
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeRssiLocation(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		Status status = null;
		if (command == 0) {// Device Configuration Reponse
			buffer = pa.getData();
			if (buffer.length >= 1) {
				// 8 bits Enum : Status
				index=index+1;
				// Position 1 is passed as a literal here. It matches index, which has just become
				// 1.
				attr = this.readAttribute(command, 1,DataType.ENUMERATION_8BITS, buffer, 0);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);
				status = Status.fromByte(attr.getDataAsByte());
				// The five fields are read only when the status is SUCCESS and the payload is
				// exactly 10 bytes. Otherwise the status is the only attribute.
				if (status == Status.SUCCESS && buffer.length==10) {
					// 16 bits Signed : Power

					index=index+1;
					attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

					// 16 bits Unsigned : Path Loss Exponent
					index=index+1;
					attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);
					
					// 16 bits Unsigned : Calculation Period
					index=index+1;
					attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);		
					
					// 8 bits Unsigned : Number RSSI Measurements
					index=index+1;
					attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);	

					// 16 bits Unsigned : Reporting Period
					index=index+1;
					attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);	
					
					
				}
			}
		} else if (command == 1) {// Location Data Response
			buffer = pa.getData();
			if (buffer.length >= 1) {
				// 8 bits Enum : Status
				index=index+1;
				attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer, 0);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);
				status = Status.fromByte(attr.getDataAsByte());
				// Only a SUCCESS status followed by at least a location type byte goes further. A
				// failed status returns the status alone.
				if (status == Status.SUCCESS && buffer.length >= 2) {
					// 8 bits Bitmap : Location Type
					index=index+1;
					attr = this.readAttribute(command, index,DataType.BITMAP_8BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);
					
					boolean coord = (attr.getDataAsByte() & 0x1)== 1;
					boolean absolute = (attr.getDataAsByte() & 0x2)== 2;
					// Expected payload length depends on the location type flags
					int length ;
					// Bit 0 of the location type drops location method, quality measure and
					// location age. Bit 1 drops coordinate 3. The total length counts the status
					// byte, the type byte and 2 + 2 + 2 + 2 bytes for two coordinates, power and
					// path loss exponent. With both bits set that is 10 bytes. Coordinate 3 adds
					// 2, giving 12. The three trailing fields add 4, giving 14 or 16.
					if(coord){
						if(absolute){
							length=10;
						}else{
							length=12;
						}
					}
					
					else{
						if(absolute){
							length=14;
						}else{
							length=16;
						}
					}
					// The optional fields are only returned when the payload length matches the
					// flags exactly. Otherwise only status and location type come back.
					if(buffer.length==length){
						// 16 bits Signed : Coordinate 1
						index=index+1;
						attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);
						
						// 16 bits Signed : Coordinate 2
						index=index+1;
						attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						if(!absolute){
							// 16 bits Signed : Coordinate 3
							index=index+1;
							attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
							bufferIndex=bufferIndex+attr.getDataType().length();
							attrlist.add(attr);
						}

						// 16 bits Signed : Power
						index=index+1;
						attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						// 16 bits Unsigned : Path Loss Exponent
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						if(!coord){
							// 8 bits Enum : Location Method
							index=index+1;
							attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer, bufferIndex);
							bufferIndex=bufferIndex+attr.getDataType().length();
							attrlist.add(attr);

							// 8 bits Unsigned : Quality Measure
							index=index+1;
							attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer, bufferIndex);
							bufferIndex=bufferIndex+attr.getDataType().length();
							attrlist.add(attr);

							// 16 bits Unsigned : Location Age
							index=index+1;
							attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
							bufferIndex=bufferIndex+attr.getDataType().length();
							attrlist.add(attr);
						}
					}

				
				}
			}
		} else if (command == 2) {// Location Data Notification
			buffer = pa.getData();
			if (buffer.length >= 1) {
				// 8 bits Bitmap : Location Type
				index=index+1;
				attr = this.readAttribute(command, index,DataType.BITMAP_8BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);

				boolean coord = (attr.getDataAsByte() & 0x1)== 1;
				boolean absolute = (attr.getDataAsByte() & 0x2)== 2;
				// Expected payload length depends on the location type flags
				int length ;
				// This uses the same flags as the Location Data Response, but with no status byte,
				// so every length is one less: 9, 11, 13 or 15.
				if(coord){
					if(absolute){
						length=9;
					}else{
						length=11;
					}
				}
				else{
					if(absolute){
						length=13;
					}else{
						length=15;
					}
				}
				if(buffer.length==length){
					// 16 bits Signed : Coordinate 1
					index=index+1;
					attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

					// 16 bits Signed : Coordinate 2
					index=index+1;
					attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

					if(!absolute){
						// 16 bits Signed : Coordinate 3
						index=index+1;
						attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);
					}

					// 16 bits Signed : Power
					index=index+1;
					attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

					// 16 bits Unsigned : Path Loss Exponent
					index=index+1;
					attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

					if(!coord){
						// 8 bits Enum : Location Method
						index=index+1;
						attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						// 8 bits Unsigned : Quality Measure
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						// 16 bits Unsigned : Location Age
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);
					}
				}
			}
		} else if (command == 3) {// Compact Location Data Notification
			buffer = pa.getData();
			if (buffer.length >= 1) {
				// 8 bits Bitmap : Location Type
				index=index+1;
				attr = this.readAttribute(command, index,DataType.BITMAP_8BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);

				boolean coord = (attr.getDataAsByte() & 0x1)== 1;
				boolean absolute = (attr.getDataAsByte() & 0x2)== 2;
				// Expected payload length depends on the location type flags
				int length ;
				// The compact form carries no power or path loss exponent, and no location method.
				// Two coordinates plus the type byte make 5 bytes, coordinate 3 makes 7, and
				// quality plus age add 3 more, giving 8 or 10.
				if(coord){
					if(absolute){
						length=5;
					}else{
						length=7;
					}
				}
				else{
					if(absolute){
						length=8;
					}else{
						length=10;
					}
				}
				if(buffer.length==length){
					// 16 bits Signed : Coordinate 1
					index=index+1;
					attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

					// 16 bits Signed : Coordinate 2
					index=index+1;
					attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
					bufferIndex=bufferIndex+attr.getDataType().length();
					attrlist.add(attr);

					if(!absolute){
						// 16 bits Signed : Coordinate 3
						index=index+1;
						attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);
					}

					if(!coord){
						// 8 bits Unsigned : Quality Measure
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						// 16 bits Unsigned : Location Age
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);
					}
				}
			}
		} else if (command == 4) {// RSSI Ping
			buffer = pa.getData();
			if (buffer.length >= 1) {
				// 8 bits Bitmap : Location Type
				index=index+1;
				// Only the first byte is read. Longer payloads are accepted and their extra bytes
				// are ignored.
				attr = this.readAttribute(command, index,DataType.BITMAP_8BITS, buffer, 0);
				attrlist.add(attr);
			}
		} else if (command == 6) {// Report RSSI Measurements
			buffer = pa.getData();
			if (buffer.length >= 9) {
				// IEEE Address : Reporting Address
				index=index+1;
				attr = this.readAttribute(command, index,DataType.IEEE_ADDRESS, buffer, bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Unsigned : Number of Neighbours
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);
				int count = attr.getDataAsInteger();
				// The header is an 8-byte reporting address plus a 1-byte neighbour count. Each
				// neighbour takes 16 bytes: an 8-byte address, three 2-byte coordinates, an RSSI
				// byte and a measurement count byte. Two neighbours need 9 + 32 = 41 bytes, and
				// any other length returns only the header.
				if (buffer.length == 9 + 16 * count) {
					for (int i = 0; i < count; i++) {
						// IEEE Address : Neighbour
						index=index+1;
						attr = this.readAttribute(command, index,DataType.IEEE_ADDRESS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						// 16 bits Signed : Coordinate 1
						index=index+1;
						attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						// 16 bits Signed : Coordinate 2
						index=index+1;
						attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						// 16 bits Signed : Coordinate 3
						index=index+1;
						attr = this.readAttribute(command, index,DataType.SIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						// 8 bits Signed : RSSI
						index=index+1;
						attr = this.readAttribute(command, index,DataType.SIGNED_8BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);

						// 8 bits Unsigned : Number RSSI Measurements
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);
					}
				}
			}
		} else if (command == 7) {// Request Rssi Reponse
			buffer = pa.getData();
			if (buffer.length >= 1) {
				// IEEE Address
				index=index+1;
				// The address is read from offset 0 once any byte is present.
				attr = this.readAttribute(command, index,DataType.IEEE_ADDRESS, buffer, 0);
				attrlist.add(attr);
			}
		}
		
		
		
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
	}


	protected ClusterSpecCmdAttribute[] decodeDoorLock(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 || command==1) {// Lock Door response,  Unlock Door response
			buffer = pa.getData();
			// Lock and unlock responses carry only a status byte.
			if (buffer.length == 1) {
				// 8 bits Enum : status
							index=index+1;
							attr = this.readAttribute(command,index, DataType.ENUMERATION_8BITS,buffer, bufferIndex);
							bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
			}
		} 

		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
	}

	/**
	 * Decode Groups cluster specific commands generated From server To client
	 * command
	 * <ul>
	 * <li>0x00: Add Group Response
	 * <li>0x01 : View Group response
	 * <li>0x02: Get Group Membership Response
	 * <li>0x03: Remove Group Response
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeGroups(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 || command == 3) {// Add group Response OR Remove
											// Group response
			buffer = pa.getData();
			// Exactly 3 bytes: a status and a 16-bit group ID.
			if (buffer.length == 3) {
				// 8 bits Enum : status

				index=index+1;
				attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer,bufferIndex );
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 16 bits Unsigned : Group ID
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);
			}
		} else if (command == 1) {// View Group Response

			// The name and its length byte only follow in a payload longer than 3 bytes. A 3-byte
			// response gives the status and the group ID.
			buffer = pa.getData();
			// Payload length is 3 if Status is Not Successfull
			if (buffer.length >= 3) {
				// 8 bits Enum : status
				index=index+1;
				attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);

				// 16 bits Unsigned : Group ID
				index=index+1;
				attr = this.readAttribute(command,	index, DataType.UNSIGNED_16BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);

				// Group name length, none in a 3-byte payload
				byte nameLength = buffer.length > 3 ? buffer[bufferIndex] : 0;
				// The length byte is a signed Java byte. Only values 1 to 127 produce a name
				// attribute, and that attribute includes the length byte itself.
				if (nameLength > 0) {
					// character string : Group name
					index=index+1;
					attr = this.readAttributeWithLength(command, index,DataType.CHARACTER_STRING, buffer,bufferIndex,nameLength+1);
					bufferIndex=bufferIndex+nameLength+1;

					attrlist.add(attr);

				}

			}
		} else if (command == 2) {// Get Group Membership Response

			buffer = pa.getData();
			if (buffer.length >= 2) {
				// 8 bits Unsigned : Capacity

				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);
				
				// 8 bits Unsigned : Group count
				index=index+1;
				attr = this.readAttribute(command,index, DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);
				int groupcount = attr.getDataAsInteger();
				
				// The header is a capacity byte and a count byte, followed by 2 bytes per group
				// ID. Three groups need 2 + 6 = 8 bytes, and any other length returns only
				// capacity and count.
				if (buffer.length == 2 + groupcount * 2) {
					for (int i = 0; i < groupcount; i++) {
						// 16 bits Unsigned : Group ID

						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						attrlist.add(attr);
					}
				}
			}
		}
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);

	}

	/**
	 * Decode Scenes cluster specific commands generated From server To client
	 * command
	 * <ul>
	 * <li>0x00: Add Scene Response
	 * <li>0x01 : View Scene response
	 * <li>0x02: Remove Scene Response
	 * <li>0x03: Remove All Scene Response
	 * <li>0x04: Store Scene Response
	 * <li>0x06: Get Scene Membership Response
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeScenes(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 || command == 2 || command == 4) {// Add scene Response
			// OR Remove Scene Response OR Store Scene response
			buffer = pa.getData();
			// Add, Remove and Store responses share a 4-byte layout: status, 16-bit group ID and
			// scene ID.
			if (buffer.length == 4) {
				// 8 bits Enum : status

				index=index+1;
				attr = this.readAttribute(command,index, DataType.ENUMERATION_8BITS,buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 16 bits Unsigned : Group ID
				index=index+1;
				attr = this.readAttribute(command,index, DataType.UNSIGNED_16BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Unsigned : Scene ID
				index=index+1;
				attr = this.readAttribute(command,index, DataType.UNSIGNED_8BITS,buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
			}
		}if (command == 3) {// Remove All Scenes Response
			buffer = pa.getData();
			// Remove All Scenes carries no scene ID, so it is 3 bytes.
			if (buffer.length == 3) {
				// 8 bits Enum : status

				index=index+1;
				attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 16 bits Unsigned : Group ID
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

			}
		} else if (command == 1) {// View Scene Response

			buffer = pa.getData();
			if (buffer.length >= 4) {
				// 8 bits Enum : status
				index=index+1;
				attr = this.readAttribute(command,index, DataType.ENUMERATION_8BITS,buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				Status status = Status.fromByte(attr.getDataAsByte());

				// 16 bits Unsigned : Group ID
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Unsigned : Scene ID
				index=index+1;
				attr = this.readAttribute(command,index, DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// Transition time, name and extension sets only follow a SUCCESS status. For other
				// statuses only status, group ID and scene ID are returned.
				if (status == Status.SUCCESS) {
					if (buffer.length >= 7) {
						// 16 bits Unsigned : Transition Time

						index=index+1;
						attr = this.readAttribute(command,index, DataType.UNSIGNED_16BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);

						// character string : Scene name
						int count = buffer[bufferIndex]+1;
						// The scene name is copied together with its length byte, so count is the
						// length plus one. A 4-character name takes 5 bytes.
						index=index+1;
						attr = this.readAttributeWithLength(command, index,DataType.CHARACTER_STRING,buffer,bufferIndex,count);
						bufferIndex=bufferIndex+ count;
						attrlist.add(attr);

						// Sets are only read while at least 4 bytes remain. The loop stops at the
						// first set that does not fit, and any bytes after it are not returned.
						while (buffer.length >= bufferIndex + 4) {
							// Each extension field set is a 2-byte cluster ID, a 1-byte length,
							// then that many bytes. That gives 3 + length bytes, and a set with
							// length 2 spans 5 bytes. The whole set, header included, is returned
							// as one octet string. The length byte is unsigned.
							int extlen =  3 + ZCLUtils.ubyteToInt(buffer[bufferIndex + 2]);
							if (buffer.length >= bufferIndex + extlen) {

								// octet string : Extension field set
								index=index+1;
								attr = this.readAttributeWithLength(command,index, DataType.OCTET_STRING,buffer,bufferIndex,extlen);
								bufferIndex=bufferIndex+ extlen;
								attrlist.add(attr);
							} else {
								break;
							}

						}
					}
				}
			}
		} else if (command == 6) {// Get Scene Membershp Response

			buffer = pa.getData();
			if (buffer.length >= 4) {
				// 8 bits Enum : status
				index=index+1;
				attr = this.readAttribute(command,index, DataType.ENUMERATION_8BITS,buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				Status status = Status.fromByte((byte) attr.getDataAsInteger());

				// 8 bits Unsigned : Capacity
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 16 bits Unsigned : Group ID

				index=index+1;
				attr = this.readAttribute(command,
						 index, DataType.UNSIGNED_16BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// The scene count and scene IDs are only present on SUCCESS. Otherwise status,
				// capacity and group ID are returned.
				if (status == Status.SUCCESS && buffer.length>=5) {
					// 8 bits Unsigned : Scene count
					index=index+1;
					attr = this.readAttribute(command,index, DataType.UNSIGNED_8BITS, buffer,bufferIndex);
					bufferIndex=bufferIndex+ attr.getDataType().length();
					int count = attr.getDataAsInteger();
					attrlist.add(attr);
					// Scene IDs are 1 byte each after a 5-byte header. Three scenes need 8 bytes,
					// and any other length stops after the scene count.
					if (buffer.length == 5 + count * 1) {
						for (int i = 0; i < count; i++) {
							// 8 bits Unsigned : Scene ID
							index=index+1;
							attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
							bufferIndex=bufferIndex+ attr.getDataType().length();
							attrlist.add(attr);
						}
					}

				}
			}
		}
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);

	}

	/**
	 * Decode Commissioning cluster specific commands generated From server To
	 * client command
	 * <ul>
	 * <li>0x00: Restart Device Response
	 * <li>0x01 : Save Startup Parameters Response
	 * <li>0x02: Restore Startup Parameters Response
	 * <li>0x03: Reset Startup Parameters Response
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeCommissioning(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 || command == 1 || command==2 || command==3) {
			buffer = pa.getData();
			// Commands 0 to 3 each carry only a status byte, and any other length returns nothing.
			if (buffer.length == 1) {
				// 8 bits Enum : status
				index=index+1;
				attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS,buffer,bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
		}
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
	}

	/**
	 * Decode Partition cluster specific commands generated From server To
	 * client command
	 * <ul>
	 * <li>0x00: Transfer Partitionned frame Command
	 * <li>0x01 : Read Handsnake param Response
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodePartition(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0) {// Transfert Partitionned FRame
			buffer = pa.getData();
			if (buffer.length >= 2) {
				// 8 bits Bitmap : Fragmentation Options
				index=index+1;
				attr = this.readAttribute(command, index,DataType.BITMAP_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				// Bit 0 of the Fragmentation Options selects a 16 bits (set)
				// or 8 bits (clear) fragment length
				DataType fragmentLengthType;

				// Bit 0 of the options selects the width of the fragment length fields: set means
				// 16 bits, clear means 8 bits.
				if ((attr.getDataAsInteger() & 0x1) == 1) {
					fragmentLengthType = DataType.UNSIGNED_16BITS;
				}
				else {
					fragmentLengthType = DataType.UNSIGNED_8BITS;
				}

				// The acknowledged ids are read up to the end of the payload
				while (bufferIndex < buffer.length)
				{
					// Fragment Length
					index=index+1;
					attr = this.readAttribute(command, index, fragmentLengthType, buffer, bufferIndex);
					bufferIndex=bufferIndex+ attr.getDataType().length();
					attrlist.add(attr);
				}
			}
		} else if (command == 1) {// Read Handnsnake Param response
			buffer = pa.getData();
			if (buffer.length >= 2) {
				// Cluster ID
				index=index+1;
				attr = this.readAttribute(command, index,DataType.CLUSTER_ID, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				try{
				// Each record is a 16-bit attribute identifier, a 1-byte status and, when the
				// status is SUCCESS, a 1-byte data type ID and the value. Inside the array
				// initializer the two bufferIndex++ run left to right, so the identifier bytes are
				// taken in payload order. The loop runs until the payload is used up, and each
				// value attribute carries its identifier.
				while (bufferIndex < buffer.length) {

					// 16 bits Attribute Identifier
					short key = ZCLUtils.bytesAsShort(new byte[] {
							buffer[bufferIndex++], buffer[bufferIndex++] });

					// 8 bits : Status, a failed record has no value
					if (Status.fromByte(buffer[bufferIndex++]) != Status.SUCCESS) {
						continue;
					}

					// 8 bits : Data Type ID
					DataType dt = DataType.fromByte(buffer[bufferIndex++]);

					int extlen = 0; 

					if (dt.isString()) {
						// A character or octet string keeps its 1-byte length prefix in the value.
						// A length byte of 5 copies 6 bytes, and bufferIndex moves on by 6.
						extlen = ZCLUtils.ubyteToInt(buffer[bufferIndex]) + 1;

					}
					else if (dt.isLongString()) {
						// 2 Bytes length, kept with the value
						extlen = (int) ZCLUtils.bytesAsUnsigned((new byte[] {
								buffer[bufferIndex], buffer[bufferIndex + 1] }));
						// A long string keeps its 2-byte length prefix. A length of 300 copies 302
						// bytes.
						extlen = extlen + 2;
					} else {
						extlen = dt.length();
					}
					// attribute value
					index=index+1;
					attr = this.readAttributeWithLength(command, index, dt, buffer, bufferIndex, extlen);
					attr.setIdentifier(key);
					attrlist.add(attr);
					bufferIndex=bufferIndex+extlen;
					

				}
				}
				catch(Exception e){
					// Any failure inside a record aborts the whole command. The dispatcher catches
					// this and returns an empty array, so records already decoded are dropped as
					// well.
					throw new IllegalArgumentException(
							"Cannot decode the Read Handsnake param response.", e);
				}
			}
		}
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
	}

	/**
	 * Decode Power Profile cluster specific commands generated From server To
	 * client command
	 */
	protected ClusterSpecCmdAttribute[] decodePowerProfile(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 || command == 1) {
			buffer = pa.getData();
			if (buffer.length >= 3) {
				// 8 bits Unsigned : total profile number
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Unsigned : power profile id
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Unsigned : energy phase count
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				int count = attr.getDataAsInteger();
				// Each energy phase takes 10 bytes: two 8-bit fields followed by four 16-bit
				// fields. Two phases need 3 + 20 = 23 bytes, and any other length returns only the
				// three header bytes.
				if (buffer.length == 3 + count * 10) {
					for (int i = 0; i < count; i++) {
						// 8 bits Unsigned
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);

						// 8 bits Unsigned
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);

						// 16 bits Unsigned
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);
						
						// 16 bits Unsigned
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);
						
						// 16 bits Unsigned
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);
						
						// 16 bits Unsigned
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);
					}
				}
			}

		}else if (command == 11) {
			buffer = pa.getData();
			// The 16-bit start time is only present in the 4-byte form. The 2-byte form returns
			// options and profile ID only.
			if (buffer.length == 2 || buffer.length ==4) {
				// 8 bits Bitmap : options
				index=index+1;
				attr = this.readAttribute(command,index, DataType.BITMAP_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned : power profile id
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				if ( buffer.length ==4) {
					// 16 bits Unsigned : start time
					index=index+1;
					attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer,bufferIndex);
					bufferIndex=bufferIndex+ attr.getDataType().length();
					attrlist.add(attr);
				}
			}

		}
		else if (command == 2 || command==4) {
			buffer = pa.getData();
			if (buffer.length >= 1) {
				// 8 bits Unsigned : power profile count
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				int childenabledcount = attr.getDataAsInteger();

				// Each entry takes 4 bytes: profile ID, energy phase ID, a boolean and an 8-bit
				// enum. Two entries need 1 + 8 = 9 bytes.
				if (buffer.length == 1 + childenabledcount * 4) {
					for (int i = 0; i < childenabledcount; i++) {
						// 8 bits Unsigned :  power profile id
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);
						
						// 8 bits Unsigned :  energy phase id
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);

						// Boolean
						index=index+1;
						attr = this.readAttribute(command, index,DataType.BOOLEAN, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);
						
						// 8 bits Enum
						index=index+1;
						attr = this.readAttribute(command, index,DataType.ENUMERATION_8BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);

					}
				}
			}
		}else if (command == 3 || command==6) {
			buffer = pa.getData();
			if (buffer.length == 1) {
				// 8 bits Unsigned : power profile id
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
			}
		}else if (command == 7 || command==8) {
			buffer = pa.getData();
			if (buffer.length >= 2) {
				// 8 bits Unsigned : power profile id
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Unsigned : number of energy phases
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);

				int count = attr.getDataAsInteger();
				// Each scheduled phase takes 3 bytes: a phase ID and a 16-bit time. Two phases
				// need 2 + 6 = 8 bytes.
				if (buffer.length == 2 + count * 3) {
					for (int i = 0; i < count; i++) {

						// 8 bits Unsigned : energy phase id
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);

						// 16 bits Unsigned : scheduled time
						index=index+1;
						attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+ attr.getDataType().length();
						attrlist.add(attr);
					}
				}
			}
		} else if (command == 9 || command==10) {
			buffer = pa.getData();
			// Exactly 5 bytes: a profile ID followed by two 16-bit values.
			if (buffer.length == 5) {
				// 8 bits Unsigned : power profile id
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_8BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned
				index=index+1;
				attr = this.readAttribute(command, index,DataType.UNSIGNED_16BITS, buffer,bufferIndex);
				bufferIndex=bufferIndex+ attr.getDataType().length();
				attrlist.add(attr);
			}
		}

		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);

	}

	/**
	 * Decode Appliance Control cluster specific commands generated From server
	 * To client command
	 * <ul>
	 * <li>0x00: Execution of a command Response
	 * <li>0x01: Signal State Response or Signal State Notification
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeApplianceControl(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 || command==1) {// Execution of a commande response OR signal State response / Notification 
			buffer = pa.getData();
			// Both the 2-byte and the 5-byte forms start with a command status and an appliance
			// status. The trailing 24-bit field exists only in the 5-byte form.
			if (buffer.length == 2 || buffer.length==5) {
				// 8 bits enum : command status
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned : appliance status 2
				
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				if(buffer.length==5){
					index=index+1;
					attr = this.readAttribute(command, index, DataType.UNSIGNED_24BITS, buffer, bufferIndex);
					bufferIndex = bufferIndex + attr.getDataType().length();
					attrlist.add(attr);
				}
			}
		} 

		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}

	/**
	 * Decode Simple Metering cluster specific commands generated From server To client
	 * command
	 * <ul>
	 * <li>0x00: Get Profile Response
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeSimpleMetering(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0) {// Get Profile Response
			buffer = pa.getData();
			if (buffer.length >= 7) {
				// 32 bits UTC : End Time
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UTC_TIME, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Enum : status
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Enum : profile Interval Period
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Unsigned : number of interval Periods
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				int profileIntervalCount = attr.getDataAsInteger();
				// The interval count is checked against (length - 7) / 3 using integer division.
				// So a count of 2 is accepted for payloads of 13, 14 or 15 bytes, and trailing
				// bytes past the last interval are ignored. The header is a 4-byte end time plus
				// three single bytes.
				if ( profileIntervalCount == (buffer.length - 7) / DataType.UNSIGNED_24BITS.length()) {
					for (int i = 0; i < profileIntervalCount; i++) {
						// 24 bits Unsigned : interval
						index=index+1;
						attr = this.readAttribute(command,
								 index, DataType.UNSIGNED_24BITS, buffer,
								bufferIndex);
						bufferIndex = bufferIndex + attr.getDataType().length();
						attrlist.add(attr);

					}
				}
			}
		}
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}

	/**
	 * Decode Price cluster specific commands generated From client To server
	 * command
	 */
	protected ClusterSpecCmdAttribute[] decodePrice(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer; 
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 ) {
			buffer = pa.getData();
			if (buffer.length ==1 ) {
				// 8 bits Unsigned : command options
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
		}else if (command == 1 || command == 3 || command == 4 || command == 5 ) {
			buffer = pa.getData();
			// Commands 1, 3, 4 and 5 share one layout: a 4-byte UTC time and one unsigned byte.
			if (buffer.length ==5 ) {
				// 32 bits UTC time
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UTC_TIME, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
		}
		else if (command == 2 ) {
			buffer = pa.getData();
			// Exactly 13 bytes: two 32-bit values, a 32-bit UTC time and an 8-bit bitmap.
			if (buffer.length ==13 ) {
				// 32 bits Unsigned
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_32BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 32 bits Unsigned
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_32BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				
				// 32 bits UTC time
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UTC_TIME, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				
				
				// 8 bits Bitmap
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.BITMAP_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);

			}
		}
		
	
		
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);

	}
	
	/**
	 * Decode Demand Response Load Control cluster specific commands generated From client To server
	 * command
	 * <ul>
	 * <li>0x00: Report Event Status
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeDemandResponse(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer; 
		ClusterSpecCmdAttribute attr = null;	
		if (command == 0 ) {
			buffer = pa.getData();
			// Only a payload of exactly 60 bytes is decoded. Any other length gives an empty
			// array.
			if (buffer.length == 60 ) {
				// 32 bits Unsigned : Issuer Event id
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_32BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned : Event Status
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 32 bits UTC time : Event Status Time
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UTC_TIME, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits unsigned : Criticality Level Applied
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits signed : Cooling Temperature Set Point Applied
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.SIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits signed : Heating Temperature Set Point Applied
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.SIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits signed : Average Load Adjustment Percentage Applied
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.SIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits unsigned : Duty Cycle Applied
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits bitmap : Event Control
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.BITMAP_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits unsigned : Signature type
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// The fixed fields before the signature take 4+1+4+1+2+2+1+1+1+1 = 18 bytes. With
				// the 60-byte length check, the signature is min(42, 60 - 18) = 42 bytes.
				int signatureLength=Math.min(42, buffer.length-bufferIndex);
				// signature
				index=index+1;
				attr = this.readAttributeWithLength(command,	 index, DataType.OCTET_STRING, buffer, bufferIndex,signatureLength);
				bufferIndex = bufferIndex + signatureLength;
				attrlist.add(attr);
			}
		}
		
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);

	}
	
	/**
	 * Decode Messaging cluster specific commands generated From server To client
	 * command
	 * <ul>
	 * <li>0x00: Display Message
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeMessaging(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer; 
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 ) {// Display Message
			buffer = pa.getData();
			// The 11 fixed bytes come first: ID 4, control 1, start time 4 and duration 2. The
			// minimum of 12 makes sure the message length byte is present.
			if (buffer.length >= 12 ) {
				// 32 bits unsigned : Message ID
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_32BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Bitmap : Message Control
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.BITMAP_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 32 bits UTC TIME : Start Time
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UTC_TIME, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				
				// 16 bits Unsigned : Duration
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			
				// Message String
				int length = buffer[bufferIndex]+1;
				// The message is copied with its length byte, which gives length + 1 bytes. A
				// 2-character message copies 3 bytes.
				index=index+1;
				attr = this.readAttributeWithLength(command, index, DataType.CHARACTER_STRING, buffer, bufferIndex,length);
				bufferIndex = bufferIndex + length;
				attrlist.add(attr);	
			}
		}	
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}
	
	/**
	 * Decode Heart Rate &amp; Counters cluster specific commands
	 */
	protected ClusterSpecCmdAttribute[] decodeHeartRateCounters(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 || command == 1) {
			buffer = pa.getData();
			// Commands 0 and 1 share a 2-byte layout, and command 2 uses a bitmap in place of the
			// unsigned byte.
			if (buffer.length==2) {
				// 8 bits Unsigned
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Enum
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
		}else if (command == 2) {
			buffer = pa.getData();
			if (buffer.length==2) {
				// 8 bits Bitmap
				index=index+1;
				attr = this.readAttribute(command, index, DataType.BITMAP_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Enum
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
		}
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}
	

	/**
	 * Decode Key Establishment cluster specific commands
	 */
	protected ClusterSpecCmdAttribute[] decodeKeyEstablishment(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0) {
			buffer = pa.getData();
			// 52 bytes: a 2-byte bitmap, two single bytes, and 48 bytes kept as one raw UNKNOWN
			// attribute.
			if (buffer.length==52) {
				// 16 bits Bitmap
				index=index+1;
				attr = this.readAttribute(command, index, DataType.BITMAP_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);

				
				// 8 bits Unsigned
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);

				// 8 bits Unsigned
				
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				
				// 48 bytes of raw data
				index=index+1;
				// The 48 raw bytes are taken with an explicit length, because UNKNOWN has no fixed
				// width.
				attr = this.readAttributeWithLength(command, index, DataType.UNKNOWN, buffer, bufferIndex,48);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				
			}
		}else if (command == 1) {
			buffer = pa.getData();
			if (buffer.length==22) {
				// 22 bytes octet string
				index=index+1;
				attr = this.readAttributeWithLength(command, index, DataType.OCTET_STRING, buffer, bufferIndex,22);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);	
			}

		}else if (command == 2) {
			buffer = pa.getData();
			if (buffer.length==16) {
				// 16 bytes octet string
				index=index+1;
				attr = this.readAttributeWithLength(command, index, DataType.OCTET_STRING, buffer, bufferIndex,16);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);	
			}

		}else if (command == 3) {
			buffer = pa.getData();
			// Exactly 4 bytes: an enum, an unsigned byte and a 16-bit bitmap.
			if (buffer.length==4) {
				// 8 bits Enum
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);	
				// 8 bits Unsigned
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Bitmap
				index=index+1;
				attr = this.readAttribute(command, index, DataType.BITMAP_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}

		}
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}
	
	
	
	
	/**
	 * Decode Appliance Statistics  cluster specific commands generated From server To client
	 * command
	 * <ul>
	 * <li>0x00: Log Notification
	 * <li>0x01: Log Response
	 * <li>0x02: Log Queue Response
	 * <li>0x03: Statistics Available
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeApplianceStatistics(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 1 || command == 0) {
			buffer = pa.getData();
			if (buffer.length>=12) {
				// 32 bits UTC : timeStamp
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UTC_TIME, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 32 bits unsigned : Log ID
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_32BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 32 bits unsigned : Log length
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_32BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits data : Log payload
			
				long loglength = attr.getDataAsLong();
				
				
				// The log payload is one byte per attribute, taken after a 12-byte header of
				// timestamp, log ID and log length. A 5-byte log needs a 17-byte payload and
				// yields attributes at positions 4 to 8. When the lengths do not match, only the
				// three header fields are returned.
				if(loglength==(buffer.length-12)/DataType.DATA_8BITS.length()){
					for(long i=0;i<loglength;i++){
						index=index+1;
						attr = this.readAttribute(command, index, DataType.DATA_8BITS, buffer, bufferIndex);
						bufferIndex = bufferIndex + attr.getDataType().length();
					attrlist.add(attr);
					}
					
				}
				
			}
		}else if (command == 2 || command == 3) {
			buffer = pa.getData();
			if (buffer.length>=1) {
				// 8 bits Unsigned : Log Count
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				int logcount = attr.getDataAsInteger();
				
				// The log IDs are 4 bytes each, and integer division lets up to 3 trailing bytes
				// pass unread. A count of 2 is accepted for payloads of 9 to 12 bytes.
				if(logcount==(buffer.length-1)/DataType.UNSIGNED_32BITS.length()){
					for(int i=0;i<logcount;i++){
						index=index+1;
						attr = this.readAttribute(command, index, DataType.UNSIGNED_32BITS, buffer, bufferIndex);
						bufferIndex = bufferIndex + attr.getDataType().length();
					attrlist.add(attr);
					}
					
				}
				
			}
		}
		
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}
	
	/**
	 * Decode Appliance Events &amp; Alerts  cluster specific commands generated From server To client
	 * command
	 * <ul>
	 * <li>0x00: Get Alerts Response
	 * <li>0x01: Alerts Notification
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeApplianceEvents(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 || command == 1) {
			buffer = pa.getData();
			if (buffer.length>=1) {
				// 8 bits Unsigned : Alerts count
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				int alertscount = attr.getDataAsInteger();
				
				// The alerts are 3 bytes each, and integer division lets up to 2 trailing bytes
				// pass unread. A count of 2 is accepted for payloads of 7 to 9 bytes.
				if(alertscount==(buffer.length-1)/DataType.UNSIGNED_24BITS.length()){
					for(int i=0;i<alertscount;i++){
						index=index+1;
						attr = this.readAttribute(command, index, DataType.UNSIGNED_24BITS, buffer, bufferIndex);
						bufferIndex = bufferIndex + attr.getDataType().length();
					attrlist.add(attr);
					}
					
				}
				
			}
		}
		
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}
	
	
	/**
	 * Decode On Off cluster specific commands generated From client To server
	 * command. These commands carry no payload to decode.
	 */
	protected ClusterSpecCmdAttribute[] decodeOnOff(byte command,
			ClusterSpecificCommandPayload pa) {
			return new ClusterSpecCmdAttribute[0];
		
	}
	
	/**
	 * Decode Level Control cluster specific commands generated From client To server
	 * command
	 * <ul>
	 * <li>0x00: Move to Level
	 * <li>0x01: Move
	 * <li>0x02: Step
	 * <li>0x04: Move to Level with On/Off
	 * <li>0x05: Move with On/Off
	 * <li>0x06: Step with On/Off
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeLevelControl(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		// Each command is accepted only at its exact length: 3 bytes for move to level, 2 for move
		// and 4 for step. Otherwise the result is empty.
		if (command == 0 || command == 4) {// Move to level  & Move to Level with on Off
			buffer = pa.getData();
			if (buffer.length==3) {
				// 8 bits Unsigned : level
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned : transition time
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
		}else if (command == 1 || command == 5) {// Move  & Move  with on Off
			buffer = pa.getData();
			if (buffer.length==2) {
				// 8 bits Enum : move mode
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned : rate
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
		}else if (command == 2 || command == 6) {// Step   & Step  with on Off
			buffer = pa.getData();
			if (buffer.length==4) {
				// 8 bits Enum : step mode
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned : step size
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned : transition time
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}

		}
		
		
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}
	
	
	/**
	 * Decode Color Control cluster specific commands generated From client To server
	 * command
	 * <ul>
	 * <li>0x00: Move to Hue Command
	 * <li>0x01 - 0x0A: other hue, saturation, color and color temperature commands
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeColorControl(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0) {// Move to Hue Command
			buffer = pa.getData();
			// Every Color Control command is decoded only at its exact length. Commands above 10
			// give an empty array.
			if (buffer.length==4) {
				// 8 bits Unsigned : hue
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Enum : direction
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned : transition time
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
		}else if (command == 1 || command == 4) {// Move Hue & Move Saturation
			buffer = pa.getData();
			if (buffer.length==2) {
				// 8 bits Enum : move mode
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned : rate
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				
			}
		}else if (command == 2 || command == 5) {// Step Hue & Step Saturation
			buffer = pa.getData();
			if (buffer.length==3) {
				// 8 bits Enum : step mode
				index=index+1;
				attr = this.readAttribute(command, index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned : step size
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned : transition time
				index=index+1;
				// The step commands here are 3 bytes long, so the transition time is read as a
				// single byte.
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}

		}else if (command == 3) {// Move to saturation
			buffer = pa.getData();
			if (buffer.length==3) {
				// 8 bits Unsigned : saturation
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned : transition time
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
		}else if (command == 6 ) {// Move to Hue and Saturation
			buffer = pa.getData();
			if (buffer.length==4) {
				// 8 bits Unsigned : hue
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits Unsigned : saturation
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned : transition time
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
			
		}else if (command == 7 ) {// Move to Color
			buffer = pa.getData();
			if (buffer.length==6) {
				// 16 bits Unsigned : color x
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned : color y
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned : transition time
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
			
		}else if (command == 8 ) {// Move  Color
			buffer = pa.getData();
			if (buffer.length==4) {
				// 16 bits Signed : rate x
				index=index+1;
				attr = this.readAttribute(command, index, DataType.SIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Signed : rate y
				index=index+1;
				attr = this.readAttribute(command, index, DataType.SIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
			
		}else if (command == 9 ) {// Step  Color
			buffer = pa.getData();
			if (buffer.length==6) {
				// 16 bits Signed : step x
				index=index+1;
				attr = this.readAttribute(command, index, DataType.SIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Signed : step y
				index=index+1;
				attr = this.readAttribute(command, index, DataType.SIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned : transition time
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}
			
		}else if (command == 10 ) {// Move to Color Temperature
			buffer = pa.getData();
			if (buffer.length==4) {
				// 16 bits Unsigned : color temperature
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits Unsigned : transition time
				index=index+1;
				attr = this.readAttribute(command, index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				
			}
			
		}
		
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}
	
	
	/**
	 * Decode Door Lock cluster specific commands generated From client To server
	 * command
	 * <ul>
	 * <li>0x00: Lock Door
	 * <li>0x01 : Unlock Door 
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeDoorLockClient(byte command,
			ClusterSpecificCommandPayload pa) {
		
			// No Door Lock request payload is decoded here. The result is always empty.
			return new ClusterSpecCmdAttribute[0];
		}
		
	
	
	/**
	 * Decode Thermostat cluster specific commands generated From client To server
	 * command
	 * <ul>
	 * <li>0x00: Setpoint Raise &amp; Lower
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeThermostat(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command == 0 ) {// Setpoint Raise Lower Command
			buffer = pa.getData();
			// Exactly 2 bytes: a mode and a signed amount, so negative amounts keep their sign.
			if (buffer.length ==2 ) {
				// 8 bits enum: mode
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits SIGNED : Amount
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.SIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}	
		}	
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
		
	}
	
	
	
	/**
	 * Decode Window Covering cluster specific commands generated From client To server
	 * command
	 * <ul>
	 * <li>0x03 - 0x09 : Go To Lift / Tilt commands
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeWindowCovering(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		// Commands 3, 5, 6 and 8 carry one byte, and 4 and 7 carry two. Commands 0 to 2 produce no
		// attributes.
		if (command == 3 || command==5 || command==6 || command==8 ) {
			buffer = pa.getData();
			if (buffer.length ==1 ) {
				// 8 bits unsigned
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}	
		}else  if (command == 4 || command == 7 ) {
			buffer = pa.getData();
			if (buffer.length ==2 ) {
				// 16 bits unsigned
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}	
		}else  if (command == 9  ) {
			buffer = pa.getData();
			if (buffer.length ==4 ) {
				// 8 bits enum
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.ENUMERATION_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 8 bits unsigned
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 16 bits unsigned
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_16BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			} else if (buffer.length ==1 ) {
				// 8 bits unsigned
				index=index+1;
				// The single-byte form of command 9 yields one unsigned value read from offset 0.
				// The 4-byte form yields enum, byte and 16-bit value.
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_8BITS, buffer, 0);
				attrlist.add(attr);
			}
		}
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
		
	}
	
	
	/**
	 * Decode Partition cluster specific commands generated From client To server
	 * command
	 * <ul>
	 * <li>0x00: Transfer Partitionned frame
	* <li>0x01: Read Handsnake param
	* <li>0x02: Write Handsnake param
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodePartitionClient(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer;
		ClusterSpecCmdAttribute attr = null;
		if (command ==0 ) {// Transfer Partitioned Frame
			buffer = pa.getData();
			if (buffer.length >= 2) {
				// 8 bits Bitmap : Fragmentation Options
				index=index+1;
				attr = this.readAttribute(command, index, DataType.BITMAP_8BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// Bit 1 of the Fragmentation Options selects a 16 bits (set)
				// or 8 bits (clear) index
				DataType fragmentLengthType;

				// Here bit 1 of the options, not bit 0, selects a 16-bit or 8-bit index field.
				if ((attr.getDataAsInteger() & 0x2) == 2) {
					fragmentLengthType = DataType.UNSIGNED_16BITS;;
				}
				else {
					fragmentLengthType = DataType.UNSIGNED_8BITS;
				}
				
				
					index=index+1;
					attr = this.readAttribute(command, index, fragmentLengthType, buffer, bufferIndex);
					bufferIndex = bufferIndex + attr.getDataType().length();
					attrlist.add(attr);
				
			
				
				try{
					// length-prefixed partitioned frame
					int count = buffer[bufferIndex] + 1;
					// The frame is copied together with its 1-byte length prefix. A length of 10
					// copies 11 bytes.
					index=index+1;
					attr = this.readAttributeWithLength(command, index,DataType.OCTET_STRING, buffer,bufferIndex,count);
					bufferIndex = bufferIndex + count;
					attrlist.add(attr);
				}
				catch(Exception e){
					throw new IllegalArgumentException(
							"Cannot decode the Transfer Partitioned Frame command.", e);
				}
			}
		} else if (command == 1) {// Read Handnsnake Param 
			buffer = pa.getData();
			if (buffer.length >= 2) {
				// Cluster ID
				index=index+1;
				attr = this.readAttribute(command, index, DataType.CLUSTER_ID,buffer,  bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);
				try{
					// The Read request carries only attribute identifiers after the cluster ID.
					// Each one becomes its own attribute, read 2 bytes at a time until the payload
					// ends.
					while (bufferIndex < buffer.length) {

						// 16 bits Attribute Identifier

						index=index+1;
						attr = this.readAttribute(command,index, DataType.UNSIGNED_16BITS, buffer,bufferIndex);
						bufferIndex=bufferIndex+attr.getDataType().length();
						// The identifier is the 16-bit value just read. The (short) cast keeps its
						// low 16 bits, so identifiers of 0x8000 and above become negative shorts.
						attr.setIdentifier((short)attr.getDataAsInteger());
						attrlist.add(attr);
					}
					}
					catch(Exception e){
						throw new IllegalArgumentException(
								"Cannot decode the Read Handsnake param command.", e);
					}

			}
			
		}else if (command == 2) {// Write Handnsnake param
			buffer = pa.getData();
			if (buffer.length >= 2) {
				// Cluster ID
				index=index+1;
				attr = this.readAttribute(command, index, DataType.CLUSTER_ID,buffer,  bufferIndex);
				bufferIndex=bufferIndex+attr.getDataType().length();
				attrlist.add(attr);
				try{
					// Uses the same record layout as the Read Handsnake param response:
					// identifier, type ID, then a value whose length comes from the type. Strings
					// keep their length prefix.
					while (bufferIndex < buffer.length) {
						// 16 bits Attribute Identifier
						short key = ZCLUtils.bytesAsShort(new byte[] {
								buffer[bufferIndex++], buffer[bufferIndex++]});


						// 8 bits : Data Type id
						
						DataType dt = DataType.fromByte(buffer[bufferIndex++]);

						int extlen = 0;

						if (dt.isString()) {
							// A string's value includes its length byte, which gives length + 1
							// bytes. A long string's value includes its 2-byte length, which gives
							// length + 2 bytes.
							extlen = ZCLUtils.ubyteToInt(buffer[bufferIndex]) + 1;
						}
						else if (dt.isLongString()) {
							// 2 Bytes length, kept with the value
							extlen = (int) ZCLUtils.bytesAsUnsigned((new byte[] {
									buffer[bufferIndex], buffer[bufferIndex + 1] }));
							extlen = extlen + 2;
						} else {
							extlen = dt.length();
						}
						// attribute value

						index=index+1;
						attr = this.readAttributeWithLength(command, index, dt, buffer, bufferIndex, extlen);
						attr.setIdentifier(key);
						attrlist.add(attr);
						bufferIndex=bufferIndex+extlen;
					}
					}
					catch(Exception e){
						// This wraps any failure. decodeClientCommand turns it into an empty
						// array, so no partial list of records is returned.
						throw new IllegalArgumentException(
								"Cannot decode the Write Handsnake param command.", e);
					}

			}
					
		}
		
		
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}
	
	/**
	 * Decode Messaging cluster specific commands generated From client To server
	 * command
	 * <ul>
	 * <li>0x01: Message Confirmation
	 * </ul>
	 */
	protected ClusterSpecCmdAttribute[] decodeMessagingClient(byte command,
			ClusterSpecificCommandPayload pa) {
		List<ClusterSpecCmdAttribute> attrlist = new ArrayList<ClusterSpecCmdAttribute>();
		int index=0;
		int bufferIndex=0;
		byte[] buffer; 
		ClusterSpecCmdAttribute attr = null;
		if (command == 1 ) {// Message Confirmation
			buffer = pa.getData();
			// Exactly 8 bytes: a 32-bit message ID and a 32-bit confirmation time.
			if (buffer.length ==8 ) {
				// 32 bits unsigned : Message ID
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UNSIGNED_32BITS, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
				// 32 bits UTC TIME : Confirmation Time
				index=index+1;
				attr = this.readAttribute(command,	 index, DataType.UTC_TIME, buffer, bufferIndex);
				bufferIndex = bufferIndex + attr.getDataType().length();
				attrlist.add(attr);
			}	
		}	
		return attrlist.toArray(new ClusterSpecCmdAttribute[attrlist.size()]);
		
	}
	


	/**
	 * Reads one fixed-size field whose width is dataType.length(). Callers move bufferIndex on by
	 * the same width, so the next field starts right after this one.
	 */
	private ClusterSpecCmdAttribute readAttribute(byte command,int position, DataType dataType,
			byte[] buffer, int startPos) {
		return this.readAttributeWithLength(command,position, dataType, buffer, startPos,
				dataType.length());
	}

	/**
	 * Copies buffer[startPos, startPos + length) into a new array, so the returned attribute never
	 * shares the payload array. Arrays.copyOfRange pads with zero bytes when the end runs past the
	 * payload. It throws when startPos is beyond the payload or when length is negative. The
	 * dispatchers catch those exceptions and turn them into an empty result.
	 */
	private ClusterSpecCmdAttribute readAttributeWithLength(byte command,int position,
			DataType dataType, byte[] buffer, int startPos, int length) {

		ClusterSpecCmdAttribute attr = ClusterSpecCmdAttribute.factory
				.newInstance();
		attr.setCommand(command);
		attr.setPosition(position);
		attr.setDataType(dataType);
		attr.setData(Arrays.copyOfRange(buffer, startPos, startPos + length));
		return attr;
	}

}
