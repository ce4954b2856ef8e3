/*
 * Diagnostic exception that carries a message id with its parameters and an optional cause.
 * Single-parameter constructors wrap the value in a one-element array and delegate. A
 * DiagException cause is attached with addChild, and any other Exception is attached with
 * setThrowable.
 */
package com.sap.sdt.j2ee.tools.jloadconfigurator;

import com.sap.sdt.util.diag.DiagException;

/**
 *  An exception thrown by a <code>JLoadConfiguratorIF</code> implementation.
 *  
 */
public class JLoadConfiguratorException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jloadconfigurator/JLoadConfiguratorException.java#1 $";
    
    public JLoadConfiguratorException() {
        super();
    }
    
    public JLoadConfiguratorException(String messageId) {
        // Passes an empty parameter array instead of null when the message takes no parameters.
        super(messageId, new String[0]);
    }
    
    public JLoadConfiguratorException(String messageId, String messageParam) {
        this(messageId, new String[] {messageParam});
    }
    
    public JLoadConfiguratorException(String messageId, String[] messageParams) {
        super(messageId, messageParams);
    }

    /**
     * This overload is chosen when the cause is statically typed as DiagException, so it is
     * recorded with addChild rather than setThrowable.
     */
    public JLoadConfiguratorException(String messageId, DiagException child) {
        super(messageId, new String[0]);
        this.addChild(child);
    }
    
    public JLoadConfiguratorException(String messageId, String messageParam, DiagException child) {
        this(messageId, new String[] {messageParam}, child);
    }
    
    public JLoadConfiguratorException(String messageId, String[] messageParams, DiagException child) {
        super(messageId, messageParams);
        this.addChild(child);
    }

    /**
     * Any other exception goes through setThrowable rather than addChild, with no parameters for
     * the message.
     */
    public JLoadConfiguratorException(String messageId, Exception child) {
        super(messageId, new String[0]);
        this.setThrowable(child);
    }
    
    public JLoadConfiguratorException(String messageId, String messageParam, Exception child) {
        this(messageId, new String[] {messageParam}, child);
    }
    
    public JLoadConfiguratorException(String messageId, String[] messageParams, Exception child) {
        super(messageId, messageParams);
        this.setThrowable(child);
    }
    
}
