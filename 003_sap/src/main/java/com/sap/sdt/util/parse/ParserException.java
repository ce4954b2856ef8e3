package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class implements main exception for all exception classes of this package.
 */
public class ParserException
  extends DiagException 
  implements MsgIdConstants {

  /**
   * RCS Info
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/ParserException.java#2 $";


  /**
   * Constructor with message id
   * @param msgid Message id
   **/
  public ParserException(String msgid) {
    // The cast selects the String[] constructor; no parameter array is passed.
    super(msgid, (String[]) null);
  }

  /**
   * Constructor with message id and one parameter
   * @param msgid Message id
   * @param arg0 Parameter 0
   **/
  public ParserException(String msgid, String arg0) {
    super(msgid, new String[] { arg0 });
  }
  
  /**
   * Constructor with message id and two parameters
   * @param msgid Message id
   * @param arg0 Parameter 0
   * @param arg1 Parameter 1
   **/
  public ParserException(String msgid, String arg0, String arg1) {
    super(msgid, new String[] { arg0, arg1 });
  }

  
  /**
   * Constructor with message id and string array of parameters
   * @param msgid Message id
   * @param args String array of parameters
   **/
  public ParserException(String msgid, String[] args) {
    super(msgid, args);
  }

  /**
   * Constructor wrapping a child exception
   * @param e child exception
   **/
  public ParserException(DiagException e) {
    // There is no message id of its own; the wrapped exception is the only diagnostic content.
    super();
    addChild(e);
  }

  /**
   * Constructor with message id and a child exception
   * @param msgid Message id
   * @param par1  child exception 
   **/
  public ParserException(String msgid, DiagException par1) {
    super();
    // The message id is set after construction because no parameter array goes with it.
    setDiagMessage(msgid);
    addChild(par1);
  }
  
  /**
   * Constructor with message id, child exception and String array of parameters
   * @param msgid Message id
   * @param e child exception
   * @param args String array of parameters
   **/
  public ParserException(String msgid, DiagException e, String args[]) {
    // The parameters belong to this exception's message; the child is attached unchanged.
    super(msgid, args);
    addChild(e);
  }
  

  // ----------------------------------------------------------------------------------


  private String fileName = null;
  /**
   * Neither value is filled in by this class: the file name stays null and the line number 0 until
   * the setters are called.
   */
  private int lineNumber = 0;

  /**
   * Sets the file name
   * @param fileName Name of the file
   **/
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }
  /**
   * Returns the name of the file
   * @return   fileName
   **/
  public String getFileName() {
    return fileName;
  }

  /**
   * Sets the line number of the file
   * @param lineNumber Line number of the file
   **/
  public void setLineNumber(int lineNumber) {
    this.lineNumber = lineNumber;
  }
  /**
   * Gets the line number
   * @return   the line number of the file
   **/
  public int getLineNumber() {
    return lineNumber;
  }

}

/**
 * end of module
 */
