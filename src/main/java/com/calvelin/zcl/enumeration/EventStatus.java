package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum EventStatus implements Enumeration8Bits {
    /**
     * Each explanatory comment in this list follows the constant it describes rather than
     * preceding it.
     */
    Load_Control_Event_Command_Received(0x01),
    // The received Load Control Event command has been stored in the Pending
    // Events table. This is the normal response for a received Load Control
    // Event command, for which status is not expected.
    Event_Started(0x02), Event_Completed(0x03),
    // The event has ended; it was not partially completed or cancelled.
    User_has_chosen_to_Op_Out(0x04),
    // If this is a critical event, an event response is still expected.
    // If User has chosen to Op Out, it is ultimately up to the application to
    // decide. If end device deems it to be necessary to return to controlled
    // state, it can start up a new event which runs for residual duration of
    // message.
    User_has_chosen_to_In(0x05),
    // If End device deems it to be necessary to return to controlled state, it
    // will send event response: User has chosen to In.
    Event_Cancelled(0x06), Event_Superseded(0x07),
    // If this is a critical event, a user might opt out or opt in during the
    // superseding event. If user has opted out, it is ultimately up to the
    // application to decide if it is necessary to return to the controlled
    // state by starting up a new event which runs for residual duration of
    // original message.
    Event_partially_Completed_with_OptOut(0x08),
    // This event has ended with the user choosing to opt out. If this is a
    // critical event, the message might be repeated as maybe user wishes to
    // participate if original event included any advanced notice. If it was a
    // critical event with no advance notice, we essentially have a missed event
    // and the utility should not repeat this delinquent message.
    Event_partially_Completed(0x09),
    // If this is a critical event, the message might be repeated as maybe user
    // wishes to participate in remainder of event. If it was a critical event
    // with no advance notice, we essentially have a missed event and the
    // utility should not repeat this delinquent message.
    Event_Completed_previous_OptOut(0x0A),
    // If the user has opted out during the event, it is ultimately up to the
    // application to decide if it is necessary to return to the controlled
    // state by starting up a new event which runs for residual duration of
    // message.
    Cancel_Command_Rejected_(0xF8), // The received Cancel Load Control Event
    // command has been rejected since the event ID does not match the currently
    // active event.
    Cancel_Command_Rejected_for_Time(0xF9),
    // The response includes a scheduled start time for the canceled end time
    // for the canceled event.
    Event_Expired(0xFB),
    // The event has expired; no event status information is available.
    // This value is reserved for use by the Metering cluster.
    Cancel_Command_Rejected_for_Event(0xFD),
    // Cancel All Load Control Events received, but rejected since there are no
    // events to cancel
    Load_Control_Event_Command_Rejected(0xFE),
    // If this is a critical event, a new load control event command will
    // typically be sent indicating this missed event. In cases of extended
    // outages between end device and server, it might be good to use this
    // status code.
    Reserved(0xFF);

    /**
     * Codes at or above 0x80 are stored as negative bytes, e.g. 0xF8 as -8. fromByte compares byte
     * to byte, so the match still holds.
     */
    private final byte value;

    private EventStatus(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    /**
     * Unlisted codes map to Reserved: 0x00, 0x0B..0xF7, 0xFA and 0xFC. Reserved is also the
     * constant for 0xFF itself, so a decoded Reserved cannot tell these apart. Re-encoding it
     * always gives 0xFF, and the received status is lost.
     */
    public static EventStatus fromByte(byte b) {
        for (EventStatus s : values()) {
            if (s.value == b) {
                return s;
            }
        }
        return Reserved;
    }

}
