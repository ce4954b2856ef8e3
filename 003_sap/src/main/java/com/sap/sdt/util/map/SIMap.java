package com.sap.sdt.util.map;

/**
 * This class is a specialisation of MapStringInt.
 * MapStringInt stores string objects and returns an exception if the string
 * wasn't found. So the functionality to get back an unknownStr wasn't given.
 * SIMap is able to return a given unknownString.
 *
 * @version $Revision: #3 $
 */
public class SIMap extends MapStringInt {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/SIMap.java#3 $";
  
  /**
   *  Constructor for the SIMap
   */
  public SIMap(int _size) {
    super(_size);
  }
  
  /**
   *  Constructor for the SIMap
   */
  public SIMap(int _size, String unknownStr, int unknownInt) {
    super(_size);
    // Field initialisers run after super() and before this line, so the given values replace the
    // defaults.
    setUnknownString(unknownStr);
    setUnknownInt(unknownInt);
  }
  
  /**
   * Delegates the call to the method of the super class which throws, if nothing
   * found, an exception. The delegation adds the functionality that the number stored
   * as unknownInt will be returned if nothing found.
   * 
   * @param s a string
   * @return the integer corresponding to the given string. If nothing found 
   *  unknownInt will be returned.
   */
  public int getInt(String s) {
    try {
      return super.getIntE(s);
    } catch (MapEntryNotFoundException e) {
      // The default is -1. A stored value equal to unknownInt cannot be told apart from a miss;
      // isContained can.
      return unknownInt;
    }
  }

  /**
   * Delegates the call to the method of the super class which throws, if nothing
   * found, an exception. The delegation adds the functionality that the object stored
   * as unknownStr will be returned if nothing found.
   * 
   * @param i an integer
   * @return the string corresponding to the given integer. If nothing found 
   *  unknownStr will be returned.
   */
  public String getString(int i) {
    try {
      return super.getStringE(i);
    } catch (MapEntryNotFoundException e) {
      // This can be null if setUnknownString(null) was called.
      return unknownStr;
    }
  }

  /* Object which will be returned as unknown string
   */
  private String unknownStr = "unknown";
  
  /**
   * Set the object which should be returned if no known string is found.
   * @param _unknownStr Default: "unknown"
   */
  public void setUnknownString(String _unknownStr) {
    this.unknownStr = _unknownStr;
  }
  
  /** 
   * @return the object which should be returned if no known string is found.
   */
  public String getUnknownString() {
    return this.unknownStr;
  }
  
  /* Number which will be returned as unknown integer
   */
  private int unknownInt = -1; 
  
  /**
   * Set the number which should be returned if no known integer is found.
   * @param _unknownInt Default -1
   */
  public void setUnknownInt(int _unknownInt) {
    this.unknownInt = _unknownInt;
  }
  
  /** 
   * @return the integer which should be returned if no known integer is found.
   */
  public int getUnknownInt() {
    return this.unknownInt;
  }
  
}
