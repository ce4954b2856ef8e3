package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.DiagException;

/**
 * XMLException is the base class for any Exception that appears in
 * conjunction with the XML package.
 * 
 * 
 */
public class XMLException extends DiagException implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLException.java#2 $";

    /**
     * Constructs a <code>XMLException</code> object
     * 
     */
    public XMLException() {
        super();
    }

    /**
     * Constructs an <code>XMLException</code> object
     * 
     * @param diagE
     *            The exception to be included in the tree of exceptions
     *            
     */
    public XMLException(DiagException diagE) {
        super();
        // The cause is stored through addChild in the diagnostic tree. This exception gets no
        // message id or arguments of its own.
        addChild(diagE);
    }

    /**
     * Constructs an <code>XMLException</code> object with given message id
     * and message parameters
     * 
     * @param id
     *            The message id to be set
     * @param arguments
     *            The message parameter to be formatted
     */

    public XMLException(String id, String arguments[]) {
        // Carries its own message id and arguments and has no child exception.
        super(id, arguments);
    }
}
