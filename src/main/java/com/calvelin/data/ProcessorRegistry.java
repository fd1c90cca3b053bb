package com.calvelin.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The {@link DataProcessor} of each value class.
 */
public class ProcessorRegistry
{
  protected final Map<Class<?>, DataProcessor> processors = new ConcurrentHashMap<Class<?>, DataProcessor>();

  public void setProcessor(Class<?> type, DataProcessor processor)
  {
    processors.put(type, processor);
  }

  /**
   * Null when no processor is registered for exactly that class.
   */
  public DataProcessor getProcessor(Class<?> type)
  {
    return processors.get(type);
  }
}
