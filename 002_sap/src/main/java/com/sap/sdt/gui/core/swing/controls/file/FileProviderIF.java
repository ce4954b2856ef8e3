package com.sap.sdt.gui.core.swing.controls.file;

/**
 * This is the interface notifying the FileTree for requests from the GUI.
 * 
 */
public interface FileProviderIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/file/FileProviderIF.java#1 $";

    /**
     * Request the root list of files from the provider.
     * 
     * @throws FileRequestException
     */
    void requestRoots() throws FileRequestException;

    
    /**
     * Request files from the provider.
     * 
     * @param filePath  The base path for files to return.
     * @param includeFiles  true if a file list should be returned; false otherwise.
     * 
     * @throws FileRequestException
     */
    void requestFiles(String filePath, boolean includeFiles) throws FileRequestException;
}
