package com.calvelin.data;

import com.calvelin.data.impl.DataModuleFactoryImpl;

/**
 * A store of one data type with its observers and the processors of the values sent to it.
 */
public interface DataModule<T>
{
  public static final DataModuleFactory FACTORY = new DataModuleFactoryImpl();

  public DataStore<T> getStore();

  public Observers<T> getObserverRegistry();

  /**
   * The module's own observer: a value notified to it goes to the processor registered for its
   * class, with the data stored at its id; a value of the module's type with no processor is
   * stored.
   */
  public DataObserver<T> getObserver();

  public ProcessorHolder getProcessorHolder();

  /**
   * The subscriptions of the observers of a store.
   */
  public interface Observers<T>
  {
    public SubscriptionOptions newOptions();

    /**
     * With replayExisting, the entries already stored are notified to the observer as created.
     */
    public void subscribe(DataObserver<T> observer, SubscriptionOptions options);

    /**
     * Throws when these options are not subscribed for this observer.
     */
    public void unsubscribe(DataObserver<T> observer, SubscriptionOptions options);
  }

  public interface ProcessorHolder
  {
    public ProcessorRegistry getRegistry();

    public void setRegistry(ProcessorRegistry registry);
  }

  public interface DataModuleFactory
  {
    public <T> DataModule<T> create(Class<T> type);
  }
}
