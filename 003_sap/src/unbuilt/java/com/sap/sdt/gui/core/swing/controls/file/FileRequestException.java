/*
 * Unchecked exception with a message for failed root or file requests; as a RuntimeException,
 * callers need not catch or declare it.
 */
package com.sap.sdt.gui.core.swing.controls.file;

/**
 * Exception class for file requests.
 * 
 */
public class FileRequestException extends RuntimeException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/file/FileRequestException.java#2 $";

    public FileRequestException(String message) {
        super(message);
    }


}
