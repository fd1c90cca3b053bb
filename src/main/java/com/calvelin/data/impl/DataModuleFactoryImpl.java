/*
 * Builds a new DataModuleImpl for each requested type, so no two create calls share a store.
 */
package com.calvelin.data.impl;

import com.calvelin.data.DataModule;
import com.calvelin.data.DataModule.DataModuleFactory;

/**
 * Creates the modules of {@link DataModule}.
 */
public class DataModuleFactoryImpl implements DataModuleFactory
{
  @Override
  public <T> DataModule<T> create(Class<T> type)
  {
    return new DataModuleImpl<T>(type);
  }
}
