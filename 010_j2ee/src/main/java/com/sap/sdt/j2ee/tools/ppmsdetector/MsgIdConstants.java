package com.sap.sdt.j2ee.tools.ppmsdetector;

/**
 * A collection of msgids used in PPMS detection
 */
public interface MsgIdConstants
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                        //
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Revision control system info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/ppmsdetector/MsgIdConstants.java#1 $"; //$NON-NLS-1$
  
  /**
   * Root for all PPMS detector messages
   */
  public static final String PPMS_DETECTION = "msg.j2ee.tools.ppmsdetector."; //$NON-NLS-1$

  // Error messages start with 0

  /**
   * Generic error message with placeholder for throwable.
   */
  public static final String ERR_01 = PPMS_DETECTION + "001"; //$NON-NLS-1$

  /**
   * Error message of not existing file.
   */
  public static final String ERR_02 = PPMS_DETECTION + "002"; //$NON-NLS-1$

  /**
   * Error message when can read property file.
   */
  public static final String ERR_03 = PPMS_DETECTION + "003"; //$NON-NLS-1$

  /**
   * Error message when trying to establish PPMS connection
   */
  public static final String ERR_04 = PPMS_DETECTION + "004"; //$NON-NLS-1$
  
  /**
   * Error message when trying to execute the dialog 
   */
  public static final String ERR_05 = PPMS_DETECTION + "005"; //$NON-NLS-1$
  
  /**
   * Error message that configuration utilities do not exist.
   */
  public static final String ERR_07 = PPMS_DETECTION + "007"; //$NON-NLS-1$
  
  /**
   * Error message that configuration file does not exist.
   */
  public static final String ERR_08 = PPMS_DETECTION + "008"; //$NON-NLS-1$
  
  /**
   * Error message that configuration utilities cannot detect instance id.
   */
  public static final String ERR_09 = PPMS_DETECTION + "009"; //$NON-NLS-1$
  
  /**
   * Error message when getting information from Usage Types Library.
   */
  public static final String ERR_10 = PPMS_DETECTION + "010"; //$NON-NLS-1$

  /**
   * Error message that executing a dialog failed
   */
  public static final String ERR_11 = PPMS_DETECTION + "011"; //$NON-NLS-1$

 /**
  * Error message that validation failed
  */  
  public static final String ERR_12 = PPMS_DETECTION + "012"; //$NON-NLS-1$

  /**
    * Error message that cleaning of the environment failed
    */  
  public static final String ERR_13 = PPMS_DETECTION + "013"; //$NON-NLS-1$

   // Messages for the UI start with M

  /**
   * Message to be included in the main action UI dialog.
   */
  public static final String MSG_01 = PPMS_DETECTION + "M001"; //$NON-NLS-1$
  
  /**
   * Message to be included in the main action UI dialog.
   */
  public static final String MSG_02 = PPMS_DETECTION + "M002"; //$NON-NLS-1$
  
  /**
   * Message to be included in the main action UI dialog.
   */
  public static final String MSG_03 = PPMS_DETECTION + "M003"; //$NON-NLS-1$
  
  /**
   * Message to be included in the main action UI dialog.
   */
  public static final String MSG_04 = PPMS_DETECTION + "M004"; //$NON-NLS-1$
  
  /**
   * Message: PPMS data exists error message.
   */
  public static final String MSG_05 = PPMS_DETECTION + "M005"; //$NON-NLS-1$
  
  /**
   * Message: no PPMS data exists error message.
   */
  public static final String MSG_06 = PPMS_DETECTION + "M006"; //$NON-NLS-1$
  
  
  /**
   * Message: product is already defined in PPMS.
   */
  public static final String MSG_07 = PPMS_DETECTION + "M007"; //$NON-NLS-1$
  
  /**
   * Message: continuing with existing PPMS data.
   */
  public static final String MSG_08 = PPMS_DETECTION + "M008"; //$NON-NLS-1$
  
  /**
   * Message: PPMS content cleaned.
   */
  public static final String MSG_09 = PPMS_DETECTION + "M009"; //$NON-NLS-1$
  
  /**
   * PPMS detector message.
   */
  public static final String MSG_10 = PPMS_DETECTION + "M010"; //$NON-NLS-1$

 /**
  * PPMS detector message.
  */
  public static final String MSG_11 = PPMS_DETECTION + "M011"; //$NON-NLS-1$
  
   /**
   * PPMS detector message.
   */
  public static final String MSG_12 = PPMS_DETECTION + "M012"; //$NON-NLS-1$
   
   /**
   * PPMS detector message.
   */
  public static final String MSG_13 = PPMS_DETECTION + "M013"; //$NON-NLS-1$

   /**
   * PPMS detector message.
   */
  public static final String MSG_14 = PPMS_DETECTION + "M014"; //$NON-NLS-1$

   /**
   * PPMS detector message.
   */  
  public static final String MSG_15 = PPMS_DETECTION + "M015"; //$NON-NLS-1$
  
   /**
    * PPMS detector message.
    */  
   public static final String MSG_16 = PPMS_DETECTION + "M016"; //$NON-NLS-1$
      
  /**
   * PPMS detector message.
   */  
  public static final String MSG_17 = PPMS_DETECTION + "M017"; //$NON-NLS-1$

  /**
   * Message to be included in the validation error message HTML.
   */
  public static final String MSG_18 = PPMS_DETECTION + "M018"; //$NON-NLS-1$ 
  }
