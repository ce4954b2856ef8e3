/*
 * Build-time exception for the extract element, which can carry a diagnostic cause.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.util.diag.DiagException;

public class ExtractOperationBuildException extends BuildException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ExtractOperationBuildException.java#1 $";
    public ExtractOperationBuildException() {
        super();
    }

    public ExtractOperationBuildException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * The DiagException is added as a child rather than passed to the superclass.
     */
    public ExtractOperationBuildException(String msgID, String[] msgParams, DiagException de) {
        super(msgID, msgParams);
        addChild(de);
    }
}
