package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.util.diag.DiagException;

/**
 * Abstract with package-private constructors, so subclasses can only be declared in this package.
 */
public abstract class EliminatorException extends DiagException implements MsgIdConstants {

  EliminatorException(String msgID, String[] msgParam) {
    super(msgID, msgParam);
  }

  EliminatorException(String msgID, String[] msgParam, DiagException e) {
    super(msgID, msgParam, e);
  }

}
