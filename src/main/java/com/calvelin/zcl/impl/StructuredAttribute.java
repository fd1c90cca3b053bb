package com.calvelin.zcl.impl;

import com.calvelin.zcl.AttributeStructured;
import com.calvelin.zcl.Selector;
import com.calvelin.zcl.ZCLUtils;

/**
 * An attribute with a selector, serialized as its identifier followed by the selector.
 */
public class StructuredAttribute extends AttributeBase implements AttributeStructured {

    /**
     * Final and created per instance. Callers configure it through getSelector.
     */
    protected final Selector selector = new IndexSelector();
    
    /**
     * Not allowed publicly.
     */
    protected StructuredAttribute() {
    }


    @Override
    public Selector getSelector() {

        return selector;
    }


    @Override
    public byte[] toBytes() {

        // Identifier bytes, then the selector bytes.
        return ZCLUtils.appendArray(ZCLUtils.shortAsBytes(identifier), selector.toBytes());
    }
}
