package com.sap.sdt.gui.core.swing.controls.file;

/**
 * This is a general exception that is thrown when a file operation has failed.
 * 
 */
public class FileRequestException extends RuntimeException
{
    private static final long serialVersionUID = 3737384800750935016L;

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/file/FileRequestException.java#1 $";

    /**
     * The message is the only detail carried. The class is unchecked, so throwing methods need not
     * declare it.
     */
    public FileRequestException(String message)
    {
        super(message);
    }
}
