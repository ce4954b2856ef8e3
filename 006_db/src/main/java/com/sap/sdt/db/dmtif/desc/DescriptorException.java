/*
 * Abstract base of the descriptor exceptions. Each constructor passes its message id, parameters
 * and cause straight to DiagException, and implementing MsgIdConstants lets subclasses use the ids
 * unqualified.
 */
package com.sap.sdt.db.dmtif.desc;

import com.sap.sdt.util.diag.DiagException;

public abstract class DescriptorException
        extends DiagException
        implements MsgIdConstants {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/DescriptorException.java#1 $";
    
    public DescriptorException() {
        super();
    }

    public DescriptorException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    public DescriptorException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    public DescriptorException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

}
