package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.server.corext.tool.adapter.ToolAdapterException;
import com.sap.sdt.util.diag.DiagException;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/JumpAdapterException.java#1 $
 *
 * Generic Jump adapter exception.
 *
 */
public class JumpAdapterException extends ToolAdapterException implements MsgIdConstants {

    /**
     * Initializes a newly created {@link JumpAdapterException} object.
     */
    protected JumpAdapterException() {
    }

    /**
     * Initializes a newly created {@link JumpAdapterException} object.
     *
     * @param diagE the causing exception
     */
    JumpAdapterException(DiagException diagE) {
        // The cause is kept as a child, and the message is always MJA0001. Only code in this
        // package can build one from a cause.
        addChild(diagE);
        setDiagMessage(MJA0001);
    }
}
