/*
 * Maps the fixed attribute and message tag names of the R3up wizard XML to integer codes and back,
 * using two static lookup tables that the static initializer fills once.
 */
package com.sap.sdt.server.ext.r3up.adapter;

class WizardMapper implements WizardConstants {

  private WizardMapper() {
    // not instantiable
  }

  /**
   * Linear search over the eight attribute names; an unmatched name yields -1, and a null argument
   * throws NullPointerException.
   */
  public static int getAttrType ( String attribute ) {
    for ( int type = 0; type < 8; type++ ) {
      if ( attribute.equals ( attrNames[type] ) ) {
        return type;
      }
    }
    return -1;
  }

  public static String getAttrName ( int attrType ) {
    // Out-of-range codes, including the -1 returned by getAttrType, give null instead of throwing.
    if ( 0 <= attrType && attrType < attrNames.length ) {
      return attrNames[attrType];
    }
    return null;
  }

  public static int getMsgType ( String msg ) {
    // Matching is exact and case-sensitive, so "wizard" yields -1 while "Wizard" yields 9.
    for ( int type = 0; type < 17; type++ ) {
      if ( msg.equals ( msgNames[type] ) ) {
        return type;
      }
    }
    return -1;
  }

  public static String getMsgName ( int msgType ) {
    if ( 0 <= msgType && msgType < msgNames.length ) {
      return msgNames[msgType];
    }
    return null;
  }

  private static final String[] attrNames = new String[8];
  private static final String[] msgNames  = new String[17];

  static {
    attrNames [ 0 ] = "id";
    attrNames [ 1 ] = "title";
    attrNames [ 2 ] = "name";
    attrNames [ 3 ] = "value";
    attrNames [ 4 ] = "handle";
    attrNames [ 5 ] = "helptext";
    attrNames [ 6 ] = "wizactscreen";
    attrNames [ 7 ] = "html";

    msgNames [ 0  ] = "Information";
    msgNames [ 1  ] = "Error";
    msgNames [ 2  ] = "Query";
    msgNames [ 3  ] = "Password";
    msgNames [ 4  ] = "Decision";
    msgNames [ 5  ] = "Question";
    msgNames [ 6  ] = "Choice";
    msgNames [ 7  ] = "Reply";
    msgNames [ 8  ] = "ShowFile";
    msgNames [ 9  ] = "Wizard";
    msgNames [ 10 ] = "Screen";
    msgNames [ 11 ] = "ShowNote";
    msgNames [ 12 ] = "Status";
    msgNames [ 13 ] = "ShowURL";
    msgNames [ 14 ] = "metadialog";
    // Slots 15 and 16 are assigned out of order, but all 17 slots receive a name.
    msgNames [ 16 ] = "errormessage";
    msgNames [ 15 ] = "dialoghelp";
  }

}
