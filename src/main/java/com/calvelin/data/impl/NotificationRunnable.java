package com.calvelin.data.impl;

import com.calvelin.data.DataObserver;

import java.lang.reflect.Method;

/**
 * One notification of an observer, run by a subscription's executor. What the observer throws is
 * printed, not rethrown.
 */
public class NotificationRunnable implements Runnable
{
  protected final DataObserver<?> observer;

  protected final Method method;

  protected final Object[] args;

  public NotificationRunnable(DataObserver<?> observer, Method method, Object[] args)
  {
    this.observer = observer;
    this.method = method;
    this.args = args;
  }

  @Override
  public void run()
  {
    try
    {
      method.invoke(observer, args);
    } catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
