package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.dialog.Label;

/**
 * Interface for label formatters
 */
public interface LabelFormatterIF {
  
  /**
   * Implementations must support both a Label object and bare label text.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/LabelFormatterIF.java#1 $";

  /**
   * Format a label
   * @param label Label to format
   * @return Formatted string
   */
  public String format(Label label);

  /**
   * Format a label
   * @param labelText String to format
   * @return Formatted string
   */
  public String format(String labelText);

}
