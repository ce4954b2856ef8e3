/*
 * Diagnostic exception with message key E001, parameterized by the given class's fully qualified
 * name.
 */
package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.util.diag.DiagException;

public class ListenerDefinitionException extends DiagException {

public ListenerDefinitionException(Class cl) {
    super("msg.lup.ctrl.event.E001", new String[]{cl.getName()});
}

}
