package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.DiagException;

/**
 * Package visible class representing a serial exception.
 */
class SecurityViolationException extends SerialException {
  
  /**
   * 
   * @param diagE - A diagnostic exception level info.
   */
  SecurityViolationException(DiagException diagE) {
    // The cause is kept as a child by SerialException, then this fixed message id is set.
    super(diagE);
    setDiagMessage("msg.serial.0009");
  }
}
