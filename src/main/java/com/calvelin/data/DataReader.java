package com.calvelin.data;

/**
 * Visits the entries of a store, each with its id.
 */
public interface DataReader<T>
{
  public void read(int index, T data);
}
