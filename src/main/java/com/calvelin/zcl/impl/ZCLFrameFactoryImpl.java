package com.calvelin.zcl.impl;

import com.calvelin.zcl.FrameType;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zcl.ZCLFrame.ZCLFrameFactory;

public class ZCLFrameFactoryImpl implements ZCLFrameFactory {

	/**
	 * Keeps track of sequence number.  
	 */
	protected static byte sequenceNumber = 0x00;

	/**
	 * Creates a new instance of ZCLFrame.
	 * 
	 * @return ZCLFrame
	 */
	public ZCLFrame newZCLFrameInstance() {

		ZCLFrame frame = new ZCLFrameImpl();
		frame.getHeader().getFrameControl().setFrameType(FrameType.EntireProfile);
		// Pre-increment, so the first frame gets 1. The counter is static and shared by all
		// factory instances, so it is guarded by the class, and it wraps from 0xFF back to 0x00.
		synchronized (ZCLFrameFactoryImpl.class) {
			frame.getHeader().setTransactionSequenceNumber(++sequenceNumber);
		}

		return frame;
	}

	/**
	 * Creates a new instance of ZCLFrame using the TransactionSequenceNumber passed in.
	 * 
	 * @return ZCLFrame
	 */
	public synchronized ZCLFrame newZCLFrameInstance(final byte transactionSequenceNumber) {

		ZCLFrame frame = new ZCLFrameImpl();
		frame.getHeader().getFrameControl().setFrameType(FrameType.EntireProfile);
		// The caller's number is used as given, and the shared counter is not advanced.
		frame.getHeader().setTransactionSequenceNumber(transactionSequenceNumber);

		return frame;
	}

	/**
	 * Decodes a ZCLFrame from the given bytes.
	 * 
	 * @param bytes
	 * @return ZCLFrame
	 */
	public ZCLFrame decodeZCLFrameFromBytes(final byte[] bytes) {

		ZCLFrame frame = new ZCLFrameImpl();
		// The header is parsed first, and the bytes after it go to the payload.
		frame.fromBytes(bytes);

		return frame;
	}
}
