/*
 * Factory that returns a new ClusterSpecificCommandAttribute on each newInstance call, with
 * command and position starting at zero.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ClusterSpecCmdAttribute.ClusterSpecificCommandFactory;

public class ClusterSpecificCommandAttributeFactory implements ClusterSpecificCommandFactory {
    
    @Override
    public ClusterSpecCmdAttribute newInstance() {
    
        return new ClusterSpecificCommandAttribute();
    }
   
}
