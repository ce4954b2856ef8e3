package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.util.diag.DiagException;

/**
 * The JumpException is the super class of all exceptions of the Jump adapter.
 *
 */
public abstract class JumpException extends AdapterException implements MsgIdConstants {
    public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/jump/adapter/JumpException.java#2 $";

    /** 
     * Constructor without given exception as cause.
     */
    protected JumpException() {}

    /** 
     * Constructor with the given exception as cause.
     * 
     * @param diagE The exception to add.
     */
    protected JumpException(DiagException diagE) {
        // The cause is attached as a child, not passed to the superclass constructor. The
        // subclasses shown use the no-argument form and set their own diag message.
        this.addChild(diagE);
    }
}
