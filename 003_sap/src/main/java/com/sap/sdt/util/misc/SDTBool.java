package com.sap.sdt.util.misc;

/**
 * SDTBool - Contains methods to transfer boolean string values <-> boolean.
 */
public class SDTBool{
  /** RCS Version */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/SDTBool.java#2 $";

  /**
   * Return the boolean value of a String within the value = SDTBool.TRUE_STR_ARR if uppercased.
   * @param value to check for positive boolean
   */
  public static boolean getBoolean(String value){
    if ( value == null )
      return false;
    // Case and surrounding blanks are ignored, so " yes " and "On" are true; null, "" and anything
    // else are false.
    String val = value.toUpperCase().trim();
    for ( int i=0; i<TRUE_STR_ARR.length; i++) {
      if ( val.equals(TRUE_STR_ARR[i]) ) {
        return true;
      }
    }
    return false;
  }

  /**
   * Return the string representation for a boolean
   * @param value to be transformed to string
   * @return a String containing the string value of the boolean
   */
  public static String toString(boolean value) {
    // Gives "true" or "false", which getBoolean reads back as the same value.
    return (new Boolean(value)).toString();
  }

  public static final String[] TRUE_STR_ARR = new String[4];
  static {
    TRUE_STR_ARR[0] = "TRUE";
    TRUE_STR_ARR[1] = "YES";
    TRUE_STR_ARR[2] = "ON";
    TRUE_STR_ARR[3] = "1";
  }

}
