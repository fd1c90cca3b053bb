package com.calvelin.data;

/**
 * Answers with a meaning of their own.
 */
public final class Sentinels
{
  /**
   * Answered by a {@link DataProcessor} when nothing more is to be done with a value.
   */
  public static final Object IGNORE = new Object();

  private Sentinels()
  {
  }
}
