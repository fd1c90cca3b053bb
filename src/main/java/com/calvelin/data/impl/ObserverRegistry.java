/*
 * Holds the subscriptions of one DataObserver and delivers created, updated and deleted events to
 * it by invoking its notify methods through reflection, either on the calling thread or through a
 * subscription's executor. All subscriptions in one registry are of a single kind: wildcard ones
 * (priority Integer.MIN_VALUE, matching every id) or id-bound ones. The first subscription added
 * decides which kind. Dispatch iterates a lazily rebuilt array snapshot of the set, so a
 * subscription removed during dispatch does not disturb the loop in progress.
 */
package com.calvelin.data.impl;

import com.calvelin.data.DataObserver;
import com.calvelin.data.Identifiable;
import com.calvelin.data.SubscriptionOptions;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

public class ObserverRegistry
{
  // Indexed by event: 0 = created, 1 = updated, 2 = deleted
  static protected final Method[] notifyMethods = new Method[3];


  /**
   * Looks up the three notify methods once, when the class is loaded, each taking (int, Object,
   * Identifiable). If a lookup throws, the stack trace is printed and that slot and the later ones
   * stay null.
   */
  static
  {

    try
    {
      notifyMethods[0] = DataObserver.class.getMethod("notifyCreatedData", new Class<?>[]
        {
            int.class, Object.class, Identifiable.class
        });
      notifyMethods[1] = DataObserver.class.getMethod("notifyUpdatedData", new Class<?>[]
        {
            int.class, Object.class, Identifiable.class
        });
      notifyMethods[2] = DataObserver.class.getMethod("notifyDeletedData", new Class<?>[]
        {
            int.class, Object.class, Identifiable.class
        });

    } catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  protected final DataObserver<?> observer;

  /**
   * Equality of SubscriptionOptions decides what counts as a duplicate, so adding an option equal
   * to one already held is rejected.
   */
  protected final Set<SubscriptionOptions> subscriptions = new HashSet<SubscriptionOptions>();

  /**
   * Cached copy of subscriptions used for iteration; null means subscriptionArray() must rebuild
   * it.
   */
  protected SubscriptionOptions[] subscriptionArray = null;

  /**
   * True when the registered subscriptions are wildcard ones; it only has meaning while the set is
   * non-empty, and the next first addition sets it again.
   */
  protected boolean wildcardMode;

  public ObserverRegistry(DataObserver<?> observer)
  {
    this.observer = observer;
  }

  public boolean addSubscription(SubscriptionOptions options)
  {
    boolean added = true;

    int priority = options.getPriority();
    // The first subscription chooses the mode and later ones must agree. For example, after adding
    // priority 5 the mode is id-bound, so adding an Integer.MIN_VALUE subscription then returns
    // false and stores nothing, while priority 7 is accepted.
    if(subscriptionCount() == 0)
    {
      wildcardMode = priority == Integer.MIN_VALUE;
    } else if((priority == Integer.MIN_VALUE && !wildcardMode) || (priority != Integer.MIN_VALUE && wildcardMode))
    {
      added = false;
    }

    if(added)
    {
      // A duplicate throws instead of returning false; false is reserved for a mode mismatch.
      if(subscriptions.add(options))
      {
        // Invalidates and then rebuilds eagerly, so the snapshot matches the set after every add
        // or remove.
        subscriptionArray = null;
        subscriptionArray();
      } else
      {
        throw new IllegalArgumentException("Identical subscription parameters is already registered for this observer.");
      }
    }

    return added;
  }

  public void removeSubscription(SubscriptionOptions options)
  {
    if(subscriptions.remove(options))
    {
      subscriptionArray = null;
      subscriptionArray();
    } else
    {
      throw new IllegalArgumentException("This subscription parameters is unknown for this observer.");
    }
  }

  public void clearSubscriptions()
  {
    subscriptions.clear();
    // The snapshot is left null and rebuilt on the next dispatch; the next addition decides the
    // mode afresh.
    subscriptionArray = null;
  }

  public int subscriptionCount()
  {
    return subscriptions.size();
  }

  protected SubscriptionOptions[] subscriptionArray()
  {
    if(subscriptionArray == null)
    {
      subscriptionArray = new SubscriptionOptions[subscriptions.size()];
      subscriptionArray = subscriptions.toArray(subscriptionArray);
    }
    return subscriptionArray;
  }

  public void dispatch(int event, int id, Object data, Identifiable identifiable)
  {

    // Iterates the array fetched when the loop starts. A removal inside dispatchTo replaces the
    // field but not this array, so every subscription present at the start is visited.
    for(SubscriptionOptions sub : subscriptionArray())
    {
      dispatchTo(sub, event, id, data, identifiable);
    }

  }

  public void dispatchTo(SubscriptionOptions sub, int event, int id, Object data, Identifiable identifiable)
  {
    int priority = sub.getPriority();
    // A wildcard subscription passes every id, while an id-bound one passes only its own id:
    // priority 12 receives id 12 but not id 13.
    if(priority == Integer.MIN_VALUE || priority == id)
    {
      Object[] args = new Object[]
        {
            id, data, identifiable
        };

      if(sub.getExecutor() == null)
      {
        try
        {
          // event indexes notifyMethods, so it must be 0, 1 or 2. Any failure, including an
          // exception thrown by the observer, is rethrown wrapped in a RuntimeException.
          notifyMethods[event].invoke(observer, args);
        } catch(Exception e)
        {
          throw new RuntimeException(e);
        }

      } else
      {
        NotificationRunnable runnable = new NotificationRunnable(observer, notifyMethods[event], args);
        try
        {
          // A rejected task is only reported on standard error, so that notification is lost while
          // dispatch continues.
          sub.getExecutor().execute(runnable);
        } catch(RejectedExecutionException e)
        {
          System.err.println("Executor of ModelEvents is shutdown : " + e);
        }

      }
    }

    // A subscription bound to a single id is dropped once that id is deleted
    if(event == DataStoreImpl.DELETED && priority != Integer.MIN_VALUE && priority == id && sub.isSynchronous())
    {
      // Runs even when the notification was only queued to an executor. If sub is not registered
      // here, removeSubscription throws IllegalArgumentException.
      removeSubscription(sub);
    }
  }

}
