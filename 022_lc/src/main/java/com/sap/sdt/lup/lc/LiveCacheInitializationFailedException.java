package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.util.diag.DiagException;

public class LiveCacheInitializationFailedException extends InitializationFailedException implements MsgIdConstants {
    /**
     * @param reqId
     * @param dex
     */
    LiveCacheInitializationFailedException(String reqId, DiagException dex) {
        // Package-private, so only code in this package can tie the failure to a request id.
        super("msg.lup.lc.L001", new String[] { reqId }, dex);
    }

    /**
     * @param clazz Class which executes the validation check
     * @param e <code>DiagException</code> to be added as child to the message
     */
    public LiveCacheInitializationFailedException(Class clazz, DiagException e) {
        // The class name is the message parameter, and the DiagException is added as a child.
        super("msg.lup.lc.L001", new String[] { clazz.getName() });
        this.addChild(e);
    }

    /**
     * @param clazz Class which executes the validation check
     */
    public LiveCacheInitializationFailedException(Class clazz) {
        super("msg.lup.lc.L001", new String[] { clazz.getName() });
    }

    /**
     * Create a <code>LiveCacheInitializationFailedException</code> with a <code>DiagException</code>.
     * @param e DiagException to be added as child to the message
     */
    public LiveCacheInitializationFailedException(DiagException e) {
        super("msg.lup.lc.E002", new String[0]);
        this.addChild(e);
    }

	public LiveCacheInitializationFailedException(Class clazz, String msgText) {
		// msgText serves both as the message id and as the second parameter after the class name.
		super(msgText, new String[] { clazz.getName(), msgText });
	}
}
