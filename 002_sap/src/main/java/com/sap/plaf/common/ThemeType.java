/*
 * Holds the current theme type as a shared static string, starting as Systemdependent until
 * setThemeType is called. Setting it also stores the value in UIManager under "themetype", so code
 * that reads UIManager sees the same choice. A fixed list picks out the four types that take a hue
 * shift.
 */
package com.sap.plaf.common;

import javax.swing.UIManager;

/**
 * Theme type specifies the general look of theme.
 * Valid types are defined as constants.
 */
public class ThemeType {

  public static final String __PerforceId = "$Id";

  /** Classic theme constant. */
  public static final String CLASSIC = "OldClassic";
  public static final String ENJOY = "Enjoy";
  public static final String SYSTEMDEPENDENT = "Systemdependent";
  public static final String STREAMLINE = "Streamline";
  public static final String HIGHCONTRAST = "Highcontrast";
  public static final String TRADESHOW = "Tradeshow";
  public static final String NOVA = "Signature Design";

  /**
   * Only Enjoy, Streamline, Tradeshow and Signature Design are listed; Classic, Systemdependent
   * and Highcontrast are not.
   */
  public static final String[] mHueShiftTypes = new String[] {
    ENJOY,
    STREAMLINE ,
    TRADESHOW,
    NOVA
  } ;

  private static String mThemeType = SYSTEMDEPENDENT ;

  static public String getThemeType() {

    return mThemeType;
  }
  static public void setThemeType(String themeType) {
    // The UIManager entry is written before the static field.
    UIManager.put("themetype", themeType) ;
    mThemeType = themeType ;
  }
  /**
   * Returns the shared array itself, so changes made through it affect every caller.
   */
  static public String[] getHueShiftTypes() {

    return mHueShiftTypes;
  }
}
