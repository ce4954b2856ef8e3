package com.sap.sdt.gui.core.swing.util;

import javax.swing.JPasswordField;

/**
 *
 * JSecurePasswordField is a derivaton from Swing JPasswordField that
 * trims browsing possibilities for privileged text contant that user
 * supplies as a password
 *
 */

public class JSecurePasswordField extends JPasswordField
{

  /**
   * Returned for every selection length, and also when nothing is selected, where a plain text
   * field returns null.
   */
  private static final String unreadableText = "**********";


  /**
   * Returns a masked text instead of the selected password characters.
   *
   */
  public String getSelectedText()
  {
    return unreadableText;
  }

}
