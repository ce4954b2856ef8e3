/*
 * Reports a failed acceptance check on an action option; ActionOption.accept throws it when the
 * context lacks a value the option tests, or when looking up a custom or condition option fails.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.ucp.info.ConditionOption;
import com.sap.sdt.ucp.info.CustomOption;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that get thrown if the <code>accept</code> method of
 * <code>ActionOption</code> fails
 */
public class ActionOptionAcceptException extends PceException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionOptionAcceptException.java#1 $";

    /**
     * Uses key E008 with the attribute name, such as "database" when the context has no DB code.
     */
    public ActionOptionAcceptException(String attr) {
        super("msg.build.E008", new String[] { attr });
    }

    /**
     * Uses key E011 with the option's name and keeps the lookup failure as a child.
     */
    public ActionOptionAcceptException(CustomOption co, DiagException e) {
        super("msg.build.E011", new String[] { co.getName() });
        addChild(e);
    }

    public ActionOptionAcceptException(ConditionOption condition,
            DiagException e) {
        super("msg.build.E011", new String[] { condition.getName() });
        addChild(e);
    }
}
