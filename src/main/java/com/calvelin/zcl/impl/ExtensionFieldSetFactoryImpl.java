/*
 * Factory that delegates to ExtensionFieldSetImpl, either parsing one from a byte array through
 * its static fromBytes or constructing one for a given cluster name.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ClusterName;
import com.calvelin.zcl.ExtensionFieldSet;
import com.calvelin.zcl.ExtensionFieldSet.ExtensionFieldSetFactory;

public class ExtensionFieldSetFactoryImpl implements ExtensionFieldSetFactory {
    
    @Override
    public ExtensionFieldSet fromBytes(byte[] bytes) {

        return ExtensionFieldSetImpl.fromBytes(bytes);
    }


    @Override
    public ExtensionFieldSet newInstance(ClusterName clustername) {

        return new ExtensionFieldSetImpl(clustername);
    }

}
