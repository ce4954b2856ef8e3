/*
 * Abstract base for bootstrap diagnostics: subclasses pass a message ID and its parameters
 * straight to DiagException, or nothing at all, and inherit the message ID constants.
 */
package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.util.diag.DiagException;

public abstract class BootStrappingConfiguratorException extends DiagException
    implements MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/BootStrappingConfiguratorException.java#1 $";

    public BootStrappingConfiguratorException()
    {
      super();
    }

    public BootStrappingConfiguratorException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
}
