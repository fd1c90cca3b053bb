/*
 * Attribute variant for cluster-specific commands that holds a command byte and an int position
 * alongside the inherited data, and serializes to the data bytes alone.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ZCLUtils;

class ClusterSpecificCommandAttribute extends WriteAttributeImpl implements ClusterSpecCmdAttribute {
    
    protected byte command;
    protected int position;
    
    
    @Override
    public byte getCommand() {
    
        return command;
    }
    
    
    @Override
    public void setCommand(byte cmd) {
        
        this.command = cmd;
    }
    
    @Override
    public int getPosition() {

        return position;
    }


    @Override
    public void setPosition(int pos) {

        this.position = pos;
    }


    @Override
    public byte[] toBytes() {
    
        // Starting from an empty array means null data serializes as zero bytes rather than null,
        // and no identifier bytes are ever written ahead of the data.
        byte[] bytes = new byte[0];

        // Do not need to include the identifier for a cluster specific command. Just add the data.
        if (getData() != null) {
            bytes = ZCLUtils.appendArray(bytes, getData());
        }
    
        return bytes;
    }

}
