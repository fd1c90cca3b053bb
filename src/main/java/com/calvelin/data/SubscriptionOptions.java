package com.calvelin.data;

import java.util.concurrent.Executor;

/**
 * How an observer is subscribed to a store: the id it follows (the priority, Integer.MIN_VALUE for
 * every id), whether the entries already stored are replayed to it, whether it is dropped once its
 * id is deleted, and the executor that delivers its notifications (none: the caller's thread).
 */
public interface SubscriptionOptions extends Cloneable
{
  public int getPriority();

  public void setPriority(int newPriority);

  public boolean isReplayExisting();

  public void setReplayExisting(boolean replay);

  public boolean isSynchronous();

  public void setActive(boolean active);

  public Executor getExecutor();

  public void setExecutor(Executor executor);
}
