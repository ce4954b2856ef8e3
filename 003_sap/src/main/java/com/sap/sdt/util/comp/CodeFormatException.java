package com.sap.sdt.util.comp;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CodeFormatException.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CodeFormatException.java#2 $
 **********************************************************/

/**
 * Exception for format errors of code values.
 */

public class CodeFormatException extends CompException {

//  Public Constants

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CodeFormatException.java#2 $";

//  Construction
//...............................................................

    /**
     * Constructs message and super-class.<br>
     * <br>
     *
     * @param       wrongValue wrong value to be printed
     * @param       rightValues right values
     */
    public CodeFormatException(String wrongValue, Object[] rightValues) {
        //make list of right values
        String s = "";
        // Every right value is rendered with toString and followed by a space, e.g. {ORA, INF}
        // gives "ORA INF ". A null array or element throws NullPointerException.
        for (int i = 0; i < rightValues.length; i++) {
            s = s + rightValues[i].toString() + " ";
        }
        // The wrong value and the list fill the two parameters of message "msg.comp.E001".
        setDiagMessage("msg.comp.E001", wrongValue, s);
    }

}
