package com.sap.sdt.util.comp;

import com.sap.sdt.util.diag.DiagException;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompException.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompException.java#2 $
 **********************************************************/

/**
 * General class for component exceptions.
 */

public abstract class CompException
    extends DiagException
    implements MsgIdConstants {

//Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompException.java#2 $";

//  Construction
//...............................................................

    /**
     * Empty constructor.<br>
     * <br>
     */
    public CompException() {
        // The class is abstract; only subclasses such as CodeFormatException are created.
        super();
    }

//...............................................................

    /**
     * Constructs message and super-class.<br>
     * <br>
     *
     * @param       msgID      message ID
     * @param       msgParams  message parameters
     */
    public CompException(String msgID, String[] msgParams) {
        // The message id and its parameters are handed to DiagException as given.
        super(msgID, msgParams);
    }

//...............................................................

    /**
     * Constructor for standard text message.<br>
     * <br>
     *
     * @param       msgText      message text
     */
    public CompException(String msgText) {
        // A plain text message, without a message id, is passed through to DiagException.
        super(msgText);
    }
}
