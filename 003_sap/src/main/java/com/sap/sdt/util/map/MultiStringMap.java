package com.sap.sdt.util.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;

/**
 * <p>
 * Allows to store 2 Strings per entry. More than 1 key possible.
 * </p>
 * 
 * @version $Revision: #2 $
 */
public class MultiStringMap {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/MultiStringMap.java#2 $";
  
  /**
   * Holds entries while adding. After close() it is null and array holds the entries instead.
   */
  private ArrayList alist;

  private KeyValue[] array = null;

  /**
   * Creates a new MultiStringMap with initial capacity 10.
   */
  public MultiStringMap() {
    alist = new ArrayList();
  }

  /**
   * Creates a new MultiStringMap with initial capacity initialCapacity.
   * 
   * @param initialCapacity
   */
  public MultiStringMap(int initialCapacity) {
    alist = new ArrayList(initialCapacity);
  }

  /**
   * Creates a new MultiStringMap from the mappings of coll.
   * 
   * @param coll the initial mappings
   */
  public MultiStringMap(Collection coll) {
    alist = new ArrayList(coll);
  }

  /**
   * Adds a new Mapping of Strings. Can be any number as far as the memory
   * allows.
   * 
   * @param key
   * @param value
   */
  public void put(String key, String value) {
    // After close() alist is null, so put fails with a NullPointerException.
    alist.add(new KeyValue(key, value));
  }

  /**
   * Closes the map for adding new mappings. Converts the ArrayList to an
   * Array which is sorted after the keys. No possibility of return to adding
   * mode. Must be called before getUnique() or getMulti().
   */
  public void close() {
    /*
     * reduce strag immediately
     */
    array = (KeyValue[]) alist.toArray(new KeyValue[alist.size()]);
    alist = null;
    // The sort is stable, so entries with equal keys keep insertion order. The order documented
    // for getMulti depends on this.
    Arrays.sort(array);
  }

  /**
   * Returns the value to the key if the key is known and unique.
   * 
   * @param key
   * @return value
   * @throws MultiStringMapException for non-unique keys
   */
  public String getUnique(String key) throws MultiStringMapException {
    // close() must have run first, otherwise array is null.
    int k = Arrays.binarySearch(array, new KeyValue(key, null));
    if (k < 0) {
      return null;
    }
    // binarySearch may land on any of several equal keys, so both neighbours are checked. With
    // keys "a","a" either one can be hit.
    if ((((k + 1) < array.length) && (key.equals(array[k + 1].getKey())))
        || ((k > 0) && (key.equals(array[k - 1].getKey())))) {
      throw new MultiStringMapException("key '" + key + "' not unique");
    }
    return array[k].getValue();
  }

  /**
   * Returns all values for specified key. The elements in the returned
   * enumeration are sorted by key. If const start key and incrementing value
   * parts the order is the same as by insertion.
   * 
   * @param key
   * @return Enumeration or null for no values found
   */
  public Enumeration getMulti(String key) {
    int k = Arrays.binarySearch(array, new KeyValue(key, null));
    if (k < 0) {
      return null;
    }
    // the search may hit any of several equal keys, so step back to the first one
    while ((k > 0) && key.equals(array[k - 1].getKey())) {
      k--;
    }
    return new EnumString(k, key);
  }

  /**
   * Returns all values for specified startchar. The elements in the returned
   * enumeration are sorted by key. Used for listing all known values.
   * 
   * @param startchar
   * @return Enumeration over the entries found
   */
  public Enumeration getMulti(char startchar) {
    // If the probe key is absent, the start is its insertion point. From there the enumeration
    // runs while keys begin with startchar.
    int k = Arrays.binarySearch(array, new KeyValue(startchar + ":", null));
    if (k < 0) {
      k = -1 - k;
    }
    return new EnumString(k, startchar);
  }

  /**
   * This class implements a key-value pair that can be compared using <tt>compareTo</tt>
   * method, i.e. implements Comparable interface.
   */
  public class KeyValue implements Comparable {
    String key;

    String value;

    public KeyValue(String key, String value) {
      this.key = key;
      this.value = value;
    }

    /**
     * @return the key of this KeyValue.
     */
    public String getKey() {
      return key;
    }

    /**
     * @return the value of this KeyValue.
     */
    public String getValue() {
      return value;
    }

    /**
     * Compares this object with the specified object for order.
     * 
     * @param o
     *          the object to compared
     * @return a negative integer, zero, or a positive integer as this object is
     *         less than, equal to, or greater than the specified object.
     */
    public int compareTo(Object o) {
      KeyValue other = (KeyValue) o;
      return (this.key.compareTo(other.getKey()));
    }

  }

  /**
   * <p>
   * Title: internal class EnumString.
   * </p>
   * <p>
   * Description: internal class implementing Interface Enumeration.
   * </p>
   * 
   */
  private class EnumString implements Enumeration {

    int curr;

    String key;

    char kchar;

    public EnumString(int curr, String key) {
      this.curr = curr;
      this.key = key;
      kchar = 0;
    }

    public EnumString(int curr, char kchar) {
      this.curr = curr;
      this.key = null;
      this.kchar = kchar;
    }

    /**
     * More elements?
     * 
     * @return true for more
     */
    public boolean hasMoreElements() {
      if (curr >= array.length) {
        return false;
      }
      KeyValue next = array[curr];
      if (key != null) {
        return key.equals(next.getKey());
      }
      // In character mode, only the first character of the key is compared.
      return (next.getKey().charAt(0) == kchar);
    }

    /**
     * Next element.
     * 
     * @return the element
     */
    public Object nextElement() {
      // Returns the KeyValue, not a String, and does not check hasMoreElements() first.
      return array[curr++];
    }
  }

}
