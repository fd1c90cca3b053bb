/*
 * Holds up to 15 int indexes and serializes them as a one-byte count followed by the shortAsBytes
 * form of each index. Each add replaces the array with a larger copy, so getIndicator, which
 * returns the array length, equals the number of indexes held.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.Selector;
import com.calvelin.zcl.ZCLUtils;

public class IndexSelector implements Selector {

	protected int[] indexes = new int[0];

	/* (non-Javadoc)
	 * @see com.calvelin.zcl.Selector#getIndicator()
	 */
	@Override
	public int getIndicator() {
		return indexes.length;
	}

	/**
	 * @see com.calvelin.zcl.Selector#addIndex(int)
	 */
	@Override
	public void addIndex(int index) {
		if(indexes.length==0) {
			indexes = new int[1];
			indexes[0] = index;
		} else {
			// A sixteenth index is rejected, and the existing ones stay unchanged.
			if(indexes.length>=15) {
				throw new IllegalArgumentException("Selector is limited to 15 indexes.");
			} else {
				int[] oldIndexes = indexes;
				indexes = new int[oldIndexes.length + 1];
				System.arraycopy(oldIndexes, 0, indexes, 0, oldIndexes.length);
				indexes[oldIndexes.length] = index;
			}
		}
	}

	/**
	 * @see com.calvelin.zcl.Selector#addIndexes(int[])
	 */
	@Override
	public void addIndexes(int[] indexes){
		// Null clears any indexes already held instead of throwing.
		if(indexes==null) {
			this.indexes = new int[0];
		} else if(indexes.length>15) {
			throw new IllegalArgumentException("Array is out of ranges.");
		} else if(this.indexes.length==0) {
			this.indexes = new int[indexes.length];
            System.arraycopy(indexes, 0, this.indexes, 0, indexes.length);
		} else {
			// Checked before copying: 10 held plus 6 new gives 16, which throws and leaves the
			// current indexes intact.
			int newLen = this.indexes.length+indexes.length;
			if(newLen>15) {
				throw new IllegalArgumentException("Selector is limited to 15 indexes.");
			}
			int[] oldIndexes = this.indexes;
			this.indexes = new int[newLen];
			System.arraycopy(oldIndexes, 0, this.indexes, 0, oldIndexes.length);
	        System.arraycopy(indexes, 0, this.indexes, oldIndexes.length, indexes.length);
		}
	}

	/**
	 * @see com.calvelin.zcl.Selector#getIndexes()
	 */
	@Override
	public int[] getIndexes() {
		return indexes;
	}

	/**
	 * @see com.calvelin.zcl.Selector#toBytes()
	 */
	@Override
	public byte[] toBytes() {
		byte[] bytes = new byte[]{(byte) indexes.length};
	
		for(int i=0;i<indexes.length;i++){
			// Each index is cast to short, so only its low 16 bits are written.
			bytes = ZCLUtils.appendArray(bytes, ZCLUtils.shortAsBytes((short)indexes[i] ));
		}
		
		return bytes;
	}

}
