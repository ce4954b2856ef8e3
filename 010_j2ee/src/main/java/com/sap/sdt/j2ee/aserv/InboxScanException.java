package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * {@link DiagException} Used to wrap Exeception occured 
 * during scanning of the inbox folder or of an archive   
 */
public class InboxScanException extends J2eeApplPackException {

    /**
     * inboxDir must not be null; its absolute path is the message argument.
     */
    public InboxScanException(File inboxDir, DiagException cause) {
        super("msg.j2ee.aserv.E001", new String[]{inboxDir.getAbsolutePath()});
        addChild(cause);
    }


    /**
     * The archive location goes into the message exactly as given.
     */
    public InboxScanException(String archiveLocation, DiagException cause) {
        super("msg.j2ee.aserv.E003", new String[]{archiveLocation});
        addChild(cause);
    }
}
