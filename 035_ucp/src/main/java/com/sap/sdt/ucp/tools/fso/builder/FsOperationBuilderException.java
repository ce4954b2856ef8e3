package com.sap.sdt.ucp.tools.fso.builder;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown by FsOperationListBuilder objects.
 * 
 */
public class FsOperationBuilderException extends DiagException {

    /** RCS-Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/FsOperationBuilderException.java#1 $";

    /**
     * @param msgID
     * @param msgParams
     */
    public FsOperationBuilderException(String msgID,
            String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * @param msgID
     * @param msgParams
     * @param de
     */
    public FsOperationBuilderException(String msgID, String[] msgParams, DiagException de) {
        super(msgID, msgParams);
        // The wrapped exception is attached as a child diagnostic of this one.
        addChild(de);
    }

    /**
     * @param msgID
     * @param de
     */
    public FsOperationBuilderException(String msgID, DiagException de) {
        // Messages without parameters get an empty array, not null.
        super(msgID, new String[0]);
        addChild(de);
    }
    
}
