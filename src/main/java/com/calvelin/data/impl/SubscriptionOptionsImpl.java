/*
 * Plain mutable holder for the SubscriptionOptions values that ObserverRegistry reads: an id
 * filter held as priority, two flags and an optional executor. Equality and hashing cover all four
 * fields, which is how the registry's set detects duplicate subscriptions.
 */
package com.calvelin.data.impl;

import java.util.concurrent.Executor;

public class SubscriptionOptionsImpl implements com.calvelin.data.SubscriptionOptions
{
  /**
   * Defaults to Integer.MIN_VALUE, which ObserverRegistry treats as matching every id.
   */
  protected int priority = Integer.MIN_VALUE;

  protected boolean sticky = false;

  protected boolean autoRemove = false;

  /**
   * Null by default, which makes ObserverRegistry invoke the observer on the dispatching thread.
   */
  protected Executor executor;

  @Override
  public int getPriority()
  {
    return priority;
  }

  @Override
  public void setPriority(int newPriority)
  {
    priority = newPriority;
  }

  @Override
  public boolean isReplayExisting()
  {
    return sticky;
  }

  @Override
  public void setReplayExisting(boolean sticky)
  {
    this.sticky = sticky;
  }

  @Override
  public boolean isSynchronous()
  {
    return autoRemove;
  }

  /**
   * An active subscription bound to one id is dropped once that id is deleted.
   */
  @Override
  public void setActive(boolean active)
  {
    autoRemove = active;
  }

  @Override
  public Executor getExecutor()
  {
    return executor;
  }

  @Override
  public void setExecutor(Executor executor)
  {
    this.executor = executor;
  }

  @Override
  public Object clone()
  {
    Object clone;
    try
    {
      // Object.clone copies the fields, so the copy shares the same executor reference. Null is
      // returned if cloning is refused.
      clone = super.clone();
    } catch(CloneNotSupportedException e)
    {
      clone = null;
    }
    return clone;
  }

  /**
   * The hash depends on every field, so an instance must not be changed while it is held in a hash
   * set such as the registry's. The values 1231 and 1237 are the ones Boolean.hashCode uses.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + priority;
    result = prime * result + (sticky ? 1231 : 1237);
    result = prime * result + (autoRemove ? 1231 : 1237);
    result = prime * result + ((executor == null) ? 0 : executor.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;
    if(obj == null)
      return false;
    if(getClass() != obj.getClass())
      return false;
    SubscriptionOptionsImpl other = (SubscriptionOptionsImpl) obj;
    if(priority != other.priority)
      return false;
    if(sticky != other.sticky)
      return false;
    if(autoRemove != other.autoRemove)
      return false;
    if(executor == null)
    {
      if(other.executor != null)
        return false;
    } else if(!executor.equals(other.executor))
      return false;
    return true;
  }

}
