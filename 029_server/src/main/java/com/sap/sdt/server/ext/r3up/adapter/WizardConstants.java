/*
 * Shared constants for wizard message handling. WizardElement implements this interface, so it and
 * its subclasses use the names unqualified. The MSG_ and ATTR_ numbers go to WizardMapper to map
 * message names to types and to look up attribute names. The R3UP_WIZELEM_ID_ numbers are compared
 * with a message's id attribute to pick a special layout.
 */
package com.sap.sdt.server.ext.r3up.adapter;

/******************************************************************************
** Interface WizardConstants
*
* Constants for the handling of messages of the wizard.
*/

interface WizardConstants {

  /** The version control identifier. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/WizardConstants.java#1 $";



  /******************************* IDs  ************************************/

  public final static int MSG_UNKNOWN               = -1;
  /**
   * Type codes. generateEchoMessage recurses into sub elements only for MSG_WIZARD and MSG_SCREEN,
   * and getMsgID returns MSG_DIALOGUE_INFO when the id attribute is missing or not a number.
   */
  public final static int MSG_DIALOGUE_INFO         =  0;
  public final static int MSG_ERROR                 =  1;
  public final static int MSG_QUERY                 =  2;
  public final static int MSG_PASSWORD              =  3;
  public final static int MSG_DECISION              =  4;
  public final static int MSG_QUESTION              =  5;
  public final static int MSG_CHOICE                =  6;
  public final static int MSG_REPLY                 =  7;
  public final static int MSG_SHOWFILE              =  8;
  public final static int MSG_WIZARD                =  9;
  public final static int MSG_SCREEN                = 10;
  public final static int MSG_SHOWNOTE              = 11;
  public final static int MSG_STATUS                = 12;
  public final static int MSG_SHOWURL               = 13;
  public final static int MSG_METADIALOG            = 14;
  public final static int MSG_DIALOGUE_HELP         = 15;
  public final static int MSG_DIALOGERROR           = 16;
  /**
   * One past the highest type code: the codes 0 to 16 make 17 entries.
   */
  public final static int MSG_LAST                  = 17;

  /**
   * Indexes passed to WizardMapper.getAttrName to get the XML attribute name to read; for example,
   * ATTR_HTMLTEXT gives the HTML flag.
   */
  public final static int ATTR_ID                  = 0;
  public final static int ATTR_TITLE               = 1;
  public final static int ATTR_NAME                = 2;
  public final static int ATTR_VALUE               = 3;
  public final static int ATTR_HANDLE              = 4;
  public final static int ATTR_HELPTEXT            = 5;
  public final static int ATTR_WIZACTSCREEN        = 6;
  public final static int ATTR_HTMLTEXT            = 7;
  /**
   * One past the highest index: 0 to 7 make 8 entries.
   */
  public final static int ATTR_LAST                = 8;

  /**
   * Layout selectors matched against getMsgID in the addControls switches. A missing id yields 0,
   * which equals R3UP_WIZELEM_ID_NONE, so such a message falls to the default layout.
   */
  public final static int R3UP_WIZELEM_ID_NONE = 0;
  public final static int R3UP_WIZELEM_ID_MODULE_SELECTION = 1;
  public final static int R3UP_WIZELEM_ID_ADDON_DECISION = 2;
  public final static int R3UP_WIZELEM_ID_SP_SELECTION = 3;
  public final static int R3UP_WIZELEM_ID_UNITWIZARD = 4;

  /**  Note areas */
  public final static String  NOTES_AREA               = "NOTES_AREA";
  /**  Note language  */
  public final static String  NOTES_LANGUAGE           = "NOTES_LANGUAGE";
  /**  Number of the note */
  public final static String  NOTES_NUMBER             = "NOTES_NUMBER";
  /**  Release of the note */
  public final static String  NOTES_RELEASE            = "NOTES_RELEASE";
  /**  Note text */
  public final static String  NOTES_TEXT               = "NOTES_TEXT";


}
