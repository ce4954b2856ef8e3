/*
 * Abstract base for sapcontrol failures that hands a message ID, its parameters and an optional
 * cause to DiagException. Its constructors are package-private, so only classes in this package
 * can extend it.
 */
package com.sap.sdt.krn.remote;

import com.sap.sdt.util.diag.DiagException;

public abstract class SapControlException
    extends DiagException
    implements MsgIdConstants{

    SapControlException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    SapControlException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }


}
