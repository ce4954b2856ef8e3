package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.DiagException;

/**
 * Class representing a serial exception.
 * 
 */
public class SerialException extends DiagException implements MsgIdConstants {
    
   //-- RCS ID
   public final static String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerialException.java#2 $";
    
  /**
   * Constructor.
   */
  protected SerialException() {
    // Used by subclasses that set their own message.
    super();
  }

  /**
   * Constructor.
   * 
   * @param diagE -
   *          A diagnostic exception.
   */
  public SerialException(DiagException diagE) {
    // The cause is attached as a child diagnostic rather than passed to super.
    super();
    this.addChild(diagE);
  }
}
