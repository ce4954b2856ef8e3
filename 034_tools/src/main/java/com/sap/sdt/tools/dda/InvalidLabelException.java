/*
 * Reports a ROM label that cannot be parsed: MCD0010 when the label is null or cannot be split,
 * MCD0011 when it has too few fields.
 */
package com.sap.sdt.tools.dda;

public class InvalidLabelException extends DdaException implements MsgIdConstants {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/InvalidLabelException.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/InvalidLabelException.java#1 $";

  protected InvalidLabelException(String id, String[] params) {
    super(id, params);
  }
  
  public InvalidLabelException(String label) {
    super(MCD0010, new String[] { label==null ? "<null>" : label });
  }

  /**
   * Gives the found and required field counts, e.g. a four-field label against a minimum of six
   * yields the parameters "4" and "6".
   */
  public InvalidLabelException(String label, int nrWords, int minWords) {
    super(MCD0011, new String[] { label==null ? "<null>" : label, nrWords+"", minWords+"" });
  }
}
