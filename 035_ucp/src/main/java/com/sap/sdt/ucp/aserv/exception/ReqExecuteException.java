/*
 * Reports a serious failure while executing a request. The caller either gives any id and
 * arguments, or only a service name for control message E018.
 */
package com.sap.sdt.ucp.aserv.exception;

/**
 * Exception to be thrown
 * in case of serious execution problem.
 */
public class ReqExecuteException extends AServCtrlException
    implements MsgIdConstants
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/ReqExecuteException.java#1 $"; //$NON-NLS-1$

    public ReqExecuteException(String id, String[] args)
    {
       super (id, args);

    }

    /**
     * Delegates to the general constructor, passing the service name as the only argument of E018.
     */
    public ReqExecuteException(String serviceName)
    {
        this(MASERV_CTLR_E018,new String[] {serviceName});

    }
}
