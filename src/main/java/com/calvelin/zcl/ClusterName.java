/*
 * Maps cluster names to their numeric identifiers, grouped by id range, with Unknown as the
 * fallback. valueOf(int) finds a constant by scanning values(). toBytes encodes the id in two
 * bytes through ZCLUtils, and getId gives the raw int for comparisons.
 */
package com.calvelin.zcl;

public enum ClusterName implements Enumeration16Bits
{

  /**
   * Ids in this first block run from 0x0000 to 0x001B and then jump to 0x0020; the ids in the gap
   * have no constant, so they resolve to Unknown.
   */
  Basic_Attributes(0x0000),
  Power_Configuration(0x0001),
  Device_Temperature_Configuration(0x0002),
  Identify(0x0003),
  Groups(0x0004),
  Scenes(0x0005),
  On_Off(0x0006),
  On_Off_Switch_Configuration(0x0007),
  Level_Control(0x0008),
  Alarms(0x0009),
  Time(0x000A),
  RSSI_Location(0x000B),
  Analog_Input(0x000C),
  Analog_Output(0x000D),
  Analog_Value(0x000E),
  Binary_Input(0x000F),
  Binary_Output(0x0010),
  Binary_Value(0x0011),
  Multistate_Input(0x0012),
  Multistate_Output(0x0013),
  Multistate_Value(0x0014),
  Commissioning(0x0015),
  Partition(0x0016),
  Alpha_Secure_Key_Establishment(0x0017),
  Alpha_Secure_Access_Control(0x0018),
  OTA_Upgrade(0x0019),
  Power_Profile(0x001A),
  Appliance_Control(0x001B),

  Poll_Control(0x0020),

  Shade_Configuration(0x0100),
  Door_Lock(0x0101),
  Window_Covering(0x0102),
  Pump_Configuration_and_Control(0x0200),
  Thermostat(0x0201),
  Fan_Control(0x0202),
  Dehumidification_Control(0x0203),
  Thermostat_User_Interface_Configuration(0x0204),
  Color_Control(0x0300),
  Ballast_Configuration(0x0301),
  Illuminance_Measurement(0x0400),
  Illuminance_Level_Sensing(0x0401),
  Temperature_Measurement(0x0402),
  Pressure_Measurement(0x0403),
  Flow_Measurement(0x0404),
  Relative_Humidity_Measurement(0x0405),
  Occupancy_Sensing(0x0406),

  IAS_Zone(0x0500),
  IAS_ACE(0x0501),
  IAS_WD(0x0502),

  Generic_Tunnel(0x0600),
  BACnet_Protocol_Tunnel(0x0601),
  Analog_Input_BACnet_Regular(0x0602),
  Analog_Input_BACnet_Extended(0x0603),
  Analog_Output_BACnet_Regular(0x0604),
  Analog_Output_BACnet_Extended(0x0605),
  Analog_Value_BACnet_Regular(0x0606),
  Analog_Value_BACnet_Extended(0x0607),
  Binary_Input_BACnet_Regular(0x0608),
  Binary_Input_BACnet_Extended(0x0609),
  Binary_Output_BACnet_Regular(0x060A),
  Binary_Output_BACnet_Extended(0x060B),
  Binary_Value_BACnet_Regular(0x060C),
  Binary_Value_BACnet_Extended(0x060D),
  Multistate_Input_BACnet_Regular(0x060E),
  Multistate_Input_BACnet_Extended(0x060F),
  Multistate_Output_BACnet_Regular(0x0610),
  Multistate_Output_BACnet_Extended(0x0611),
  Multistate_Value_BACnet_Regular(0x0612),
  Multistate_Value_BACnet_Extended(0x0613),
  Protocol_Tunnel_11073(0x0614),
  Protocol_Tunnel_ISO7816(0x0615),

  Price(0x0700),
  Demand_Response_and_Load_Control(0x0701),
  Simple_Metering(0x0702),
  Messaging(0x0703),
  Smart_Energy_Tunneling(0x0704),
  Pre_Payment(0x0705),

  Mobipulse_Teleinformation(0x0707),
  Mobipulse_Counters(0x0708),
  Mobipulse_Configuration(0x0709),
  Modplug_Parameters(0x070A),

  Itron_Basic(0x0710),
  Itron_Enhanced(0x0711),

  Key_Establishment(0x0800),
  Information(0x0900),
  Data_sharing(0x0901),
  Gaming(0x0902),
  Data_Rate_control(0x0903),
  Voice_over_ZigBee(0x0904),
  Chatting(0x0905),
  Fall_Configuration(0x0980),
  Heart_Rate_Counters(0x0981),

  Payment(0x000A01),
  Billing(0x000A02),

  Appliance_Identification(0x0B00),
  Meter_Identification(0x0B01),
  Appliance_Events_and_Alerts(0x0B02),
  Appliance_Statistics(0x0B03),
  Electricity_Measurement(0x0B04),
  Diagnostics(0x0B05),

  // Mcx cluster
  Mcx_configuration(0xFC00),
  // Pilot wire Cluster
  Pilot_Control(0xFC01),
  // Linky Cluster
  Linky_Teleinformation(0xFC02),
  // Current  transformer config
  Current_Transformer_Configuration(0xFC03),
  // Historical Teleinformation
  Historical_Teleinformation(0xFC04),
  // Pulse Configuration
  Pulse_Configuration(0xFC05),
  // Dosimeter Cluster
  Dosimeter_Control(0xFC06),
  // Power Control
  Power_Control(0xFC07),

  /**
   * 0xFFFF is both the result for an unmatched id and a real match, so valueOf(0xFFFF) and valueOf
   * of any absent id return the same constant.
   */
  Unknown(0xFFFF);

  /**
   * Kept as an int rather than narrowed, so getId and valueOf compare the full value.
   */
  final private int id;

  ClusterName(int id)
  {
    this.id = id;

  }

  public int getId()
  {
    return id;
  }

  /**
   * Overloads the enum's built-in valueOf(String). It scans in declaration order and returns the
   * first match, so valueOf(0x0006) gives On_Off and valueOf(0x1234) gives Unknown.
   */
  static public ClusterName valueOf(int id)
  {
    // values() returns a new array on each call, so every lookup allocates and then scans all
    // constants.
    for(ClusterName clusterName : ClusterName.values())
    {
      if(clusterName.id == id)
      {
        return clusterName;
      }
    }
    return ClusterName.Unknown;

  }

  @Override
  public byte[] toBytes()
  {
    // Always two bytes, built by ZCLUtils.unsignedAsBytes; for example Temperature_Measurement
    // 0x0402 yields the bytes 0x02 and 0x04.
    return ZCLUtils.unsignedAsBytes(id, 2);
  }

}
