package com.calvelin.data;

/**
 * Tells whether a stored entry matches a key that is not its id.
 */
public interface Matcher<K, T>
{
  public boolean matches(K source, T target);
}
