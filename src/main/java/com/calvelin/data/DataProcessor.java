package com.calvelin.data;

/**
 * Handles a value sent to a module's observer for the id key, given the data stored at that id
 * (current, null when none). It answers the data to store, or {@link Sentinels#IGNORE} when
 * nothing more is to be done.
 */
public interface DataProcessor
{
  public Object processCreatedData(int key, Object value, Object current, Identifiable master);

  public Object processUpdatedData(int key, Object value, Object current, Identifiable master);

  public Object processDeletedData(int key, Object value, Object current, Identifiable master);
}
