/*
 * Reports a failure to build a task's request descriptor in one of two forms. The task-and-file
 * form uses control message E016. The other form wraps a DiagException under message E023.
 */
package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * Error while building the request descriptor of a task.
 */
public class ReqDescBuilderException extends AServCtrlException
    implements MsgIdConstants

{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ReqDescBuilderException.java#1 $"; //$NON-NLS-1$

    /**
     * A null taskName or fileName becomes the text "null", so the message never gets a null
     * argument.
     */
    public ReqDescBuilderException(String taskName, String fileName)
    {
        super(MASERV_CTLR_E016,new String[] {
            ((taskName == null)? "null": taskName),
            ((fileName == null)? "null": fileName)
        });

    }

    public ReqDescBuilderException(String taskName, DiagException dex)
    {
        // Here taskName is passed unchanged, so a null stays null in the argument array.
        super(MASERV_CTLR_E023,new String[] {
            taskName
        });
        // Keeps the cause as a child diagnosis.
        addChild(dex);
    }

}
