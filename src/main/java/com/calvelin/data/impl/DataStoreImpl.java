/*
 * Keeps entries by int key in insertion order and hands every create, update and delete to the
 * ObserverRegistry of each subscribed observer. Observers are told apart by identity. Changes,
 * lookups and subscriptions all synchronize on the store, and dispatch runs while the lock is
 * held, so registries see changes in the order they were applied. A subscription with replay
 * receives the current entries as creations before any later change.
 */
package com.calvelin.data.impl;

import com.calvelin.data.DataModule;
import com.calvelin.data.DataObserver;
import com.calvelin.data.DataReader;
import com.calvelin.data.DataStore;
import com.calvelin.data.Matcher;
import com.calvelin.data.SubscriptionOptions;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The entries of a module and the subscriptions of its observers, one {@link ObserverRegistry} per
 * observer. Changes and subscriptions are serialized on this store, so the stack's callback thread
 * and callers' threads can use it at once, and each observer is notified in the order of the
 * changes.
 */
public class DataStoreImpl<T> implements DataStore<T>, DataModule.Observers<T>
{
  // Events of ObserverRegistry
  static protected final int CREATED = 0;
  static protected final int UPDATED = 1;
  static protected final int DELETED = 2;

  /**
   * LinkedHashMap order is what findData, readAllData and replay follow. Updating an existing key
   * keeps its place.
   */
  protected final Map<Integer, T> entries = new LinkedHashMap<Integer, T>();

  /**
   * An identity map, so two equal but distinct observer objects get separate registries.
   */
  protected final Map<DataObserver<T>, ObserverRegistry> registries = new IdentityHashMap<DataObserver<T>, ObserverRegistry>();

  @Override
  public T getData(int key)
  {
    // Delegates to find, so it takes the same lock.
    return find(key);
  }

  @Override
  public synchronized T find(int key)
  {
    return entries.get(key);
  }

  @Override
  public synchronized <K> T findData(K key, Matcher<K, T> matcher)
  {
    // Answers the first match in insertion order.
    for(T data : entries.values())
    {
      if(matcher.matches(key, data))
        return data;
    }
    return null;
  }

  /**
   * Reads a snapshot, so the reader may change the store.
   */
  @Override
  public void readAllData(DataReader<T> reader)
  {
    List<Map.Entry<Integer, T>> snapshot;
    synchronized(this)
    {
      // Only the copy is made under the lock. Reader calls run outside it, so a reader that
      // changes the store neither blocks other threads nor meets a
      // ConcurrentModificationException. It also never sees its own changes in this pass.
      snapshot = new ArrayList<Map.Entry<Integer, T>>(entries.entrySet());
    }
    for(Map.Entry<Integer, T> entry : snapshot)
    {
      reader.read(entry.getKey(), entry.getValue());
    }
  }

  @Override
  public synchronized void createData(int key, T data)
  {
    // put both adds and replaces. createData on an existing key overwrites it and still reports a
    // creation, and updateData on a missing key adds it and reports an update.
    entries.put(key, data);
    dispatch(CREATED, key, data);
  }

  @Override
  public synchronized void updateData(int key, T data)
  {
    entries.put(key, data);
    dispatch(UPDATED, key, data);
  }

  @Override
  public synchronized void deleteData(int key)
  {
    // A missing key changes nothing and notifies no one. Observers receive the removed value as
    // the deleted data.
    if(entries.containsKey(key))
      dispatch(DELETED, key, entries.remove(key));
  }

  protected void dispatch(int event, int key, T data)
  {
    // Iterates a copy, so an observer that subscribes or unsubscribes while being notified does
    // not disturb the loop. The origin is always null here.
    for(ObserverRegistry registry : new ArrayList<ObserverRegistry>(registries.values()))
    {
      registry.dispatch(event, key, data, null);
    }
  }

  @Override
  public SubscriptionOptions newOptions()
  {
    return new SubscriptionOptionsImpl();
  }

  @Override
  public synchronized void subscribe(DataObserver<T> observer, SubscriptionOptions options)
  {
    // All subscriptions of one observer share its registry. Replay runs only when addSubscription
    // answers true.
    ObserverRegistry registry = registries.get(observer);
    if(registry == null)
    {
      registry = new ObserverRegistry(observer);
      registries.put(observer, registry);
    }
    if(registry.addSubscription(options) && options.isReplayExisting())
    {
      for(Map.Entry<Integer, T> entry : entries.entrySet())
      {
        // Replay goes to these options only, not to the observer's other subscriptions.
        registry.dispatchTo(options, CREATED, entry.getKey(), entry.getValue(), null);
      }
    }
  }

  @Override
  public synchronized void unsubscribe(DataObserver<T> observer, SubscriptionOptions options)
  {
    ObserverRegistry registry = registries.get(observer);
    if(registry == null)
      throw new IllegalArgumentException("This observer is not subscribed.");
    registry.removeSubscription(options);
    // The registry is dropped with its last subscription, so a later subscribe starts a fresh one.
    if(registry.subscriptionCount() == 0)
      registries.remove(observer);
  }
}
