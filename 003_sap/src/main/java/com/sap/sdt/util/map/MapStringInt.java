package com.sap.sdt.util.map;

import java.util.Arrays;
import java.util.Comparator;

/**
 * This class stores objects. It is possible to access an object through a string or an int.
 * The access is very fast. For details see the JavaDoc to the following methods: 
 * add(), close(), getIntE(), getStringE().
 * 
 * @version $Revision: #3 $
 */
public class MapStringInt {

  private StringInt[] stringMap = null;

  private int[][] intMap = null;

  /**
   * Capacity of stringMap. Only the first entryCnt slots hold entries; the rest are null.
   */
  private int maxSize = -1;

  private int entryCnt = -1;

  private boolean closed = false;
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/MapStringInt.java#3 $";
  
  /**
   *  Constructor.
   */
  public MapStringInt(int size) {
    super();
    // With no capacity the arrays stay null, and the first add() enlarges to 100.
    if (size <= 0) {
      stringMap = null;
      intMap = null;
    } else {
      stringMap = new StringInt[size];
      for (int inx = 0; inx < size; inx++) {
        stringMap[inx] = null;
      }
    }
    entryCnt = 0;
    maxSize = size;
    closed = false;
  }
  
  /**
   * When the arraysize is reached, the array is enlarged.
   * An empty array gets 100 entries, otherwise the new size is
   * 1.5 times the old size plus 2.
   */
  private void enlarge() {
    int inx=0;
    final int newMaxSize;
    if (maxSize <= 0) {
      newMaxSize = 100;
    } else {
      // For example, 10 becomes 17 and 100 becomes 152.
      newMaxSize = (maxSize * 15) / 10 + 2;    
    }

    final StringInt[] newStringMap = new StringInt[newMaxSize];
    
    // copy old entries to new array
    for(inx = 0; inx < entryCnt; inx++) {
      newStringMap[inx] = stringMap[inx];
    }
    for(inx = entryCnt; inx < newMaxSize; inx++) {
      newStringMap[inx] = null;
    }
    
    stringMap = newStringMap;
    
    maxSize = newMaxSize;
    
  }

  /**
   * This is a shortcut for add(int i, String s).
   *  
   * If the map was created without capacity, the first call of add
   * dimensions the array to 100 entries. Whenever the array is full it
   * is enlarged by about half its size.
   * 
   * Adding reopens the map; the next call of getStringE or getIntE 
   * calls close() again automatically.
   * @param s String to be added.
   * @param i Int to be added.
   */
  public void add(String s, int i) {
    add(i, s);
  }

  /**
   * If the map was created without capacity, the first call of add
   * dimensions the array to 100 entries. Whenever the array is full it
   * is enlarged by about half its size.
   * 
   * Adding reopens the map; the next call of getStringE or getIntE 
   * calls close() again automatically.
   * @param i Int to be added.
   * @param s String to be added.
   */
  public void add(int i, String s) {
    if (entryCnt >= maxSize) {
      enlarge();
    }
    // Any add marks the map unsorted, so the next lookup sorts it all again. Alternating add and
    // lookup costs a full sort each time.
    closed = false;
    stringMap[entryCnt] = new StringInt(s, i);
    entryCnt++;
  }

  /**
   * close sorts the string map and builds up the second map for an access over int.
   */
  public void close() {
    if (stringMap != null) {
      // Only the filled part is sorted, because the null slots beyond it cannot be compared.
      Arrays.sort(stringMap, 0, entryCnt);
    }
    // build up intMap for int access
    intMap = new int[entryCnt][2];
    int i;
    for (i = 0; i < entryCnt; i++) {
      intMap[i][0] = stringMap[i].i;
      intMap[i][1] = i;
    }
    // Object sorts are stable, so equal ints keep the order of their strings.
    Arrays.sort(intMap, 0, entryCnt, new IntCmp());
    closed = true;
  }

  /**
   * Checks if the given String is contained.
   * @param s a String.
   * @return true, if the given String is present
   */
  public boolean isContained(String s) {
    try {
      this.getIntE(s);
      return true;
    } catch (MapEntryNotFoundException e) {
      return false;
    }
  }

  /**
   * Checks if the given Int is contained.
   * @param i a number.
   * @return true, if the given number is present
   */
  public boolean isContained(int i) {
    try {
      this.getStringE(i);
      return true;
    } catch (MapEntryNotFoundException e) {
      return false;
    }
  }

  /**
   * @param s the String to look up
   * @return the int mapped to s.
   * @exception MapEntryNotFoundException if s cannot be found.
   */
  public int getIntE(String s) throws MapEntryNotFoundException {
    if (!closed) {
      close();
    }
    int inx = locateString(s);
    if (inx < 0) {
      throw new MapEntryNotFoundException(s);
    }
    return stringMap[inx].i;
  }

  /**
   * @param i number of the String
   * @return the String mapped to i.
   * @exception MapEntryNotFoundException if i cannot be found.
   */
  public String getStringE(int i) throws MapEntryNotFoundException {
    if (!closed) {
      close();
    }
    int inx = locateKey(i);
    if (inx < 0) {
      throw new MapEntryNotFoundException(i);
    }
    // Column 1 is the position in stringMap, giving the string for this int.
    return stringMap[intMap[inx][1]].s;
  }

  private int locateKey(int key) {
    int i, j, m;
    /*
     * binary search: locate the middle and compare
     */
    i = 0;
    j = entryCnt;
    while (i < j) {
      m = (i + j) >> 1;
      if (intMap[m][0] < key) {
        i = m + 1;
      } else {
        // Lower-bound search: with duplicate keys the first one in sorted order is found.
        j = m;
      }
    }
    if ((i < entryCnt) && (intMap[i][0] == key)) {
      return i;
    }
    // Encodes the insertion point as Arrays.binarySearch does; callers here only test the sign.
    return -1 - i;
  }

  private int locateString(String key) {
    int i, j, m;
    /*
     * binary search: locate the middle and compare
     */
    i = 0;
    j = entryCnt;
    while (i < j) {
      m = (i + j) >> 1;
      if (stringMap[m].compareTo(key) < 0) {
        i = m + 1;
      } else {
        j = m;
      }
    }
    if ((i < entryCnt) && (stringMap[i].compareTo(key) == 0)) {
      return i;
    }
    return -1 - i;
  }

  // Cmp function for search in intMap.
  private static class IntCmp implements java.util.Comparator {
    /**
     * Compares two int[] rows of intMap by their first element.
     */
    public int compare(Object a, Object b) {
      final int[] ai = (int[]) a;
      final int[] bi = (int[]) b;
      // Rows are ordered by the int value only.
      return (ai[0] < bi[0]) ? -1 : ((ai[0] == bi[0]) ? 0 : 1);
    }
  }

}
