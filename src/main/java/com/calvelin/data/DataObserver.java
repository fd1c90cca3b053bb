package com.calvelin.data;

/**
 * Receives the changes of a store it is subscribed to: the id that changed, the data (for a
 * deletion, the data removed) and the origin of the change.
 */
public interface DataObserver<T>
{
  public void notifyCreatedData(int id, Object data, Identifiable master);

  public void notifyUpdatedData(int id, Object data, Identifiable master);

  public void notifyDeletedData(int id, Object data, Identifiable master);
}
