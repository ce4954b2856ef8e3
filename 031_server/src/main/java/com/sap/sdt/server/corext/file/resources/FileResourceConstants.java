package com.sap.sdt.server.corext.file.resources;

/**
 * This interface holds resource strings needed by
 * the File Manager.
**/
public interface FileResourceConstants {

    /**
     * Title of the file chooser.
    **/
    public static final String FILECHOOSER_TITLE     = "FileChooser.TITLE";

    /**
     * Title of the error dialog.
    **/
    public static final String ERROR_TITLE           = "Error.TITLE";

    /**
     * Message to be shown in the error dialog.
    **/
    public static final String ERROR_MESSAGE         = "Error.MESSAGE";

    /**
     * Name of the close button of the error dialog.
    **/
    public static final String ERROR_BTN_CLOSE       = "Error.BTN_CLOSE";

}
