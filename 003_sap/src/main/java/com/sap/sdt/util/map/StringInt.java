package com.sap.sdt.util.map;

/**
 * This class pairs a String with an int; it is ordered by the String.
 *
 * @version $Revision: #2 $
 */
public class StringInt implements Comparable {
 
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/StringInt.java#2 $";
  
  /**
   *  Constructor 
   */
  public StringInt(String s, int i) {
    this.s = s;
    this.i = i;
  }


  /**
   * The natural ordering is defined by the String.
   * @return  0 if s==other.s; value <0 if this.s<other.s; value >0 if this.s>other.s. 
   */
  public int compareTo(Object other) {
    final StringInt as = (StringInt) other;
    // Only s takes part, and i is ignored, so entries with the same string compare equal. s must
    // not be null.
    return this.compareTo(as.s);
  }


  /**
   * The natural ordering is defined by the String.
   * @return  0 if s==other.s; value <0 if this.s<other.s; value >0 if this.s>other.s.
   */
  public int compareTo(String str) {
    return this.s.compareTo(str);
  }


  /**
   * Package-private, so MapStringInt reads both fields directly.
   */
  String s = null;
  int i = 0;
}
