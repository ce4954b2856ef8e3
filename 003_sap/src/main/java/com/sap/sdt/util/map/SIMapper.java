package com.sap.sdt.util.map;

/**
 * Maps integers to Strings and vice versa. 
 *
 * @version $Revision: #3 $  
 */
public abstract class SIMapper {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/SIMapper.java#3 $";
  
  /**
   * @return a unique integer belonging to a string enum.
   */
  public int getID(String s) {
    // Same as getInt.
    return getInt(s);
  }
  
  /**
   * @return the string name belonging to an id enum.
   */
  public String getName(int i) {
    return getString(i);
  }

  /**
   * @return a unique integer belonging to a string enum.
   */
  public int getInt(String s) {
    // Every call goes through getMap(). Misses give the map's unknownInt or unknownStr instead of
    // throwing.
    return getMap().getInt(s);
  }
  
  /**
   * @return the string name belonging to an int enum.
   */
  public String getString(int i) {
    return getMap().getString(i);
  }
  
  /**
   * If entry for defined integer can be be found.
   * @param i is an integer
   * @return true, if found else false
   */
  public boolean isContained(int i) {
    return getMap().isContained(i);
  }

  /**
   * If string entry can be be found.
   * @param s is a string
   * @return true, if found else false
   */
  public boolean isContained(String s) {
    return getMap().isContained(s);
  }

  /**
   * @return the object which should be returned if no known string is found.
   */
  public String getUnknownString() {
    return getMap().getUnknownString();
  }

  /**
   * @return the integer which should be returned if no known integer is found.
   */
  public int getUnknownInt() {
    return getMap().getUnknownInt();
  }
  
  /**
   * @return the map.
   */
  protected abstract SIMap getMap();
  
}
