package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * <CODE>SDTRequestHandlerPropertiesException</CODE> is thrown if a <CODE>RequestHandler</CODE>'s
 * properties cannot be retrieved from the properties file.
 */
public class SDTRequestHandlerPropertiesException extends HandlerExecutionException {

    /**
     * Constructs a new <CODE>SDTRequestHandlerPropertiesException</CODE>.
     * 
     * @param pluginName the plug-in name.
     * @param e          The <CODE>Exception</CODE> that occured while retrieving the properties.
     */
    public SDTRequestHandlerPropertiesException(String pluginName, DiagException e) {
        // Unlike the sibling exceptions that call addChild, this one passes the cause straight to
        // the super constructor together with the plug-in name.
        super("msg.lup.ctrl.E027", new String[] {pluginName}, e);
    }
}
