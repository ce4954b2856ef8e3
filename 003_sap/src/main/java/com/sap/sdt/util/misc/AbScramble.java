package com.sap.sdt.util.misc;

import java.util.Locale;

/**
 * Generates a hexadecimal key from the system id, the system number and
 * the host name of an ABAP system.
 */
public class AbScramble {

  public final static String RCSINFO = "";

  /**
   * Public main method to generate a key using the command line (program AbScramble syssid sysnum hostname)
   * @param args An array of 3 arguments (sid sysnum hostname)
   */
  public static void main(String[] args) {
    String key = AbScramble.generateKey(args[0], Integer.parseInt(args[1]), args[2]);
    System.out.println("KEY = " + key);
  }

  /**
   * Generates a key from a given sysnum and hostname and sid
   * @param sid the sid of an ABAP
   * @param sysnum the system number of an ABAP
   * @param hostname the hostname of an ABAP
   * @return a key string of 5 hex-encoded bytes in uppercase
   */
  public static String generateKey(String sid, int sysnum, String hostname) {
    String sysnumstr = Integer.toString(sysnum);
    if(sysnumstr.length() == 1) {
      sysnumstr = "0" + sysnumstr;
    }
    String secretString = sid + sysnumstr + hostname;
    secretString = secretString.toUpperCase(Locale.ENGLISH);
    
    return ab_keygenerate(secretString);
  }

  /**
   * Folds the secret string into 5 bytes, scrambles them and encodes them as hex.
   * @param secret_string  The secret String
   * @return a key string of 5 hex-encoded bytes in uppercase
   */
  private static String ab_keygenerate(String secret_string) {

    final int SCRAMBLE_CHECKLENGTH = 5;
    final int SCRAMBLE_KEY = 12;

    byte password_bytes[] = new byte[SCRAMBLE_CHECKLENGTH];
    int ix, len;

    for (ix = 0; ix < SCRAMBLE_CHECKLENGTH; ix++) {
      password_bytes[ix] = (byte) secret_string.charAt(ix);
    }
    for (; ix < secret_string.length(); ++ix) {
      password_bytes[ix % SCRAMBLE_CHECKLENGTH] ^=
        (byte) secret_string.charAt(ix);
    }

    len = ix % SCRAMBLE_CHECKLENGTH;

    if (len != 0) {
      for (; len < SCRAMBLE_CHECKLENGTH; len++) {
        password_bytes[len] ^= ' ';
      }
    }

    ab_scramble(password_bytes, SCRAMBLE_KEY);

    StringBuffer res = new StringBuffer(10);
    byteToUpperHex(res,password_bytes[0]);
    for (ix = 1; ix < 5; ++ix) {
      byteToUpperHex(res,password_bytes[ix]);
    }

    return res.toString();
  }

  private static void byteToUpperHex( StringBuffer sb, byte b) {
    final String HEXSTRING = "0123456789ABCDEF";
    sb.append(HEXSTRING.charAt((b >> 4) & 0xf));
    sb.append(HEXSTRING.charAt(b & 0xf));
  }

  /**
   * Scrambles the data in place using the key table and the given key.
   * @param ec   the data to scramble
   * @param key  Some key
   */

  public static void ab_scramble(byte[] ec, int key) {

    final int KT_ENTRIES = 64;
    final int KT_MASK = 63;

    short[] KT  = {};

    int i;
    int kti = (key ^ (key >>> 5) ^ (key << 1)) & KT_MASK;

    for (i = 0; i < ec.length; ++ i) {
      short keyvalue = KT[kti];
      keyvalue ^= (((key*i*i)-i) & 0xFF);
      ec[i] ^= keyvalue;

      kti ++;
      kti &= KT_MASK;
    }
  }

}
