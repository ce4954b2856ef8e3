package com.sap.sdt.server.ext.sapinst.adapter;

/**
 * Dispatches mnemonics to controls.
 */
public class SAPinstMnemonicsDispatcher {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstMnemonicsDispatcher.java#2 $";

  /**
   * @return The instance of SAPinstMnemonicsDispatcher.
   */
  public static SAPinstMnemonicsDispatcher getInstance() {
    return instance;
  }

  /**
   * @param caption Some text.
   * @return A mnemonic char, that isn't used in taken.
   */
  public char getMnemonic(String caption) {
    // Returns the first letter of caption that is not yet taken, compared case-insensitively, and
    // records it. For example, taken "f" and caption "File" give 'i'. The result is lowercase. '#'
    // means no letter was free, and it is not recorded.
    String c = caption.toLowerCase();
    for (int i = 0; i < c.length(); i++) {
      char next = c.charAt(i);
      if (taken.toLowerCase().indexOf(next) == -1) {
        if (Character.isLetter(next)) {
          taken = taken + next;
          return next;
        }
      }
    }
    return '#';
  }

  /**
   * Deletes all taken mnemonics.
   */
  public void clear() {
    taken = "";
  }

  /**
   * Replaces taken with _taken.
   * @param _taken String with mnemonics that shall be used.
   */
  public void setTaken(String _taken) {
    taken = _taken;
  }

  /**
   * Appends mnemonic to taken.
   * @param mnemonic The mnemonic that shall be used.
   */
  public void addTaken(char mnemonic) {
    taken = taken + mnemonic;
  }

  // -----------------
  // private interface
  // -----------------

  private String taken = "";

  /**
   * One instance is shared by all callers, so clear, setTaken and addTaken affect every user.
   */
  private static SAPinstMnemonicsDispatcher instance = new SAPinstMnemonicsDispatcher();
}
