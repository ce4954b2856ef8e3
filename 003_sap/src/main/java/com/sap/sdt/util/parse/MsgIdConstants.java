/*
 * Defines the message keys that the parse classes pass to MacroException and ParserException,
 * adding them to the diag library's constant set. MacroReader and MacroInputStack implement this
 * interface so they can use the keys without qualifying them. Each PPARSE key is the PPARSE prefix
 * followed by a four-digit number.
 */
package com.sap.sdt.util.parse;

/**
 * Identifier for diagnosis messages from the basic diagnosis library.
 * 
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {


  /**
   *  Field containing the version info. 
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/MsgIdConstants.java#2 $";


  // identifier constants
  public static final String PPARSE            = "msg.parse.";
  /**
   * MacroReader throws this, with syntax checking on, when '$' is followed by end of input or by a
   * character that cannot start an identifier.
   */
  public static final String PPARSE0001        = "msg.parse.0001";
  public static final String PPARSE0002        = "msg.parse.0002";
  /**
   * 0003 reports end of input inside a "$(" symbol, and 0004 an illegal character there.
   */
  public static final String PPARSE0003        = "msg.parse.0003";
  public static final String PPARSE0004        = "msg.parse.0004";
  /**
   * For a numbered argument in brackets, 0005 means end of input and 0006 a character other than a
   * digit. An unterminated "$[" expression also reports 0005.
   */
  public static final String PPARSE0005        = "msg.parse.0005";
  public static final String PPARSE0006        = "msg.parse.0006";
  /**
   * Wraps an IOException raised in MacroReader.substitute.
   */
  public static final String PPARSE0007        = "msg.parse.0007";
  /**
   * Wraps a DiagException from the macro provider that is not an UnknownMacroException.
   */
  public static final String PPARSE0008        = "msg.parse.0008";
  public static final String PPARSE0009        = "msg.parse.0009";
  /**
   * 0010 is raised when the top reader has no arguments, and 0011 when the argument number is
   * outside 0 to length minus one.
   */
  public static final String PPARSE0010        = "msg.parse.0010";
  public static final String PPARSE0011        = "msg.parse.0011";
  public static final String PPARSE0020        = "msg.parse.0020";
  public static final String PPARSE0021        = "msg.parse.0021";
  public static final String PPARSE0022        = "msg.parse.0022";
  public static final String PPARSE0023        = "msg.parse.0023";
  public static final String PPARSE0024        = "msg.parse.0024";
  public static final String PPARSE0025        = "msg.parse.0025";
  public static final String PPARSE0026        = "msg.parse.0026";
  public static final String PPARSE0029        = "msg.parse.0029";
  public static final String PPARSE0030        = "msg.parse.0030";
  public static final String PPARSE0031        = "msg.parse.0031";
  public static final String PPARSE0032        = "msg.parse.0032";
  public static final String PPARSE0033        = "msg.parse.0033";
  public static final String PPARSE0034        = "msg.parse.0034";
  public static final String PPARSE0035        = "msg.parse.0035";
  public static final String PPARSE0036        = "msg.parse.0036";
  public static final String PPARSE0037        = "msg.parse.0037";
  public static final String PPARSE0038        = "msg.parse.0038";
  public static final String PPARSE0040        = "msg.parse.0040";
  public static final String PPARSE0041        = "msg.parse.0041";
  public static final String PPARSE0042        = "msg.parse.0042";
  public static final String PPARSE0043        = "msg.parse.0043";
  public static final String PPARSE0050        = "msg.parse.0050";
  public static final String PPARSE0051        = "msg.parse.0051";
  public static final String PPARSE0060        = "msg.parse.0060";
  public static final String PPARSE0061        = "msg.parse.0061";
  public static final String PPARSE0062        = "msg.parse.0062";
  public static final String PPARSE0063        = "msg.parse.0063";
  public static final String PPARSE0070        = "msg.parse.0070";
  public static final String PPARSE0071        = "msg.parse.0071";
  public static final String PPARSE0080        = "msg.parse.0080";

}
