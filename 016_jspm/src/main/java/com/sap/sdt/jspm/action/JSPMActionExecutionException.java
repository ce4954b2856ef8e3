/*
 * Signals that a JSPM action failed during execution; it adds no members to DiagException.
 */
package com.sap.sdt.jspm.action;

import com.sap.sdt.util.diag.DiagException;

public class JSPMActionExecutionException extends DiagException {

}
