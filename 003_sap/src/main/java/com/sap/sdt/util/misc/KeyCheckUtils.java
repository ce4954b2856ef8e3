package com.sap.sdt.util.misc;

/**
 * This class provides some methods to calculate and check key numbers.
 */
public class KeyCheckUtils {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/KeyCheckUtils.java#1 $";
  
  private static final int KEYFACTOR = 1000;
  
  /**
   * This calculates a key number from a given String array.
   * @param keys a String array
   * @return the key number from the String array
   */
  public static long calculateDigits (String [] keys) {
    // An empty array gives 0. Otherwise the keys are combined left to right with ByteCalc.multiply
    // and reduced by crcValue.
    if (keys.length == 0) {
      return 0;
    }
    ByteCalc value = new ByteCalc(keys[0]);
    for (int i = 1; i < keys.length; i++) {
      ByteCalc value2 = new ByteCalc(keys[i]);
      value = value.multiply(value2);
    }
    return ByteCalc.crcValue(value);
  } 
  
  /**
   * This checks a key against generated key values based on a given
   * name and major version and returns the corresponding minor version
   * and fix level. 
   * @param fixarchname an additional key string, may be null
   * @param major the major version
   * @param key the key value to check against
   * @return the corresponding minor version and fix level, null if
   *         not found
   */
  
  public static int[] checkKey (String fixarchname, int major, String key) {
    long ikey = 0;
    try {
      // Integer.parseInt limits keys to the int range; a non-numeric key gives null.
      ikey = Integer.parseInt(key);
    }
    catch (NumberFormatException nfe) {
      return null;
    }
    if (ikey == 0) {
      return null;
    }
    // The key carries a remainder and a quotient: key 100 gives remainder 2, and the digits value
    // must then equal 14.
    long modulus = ikey % 7;
    ikey = ikey / 7;
    String[] testKeys = null;
    if (fixarchname == null) {
      testKeys = new String[1];
    } else {
      testKeys = new String[2];
      testKeys[1] = fixarchname;
    }

    int curr = 0;
    int fixLevel = 0;
    int minor = 0;
    // Visits every minor/fixLevel pair whose larger value is curr, for curr 0 to 999. Only pairs
    // whose sum mod 7 equals the remainder are hashed.
    while (curr < KEYFACTOR) {
      fixLevel = curr;
      minor = 0;
      while (fixLevel >= 0) {
        if ((fixLevel+minor) % 7 == modulus) {
          long testKey = 0;
          testKeys[0] = "" + generateKeyValue(major, minor, fixLevel);
          testKey = calculateDigits(testKeys);
          if (testKey == ikey) {
            int[] result = new int[2];
            result[0] = minor;
            result[1] = fixLevel;
            return result;
          }
        }
        if (minor < curr) {
          minor++;
        } else {
          fixLevel--;
        }
      }
      curr++;
    }
    return null;
  }

  private static int generateKeyValue(int major, int minor, int fixLevel) {
    // Packs three numbers of three digits each, e.g. major 7, minor 2, fixLevel 15 gives 7002015.
    return (major*KEYFACTOR + minor % KEYFACTOR) * KEYFACTOR + fixLevel % KEYFACTOR;
  }
  
  public static void main(String[] args) {
    if (args[0].equals("printkey")) {
      // print the key
      String[] keys = new String[args.length - 1];
      System.arraycopy(args, 1, keys, 0, args.length - 1);
      long key = calculateDigits(keys);
      System.out.println("Key number = " + key);
    } else if (args[0].equals("key2patchlevel")) {
      // check key
      int major = Integer.parseInt(args[2]);
      // Usage: key2patchlevel <name> <major> <key>. Nothing is printed when no match is found.
      int[] result = checkKey(args[1], major, args[3]);
      if (result != null) {
        System.out.println("minor = " + result[0] + ", fixlevel = " + result[1]); 
      }
    }
  }
  
}
