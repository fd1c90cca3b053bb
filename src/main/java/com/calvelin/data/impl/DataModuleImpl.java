/*
 * Routes each value notified to the module through the processor registered for its exact class,
 * then applies the result to the module's own store, which also holds the observer subscriptions.
 * The three notify methods only choose the event; process reads the current entry, lets the
 * processor rewrite or drop the value, and then creates, updates or deletes the entry. The store
 * in turn notifies its observers. The registry can be swapped at any time, and each notification
 * reads it once.
 */
package com.calvelin.data.impl;

import com.calvelin.data.DataModule;
import com.calvelin.data.DataObserver;
import com.calvelin.data.DataProcessor;
import com.calvelin.data.DataStore;
import com.calvelin.data.Identifiable;
import com.calvelin.data.ProcessorRegistry;
import com.calvelin.data.Sentinels;

/**
 * A module is its own observer and processor holder; its store also holds its subscriptions.
 */
public class DataModuleImpl<T> implements DataModule<T>, DataModule.ProcessorHolder, DataObserver<T>
{
  protected final Class<T> type;

  protected final DataStoreImpl<T> store = new DataStoreImpl<T>();

  /**
   * Volatile, so a registry set from another thread is seen by the next notification. It starts
   * empty, so values pass straight to the store until processors are registered.
   */
  protected volatile ProcessorRegistry processors = new ProcessorRegistry();

  public DataModuleImpl(Class<T> type)
  {
    this.type = type;
  }

  @Override
  public DataStore<T> getStore()
  {
    return store;
  }

  @Override
  public Observers<T> getObserverRegistry()
  {
    return store;
  }

  @Override
  public DataObserver<T> getObserver()
  {
    return this;
  }

  @Override
  public ProcessorHolder getProcessorHolder()
  {
    return this;
  }

  @Override
  public ProcessorRegistry getRegistry()
  {
    return processors;
  }

  @Override
  public void setRegistry(ProcessorRegistry registry)
  {
    processors = registry;
  }

  @Override
  public void notifyCreatedData(int id, Object data, Identifiable master)
  {
    process(DataStoreImpl.CREATED, id, data, master);
  }

  @Override
  public void notifyUpdatedData(int id, Object data, Identifiable master)
  {
    process(DataStoreImpl.UPDATED, id, data, master);
  }

  @Override
  public void notifyDeletedData(int id, Object data, Identifiable master)
  {
    process(DataStoreImpl.DELETED, id, data, master);
  }

  /**
   * Hands the value to the processor of its class, if any, and applies the change with what it
   * answers, unless that is {@link Sentinels#IGNORE} or not of the module's type.
   */
  protected void process(int event, int id, Object data, Identifiable master)
  {
    // Lookup is by the exact runtime class, so a processor registered for a superclass or an
    // interface is not used. Null data skips processing.
    DataProcessor processor = data != null ? processors.getProcessor(data.getClass()) : null;
    if(processor != null)
    {
      // The processor sees the entry as it was before this change, or null when the id is not
      // stored.
      T current = store.getData(id);
      if(event == DataStoreImpl.CREATED)
        data = processor.processCreatedData(id, data, current, master);
      else if(event == DataStoreImpl.UPDATED)
        data = processor.processUpdatedData(id, data, current, master);
      else
        data = processor.processDeletedData(id, data, current, master);
    }
    // A processor stops the change by answering IGNORE or a value of another class. The same check
    // drops an unprocessed value of a foreign type, and a deletion notified with null data, so
    // nothing is deleted without data of the module's type.
    if(data == Sentinels.IGNORE || !type.isInstance(data))
      return;
    if(event == DataStoreImpl.CREATED)
      store.createData(id, type.cast(data));
    else if(event == DataStoreImpl.UPDATED)
      store.updateData(id, type.cast(data));
    else
      store.deleteData(id);
  }
}
