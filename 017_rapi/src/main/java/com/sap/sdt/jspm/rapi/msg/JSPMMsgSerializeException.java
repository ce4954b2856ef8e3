/*
 * Raised when a message cannot be serialized; it names the message class through a message key and
 * can carry the underlying diagnostic exception as a child.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception during message serialization
 * 
 */
public class JSPMMsgSerializeException extends JSPMMsgException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgSerializeException.java#1 $";

    public JSPMMsgSerializeException(Class clazz) {
        // The class name is the only parameter passed with the message key.
        super("msg.jspm.rapi.msg.009", new String[]{clazz.getName()});
    }

    /**
     * 
     * @param exChild Child exception
     */    
    public JSPMMsgSerializeException(Class clazz, DiagException exChild) {
        // Builds the base message first, then attaches the cause through addChild.
        this(clazz);
        addChild(exChild);
    }
}
