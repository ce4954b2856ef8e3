/*
 * Each constructor maps to one message key: E001 with return code, message and SID, E002 with a
 * single parameter, and E003 wrapping a DiagException as child.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.util.diag.DiagException;

public class SetDirectoryException extends LiveCacheException implements MsgIdConstants {

  public SetDirectoryException(int rc, String message, String sid) {
    super(MLC_E001, new String[]{String.valueOf(rc), message, sid});
  }

  public SetDirectoryException(String param) {
    super(MLC_E002, new String[]{param});
  }

  //wrapper constructor
  public SetDirectoryException(DiagException e) {
    super(MLC_E003, new String[]{});
    addChild(e);
  }

}
