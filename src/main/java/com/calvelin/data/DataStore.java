package com.calvelin.data;

/**
 * Data kept by int id. Every change is notified to the observers subscribed to the module of the
 * store.
 */
public interface DataStore<T>
{
  /**
   * The data stored at key, or null.
   */
  public T getData(int key);

  /**
   * The entry stored at key, or null when the key is not stored.
   */
  public T find(int key);

  /**
   * The first entry that the matcher matches with key, or null.
   */
  public <K> T findData(K key, Matcher<K, T> matcher);

  public void readAllData(DataReader<T> reader);

  public void createData(int key, T data);

  public void updateData(int key, T data);

  public void deleteData(int key);
}
