package com.sap.sdt.lup.ctrl.event;

import java.io.File;

/**
 * A wrong request list ID
 */
public class WrongRequestListIdException extends SDTEventManagerException {

    /**
     * Exception for an event file with an unexpected request list ID
     * 
     * @param eventFile
     *            the file that caused the exception
     * @param reqListId
     *            the reListId from the file
     * @param reqListIdExpected
     *            the requestListId that was expected
     */
    public WrongRequestListIdException(File eventFile, String reqListId,
            String reqListIdExpected) {
        // Message parameters in order: the file path, the ID read from the file, and the expected
        // ID. eventFile must not be null.
        super("msg.lup.ctrl.event.E005", new String[] {
                eventFile.getAbsolutePath(), reqListId, reqListIdExpected });
    }
}
