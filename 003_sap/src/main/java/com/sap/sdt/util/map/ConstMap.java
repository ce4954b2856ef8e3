package com.sap.sdt.util.map;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * This class is used to store data under two keys.
 * </p>
 * 
 * @version $Revision: #3 $
 */
public class ConstMap {

  /**
   * Number of rows added so far; it is never decreased.
   */
  private int mapSize = 0;
  private List map = null;
  /**
   * Fixed row width, set once in the constructor. Every key and element index must be below it.
   */
  private int dimension = 0;
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/ConstMap.java#3 $";
  
  /**
   * get first element for do elem with o, 0 implied.
   * 
   * @return null if not found else array of objects
   */
  public Object[] getRow(Object o) throws MapOverflowException {
    // Searches column 0 only.
    return getRow(o, 0);
  }

  /**
   * return all data if needed.
   */
  public Iterator iterator() {
    if (map == null) {
      return null;
    }
    return map.iterator();
  }

  /**
   * get element for key
   */
  public Object getElem(Object keyObj, int keyIndex, int elemIndex) 
      throws MapOverflowException {
    // Only the upper bound is checked here; a negative index is not caught.
    if (keyIndex >= dimension)
      throw new MapOverflowException(keyIndex, dimension);
    // An element index past the row width gives null rather than an exception.
    if (elemIndex >= dimension) {
      return null;
    }
    if (keyObj == null) {
      return null;
    }
    Object[] key = getRow(keyObj, keyIndex);
    if (key == null) {
      return null;
    }
    // A row added as a shorter array has no cell at elemIndex either.
    return (elemIndex < key.length) ? key[elemIndex] : null;
  }

  /**
   * add dimension sized field to map.
   */
  public void addRow(Object[] fields) throws MapOverflowException {
    // Shorter arrays are accepted and kept as they are. The array itself is stored, so later
    // changes by the caller show in the map.
    if (fields.length > dimension) {
      throw new MapOverflowException(fields.length, dimension);
    }
    map.add(fields);
    mapSize++;
  }

  /**
   * add row composed from list
   */
  public void addRow(List list)
      throws MapOverflowException, MapException {
    if (list.size() > dimension) {
      throw new MapOverflowException(list.size(), dimension);
    }
    // The row is always full width, and slots past the list's size stay null.
    Object[] x = new Object[dimension];
    int count = 0;
    Iterator it = list.iterator();
    while (it.hasNext()) {
      if (count > dimension) {
        throw new MapOverflowException(count, dimension);
      }
      x[count] = it.next();
      count++;
    }
    addRow(x);
  }

  /**
   * check whether the map contains the element at index col
   */
  public boolean containsElem(Integer key, int col)
      throws MapOverflowException {
    // The same column is both key and element. The matched cell is non-null, so this is true
    // exactly when some row matches at col.
    return (getElem(key, col, col) == null) ? false : true;
  }

  /**
   * check whether the map contains the element at index col
   */
  public boolean containsElem(Object key, int col) 
      throws MapOverflowException {
    return (getElem(key, col, col) == null) ? false : true;
  }

  /**
   * if you need it.
   */
  public int getDimension() {
    return dimension;
  }

  public ConstMap(int dim) {
    dimension = dim;
    map = new ArrayList();
    mapSize = 0;
  }

  /**
   * get all elements with key
   */
  public Object[] getRow(Object key, int keyIndex)
      throws MapOverflowException {
    if (key == null) {
      return null;
    }
    int inx = getIndexOf(key, keyIndex);
    if (inx == -1) {
      return null;
    }
    return (Object[]) map.get(inx);
  }

  /**
   * get index of key in element keyIndex
   */
  public int getIndexOf(Object key, int keyIndex)
      throws MapOverflowException {
    if (keyIndex >= dimension) {
      throw new MapOverflowException(keyIndex, dimension);
    }
    int rowInx = 0;
    Iterator it = map.iterator();
    while (it.hasNext()) {
      Object[] row = (Object[]) it.next();
      if (keyIndex >= row.length || row[keyIndex] == null) {
        rowInx++;
        continue;
      }
      key.getClass().getName();
      row[keyIndex].getClass().getName();
      // Cells match only when they have the same class and equal toString(). For example, Integer
      // 5 never matches Long 5. The first matching row wins.
      if (row[keyIndex].getClass().equals(key.getClass())) {
        // same classes, so compare...
        if (row[keyIndex].toString().compareTo(key.toString()) == 0) {
          return rowInx;
        }
      }
      rowInx++;
    }
    return -1;
  }

}
