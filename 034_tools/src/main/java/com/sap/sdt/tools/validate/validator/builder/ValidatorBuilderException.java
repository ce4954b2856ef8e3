/*
 * Signals a failure while building a validator from its XML declaration. It carries a message id,
 * optional parameters and an optional cause to DiagException; the builders use ids from
 * MsgIdConstants.
 */
package com.sap.sdt.tools.validate.validator.builder;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to be thrown by the validator builder
 */
public class ValidatorBuilderException extends DiagException 
{	
    // RCS file information
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/ValidatorBuilderException.java#1 $";

    public ValidatorBuilderException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }


    /**
     * Wraps one parameter, such as a missing attribute name, in a one-element array.
     */
    public ValidatorBuilderException(String msgID, String msgParam1)
    {
        super(msgID, new String[]{msgParam1});
    }


    /**
     * Wraps two parameters, in the given order.
     */
    public ValidatorBuilderException(String msgID, String msgParam1, String param2)
    {
        super(msgID, new String[]{msgParam1, param2});
    }


    public ValidatorBuilderException(String msgID, Throwable throwable)
    {
        super(msgID, throwable);
    }


    public ValidatorBuilderException(String msgID, String[] msgParams, Throwable throwable)
    {
        super(msgID, msgParams, throwable);
    }


    public ValidatorBuilderException()
    {
        super();
    }
}
