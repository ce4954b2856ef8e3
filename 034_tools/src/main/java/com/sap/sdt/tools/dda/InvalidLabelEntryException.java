/*
 * Reports one null or empty field in a ROM label, giving the whole label, the zero-based field
 * index and the field value, with each null shown as <null>.
 */
package com.sap.sdt.tools.dda;

public class InvalidLabelEntryException extends InvalidLabelException implements MsgIdConstants {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/InvalidLabelEntryException.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/InvalidLabelEntryException.java#1 $";

  public InvalidLabelEntryException(String label, int nrWord, String word) {
    super(MCD0012, new String[] { label==null ? "<null>" : label, nrWord+"", word==null ? "<null>" : word });
  }
  
}
