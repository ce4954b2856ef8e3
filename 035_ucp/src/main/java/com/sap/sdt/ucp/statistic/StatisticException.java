/*
 * Diagnostic exception for statistic reporting that carries a message id with its parameters and
 * can hold a nested DiagException.
 */
package com.sap.sdt.ucp.statistic;

import com.sap.sdt.util.diag.DiagException;

public class StatisticException extends DiagException
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/statistic/StatisticException.java#1 $";

    public StatisticException()
    {
        super();
    }

    public StatisticException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }

    /**
     * The nested exception is attached through addChild, not passed to the superclass as a cause.
     */
    public StatisticException(String msgID, String[] msgParams, DiagException de)
    {
        super(msgID, msgParams);
        addChild(de);
    }
}
