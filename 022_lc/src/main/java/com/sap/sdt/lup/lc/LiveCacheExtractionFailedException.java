package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.util.diag.DiagException;

public class LiveCacheExtractionFailedException extends ExtractionFailedException implements MsgIdConstants {
    /**
     * @param archive
     * @param dex
     */
    public LiveCacheExtractionFailedException(String archive, DiagException dex) {
        // Message E002 takes the archive name as its single parameter, and dex is passed to the
        // superclass.
        super("msg.lup.lc.E002", new String[] { archive }, dex);
    }

    /**
     * @param clazz Class which executes the validation check
     * @param e <code>DiagException</code> to be added as child to the message
     */
    public LiveCacheExtractionFailedException(Class clazz, DiagException e) {
        // Here the class name fills the parameter, and the DiagException is attached as a child
        // after construction.
        super("msg.lup.lc.E002", new String[] { clazz.getName() });
        this.addChild(e);
    }

    /**
     * @param clazz Class which executes the validation check
     */
    public LiveCacheExtractionFailedException(Class clazz) {
        super("msg.lup.lc.E002", new String[] { clazz.getName() });
    }

    /**
     * Create a <code>LiveCacheExtractionFailedException</code> with a <code>DiagException</code>.
     * @param e DiagException to be added as child to the message
     */
    public LiveCacheExtractionFailedException(DiagException e) {
        // No parameters are given. The detail comes only from the attached child.
        super("msg.lup.lc.E002", new String[0]);
        this.addChild(e);
    }

}
