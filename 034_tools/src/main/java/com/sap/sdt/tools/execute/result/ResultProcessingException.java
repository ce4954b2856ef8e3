/*
 * Diagnostic exception for result processing, identified by a message ID plus string arguments.
 * The one- and two-argument constructors wrap their arguments into an array, and the last
 * constructor also attaches an underlying DiagException as a child.
 */
package com.sap.sdt.tools.execute.result;

import com.sap.sdt.util.diag.DiagException;

public class ResultProcessingException extends DiagException {
  public static final String RCSINFO
    =  "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/ResultProcessingException.java#1 $";

public ResultProcessingException(String _msgId, String  _arg[]) {
  super(_msgId, _arg);
}
public ResultProcessingException(String _msgId, String  _arg1) {
  this(_msgId, new String[] {_arg1});
}
public ResultProcessingException(String _msgId, String  _arg1, String _arg2) {
  this(_msgId, new String[] {_arg1, _arg2});
}
public ResultProcessingException(String _msgId, String  _arg[], DiagException _child) {
  this(_msgId, _arg);
  addChild(_child);
}
}
