package com.calvelin.data;

/**
 * An observer that ignores every change; subclasses override the notifications they use.
 */
public class NoOpDataObserver<T> implements DataObserver<T>
{
  @Override
  public void notifyCreatedData(int id, Object data, Identifiable master)
  {
  }

  @Override
  public void notifyUpdatedData(int id, Object data, Identifiable master)
  {
  }

  @Override
  public void notifyDeletedData(int id, Object data, Identifiable master)
  {
  }
}
