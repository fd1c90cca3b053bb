/*
 * Collects numeric ZigBee Cluster Library identifiers. Attribute IDs are typed short, and command
 * IDs and enum values are typed byte, grouped by cluster under header comments. As interface
 * fields, each one is implicitly public static final and a compile-time constant. Callers refer to
 * them by name or by implementing the interface, and the compiler copies the values into the
 * calling classes, so changing a value here means recompiling those callers. IDs are unique only
 * within one cluster, and for commands only within one direction of one cluster. The value 0 alone
 * is held by many constants, so code must already know the cluster and direction before matching
 * an ID to a name. No methods or state are declared, and nothing here parses, checks or sends
 * frames.
 */
package com.calvelin.zcl;

/**
 * ZigBee cluster attribute constants
 */
public interface AttrConstants
{
    // Basic cluster attribute IDs
    short ZCL_VERSION_ATTR = 0;                          // Read Only, subset
    /**
     * The Basic IDs jump from 7 to 0x10, so a reverse lookup by value over this group finds no
     * name for 8 through 0xF. The access notes beside the constants are comments only. Java does
     * not enforce them, and nothing in this interface stops a write to an ID marked Read Only.
     */
    short APP_VERSION_ATTR = 1;
    short STACK_VERSION_ATTR = 2;                        // Read Only, subset
    short HW_VERSION_ATTR = 3;
    short MANUFACTURER_NAME_ATTR = 4;                    // Read Only, subset
    short MODEL_IDENTIFIER_ATTR = 5;                     // Read Only, subset
    short DATE_CODE_ATTR = 6;
    short POWER_SOURCE_ATTR = 7;                         // Read Only
    short LOCATION_DESCRIPTION_ATTR = 0x10;
    short PHYSICAL_ENVIRONMENT_ATTR = 0x11;
    short DEVICE_ENABLED_ATTR = 0x12;
    short ALARM_MASK_ATTR = 0x13;
    /**
     * DISABLE_LOCAL_CONFIG_ATTR (0x14) closes the Basic attribute run. RESET_FACTORY after it is
     * typed byte like the command IDs, not short like the attribute IDs. Code that compares it
     * against a 16-bit attribute field would be mixing the two kinds of ID.
     */
    short DISABLE_LOCAL_CONFIG_ATTR = 0x14;

    // Basic cluster enum values
    byte RESET_FACTORY = 0;

    // Power configuration cluster attribute IDs
    short MAINS_VOLTAGE_ATTR = 0;                               // Read Only, subset
    /**
     * In the Power configuration group, the high nibble separates the runs. 0x0_ holds the mains
     * readings, 0x1_ the mains alarm mask and thresholds, 0x20 the battery voltage, and 0x3_ the
     * other battery entries. For example, 0x35 >> 4 is 3, which places BATTERY_ALARM_MASK_ATTR
     * with the battery details rather than the mains settings.
     */
    short MAINS_FREQUENCY_ATTR = 1;
    short MAINS_ALARM_MASK_ATTR = 0x10;
    short MAINS_VOLT_MIN_TH_ATTR = 0x11;
    short MAINS_VOLT_MAX_TH_ATTR = 0x12;
    short MAINS_VOLT_DWELL_TRIP_POINT_ATTR = 0x13;

    short BATTERY_VOLTAGE_ATTR = 0x20;                           // Read Only
    short BATTERY_MANUFACTURER_ATTR = 0x30;
    short BATTERY_SIZE_ATTR = 0x31;
    short BATTERY_AHR_RATING_ATTR = 0x32;
    short BATTERY_QUANTITY_ATTR = 0x33;
    short BATTERY_RATED_VOLTAGE_ATTR = 0x34;
    short BATTERY_ALARM_MASK_ATTR = 0x35;
    /**
     * BATTERY_VOLT_MIN_TH_ATTR (0x36) is the highest Power configuration ID named. Values 0x21
     * through 0x2F and 0x37 upward have no constant here.
     */
    short BATTERY_VOLT_MIN_TH_ATTR = 0x36;

    // Device Temperature Configuration cluster attribute IDs
    short CURRENT_TEMPERATURE_ATTR = 0;                         // Read Only
    /**
     * Device Temperature Configuration reuses the same numbers as Power configuration: readings at
     * 0..3 and settings at 0x10..0x14. CURRENT_TEMPERATURE_ATTR, MAINS_VOLTAGE_ATTR and
     * ZCL_VERSION_ATTR are all 0, so a map keyed only by attribute ID would merge entries from
     * different clusters.
     */
    short MIN_TEMP_EXPERIENCED_ATTR = 1;
    short MAX_TEMP_EXPERIENCED_ATTR = 2;
    short OVER_TEMP_TOTAL_DWELL_ATTR = 3;
    short DEVICE_TEMP_ALARM_MASK_ATTR = 0x10;
    short LOW_TEMP_THRESHOLD_ATTR = 0x11;
    short HIGH_TEMP_THRESHOLD_ATTR = 0x12;
    short LOW_TEMP_DWELL_TRIP_POINT_ATTR = 0x13;
    short HIGH_TEMP_DWELL_TRIP_POINT_ATTR = 0x14;

    // Identify cluster attribute IDs
    short IDENTIFY_TIME_ATTR = 0;                               // Read Write

    // Identify cluster command IDs
    // Client commands...
    byte IDENTIFY_COMMAND = 0;
    /**
     * IDENTIFY_QUERY_COMMAND is 1, while IDENTIFY_QUERY_RESPONSE below is 0, the same as
     * IDENTIFY_COMMAND. Java rejects duplicate case constants, so a single switch that lists both
     * IDENTIFY_COMMAND and IDENTIFY_QUERY_RESPONSE will not compile. Handling received and sent
     * commands in separate switches avoids this.
     */
    byte IDENTIFY_QUERY_COMMAND = 1;
    // Response commands...
    byte IDENTIFY_QUERY_RESPONSE = 0;

    // Groups cluster attribute IDs
    short NAME_SUPPORT_GROUP_ATTR = 0;                        // Read Only, subset

    // Groups cluster command IDs
    // Client commands...
    byte ADD_GROUP_COMMAND = 0;
    /**
     * Group commands run 0 through 5 without gaps. The response list below reuses 0 through 3, and
     * each response has the value of the command of the same base name, so ADD_GROUP_RESPONSE
     * equals ADD_GROUP_COMMAND. No response constant exists for 4 or 5.
     */
    byte VIEW_GROUP_COMMAND = 1;
    byte GET_GROUP_MEMBERSHIP_COMMAND = 2;
    byte REMOVE_GROUP_COMMAND = 3;
    byte REMOVE_ALL_GROUPS_COMMAND = 4;
    byte ADD_GROUP_IF_IDENTIFYING_COMMAND = 5;
    // Response commands...
    byte ADD_GROUP_RESPONSE = 0;
    /**
     * VIEW_GROUP_RESPONSE equals VIEW_GROUP_COMMAND (1). The two can only be told apart by the
     * direction of the frame carrying them, not by the byte.
     */
    byte VIEW_GROUP_RESPONSE = 1;
    byte GET_GROUP_MEMBERSHIP_RESPONSE = 2;
    byte REMOVE_GROUP_RESPONSE = 3;

    // Scenes cluster attribute IDs
    short SCENE_COUNT_ATTR = 0;                                 // Read Only, subset
    /**
     * Scene attributes are contiguous from 0 to 5. NAME_SUPPORT_SCENE_ATTR carries a SCENE infix
     * because every field name in the interface must be unique, and NAME_SUPPORT_GROUP_ATTR
     * already takes the plain form for Groups, also with value 0.
     */
    short CURRENT_SCENE_ATTR = 1;
    short CURRENT_GROUP_ATTR = 2;
    short SCENE_VALID_ATTR = 3;
    short NAME_SUPPORT_SCENE_ATTR = 4;
    short LAST_CONFIGURED_BY_ATTR = 5;

    // Scene cluster command IDs
    // Client commands...
    byte ADD_SCENE_COMMAND = 0;
    /**
     * Scene commands run 0 through 6. Each response below has the value of its command, so
     * STORE_SCENE_RESPONSE is 4 like STORE_SCENE_COMMAND.
     */
    byte VIEW_SCENE_COMMAND = 1;
    byte REMOVE_SCENE_COMMAND = 2;
    byte REMOVE_ALL_SCENES_COMMAND = 3;
    byte STORE_SCENE_COMMAND = 4;
    byte RECALL_SCENE_COMMAND = 5;
    byte GET_SCENE_MEMBERSHIP_COMMAND = 6;
    // Response commands...
    byte ADD_SCENE_RESPONSE = 0;
    /**
     * The response values skip 5, which is the value of RECALL_SCENE_COMMAND.
     * GET_SCENE_MEMBERSHIP_RESPONSE is therefore 6 rather than the next free number, keeping the
     * rule that a response shares its command's value.
     */
    byte VIEW_SCENE_RESPONSE = 1;
    byte REMOVE_SCENE_RESPONSE = 2;
    byte REMOVE_ALL_SCENES_RESPONSE = 3;
    byte STORE_SCENE_RESPONSE = 4;
    byte GET_SCENE_MEMBERSHIP_RESPONSE = 6;

    // On/Off cluster attribute IDs
    short ON_OFF_ATTR = 0;                                      // Read Only, subset

    // On/Off cluster command IDs (client)
    byte OFF_COMMAND = 0;
    /**
     * Every byte constant in this interface lies between 0 and 0x0B. Each therefore compares equal
     * to a signed Java byte read from a frame without masking with 0xFF. A value of 0x80 or above
     * would read back negative and would need masking first.
     */
    byte ON_COMMAND = 1;
    byte TOGGLE_COMMAND = 2;

    // On/Off Switch Configuration cluster attribute IDs
    short SWITCH_TYPE_ATTR = 0;                                // Read Only
    /**
     * The On/Off Switch Configuration IDs are 0 and 0x10, with nothing named in between.
     * SWITCH_TYPE_ATTR shares 0 with ON_OFF_ATTR from the cluster above.
     */
    short SWITCH_ACTIONS_ATTR = 0x10;                           // Read Write

    // Level cluster attribute IDs
    short CURRENT_LEVEL_ATTR = 0;
    /**
     * REMAINING_TIME_LEVEL_ATTR (1) carries a LEVEL infix because field names must be unique
     * across the interface. Color Control uses REMAINING_TIME_COLOR_ATTR (2) and Appliance Control
     * uses REMAINING_TIME_APPLIANCE_ATTR (2), each with its own value, so picking the wrong one
     * gives the wrong ID.
     */
    short REMAINING_TIME_LEVEL_ATTR = 1;                         // Read Only
    short ON_OFF_TRANSITION_TIME_ATTR = 0x10;
    short ON_LEVEL_ATTR = 0x11;

    // Level cluster command IDs (client)
    byte MOVE_TO_LEVEL_COMMAND = 0;
    /**
     * The four WITH_ONOFF commands are each exactly 4 above their plain counterparts. For example,
     * MOVE_TO_LEVEL_COMMAND 0 becomes MOVE_TO_LEVEL_WITH_ONOFF_COMMAND 4, and STOP_COMMAND 3
     * becomes STOP_WITH_ONOFF_COMMAND 7. Code that maps one form to the other by adding or
     * subtracting 4 relies on this spacing.
     */
    byte MOVE_LEVEL_COMMAND = 1;
    byte STEP_LEVEL_COMMAND = 2;
    byte STOP_COMMAND = 3;
    byte MOVE_TO_LEVEL_WITH_ONOFF_COMMAND = 4;
    byte MOVE_LEVEL_WITH_ONOFF_COMMAND = 5;
    byte STEP_LEVEL_WITH_ONOFF_COMMAND = 6;
    byte STOP_WITH_ONOFF_COMMAND = 7;

    // Alarms cluster attribute IDs
    short ALARM_COUNT_ATTR = 0;                              // Read Only, subset

    // Alarms cluster command IDs
    // Client commands...
    byte RESET_ALARM_COMMAND = 0;
    /**
     * Alarm commands run 0 through 3. In the response list, ALARM_COMMAND is 0 and
     * GET_ALARM_RESPONSE is 1, matching RESET_ALARM_COMMAND and RESET_ALL_ALARMS_COMMAND by value
     * only, not by meaning. The direction of the frame decides which name applies.
     */
    byte RESET_ALL_ALARMS_COMMAND = 1;
    byte GET_ALARM_COMMAND = 2;
    byte RESET_ALARM_LOG_COMMAND = 3;
    // Response commands...
    byte ALARM_COMMAND = 0;
    byte GET_ALARM_RESPONSE = 1;

    // Time cluster attribute IDs
    short TIME_ATTR = 0;                                 // Read Write
    /**
     * The Time IDs are contiguous from 0 to 9. The access notes beside them are comments only, so
     * nothing here blocks a write of STANDARD_TIME_ATTR, LOCAL_TIME_ATTR or LAST_SET_TIME_ATTR.
     */
    short TIME_STATUS_ATTR = 1;                          // Read Write
    short TIME_ZONE_ATTR = 2;                            // Read Write
    short DST_START_ATTR = 3;                            // Read Write
    short DST_END_ATTR = 4;                              // Read Write
    short DST_SHIFT_ATTR = 5;                            // Read Write
    short STANDARD_TIME_ATTR = 6;                        // Read Only
    short LOCAL_TIME_ATTR = 7;                           // Read Only
    short LAST_SET_TIME_ATTR = 8;                        // Read Only, subset
    short VALID_UNTIL_TIME_ATTR = 9;                     // Read Write

    // 802.15.4 Location cluster attribute IDs
    short LOCATION_TYPE_ATTR = 0;                               // Read Only, subset
    /**
     * Location attributes fall into two runs: 0 through 4, then 0x10 through 0x17. Values 5
     * through 0xF have no name.
     */
    short LOCATION_METHOD_ATTR = 1;
    short LOCATION_AGE_ATTR = 2;
    short QUALITY_MEASURE_ATTR = 3;
    short NUMBER_OF_DEVICES_ATTR = 4;                            // Read Only, subset
    short COORDINATE_1_ATTR = 0x10;
    short COORDINATE_2_ATTR = 0x11;
    short COORDINATE_3_ATTR = 0x12;
    short RSSI_POWER_ATTR = 0x13;
    short PATH_LOSS_EXPONENT_ATTR = 0x14;
    short REPORTING_PERIOD_ATTR = 0x15;
    short CALCULATION_PERIOD_ATTR = 0x16;
    short NUMBER_RSSI_MEASUREMENTS_ATTR = 0x17;

    // 802.15.4 Location cluster command IDs
    byte SET_ABSOLUTE_LOCATION_COMMAND = 0;
    /**
     * The first Location command list runs 0 through 6. It already mixes names ending in COMMAND,
     * RESPONSE and ANNOUNCE, so the suffix of a name does not tell which list it belongs to.
     */
    byte SET_DEVICE_CONFIGURATION_COMMAND = 1;
    byte GET_DEVICE_CONFIGURATION_COMMAND = 2;
    byte GET_LOCATION_DATA_COMMAND = 3;
    byte RSSI_RESPONSE = 4;
    byte SEND_PINGS_COMMAND = 5;
    byte ANCHOR_NODE_ANNOUNCE = 6;

    /**
     * A second Location list starts again at 0 without a header and runs to 7. Its values overlap
     * the first list, for example RSSI_PING and RSSI_RESPONSE are both 4. Only the direction of
     * the frame decides which name a received 4 stands for.
     */
    byte DEVICE_CONFIGURATION_RESPONSE = 0;
    byte LOCATION_DATA_RESPONSE = 1;
    byte LOCATION_DATA_NOTIFICATION = 2;
    byte COMPACT_LOCATION_DATA_NOTIFICATION = 3;
    byte RSSI_PING = 4;
    byte RSSI_REQUEST = 5;
    byte REPORT_RSSI_MEASUREMENTS = 6;
    byte REQUEST_OWN_LOCATION = 7;

    // Air Quality cluster attribute IDs
    short ALERT_THRESHOLD_ATTR = 0x400;
    /**
     * The Air Quality IDs start at 0x400 and run to 0x402. They fit easily in a signed short,
     * since any value below 0x8000 stays positive.
     */
    short CRITICAL_THRESHOLD_ATTR = 0x401;
    short AIR_QUALITY_STATE_ATTR = 0x402;

    // Analog Input cluster attribute IDs
    short DESCRIPTION_ATTR = 0x1c;
    /**
     * The Analog Input IDs are sparse, from 0x1c up to 0x100, rather than a contiguous run. Code
     * that scans a range of IDs to find known names would need to cover 0x1c through 0x100 to
     * reach all of them.
     */
    short MAX_PRESENT_VALUE_ATTR = 0x41;
    short MIN_PRESENT_VALUE_ATTR = 0x45;
    short OUT_OF_SERVICE_ATTR = 0x51;
    short PRESENT_VALUE_ATTR = 0x55;
    short RELIABILITY_ATTR = 0x67;
    short RESOLUTION_ATTR = 0x6a;
    short STATUS_FLAGS_ATTR = 0x6f;
    short ENGINEERING_UNITS_ATTR = 0x75;
    short APPLICATION_TYPE_ATTR = 0x100;

    // Analog Output cluster attribute IDs
    short PRIORITY_ARRAY_ATTR = 0x57;
    /**
     * Only two Analog Output IDs are declared. Constants such as PRESENT_VALUE_ATTR from the
     * Analog Input group are not repeated here. A field holds only a number, so one name serves
     * any cluster that uses the same value.
     */
    short RELINQUISH_DEFAULT_ATTR = 0x68;

    // Binary Input ZCL Cluster attribute IDs
    short ACTIVE_TEXT_ATTR = 4;
    /**
     * ACTIVE_TEXT_ATTR is 4, the same as MANUFACTURER_NAME_ATTR and LIGHT_SENSOR_TYPE_ATTR, so the
     * value alone does not identify the attribute without its cluster. INACTIVE_TEXT_ATTR and
     * POLARITY_ATTR fall among the sparse Analog Input values.
     */
    short INACTIVE_TEXT_ATTR = 0x2e;
    short POLARITY_ATTR = 0x54;

    // Binary Output cluster attribute IDs
    short MINIMUM_OFF_TIME_ATTR = 0x42;
    /**
     * MINIMUM_OFF_TIME_ATTR (0x42) and MINIMUM_ON_TIME_ATTR (0x43) sit between
     * MAX_PRESENT_VALUE_ATTR 0x41 and MIN_PRESENT_VALUE_ATTR 0x45, without colliding with either.
     */
    short MINIMUM_ON_TIME_ATTR = 0x43;

    // Multi State Input cluster attribute IDs
    short STATE_TEXT_ATTR = 0xe;
    /**
     * NUMBER_OF_STATES_ATTR (0x4a) pairs with STATE_TEXT_ATTR (0xe) just above. Both values lie
     * outside every other ID declared in the Analog and Binary groups.
     */
    short NUMBER_OF_STATES_ATTR = 0x4a;

    // Commissioning cluster attribute IDs
    // Recommended startup attributes
    short SHORT_ADDRESS_ATTR = 0;                               // read/write
    /**
     * Commissioning attributes are grouped by high nibble: 0x0_ for startup and network values,
     * 0x1_ for security, 0x2_ for scanning and rejoin, 0x3_ for polling and parent retry, and 0x4_
     * for the concentrator. For example, 0x23 >> 4 is 2, placing MAX_REJOIN_INTERVAL_ATTR in the
     * scanning and rejoin run.
     */
    short EXTENDED_PANID_ATTR = 0x1;                                 // read/write
    // Recommended network attributes
    short PANID_ATTR = 0x2;                                        // read
    short CHANNEL_MASK_ATTR = 0x3;                                 // read
    short PROTOCOL_VERSION_ATTR = 0x4;                                 // read
    short STACK_PROFILE_ATTR = 0x5;                                 // read
    short STARTUP_CONTROL_ATTR = 0x6;                                 // read
    // Recommended security attributes
    short TRUST_CENTER_ADDRESS_ATTR = 0x10;                                // read/write
    short TRUST_CENTER_MASTER_KEY_ATTR = 0x11;                                // writeOnly
    short NETWORK_KEY_ATTR = 0x12;                                // writeOnly
    short USE_INSECURE_JOIN_ATTR = 0x13;                                // read/write
    short PRECONFIGURED_LINK_KEY_ATTR = 0x14;                                // writeOnly
    /**
     * Across the security run, the write-only notes mark 0x11, 0x12 and 0x14. Like every access
     * note in this file, they are comments only and do not affect reads issued with these IDs.
     */
    short NETWORK_KEY_SEQ_NUM_ATTR = 0x15;                                // read
    short NETWORK_KEY_TYPE_ATTR = 0x16;                                // read
    short NETWORK_MANAGER_ADDRESS_ATTR = 0x17;                                // read/write
    // Device specific startup attributes
    short SCAN_ATTEMPTS_ATTR = 0x20;                               // read/write
    short TIME_BETWEEN_SCANS_ATTR = 0x21;                               // read/write
    short REJOIN_INTERVAL_ATTR = 0x22;                               // read/write
    short MAX_REJOIN_INTERVAL_ATTR = 0x23;                               // read/write
    // End device specific attributes
    short INDIRECT_POLL_RATE_ATTR = 0x30;                               // read/write
    short PARENT_RETRY_THRESHOLD_ATTR = 0x31;                               // read
    // Route specific attributes 
    short CONCENTRATOR_FLAG_ATTR = 0x40;                               // read/write
    short CONCENTRATOR_RADIUS_ATTR = 0x41;                               // read/write
    short CONCENTRATOR_DISCOVERY_TIME_ATTR = 0x42;                               // read/write

    // Commissioning cluster command IDs
    byte RESTART_DEVICE_COMMAND = 0;
    /**
     * The four Commissioning commands and the four responses below each use 0 through 3. Each
     * response equals its command of the same base name, so RESET_STARTUP_PARAMETERS_RESPONSE is 3
     * like RESET_STARTUP_PARAMETERS_COMMAND.
     */
    byte SAVE_STARTUP_PARAMETERS_COMMAND = 1;
    byte RESTORE_STARTUP_PARAMETERS_COMMAND = 2;
    byte RESET_STARTUP_PARAMETERS_COMMAND = 3;

    byte RESTART_DEVICE_RESPONSE = 0;
    byte SAVE_STARTUP_PARAMETERS_RESPONSE = 1;
    byte RESTORE_STARTUP_PARAMETERS_RESPONSE = 2;
    byte RESET_STARTUP_PARAMETERS_RESPONSE = 3;

    // Partition cluster attribute IDs
    short MAX_INCOMING_TRANSFER_SIZE_ATTR = 0;                              // read/write
    /**
     * The Partition attributes are contiguous from 0 through 9, so a loop from
     * MAX_INCOMING_TRANSFER_SIZE_ATTR to RECEIVER_TIMEOUT_ATTR inclusive visits every named ID
     * exactly once.
     */
    short MAX_OUTGOING_TRANSFER_SIZE_ATTR = 1;                              // read/write
    short PARTIONED_FRAME_SIZE_ATTR = 2;                              // read/write
    short LARGE_FRAME_SIZE_ATTR = 3;                              // read/write
    short NUMBER_OF_ACK_FRAME_ATTR = 4;                              // read/write
    short NACK_TIMEOUT_ATTR = 5;                              // read/write
    short INTERFRAME_DELAY_ATTR = 6;                              // read/write
    short NUMBER_OF_SEND_RETRIES_ATTR = 7;                              // read/write
    short SENDER_TIMEOUT_ATTR = 8;                              // read/write
    short RECEIVER_TIMEOUT_ATTR = 9;                              // read/write

    // Partition cluster command IDs
    byte TRANSFER_PARTITIONED_FRAME_COMMAND = 0;
    /**
     * In the Partition command lists, MULTIPLE_ACK_COMMAND (0) shares its value with
     * TRANSFER_PARTITIONED_FRAME_COMMAND. READ_HANDSHAKE_PARAM_RESPONSE (1) equals
     * READ_HANDSHAKE_PARAM_COMMAND. WRITE_HANDSHAKE_PARAM_COMMAND (2) has no response constant.
     */
    byte READ_HANDSHAKE_PARAM_COMMAND = 1;
    byte WRITE_HANDSHAKE_PARAM_COMMAND = 2;

    byte MULTIPLE_ACK_COMMAND = 0;
    byte READ_HANDSHAKE_PARAM_RESPONSE = 1;

    // OTA cluster attribute IDs
    short UPGRADE_SERVER_ID_ATTR = 0;
    /**
     * The OTA attribute IDs are contiguous from 0 through 8.
     */
    short FILE_OFFSET_ATTR = 1;
    short CURRENT_FILE_VERSION_ATTR = 2;
    short CURRENT_ZIGBEE_STACK_VERSION_ATTR = 3;
    short DOWNLOADED_FILE_VERSION_ATTR = 4;
    short DOWNLOADED_ZIGBEE_STACK_VERSION_ATTR = 5;
    short IMAGE_UPGRADE_STATUS_ATTR = 6;
    short MANUFACTURER_ID_ATTR = 7;
    short IMAGE_TYPE_ID_ATTR = 8;

    // Color Control cluster attribute IDs
    short CURRENT_HUE_ATTR = 0;
    /**
     * Color Control attributes run 0 through 8. CURRENT_X_ATTR and CURRENT_Y_ATTR are 3 and 4, and
     * REMAINING_TIME_COLOR_ATTR is 2, unlike the Level cluster's remaining-time ID of 1.
     */
    short CURRENT_SATURATION_ATTR = 1;
    short REMAINING_TIME_COLOR_ATTR = 2;
    short CURRENT_X_ATTR = 3;
    short CURRENT_Y_ATTR = 4;
    short DRIFT_COMPENSATION_ATTR = 5;
    short COMPENSATION_TEXT_ATTR = 6;
    short COLOR_TEMPERATURE_ATTR = 7;
    short COLOR_MODE_ATTR = 8;

    // Color Control cluster command IDs (client)
    byte MOVE_TO_HUE_COMMAND = 0;
    /**
     * Color commands run 0 through 10 in decimal without gaps. MOVE_TO_COLOR_TEMPERATURE_COMMAND
     * (10) is the highest and still well inside the byte range.
     */
    byte MOVE_HUE_COMMAND = 1;
    byte STEP_HUE_COMMAND = 2;
    byte MOVE_TO_SATURATION_COMMAND = 3;
    byte MOVE_SATURATION_COMMAND = 4;
    byte STEP_SATURATION_COMMAND = 5;
    byte MOVE_TO_HUE_AND_SATURATION_COMMAND = 6;
    byte MOVE_TO_COLOR_COMMAND = 7;
    byte MOVE_COLOR_COMMAND = 8;
    byte STEP_COLOR_COMMAND = 9;
    byte MOVE_TO_COLOR_TEMPERATURE_COMMAND = 10;

    // Illuminance Measurement cluster attribute IDs
    short MEASURED_VALUE_ATTR = 0;
    /**
     * For the first four, each scaled ID is its measured ID plus 0x10. For example,
     * MIN_MEASURED_VALUE_ATTR 1 maps to MIN_SCALED_VALUE_ATTR 0x11, and TOLERANCE_ATTR 3 maps to
     * SCALED_TOLERANCE_ATTR 0x13. SCALE_ATTR (0x14) has no measured counterpart.
     */
    short MIN_MEASURED_VALUE_ATTR = 1;
    short MAX_MEASURED_VALUE_ATTR = 2;
    short TOLERANCE_ATTR = 3;
    short SCALED_VALUE_ATTR = 0x10;
    short MIN_SCALED_VALUE_ATTR = 0x11;
    short MAX_SCALED_VALUE_ATTR = 0x12;
    short SCALED_TOLERANCE_ATTR = 0x13;
    short SCALE_ATTR = 0x14;

    // Illuminance Level Sensing cluster attribute IDs
    short LIGHT_SENSOR_TYPE_ATTR = 4;

    // Illuminance Level Alerting cluster attribute IDs
    short ILLUMINANCE_LEVEL_STATUS_ATTR = 0;
    /**
     * LIGHT_SENSOR_TYPE_ATTR just above is 4, while ILLUMINANCE_LIGHT_SENSOR_TYPE_ATTR here is 1.
     * Two similar-sounding names carry different values, so the right one must be chosen by
     * cluster.
     */
    short ILLUMINANCE_LIGHT_SENSOR_TYPE_ATTR = 1;
    short ILLUMINANCE_TARGET_LEVEL_ATTR = 0x10;

    // Occupancy Sensing cluster attribute IDs
    short OCCUPANCY_ATTR = 0;
    /**
     * Occupancy settings come in parallel runs. The PIR IDs use 0x1_ and the ultrasonic IDs use
     * 0x2_, with matching low nibbles. For example, PIR_UNOCC_TO_OCCUP_THRESHOLD_ATTR 0x12 plus
     * 0x10 gives ULTRASONIC_UNOCC_TO_OCCUP_THRESHOLD_ATTR 0x22.
     */
    short OCCUPANCY_SENSOR_TYPE_ATTR = 1;
    short PIR_OCCUP_TO_UNOCC_DELAY_ATTR = 0x10;
    short PIR_UNOCC_TO_OCCUP_DELAY_ATTR = 0x11;
    short PIR_UNOCC_TO_OCCUP_THRESHOLD_ATTR = 0x12;
    short ULTRASONIC_OCCUP_TO_UNOCC_DELAY_ATTR = 0x20;
    short ULTRASONIC_UNOCC_TO_OCCUP_DELAY_ATTR = 0x21;
    short ULTRASONIC_UNOCC_TO_OCCUP_THRESHOLD_ATTR = 0x22;

    // Pump Configuration and Control cluster attribute IDs
    short MAX_PRESSURE_ATTR = 0;                                 // Read Only
    /**
     * The pump limit IDs run 0 through 12 in decimal. The status run starts at 0x10 and the mode
     * and alarm settings at 0x20, so 13 through 15 and 0x18 through 0x1F have no name.
     */
    short MAX_SPEED_ATTR = 1;                                 // Read Only
    short MAX_FLOW_ATTR = 2;                                 // Read Only
    short MIN_CONST_PRESSURE_ATTR = 3;                                 // Read Only
    short MAX_CONST_PRESSURE_ATTR = 4;                                 // Read Only
    short MIN_COMP_PRESSURE_ATTR = 5;                                 // Read Only
    short MAX_COMP_PRESSURE_ATTR = 6;                                 // Read Only
    short MIN_CONST_SPEED_ATTR = 7;                                 // Read Only
    short MAX_CONST_SPEED_ATTR = 8;                                 // Read Only
    short MIN_CONST_FLOW_ATTR = 9;                                 // Read Only
    short MAX_CONST_FLOW_ATTR = 10;                                 // Read Only
    short MIN_CONST_TEMP_ATTR = 11;                                 // Read Only
    short MAX_CONST_TEMP_ATTR = 12;                                 // Read Only
    short PUMP_STATUS_ATTR = 0x10;                                // Read Only 
    short EFFECTIVE_OPERATION_MODE_ATTR = 0x11;                                // Read Only
    short EFFECTIVE_CONTROL_MODE_ATTR = 0x12;                                // Read Only
    short PUMP_CAPACITY_ATTR = 0x13;                                // Read Only
    short PUMP_SPEED_ATTR = 0x14;                                // Read Only
    short LIFETIME_RUNNING_HOURS_ATTR = 0x15;                                // Read/Write
    short PUMP_POWER_ATTR = 0x16;                                // Read Only
    short LIFETIME_ENERGY_CONSUMED_ATTR = 0x17;                                // Read Only
    /**
     * PUMP_OPERATION_MODE_ATTR, PUMP_CONTROL_MODE_ATTR and PUMP_ALARM_MASK_ATTR fill 0x20 through
     * 0x22. They share those values with unrelated IDs in other clusters, such as
     * BATTERY_VOLTAGE_ATTR at 0x20.
     */
    short PUMP_OPERATION_MODE_ATTR = 0x20;                                // Read/Write
    short PUMP_CONTROL_MODE_ATTR = 0x21;                                // Read/Write
    short PUMP_ALARM_MASK_ATTR = 0x22;                                // Read/Write

    // Thermostat cluster attribute IDs
    short LOCAL_TEMPERATURE_ATTR = 0x0;                                 // Read Only
    /**
     * Only the first three Thermostat attributes are named, at 0x0 through 0x2. The single client
     * command SETPOINT_RAISE_OR_LOWER_COMMAND is 0.
     */
    short OUTDOOR_TEMPERATURE_ATTR = 0x1;                                 // Read Only
    short THERMOSTAT_OCCUPANCY_ATTR = 0x2;                                 // Read Only

    // Thermostat cluster command IDs (client)
    byte SETPOINT_RAISE_OR_LOWER_COMMAND = 0x0;

    // Thermostat User Interface Configuration cluster attribute IDs
    short TEMPERATURE_DISPLAY_MODE_ATTR = 0x0;                                 // Read Write
    /**
     * The Thermostat User Interface Configuration and Fan Control groups each use 0x0 and 0x1.
     * TEMPERATURE_DISPLAY_MODE_ATTR, FAN_MODE_ATTR and LOCAL_TEMPERATURE_ATTR are all 0.
     */
    short KEYPAD_LOCKOUT_ATTR = 0x1;

    // Fan Control cluster attribute IDs
    short FAN_MODE_ATTR = 0x0;                                 // Read Write
    short FAN_MODE_SEQUENCE_ATTR = 0x1;                                 // Read Write

    // Dehumidification Control cluster attribute IDs
    short RELATIVE_HUMIDITY_ATTR = 0x0;                                 // Read Only
    /**
     * Dehumidification readings sit at 0x0 and 0x1, and its settings at 0x10 through 0x15.
     * RELATIVE_HUMIDITY_MODE_ATTR (0x11) is marked Read Only, although the neighbouring settings
     * in that run are Read Write.
     */
    short DEHUMIDIFICATION_COOLING_ATTR = 0x1;                                 // Read Only
    short DEHUMIDIFICATION_THRESHOLD_ATTR = 0x10;                                // Read Write
    short RELATIVE_HUMIDITY_MODE_ATTR = 0x11;                                // Read Only
    short DEHUMIDIFICATION_LOCKOUT_ATTR = 0x12;                                // Read Write
    short DEHUMIDIFICATION_HYSTERESIS_ATTR = 0x13;                                // Read Write
    short DEHUMIDIFICATION_MAX_COOL_ATTR = 0x14;                                // Read Write
    short RELATIVE_HUMIDITY_DISPLAY_ATTR = 0x15;                                // Read Write

    // Shade Configuration cluster attribute IDs
    short PHYSICAL_CLOSED_LIMIT_ATTR = 0x0;                                 // Read Only
    /**
     * Shade Configuration follows the same split as several clusters above: status at 0x0 through
     * 0x2 and settings at 0x10 and 0x11.
     */
    short MOTOR_STEP_SIZE_ATTR = 0x1;                                 // Read Only
    short SHADE_FUNCTIONS_STATUS_ATTR = 0x2;                                 // Read Write
    short CLOSED_LIMIT_ATTR = 0x10;                                // Read Write
    short SHADE_MODE_ATTR = 0x11;                                // Read Write

    // Door Lock cluster attribute IDs
    short LOCK_STATE_ATTR = 0x0;                                 // Read Only
    /**
     * The Door Lock attributes run contiguously from 0x0 through 0x6.
     */
    short LOCK_TYPE_ATTR = 0x1;                                 // Read Only
    short ACTUATOR_ENABLED_ATTR = 0x2;                                 // Read Only
    short DOOR_STATE_ATTR = 0x3;                                 // Read Only
    short DOOR_OPEN_EVENTS_ATTR = 0x4;                                 // Read/Write Optional
    short DOOR_CLOSED_EVENTS_ATTR = 0x5;                                 // Read/Write Optional
    short OPEN_PERIOD_ATTR = 0x6;                                 // Read/Write Optional

    // Door Lock cluster command IDs  (client)
    byte LOCK_DOOR_COMMAND = 0x0;                                // R
    /**
     * The client and server Door Lock lists each hold 0x0 and 0x1. Each response equals the
     * command it names, so LOCK_DOOR_RESPONSE and LOCK_DOOR_COMMAND are both 0.
     */
    byte UNLOCK_DOOR_COMMAND = 0x1;                                // R

    // Door Lock cluster command IDs (server)
    byte LOCK_DOOR_RESPONSE = 0x0;                                // R
    byte UNLOCK_DOOR_RESPONSE = 0x1;                                // R
    
    // Window Covering cluster attribute IDs
    short WINDOW_COVERING_TYPE_ATTR = 0x0;                                 // Read Only
    /**
     * Window Covering information IDs run 0x0 through 0x9 and settings run 0x10 through 0x19, so
     * 0xA through 0xF have no name. Lift and tilt variants of the same item sit one apart, for
     * example INSTALLED_OPEN_LIMIT_LIFT_ATTR 0x10 and INSTALLED_OPEN_LIMIT_TILT_ATTR 0x12.
     */
    short PHYSICAL_CLOSED_LIMIT_LIFT_ATTR = 0x1;                                 // Read Only
    short PHYSICAL_CLOSED_LIMIT_TILT_ATTR = 0x2;                                 // Read Only
    short CURRENT_POSITION_LIFT_ATTR = 0x3;                                 // Read Only
    short CURRENT_POSITION_TILT_ATTR = 0x4;                                 // Read Only
    short NUMBER_OF_ACTUATIONS_LIFT_ATTR = 0x5;                                 // Read Only
    short NUMBER_OF_ACTUATIONS_TILT_ATTR = 0x6;                                 // Read Only
    short CONFIG_AND_STATUS_ATTR = 0x7;                                 // Read Only
    short CURRENT_POSITION_LIFT_PERCENTAGE_ATTR = 0x8;                                 // Optional Read Reportable
    short CURRENT_POSITION_TILT_PERCENTAGE_ATTR = 0x9;                                 // Optional Read Reportable
    short INSTALLED_OPEN_LIMIT_LIFT_ATTR = 0x10;
    short INSTALLED_CLOSED_LIMIT_LIFT_ATTR = 0x11;
    short INSTALLED_OPEN_LIMIT_TILT_ATTR = 0x12;
    short INSTALLED_CLOSED_LIMIT_TILT_ATTR = 0x13;
    short VELOCITY_LIFT_ATTR = 0x14;
    short ACCELERATION_TIME_LIFT_ATTR = 0x15;
    short DECELERATION_TIME_LIFT_ATTR = 0x16;
    short WINDOW_COVERING_MODE_ATTR = 0x17;
    short INTERMEDIATE_SETPOINTS_LIFT_ATTR = 0x18;
    short INTERMEDIATE_SETPOINTS_TILT_ATTR = 0x19;

    // Window Covering cluster commands (client)
    byte UP_OPEN_COMMAND = 0x0;
    /**
     * Window Covering commands run 0x0 through 0x9 without gaps. The lift and tilt go-to commands
     * are three apart, for example GO_TO_LIFT_VALUE_COMMAND 0x4 and GO_TO_TILT_VALUE_COMMAND 0x7.
     */
    byte DOWN_CLOSE_COMMAND = 0x1;
    byte STOP_TILT_AND_LIFT_COMMAND = 0x2;
    byte GO_TO_LIFT_SETPOINT_COMMAND = 0x3;
    byte GO_TO_LIFT_VALUE_COMMAND = 0x4;
    byte GO_TO_LIFT_PERCENTAGE_COMMAND = 0x5;
    byte GO_TO_TILT_SETPOINT_COMMAND = 0x6;
    byte GO_TO_TILT_VALUE_COMMAND = 0x7;
    byte GO_TO_TILT_PERCENTAGE_COMMAND = 0x8;
    byte PROGRAM_SETPOINT_COMMAND = 0x9;

    // IAS Zone cluster attribute IDs
    short ZONE_STATE_ATTR = 0;                                 // Read Only
    /**
     * IAS Zone attributes are 0 through 2, with IAS_CIE_ADDRESS_ATTR alone at 0x10.
     */
    short ZONE_TYPE_ATTR = 1;                                 // Read Only
    short ZONE_STATUS_ATTR = 2;                                 // Read Only
    short IAS_CIE_ADDRESS_ATTR = 0x10;                                // Read/Write

    // IAS Zone cluster command IDs (client)
    byte ZONE_ENROLL_RESPONSE = 0;
    // IAS Zone cluster command IDs (server)
    byte ZONE_STATUS_CHANGE_NOTIFICATION = 0;
    /**
     * ZONE_ENROLL_RESPONSE in the client list and ZONE_STATUS_CHANGE_NOTIFICATION in the server
     * list are both 0. A received 0 must be matched against the list for its direction.
     */
    byte ZONE_ENROLL_REQUEST = 1;

    // IAS ACE cluster command IDs (client)
    byte ARM_COMMAND = 0;
    /**
     * IAS ACE client commands run 0 through 6 without gaps.
     */
    byte BYPASS_COMMAND = 1;
    byte EMERGENCY_COMMAND = 2;
    byte FIRE_COMMAND = 3;
    byte PANIC_COMMAND = 4;
    byte GET_ZONE_ID_MAP_COMMAND = 5;
    byte GET_ZONE_INFORMATION_COMMAND = 6;

    // IAS ACE cluster command IDs (server)
    byte ARM_RESPONSE = 0;
    /**
     * The IAS ACE server list runs 0 through 2. GET_ZONE_ID_MAP_RESPONSE is 1 and
     * GET_ZONE_INFORMATION_RESPONSE is 2, while their client commands are 5 and 6, so here a
     * response does not share its command's value.
     */
    byte GET_ZONE_ID_MAP_RESPONSE = 1;
    byte GET_ZONE_INFORMATION_RESPONSE = 2;

    // IAS WD cluster attribute IDs
    short MAX_DURATION_ATTR = 0;                                // Read/Write

    // IAS WD cluster command IDs (client)
    byte START_WARNING_COMMAND = 0;
    /**
     * IAS WD has one attribute, MAX_DURATION_ATTR at 0, and two client commands,
     * START_WARNING_COMMAND 0 and SQUAWK_COMMAND 1.
     */
    byte SQUAWK_COMMAND = 1;

    // Key Establishment cluster attribute IDs
    short KEY_ESTABLISHMENT_SUITE_ATTR = 0;                                // Read/Write

    // Key Establishment cluster command IDs (client)
    byte INITIATE_KEY_ESTABLISHMENT_REQUEST = 0;
    /**
     * Key Establishment client commands run 0 through 3. The server list below runs only 0 through
     * 2, so no server constant matches TERMINATE_KEY_ESTABLISHMENT_COMMAND's value of 3.
     */
    byte EPHEMERAL_DATA_REQUEST_COMMAND = 1;
    byte CONFIRM_KEY_DATA_REQUEST_COMMAND = 2;
    byte TERMINATE_KEY_ESTABLISHMENT_COMMAND = 3;

    // Key Establishment cluster command IDs (server)
    byte INITIATE_KEY_ESTABLISHMENT_RESPONSE = 0;
    /**
     * EPHEMERAL_DATA_RESPONSE (1) and CONFIRM_KEY_DATA_RESPONSE (2) have the values of their
     * client requests. INITIATE_KEY_ESTABLISHMENT_RESPONSE (0) has the value of
     * INITIATE_KEY_ESTABLISHMENT_REQUEST.
     */
    byte EPHEMERAL_DATA_RESPONSE = 1;
    byte CONFIRM_KEY_DATA_RESPONSE = 2;

    // Price cluster attribute IDs
    short TIER1_PRICE_LABEL_ATTR = 0;
    /**
     * Each tier label ID is its tier number minus one. For example, TIER2_PRICE_LABEL_ATTR is 0x1
     * and TIER15_PRICE_LABEL_ATTR is 15 - 1 = 0xE.
     */
    short TIER2_PRICE_LABEL_ATTR = 0x1;
    short TIER3_PRICE_LABEL_ATTR = 0x2;
    short TIER4_PRICE_LABEL_ATTR = 0x3;
    short TIER5_PRICE_LABEL_ATTR = 0x4;
    short TIER6_PRICE_LABEL_ATTR = 0x5;
    short TIER7_PRICE_LABEL_ATTR = 0x6;
    short TIER8_PRICE_LABEL_ATTR = 0x7;
    short TIER9_PRICE_LABEL_ATTR = 0x8;
    short TIER10_PRICE_LABEL_ATTR = 0x9;
    short TIER11_PRICE_LABEL_ATTR = 0xA;
    short TIER12_PRICE_LABEL_ATTR = 0xB;
    short TIER13_PRICE_LABEL_ATTR = 0xC;
    short TIER14_PRICE_LABEL_ATTR = 0xD;
    short TIER15_PRICE_LABEL_ATTR = 0xE;
    short BLOCK1_THRESHOLD_ATTR = 0x100;
    /**
     * Each block threshold ID is 0x100 plus the block number minus one. For example,
     * BLOCK15_THRESHOLD_ATTR is 0x100 + 14 = 0x10E.
     */
    short BLOCK2_THRESHOLD_ATTR = 0x101;
    short BLOCK3_THRESHOLD_ATTR = 0x102;
    short BLOCK4_THRESHOLD_ATTR = 0x103;
    short BLOCK5_THRESHOLD_ATTR = 0x104;
    short BLOCK6_THRESHOLD_ATTR = 0x105;
    short BLOCK7_THRESHOLD_ATTR = 0x106;
    short BLOCK8_THRESHOLD_ATTR = 0x107;
    short BLOCK9_THRESHOLD_ATTR = 0x108;
    short BLOCK10_THRESHOLD_ATTR = 0x109;
    short BLOCK11_THRESHOLD_ATTR = 0x10A;
    short BLOCK12_THRESHOLD_ATTR = 0x10B;
    short BLOCK13_THRESHOLD_ATTR = 0x10C;
    short BLOCK14_THRESHOLD_ATTR = 0x10D;
    short BLOCK15_THRESHOLD_ATTR = 0x10E;
    short START_OF_BLOCK_PERIOD_ATTR = 0x200;
    /**
     * The block period entries use 0x200 through 0x203. The commodity and conversion entries use
     * 0x300 through 0x306, so the second byte of the ID separates these runs from the tier labels
     * and thresholds.
     */
    short BLOCK_PERIOD_DURATION_ATTR = 0x201;
    short THRESHOLD_MULTIPLIER_ATTR = 0x202;
    short THRESHOLD_DIVISOR_ATTR = 0x203;
    short COMMODITY_TYPE_ATTR = 0x300;
    short STANDING_CHARGE_ATTR = 0x301;
    short CONVERSION_FACTOR_ATTR = 0x302;
    short CONVERSION_FACTOR_TRAILING_DIGIT_ATTR = 0x303;
    short CALORIFIC_VALUE_ATTR = 0x304;
    short CALORIFIC_VALUE_UNIT_ATTR = 0x305;
    short CALORIFIC_VALUE_TRAILING_DIGIT_ATTR = 0x306;
    short NO_TIER_BLOCK1_PRICE_ATTR = 0x400;
    /**
     * The no-tier block prices are 0x400 plus the block number minus one, 16 in all. For example,
     * NO_TIER_BLOCK16_PRICE_ATTR is 0x400 + 15 = 0x40F.
     */
    short NO_TIER_BLOCK2_PRICE_ATTR = 0x401;
    short NO_TIER_BLOCK3_PRICE_ATTR = 0x402;
    short NO_TIER_BLOCK4_PRICE_ATTR = 0x403;
    short NO_TIER_BLOCK5_PRICE_ATTR = 0x404;
    short NO_TIER_BLOCK6_PRICE_ATTR = 0x405;
    short NO_TIER_BLOCK7_PRICE_ATTR = 0x406;
    short NO_TIER_BLOCK8_PRICE_ATTR = 0x407;
    short NO_TIER_BLOCK9_PRICE_ATTR = 0x408;
    short NO_TIER_BLOCK10_PRICE_ATTR = 0x409;
    short NO_TIER_BLOCK11_PRICE_ATTR = 0x40A;
    short NO_TIER_BLOCK12_PRICE_ATTR = 0x40B;
    short NO_TIER_BLOCK13_PRICE_ATTR = 0x40C;
    short NO_TIER_BLOCK14_PRICE_ATTR = 0x40D;
    short NO_TIER_BLOCK15_PRICE_ATTR = 0x40E;
    short NO_TIER_BLOCK16_PRICE_ATTR = 0x40F;
    short TIER1_BLOCK1_PRICE_ATTR = 0x410;
    /**
     * For each tier, only the first and last IDs of a run of 16 are named, and
     * TIERn_BLOCK1_PRICE_ATTR is 0x400 + 0x10 * n. For example, tier 7 gives 0x400 + 0x70 = 0x470,
     * and its BLOCK16 constant is 0x47F. No constant is declared for the values between a pair,
     * and the top value reached is 0x4FF.
     */
    short TIER1_BLOCK16_PRICE_ATTR = 0x41F;
    short TIER2_BLOCK1_PRICE_ATTR = 0x420;
    short TIER2_BLOCK16_PRICE_ATTR = 0x42F;
    short TIER3_BLOCK1_PRICE_ATTR = 0x430;
    short TIER3_BLOCK16_PRICE_ATTR = 0x43F;
    short TIER4_BLOCK1_PRICE_ATTR = 0x440;
    short TIER4_BLOCK16_PRICE_ATTR = 0x44F;
    short TIER5_BLOCK1_PRICE_ATTR = 0x450;
    short TIER5_BLOCK16_PRICE_ATTR = 0x45F;
    short TIER6_BLOCK1_PRICE_ATTR = 0x460;
    short TIER6_BLOCK16_PRICE_ATTR = 0x46F;
    short TIER7_BLOCK1_PRICE_ATTR = 0x470;
    short TIER7_BLOCK16_PRICE_ATTR = 0x47F;
    short TIER8_BLOCK1_PRICE_ATTR = 0x480;
    short TIER8_BLOCK16_PRICE_ATTR = 0x48F;
    short TIER9_BLOCK1_PRICE_ATTR = 0x490;
    short TIER9_BLOCK16_PRICE_ATTR = 0x49F;
    short TIER10_BLOCK1_PRICE_ATTR = 0x4A0;
    short TIER10_BLOCK16_PRICE_ATTR = 0x4AF;
    short TIER11_BLOCK1_PRICE_ATTR = 0x4B0;
    short TIER11_BLOCK16_PRICE_ATTR = 0x4BF;
    short TIER12_BLOCK1_PRICE_ATTR = 0x4C0;
    short TIER12_BLOCK16_PRICE_ATTR = 0x4CF;
    short TIER13_BLOCK1_PRICE_ATTR = 0x4D0;
    short TIER13_BLOCK16_PRICE_ATTR = 0x4DF;
    short TIER14_BLOCK1_PRICE_ATTR = 0x4E0;
    short TIER14_BLOCK16_PRICE_ATTR = 0x4EF;
    short TIER15_BLOCK1_PRICE_ATTR = 0x4F0;
    short TIER15_BLOCK16_PRICE_ATTR = 0x4FF;
    short PRICE_INCREASE_RANDOMIZE_MINUTES_ATTR = 0x0;
    /**
     * These three IDs start again at 0x0, so they equal TIER1, TIER2 and TIER3_PRICE_LABEL_ATTR. A
     * lookup keyed only on value within this Price group cannot tell the two sets apart.
     */
    short PRICE_DECREASE_RANDOMIZE_MINUTES_ATTR = 0x1;
    short COMMODITY_TYPE_PRICING_CLIENT_ATTR = 0x2;

    // Price cluster command IDs (client)
    byte GET_CURRENT_PRICE_COMMAND = 0;
    /**
     * Price client commands run 0 through 5 without gaps.
     */
    byte GET_SCHEDULED_PRICES_COMMAND = 0x1;
    byte PRICE_ACKNOWLEDGEMENT_COMMAND = 0x2;
    byte GET_BLOCK_PERIOD_COMMAND = 0x3;
    byte GET_CONVERSION_FACTOR_COMMAND = 0x4;
    byte GET_CALORIFIC_VALUE_COMMAND = 0x5;

    // Price cluster command IDs (server)
    byte PUBLISH_PRICE_COMMAND = 0;
    /**
     * Price server commands run 0 through 3. PUBLISH_PRICE_COMMAND shares 0 with
     * GET_CURRENT_PRICE_COMMAND, so direction decides which one a received 0 is.
     */
    byte PUBLISH_BLOCK_PERIOD_COMMAND = 0x1;
    byte PUBLISH_CONVERSION_FACTOR_COMMAND = 0x2;
    byte PUBLISH_CALORIFIC_VALUE_COMMAND = 0x3;

    // Demand Response And Load Control cluster attribute IDs
    short UTILITY_ENROLLMENT_GROUP_ATTR = 0;
    /**
     * The Demand Response And Load Control attributes run 0 through 3 without gaps.
     */
    short START_RANDOMIZE_MINUTES_ATTR = 1;
    short STOP_RANDOMIZE_MINUTES_ATTR = 2;
    short DEVICE_CLASS_VALUE_ATTR = 3;

    // Demand Response And Load Control cluster command IDs (client)
    byte REPORT_EVENT_STATUS = 0;
    /**
     * REPORT_EVENT_STATUS and GET_SCHEDULED_EVENTS lack the COMMAND suffix that most command names
     * here carry. Their values are ordinary byte IDs 0 and 1.
     */
    byte GET_SCHEDULED_EVENTS = 1;

    // Demand Response And Load Control cluster command IDs (server)
    byte LOAD_CONTROL_EVENT_COMMAND = 0;
    /**
     * The server list holds 0 through 0x2. LOAD_CONTROL_EVENT_COMMAND has the same 0 as
     * REPORT_EVENT_STATUS in the client list.
     */
    byte CANCEL_LOAD_CONTROL_EVENT = 0x1;
    byte CANCEL_ALL_LOAD_CONTROL_EVENTS = 0x2;

    // Metering cluster attribute IDs
    short CURRENT_SUMMATION_DELIVERED_ATTR = 0x0;
    /**
     * Metering attributes are grouped by the second byte of the ID: 0x0_ and 0x1_ for readings,
     * 0x1__ for tier summations, 0x2__ for status, 0x3__ for formatting, 0x4__ for historical
     * values, 0x5__ and 0x6__ for periods and demand, and 0x8__ for alarm masks.
     */
    short CURRENT_SUMMATION_RECEIVED_ATTR = 0x1;
    short CURRENT_MAX_DEMAND_DELIVERED_ATTR = 0x2;
    short CURRENT_MAX_DEMAND_RECEIVED_ATTR = 0x3;
    short DFT_SUMMATION_DELIVERED_ATTR = 0x4;
    short DAILY_FREEZE_TIME_ATTR = 0x5;
    short POWER_FACTOR_ATTR = 0x6;
    short READING_SNAP_SHOT_TIME_ATTR = 0x7;
    short CURRENT_MAX_DEMAND_DELIVERED_TIME_ATTR = 0x8;
    short CURRENT_MAX_DEMAND_RECEIVED_TIME_ATTR = 0x9;
    short DEFAULT_UPDATE_PERIOD_ATTR = 0xA;
    short FAST_POLL_UPDATE_PERIOD_ATTR = 0xB;
    short CURRENT_BLOCK_PERIOD_CONSUMPTION_DELIVERED_ATTR = 0xC;
    short DAILY_CONSUMPTION_TARGET_ATTR = 0xD;
    short CURRENT_BLOCK_ATTR = 0xE;
    short PROFILE_INTERVAL_PERIOD_ATTR = 0xF;
    short INTERVAL_READ_REPORTING_PERIOD_ATTR = 0x10;
    short PRESET_READING_TIME_ATTR = 0x11;
    short VOLUME_PER_REPORT_ATTR = 0x12;
    short FLOW_RESTRICTION_ATTR = 0x13;
    short SUPPLY_STATUS_ATTR = 0x14;
    short CURRENT_INLET_ENERGY_CARRIER_SUMMATION_ATTR = 0x15;
    short CURRENT_OUTLET_ENERGY_CARRIER_SUMMATION_ATTR = 0x16;
    short INLET_TEMPERATURE_ATTR = 0x17;
    short OUTLET_TEMPERATURE_ATTR = 0x18;
    short CONTROL_TEMPERATURE_ATTR = 0x19;
    short CURRENT_INLET_ENERGY_CARRIER_DEMAND = 0x1A;
    short CURRENT_OUTLET_ENERGY_CARRIER_DEMAND = 0x1B;
    short CURRENT_TIER1_SUMMATION_DELIVERED_ATTR = 0x100;
    /**
     * Tier summations come in pairs. The delivered ID for tier n is 0x100 + 2 * (n - 1), and the
     * received ID is one more. For example, tier 15 gives 0x100 + 28 = 0x11C delivered and 0x11D
     * received.
     */
    short CURRENT_TIER1_SUMMATION_RECEIVED_ATTR = 0x101;
    short CURRENT_TIER2_SUMMATION_DELIVERED_ATTR = 0x102;
    short CURRENT_TIER2_SUMMATION_RECEIVED_ATTR = 0x103;
    short CURRENT_TIER3_SUMMATION_DELIVERED_ATTR = 0x104;
    short CURRENT_TIER3_SUMMATION_RECEIVED_ATTR = 0x105;
    short CURRENT_TIER4_SUMMATION_DELIVERED_ATTR = 0x106;
    short CURRENT_TIER4_SUMMATION_RECEIVED_ATTR = 0x107;
    short CURRENT_TIER5_SUMMATION_DELIVERED_ATTR = 0x108;
    short CURRENT_TIER5_SUMMATION_RECEIVED_ATTR = 0x109;
    short CURRENT_TIER6_SUMMATION_DELIVERED_ATTR = 0x10A;
    short CURRENT_TIER6_SUMMATION_RECEIVED_ATTR = 0x10B;
    short CURRENT_TIER7_SUMMATION_DELIVERED_ATTR = 0x10C;
    short CURRENT_TIER7_SUMMATION_RECEIVED_ATTR = 0x10D;
    short CURRENT_TIER8_SUMMATION_DELIVERED_ATTR = 0x10E;
    short CURRENT_TIER8_SUMMATION_RECEIVED_ATTR = 0x10F;
    short CURRENT_TIER9_SUMMATION_DELIVERED_ATTR = 0x110;
    short CURRENT_TIER9_SUMMATION_RECEIVED_ATTR = 0x111;
    short CURRENT_TIER10_SUMMATION_DELIVERED_ATTR = 0x112;
    short CURRENT_TIER10_SUMMATION_RECEIVED_ATTR = 0x113;
    short CURRENT_TIER11_SUMMATION_DELIVERED_ATTR = 0x114;
    short CURRENT_TIER11_SUMMATION_RECEIVED_ATTR = 0x115;
    short CURRENT_TIER12_SUMMATION_DELIVERED_ATTR = 0x116;
    short CURRENT_TIER12_SUMMATION_RECEIVED_ATTR = 0x117;
    short CURRENT_TIER13_SUMMATION_DELIVERED_ATTR = 0x118;
    short CURRENT_TIER13_SUMMATION_RECEIVED_ATTR = 0x119;
    short CURRENT_TIER14_SUMMATION_DELIVERED_ATTR = 0x11A;
    short CURRENT_TIER14_SUMMATION_RECEIVED_ATTR = 0x11B;
    short CURRENT_TIER15_SUMMATION_DELIVERED_ATTR = 0x11C;
    short CURRENT_TIER15_SUMMATION_RECEIVED_ATTR = 0x11D;
    short METER_STATUS_ATTR = 0x200;
    /**
     * The 0x2__ status run is contiguous from METER_STATUS_ATTR 0x200 through HOURS_IN_FAULT_ATTR
     * 0x203.
     */
    short REMAINING_BATTERY_LIFE_ATTR = 0x201;
    short HOURS_IN_OPERATION_ATTR = 0x202;
    short HOURS_IN_FAULT_ATTR = 0x203;
    short UNIT_OF_MEASURE_ATTR = 0x300;
    /**
     * The formatting run covers 0x300 through 0x30D without gaps. The energy carrier and
     * temperature entries sit at 0x309 through 0x30D.
     */
    short MULTIPLIER_ATTR = 0x301;
    short DIVISOR_ATTR = 0x302;
    short SUMMATION_FORMATTING_ATTR = 0x303;
    short DEMAND_FORMATTING_ATTR = 0x304;
    short HIST_FORMATTING_ATTR = 0x305;
    short METERING_DEVICE_TYPE_ATTR = 0x306;
    short SITE_ID_ATTR = 0x307;
    short METER_SERIAL_NUMBER_ATTR = 0x308;
    short ENERGY_CARRIER_UNIT_OF_MEASURE_ATTR = 0x309;
    short ENERGY_CARRIER_SUMMATION_FORMATTING_ATTR = 0x30A;
    short ENERGY_CARRIER_DEMAND_FORMATTING_ATTR = 0x30B;
    short TEMPERATURE_UNIT_OF_MEASURE_ATTR = 0x30C;
    short TEMPERATURE_FORMATTING_ATTR = 0x30D;
    short INSTANTANEOUS_DEMAND_ATTR = 0x400;
    /**
     * The historical run covers 0x400 through 0x416 without gaps, with INSTANTANEOUS_DEMAND_ATTR
     * at its start.
     */
    short CURRENT_DAY_CONSUMPTION_DELIVERED_ATTR = 0x401;
    short CURRENT_DAY_CONSUMPTION_RECEIVED_ATTR = 0x402;
    short PREVIOUS_DAY_CONSUMPTION_DELIVERED_ATTR = 0x403;
    short PREVIOUS_DAY_CONSUMPTION_RECEIVED_ATTR = 0x404;
    short CURRENT_PARTIAL_PROFILE_INTERVAL_START_TIME_DELIVERED_ATTR = 0x405;
    short CURRENT_PARTIAL_PROFILE_INTERVAL_START_TIME_RECEIVED_ATTR = 0x406;
    short CURRENT_PARTIAL_PROFILE_INTERVAL_VALUE_DELIVERED_ATTR = 0x407;
    short CURRENT_PARTIAL_PROFILE_INTERVAL_VALUE_RECEIVED_ATTR = 0x408;
    short CURRENT_DAY_MAX_PRESSURE_ATTR = 0x409;
    short CURRENT_DAY_MIN_PRESSURE_ATTR = 0x40A;
    short PREVIOUS_DAY_MAX_PRESSURE_ATTR = 0x40B;
    short PREVIOUS_DAY_MIN_PRESSURE_ATTR = 0x40C;
    short CURRENT_DAY_MAX_DEMAND_ATTR = 0x40D;
    short PREVIOUS_DAY_MAX_DEMAND_ATTR = 0x40E;
    short CURRENT_MONTH_MAX_DEMAND_ATTR = 0x40F;
    short CURRENT_YEAR_MAX_DEMAND_ATTR = 0x410;
    short CURRENT_DAY_MAX_ENERGY_CARRIER_DEMAND_ATTR = 0x411;
    short PREVIOUS_DAY_MAX_ENERGY_CARRIER_DEMAND_ATTR = 0x412;
    short CURRENT_MONTH_MAX_ENERGY_CARRIER_DEMAND_ATTR = 0x413;
    short CURRENT_MONTH_MIN_ENERGY_CARRIER_DEMAND_ATTR = 0x414;
    short CURRENT_YEAR_MAX_ENERGY_CARRIER_DEMAND_ATTR = 0x415;
    short CURRENT_YEAR_MIN_ENERGY_CARRIER_DEMAND_ATTR = 0x416;
    short MAX_NUMBER_OF_PERIODS_DELIVERED_ATTR = 0x500;
    /**
     * MAX_NUMBER_OF_PERIODS_DELIVERED_ATTR is the only 0x5__ ID named. The demand run covers 0x600
     * through 0x603.
     */
    short CURRENT_DEMAND_DELIVERED_ATTR = 0x600;
    short DEMAND_LIMIT_ATTR = 0x601;
    short DEMAND_INTEGRATION_PERIOD_ATTR = 0x602;
    short NUMBER_OF_DEMAND_SUBINTERVALS_ATTR = 0x603;
    short GENERIC_ALARM_MASK_ATTR = 0x800;
    /**
     * The alarm masks run 0x800 through 0x805. At 0x805, GAS_SPECIFIC_ALARM_MASK_ATTR is the
     * highest Metering ID declared, and it still fits a signed short.
     */
    short ELECTRICITY_ALARM_MASK_ATTR = 0x801;
    short GENERIC_FLOW_OR_PRESSURE_ALARM_MASK_ATTR = 0x802;
    short WATER_SPECIFIC_ALARM_MASK_ATTR = 0x803;
    short HEAT_AND_COOLING_SPECIFIC_ALARM_MASK_ATTR = 0x804;
    short GAS_SPECIFIC_ALARM_MASK_ATTR = 0x805;

    // Metering cluster command IDs (client)
    byte GET_PROFILE_COMMAND = 0;
    /**
     * The client and server Metering lists reuse 0 through 3 in pairs. REQUEST_MIRROR_RESPONSE
     * (client) and REQUEST_MIRROR_COMMAND (server) are both 1, so the suffix of a name does not
     * say which list it is in.
     */
    byte REQUEST_MIRROR_RESPONSE = 0x1;
    byte MIRROR_REMOVED_RESPONSE = 0x2;
    byte REQUEST_FAST_POLL_MODE_COMMAND = 0x3;

    // Metering cluster command IDs (server)
    byte GET_PROFILE_RESPONSE = 0;
    byte REQUEST_MIRROR_COMMAND = 0x1;
    byte REMOVE_MIRROR_COMMAND = 0x2;
    byte REQUEST_FAST_POLL_MODE_RESPONSE = 0x3;

    // Messaging cluster command IDs (client)
    byte GET_LAST_MESSAGE_COMMAND = 0;
    /**
     * Messaging has no attribute IDs here, only two commands in each direction, using 0 and 0x1 on
     * both sides.
     */
    byte MESSAGE_CONFIRMATION_RESPONSE = 0x1;

    // Messaging cluster command IDs (server)
    byte DISPLAY_MESSAGE_COMMAND = 0;
    byte CANCEL_MESSAGE_COMMAND = 0x1;

    // Prepayment cluster attribute IDs
    short PAYMENT_CONTTOL_ATTR = 0x0;
    /**
     * In Prepayment, PAYMENT_CONTTOL_ATTR sits at 0x0. The top-up slots follow at 0x10 steps from
     * 0x100, with date-time at offset 0, amount at 1 and originating device at 2. For example,
     * slot 5 starts at 0x100 + 0x10 * 4 = 0x140, so TOP_UP5_AMOUNT_ATTR is 0x141.
     */
    short CREDIT_REMAINING_ATTR = 0x1;
    short EMERGENCY_CREDIT_REMAINING_ATTR = 0x2;
    short CREDIT_STATUS_ATTR = 0x3;
    short TOP_UP1_DATETIME_ATTR = 0x100;
    short TOP_UP1_AMOUNT_ATTR = 0x101;
    short ORIGINATING_DEVICE1_ATTR = 0x102;
    short TOP_UP2_DATETIME_ATTR = 0x110;
    short TOP_UP2_AMOUNT_ATTR = 0x111;
    short ORIGINATING_DEVICE2_ATTR = 0x112;
    short TOP_UP3_DATETIME_ATTR = 0x120;
    short TOP_UP3_AMOUNT_ATTR = 0x121;
    short ORIGINATING_DEVICE3_ATTR = 0x122;
    short TOP_UP4_DATETIME_ATTR = 0x130;
    short TOP_UP4_AMOUNT_ATTR = 0x131;
    short ORIGINATING_DEVICE4_ATTR = 0x132;
    short TOP_UP5_DATETIME_ATTR = 0x140;
    short TOP_UP5_AMOUNT_ATTR = 0x141;
    short ORIGINATING_DEVICE5_ATTR = 0x142;
    short FUEL_DBT_REMAINING_ATTR = 0x200;
    /**
     * The 0x20_ run holds two triples of remaining, recovery rate and recovery period. The second
     * triple starts at 0x203, three above the first, so corresponding entries differ by 3.
     */
    short FUEL_DBT_RECOVERY_RATE_ATTR = 0x201;
    short FUEL_DBT_RECOVERY_PERIOD_ATTR = 0x202;
    short NON_FUEL_DBT_REMAINING_ATTR = 0x203;
    short NON_FUEL_DBT_RECOVERY_RATE_ATTR = 0x204;
    short NON_FUEL_DBT_RECOVERY_PERIOD_ATTR = 0x205;
    short PROPOSED_CHANGE_PROVIDER_ID_ATTR = 0x300;
    /**
     * The 0x30_ run of proposed-change and delayed-supply entries is contiguous from 0x300 through
     * 0x304.
     */
    short PROPOSED_CHANGE_IMPL_TIME_ATTR = 0x301;
    short PROPOSED_CHANGE_SUPPLY_STATUS_ATTR = 0x302;
    short DELAYED_SUPPLY_INTERRUPT_VALUE_REMAINING_ATTR = 0x303;
    short DELAYED_SUPPLY_INTERRUPT_VALUE_TYPE_ATTR = 0x304;

    // Prepayment cluster command IDs (client)
    byte SELECT_AVAILABLE_EMERGENCY_CREDIT_COMMAND = 0;
    /**
     * The Prepayment client commands are 0 and 0x1. The only server command,
     * SUPPLY_STATUS_RESPONSE, is 0.
     */
    byte CHANGE_SUPPLY_COMMAND = 0x1;

    // Prepayment cluster command IDs (server)
    byte SUPPLY_STATUS_RESPONSE = 0;

    // Free fall and inactivity detection attribute IDs
    short THRESHOLD_FREE_FALL_ATTR = 0x0;
    /**
     * The free fall and inactivity IDs run 0x0 through 0x3 without gaps.
     */
    short TIME_FREE_FALL_ATTR = 0x1;
    short THRESHOLD_INACTIVITY_ATTR = 0x2;
    short DELTA_VECTOR_ATTR = 0x3;

    // Pulse measurement attribute IDs
    short PULSE_COUNTER_ATTR = 0x0;
    /**
     * The pulse measurement attributes run 0x0 through 0x5 without gaps.
     */
    short PULSE_AVERAGE_ATTR = 0x1;
    short PULSE_CAPTURE_PERIOD_ATTR = 0x2;
    short BRACELET_POLL_RATE_ATTR = 0x3;
    short FUNCTION_STATUS_ATTR = 0x4;
    short HIGH_THRESHOLD_PULSE_ATTR = 0x5;

    // Pulse measurement command IDs
    byte FUNCTION_STATUS_COMMAND = 0x0;
    /**
     * The two command IDs and the three notification IDs that follow each start at 0x0.
     * FUNCTION_STATUS_COMMAND and PULSE_CAPTURE_NOTIFICATION are both 0.
     */
    byte RESET_COMMAND = 0x1;

    // Pulse measurement notification IDs
    byte PULSE_CAPTURE_NOTIFICATION = 0x0;
    byte PULSE_AVERAGE_NOTIFICATION = 0x1;
    byte FUNCTION_STATUS_NOTIFICATION = 0x2;

    /**
     * RATIO_FACTOR_ATTR and PULSE_TIME_ATTR stand without a group header, and both are 0x0. Like
     * the other zero-valued IDs, they identify nothing until the cluster is known.
     */
    short RATIO_FACTOR_ATTR = 0x0;

    short PULSE_TIME_ATTR = 0x0;

    // Meter Identification cluster attribute IDs
    short METER_COMPANY_NAME_ATTR = 0x0;
    /**
     * Meter Identification IDs skip 0x2, 0x3 and 0x9, so a reverse lookup over this group finds no
     * name for those values.
     */
    short METER_TYPE_ID_ATTR = 0x1;
    short DATA_QUALITY_ID_ATTR = 0x4;
    short CUSTOMER_NAME_ATTR = 0x5;
    short METER_MODEL_ATTR = 0x6;
    short METER_PART_NUMBER_ATTR = 0x7;
    short METER_PRODUCT_REVISION_ATTR = 0x8;
    short METER_SOFTWARE_REVISION_ATTR = 0xa;
    short UTILITY_NAME_ATTR = 0xb;
    short POD_ATTR = 0xc;
    short AVAILABLE_POWER_ATTR = 0xd;
    short POWER_THRESHOLD_ATTR = 0xe;

    // Appliance Control cluster attribute IDs
    short START_TIME_ATTR = 0x0;
    /**
     * Appliance Control attributes are 0x0 through 0x2. REMAINING_TIME_APPLIANCE_ATTR carries the
     * APPLIANCE infix to keep the field name unique beside the Level and Color remaining-time IDs.
     */
    short FINISH_TIME_ATTR = 0x1;
    short REMAINING_TIME_APPLIANCE_ATTR = 0x2;
    // Appliance Control cluster command IDs (client)
    byte EXECUTION_OF_COMMAND = 0x0;
    /**
     * Appliance Control client commands run 0x0 through 0x5 without gaps.
     */
    byte SIGNAL_STATE_COMMAND = 0x1;
    byte WRITE_FUNCTIONS_COMMAND = 0x2;
    byte OVERLOAD_PAUSE_RESUME_COMMAND = 0x3;
    byte OVERLOAD_PAUSE_COMMAND = 0x4;
    byte OVERLOAD_WARNING_COMMAND = 0x5;
    // Appliance Control cluster command IDs (server)
    byte SIGNAL_STATE_RESPONSE = 0x0;
    /**
     * The server list has SIGNAL_STATE_RESPONSE at 0x0 and SIGNAL_STATE_NOTIFICATION at 0x1.
     * SIGNAL_STATE_COMMAND is 0x1 in the client list, so here the response does not share its
     * command's value.
     */
    byte SIGNAL_STATE_NOTIFICATION = 0x1;

    // Appliance Identification cluster attribute IDs
    short BASIC_IDENTIFICATION_ATTR = 0x0;
    /**
     * Appliance Identification has BASIC_IDENTIFICATION_ATTR alone at 0x0, then a contiguous run
     * from 0x10 through 0x1a.
     */
    short COMPANY_NAME_ATTR = 0x10;
    short COMPANY_ID_ATTR = 0x11;
    short BRAND_NAME_ATTR = 0x12;
    short BRAND_ID_ATTR = 0x13;
    short APPLIANCE_MODEL_ATTR = 0x14;
    short PART_NUMBER_ATTR = 0x15;
    short PRODUCT_REVISION_ATTR = 0x16;
    short SOFTWARE_REVISION_ATTR = 0x17;
    short PRODUCT_TYPE_NAME_ATTR = 0x18;
    short PRODUCT_TYPE_ID_ATTR = 0x19;
    short CECED_SPECIFICATION_VERSION_ATTR = 0x1a;

    // Appliance Events And Alerts cluster command IDs (client)
    byte GET_EVENTS_AND_ALERTS_COMMAND = 0x0;
    // Appliance Events And Alerts cluster command IDs (server)
    byte GET_EVENTS_AND_ALERTS_RESPONSE = 0x0;
    /**
     * The Appliance Events And Alerts server list uses 0x0 and 0x1. GET_EVENTS_AND_ALERTS_RESPONSE
     * shares 0x0 with the one client command.
     */
    byte EVENTS_AND_ALERTS_NOTIFICATION = 0x1;

    // Appliance Statistics cluster attribute IDs
    short LOG_MAX_SIZE_ATTR = 0x0;
    /**
     * The Appliance Statistics attributes are 0x0 and 0x1.
     */
    short LOG_QUEUE_MAX_SIZE_ATTR = 0x1;

    // Appliance Statistics cluster command IDs (client)
    byte LOG_REQUEST = 0x0;
    /**
     * The client requests are 0x0 and 0x1, while the server list below runs 0x0 through 0x3.
     * LOG_RESPONSE (1) shares its value with LOG_QUEUE_REQUEST, not LOG_REQUEST.
     */
    byte LOG_QUEUE_REQUEST = 0x1;

    // Appliance Statistics cluster command IDs (server)
    byte LOG_NOTIFICATION = 0x0;
    /**
     * LOG_NOTIFICATION takes 0x0, which puts LOG_RESPONSE and LOG_QUEUE_RESPONSE one above the
     * requests whose names they echo.
     */
    byte LOG_RESPONSE = 0x1;
    byte LOG_QUEUE_RESPONSE = 0x2;
    byte STATISTICS_AVAILABLE = 0x3;

    // Pilot wire attribute IDs
    short PILOT_COMFORT_MODE_ATTR = 0x0;

    // Pilot wire command IDs
    byte SET_MODE_COMMAND = 0x0;

    // Electricity meter teleinformation label attribute IDs
    short ETIQUETTE_ADSC_ATTR = 0x0;
    /**
     * The teleinformation label IDs group by the second byte: 0x0__ for the first labels, 0x1__
     * for the EAST, EASF, EASD, EAIT and ERQ entries, 0x2__ for IRMS and URMS, 0x3__ for the PREF
     * through UMOY entries, and 0x4__ for DPM and FPM. The names are used as they stand.
     */
    short ETIQUETTE_VTIC_ATTR = 0x1;
    short ETIQUETTE_DATE_ATTR = 0x2;
    short ETIQUETTE_NGTF_ATTR = 0x3;
    short ETIQUETTE_NGTF2_ATTR = 0x4;
    short ETIQUETTE_LTARF_ATTR = 0x5;
    short ETIQUETTE_LTARF2_ATTR = 0x6;
    short ETIQUETTE_STGE_ATTR = 0x7;
    short ETIQUETTE_EAST_ATTR = 0x100;
    short ETIQUETTE_EASF01_ATTR = 0x101;
    short ETIQUETTE_EASF02_ATTR = 0x102;
    short ETIQUETTE_EASF03_ATTR = 0x103;
    short ETIQUETTE_EASF04_ATTR = 0x104;
    short ETIQUETTE_EASF05_ATTR = 0x105;
    short ETIQUETTE_EASF06_ATTR = 0x106;
    short ETIQUETTE_EASF07_ATTR = 0x107;
    short ETIQUETTE_EASF08_ATTR = 0x108;
    short ETIQUETTE_EASF09_ATTR = 0x109;
    short ETIQUETTE_EASF10_ATTR = 0x10A;
    short ETIQUETTE_EASD01_ATTR = 0x10B;
    short ETIQUETTE_EASD02_ATTR = 0x10C;
    short ETIQUETTE_EASD03_ATTR = 0x10D;
    short ETIQUETTE_EASD04_ATTR = 0x10E;
    /**
     * EAIT and ERQ1 through ERQ4 begin a separate block at 0x120, leaving 0x10F through 0x11F
     * unnamed.
     */
    short ETIQUETTE_EAIT_ATTR = 0x120;
    short ETIQUETTE_ERQ1_ATTR = 0x121;
    short ETIQUETTE_ERQ2_ATTR = 0x122;
    short ETIQUETTE_ERQ3_ATTR = 0x123;
    short ETIQUETTE_ERQ4_ATTR = 0x124;
    short ETIQUETTE_IRMS1_ATTR = 0x200;
    short ETIQUETTE_IRMS2_ATTR = 0x201;
    short ETIQUETTE_IRMS3_ATTR = 0x202;
    /**
     * The URMS entries start at 0x210, 0x10 above the IRMS entries, with the same phase order. For
     * example, IRMS2 at 0x201 plus 0x10 gives URMS2 at 0x211.
     */
    short ETIQUETTE_URMS1_ATTR = 0x210;
    short ETIQUETTE_URMS2_ATTR = 0x211;
    short ETIQUETTE_URMS3_ATTR = 0x212;
    short ETIQUETTE_PREF_ATTR = 0x300;
    short ETIQUETTE_PCOUP_ATTR = 0x301;
    short ETIQUETTE_SINST1_ATTR = 0x302;
    short ETIQUETTE_SINST2_ATTR = 0x303;
    short ETIQUETTE_SINST3_ATTR = 0x304;
    short ETIQUETTE_SMAXN_ATTR = 0x310;
    /**
     * From 0x310 on, each value ID is followed by its DATE_ ID, one higher. For example,
     * ETIQUETTE_SMAXN_ATTR 0x310 pairs with ETIQUETTE_DATE_SMAXN_ATTR 0x311.
     */
    short ETIQUETTE_DATE_SMAXN_ATTR = 0x311;
    short ETIQUETTE_SMAXN1_ATTR = 0x312;
    short ETIQUETTE_DATE_SMAXN1_ATTR = 0x313;
    short ETIQUETTE_CCASN_ATTR = 0x314;
    short ETIQUETTE_DATE_CCASN_ATTR = 0x315;
    short ETIQUETTE_CCASN1_ATTR = 0x316;
    short ETIQUETTE_DATE_CCASN1_ATTR = 0x317;
    short ETIQUETTE_CCAIN_ATTR = 0x318;
    short ETIQUETTE_DATE_CCAIN_ATTR = 0x319;
    short ETIQUETTE_CCAIN1_ATTR = 0x31A;
    short ETIQUETTE_DATE_CCAIN1_ATTR = 0x31B;
    short ETIQUETTE_UMOY1_ATTR = 0x320;
    short ETIQUETTE_DATE_UMOY1_ATTR = 0x321;
    short ETIQUETTE_UMOY2_ATTR = 0x322;
    short ETIQUETTE_DATE_UMOY2_ATTR = 0x323;
    short ETIQUETTE_UMOY3_ATTR = 0x324;
    short ETIQUETTE_DATE_UMOY3_ATTR = 0x325;
    /**
     * The DPM and FPM entries alternate with their DATE_ IDs in steps of one, from 0x400 through
     * 0x40B. Each numbered set spans four IDs, so set 3 starts at 0x400 + 4 * 2 = 0x408.
     */
    short ETIQUETTE_DPM1_ATTR = 0x400;
    short ETIQUETTE_DATE_DPM1_ATTR = 0x401;
    short ETIQUETTE_FPM1_ATTR = 0x402;
    short ETIQUETTE_DATE_FPM1_ATTR = 0x403;
    short ETIQUETTE_DPM2_ATTR = 0x404;
    short ETIQUETTE_DATE_DPM2_ATTR = 0x405;
    short ETIQUETTE_FPM2_ATTR = 0x406;
    short ETIQUETTE_DATE_FPM2_ATTR = 0x407;
    short ETIQUETTE_DPM3_ATTR = 0x408;
    short ETIQUETTE_DATE_DPM3_ATTR = 0x409;
    short ETIQUETTE_FPM3_ATTR = 0x40A;
    short ETIQUETTE_DATE_FPM3_ATTR = 0x40B;

    // PowerProfile cluster attribute IDs
    short TOTAL_PROFILE_NUM_ATTR = 0x0;  // 0x0                                                Read Only
    /**
     * The PowerProfile attributes run 0x0 through 0x4. The trailing comments repeat the values
     * already assigned.
     */
    short MULTIPLE_SCHEDULING_ATTR = 0x1; // 0x1                                                Read Only
    short ENERGY_FORMATTING_ATTR = 0x2; // 0x2                                                Read Only
    short ENERGY_REMOTE_ATTR = 0x3; // 0x3                                                Read Only
    short SCHEDULE_MODE_ATTR = 0x4; // 0x4                                                Read Only

    // PowerProfile cluster command IDs (client)
    byte POWER_PROFILE_REQUEST = 0x0;
    /**
     * In the PowerProfile client list, names ending in RESPONSE and NOTIFICATION sit beside
     * requests. Only the list a name is in shows its direction.
     * ENERGY_PHASES_SCHEDULE_NOTIFICATION here and POWER_PROFILE_STATE_NOTIFICATION in the server
     * list are both 0x4.
     */
    byte POWER_PROFILE_STATE_REQUEST = 0x1;
    byte GET_POWER_PROFILE_PRICE_RESPONSE = 0x2;
    byte GET_OVERALL_SCHEDULE_PRICE_RESPONSE = 0x3;
    byte ENERGY_PHASES_SCHEDULE_NOTIFICATION = 0x4;
    byte ENERGY_PHASES_SCHEDULE_RESPONSE = 0x5;
    byte POWER_PROFILE_SCHEDULE_CONSTRAINTS_REQUEST = 0x6;
    byte ENERGY_PHASES_SCHEDULE_STATE_REQUEST = 0x7;
    byte GET_POWER_PROFILE_PRICE_EXTENDED_RESPONSE = 0x8;

    // PowerProfile cluster command IDs (server)
    byte POWER_PROFILE_NOTIFICATION = 0x0;
    /**
     * The server list runs 0x0 through 0xB without gaps. Values 0x9 through 0xB have no client
     * counterpart, since the client list ends at 0x8.
     */
    byte POWER_PROFILE_RESPONSE = 0x1;
    byte POWER_PROFILE_STATE_RESPONSE = 0x2;
    byte GET_POWER_PROFILE_PRICE_COMMAND = 0x3;
    byte POWER_PROFILE_STATE_NOTIFICATION = 0x4;
    byte GET_OVERALL_SCHEDULE_PRICE_COMMAND = 0x5;
    byte ENERGY_PHASES_SCHEDULE_REQUEST = 0x6;
    byte ENERGY_PHASES_SCHEDULE_STATE_RESPONSE = 0x7;
    byte ENERGY_PHASES_SCHEDULE_STATE_NOTIFICATION = 0x8;
    byte POWER_PROFILE_SCHEDULE_CONSTRAINTS_NOTIFICATION = 0x9;
    byte POWER_PROFILE_SCHEDULE_CONSTRAINTS_RESPONSE = 0xA;
    /**
     * GET_POWER_PROFILE_PRICE_EXTENDED_COMMAND (0xB) is the largest byte value in the interface.
     * It still compares equal to a raw signed byte read from a frame without masking.
     */
    byte GET_POWER_PROFILE_PRICE_EXTENDED_COMMAND = 0xB;

}
