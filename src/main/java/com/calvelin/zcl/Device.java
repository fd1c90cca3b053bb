/*
 * Maps device type names to 16-bit identifiers, with Unknown as the fallback. valueOf(int) scans
 * every constant linearly, and toBytes encodes the id in two bytes through ZCLUtils.
 */
package com.calvelin.zcl;

public enum Device implements Enumeration16Bits
{
  OnOff_Switch(0x0000),
  Level_Control_Switch(0x0001),
  OnOff_Output(0x0002),
  Level_Controllable_Output(0x0003),
  Scene_Selector(0x0004),
  Configuration_Tool(0x0005),
  Remote_Control(0x0006),
  Combined_Interface(0x0007),
  Range_Extender(0x0008),
  Mains_Power_Outlet(0x0009),
  Door_Lock(0x000A),
  Door_Lock_Controller(0x000B),
  Simple_Sensor(0x000C),

  Energy_Management_System(0x0050),
  Smart_Plugs(0x0051),
  White_Goods(0x0052),
  Meter_Interface(0x0053),

  On_Off_Light(0x0100),
  Dimmable_Light(0x0101),
  Color_Dimmable_Light(0x0102),
  On_Off_Light_Switch(0x0103),
  Dimmer_Switch(0x0104),
  Color_Dimmer_Switch(0x0105),
  Light_Sensor(0x0106),
  Occupancy_Sensor(0x0107),

  Shade(0x0200),
  Shade_Controller(0x0201),
  Window_Covering_Device(0x0202),
  Window_Covering_Controller(0x0203),

  Heating_Cooling_Unit(0x0300),
  Thermostat(0x0301),
  Temperature_Sensor(0x0302),
  Pump(0x0303),
  Pump_Controller(0x0304),
  Pressure_Sensor(0x0305),
  Flow_Sensor(0x0306),

  Humidity_Sensor(0x03A0),

  IAS_Control_and_Indicating_Equipment(0x0400),
  IAS_Ancillary_Control_Equipment(0x0401),
  IAS_Zone(0x0402),
  IAS_Warning_Device(0x0403),

  Energy_Service_Interface(0x0500),
  Metering_Device(0x0501),
  In_Premise_Display(0x0502),
  Programmable_Communicating_Thermostat(0x0503),
  Load_Control_Device(0x0504),
  Smart_Appliance(0x0505),
  Prepayment_Terminal(0x0506),
  Physical_Device(0x0507),

  Itron_Device(0x0510),

  Unknown(0xFFFF);

  /**
   * Stored as an int so valueOf compares the full value; every listed id fits in 16 bits.
   */
  final private int id;

  Device(int id)
  {
    this.id = id;
  }

  public int getId()
  {
    return id;
  }

  /**
   * Overloads the built-in valueOf(String). For example, valueOf(0x0302) gives Temperature_Sensor,
   * while an unlisted id such as 0x0308 gives Unknown, as does 0xFFFF itself.
   */
  static public Device valueOf(int id)
  {
    for(Device device : Device.values())
    {
      if(device.id == id)
      {
        return device;
      }
    }
    return Device.Unknown;

  }

  @Override
  public byte[] toBytes()
  {
    // Same two-byte encoding as ClusterName.toBytes, since both call ZCLUtils.unsignedAsBytes with
    // length 2.
    return ZCLUtils.unsignedAsBytes(id, 2);
  }

}
