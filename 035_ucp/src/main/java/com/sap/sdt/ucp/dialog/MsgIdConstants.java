package com.sap.sdt.ucp.dialog;

/**
 * Diagnosis Component specific message IDs.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  /**
   * Each ID is the prefix plus a four-digit number, so MDIALOG0008 is "msg.dialog.0008". The
   * numbers are not contiguous, since no 0005 is declared. The IDs of the base interface are
   * inherited.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/MsgIdConstants.java#1 $";

  /**
   * Project specific prefix for the com.sap.sdt.ucp.dialog Package
   */
  public static final String PDIALOG = "msg.dialog.";
  
  /**
   * Unexpected Dialog Class "{0}"
   */
  public static final String MDIALOG0001 = PDIALOG + "0001";
  
  /**
   * Unexpected Dialog Input Type "{0}"
   */
  public static final String MDIALOG0002 = PDIALOG + "0002";
  
  /**
   * For dialog "{0}" the type "{1}" is not valid
   */
  public static final String MDIALOG0003 = PDIALOG + "0003";
  
  /**
   * For dialog "{0}" the dialog template key "{1}" cannot be found
   */
  public static final String MDIALOG0004 = PDIALOG + "0004";
  
  /**
   * For dialog "{0}" the dialog template key "{1}" has an invalid path "{2}"
   */
  public static final String MDIALOG0006 = PDIALOG + "0006";

  /**
   * Error in dialog "{0}\n{1}\n"
   */
  public static final String MDIALOG0007 = PDIALOG + "0007";
  
  /**
   * Error in dialog "{0}"
   */
  public static final String MDIALOG0008 = PDIALOG + "0008";
  
  /**
   * Cannot send a "{0}" to dialog
   */
  public static final String MDIALOG0009 = PDIALOG + "0009";
  
  /**
   * Cannot send a "{0}" to dialog - {1}
   */
  public static final String MDIALOG0010 = PDIALOG + "0010";
  
  /**
   * Cannot send a "{0}" to dialog - {1}
   */
  public static final String MDIALOG0011 = PDIALOG + "0011";
  
  /**
   * Cannot receive a "{0}" from dialog
   */
  public static final String MDIALOG0012 = PDIALOG + "0012";
  
  /**
   * Cannot receive a "{0}" from dialog - {1}
   */
  public static final String MDIALOG0013 = PDIALOG + "0013";
  
  /**
   * Could not assign substitution text to variable {0}
   */
  public static final String MDIALOG0014 = PDIALOG + "0014";
  
  /**
   * Recording failed for dialog name "{0}" type "{1}".
   */
  public static final String MDIALOG0015 = PDIALOG + "0015";

  /**
   * Recording element "{0}" failed: {1}
   */
  public static final String MDIALOG0016 = PDIALOG + "0016";

  /**
   * Recording list element failed: {0}
   */
  public static final String MDIALOG0017 = PDIALOG + "0017";
}
