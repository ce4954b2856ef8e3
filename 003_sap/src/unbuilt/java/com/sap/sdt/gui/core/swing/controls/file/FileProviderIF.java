package com.sap.sdt.gui.core.swing.controls.file;

/**
 * Interface to the file provider
 * 
 */
public interface FileProviderIF {

    /**
     * FileRequestException extends RuntimeException, so the throws clauses document failures
     * without forcing callers to catch them.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/file/FileProviderIF.java#2 $";
    
    /**
     * Calling this method initiates that roots are retrieved.
     */
    public void requestRoots() throws FileRequestException;
    
    /**
     * Calling this method initiates that files are retrieved.
     * @param path the path of the file folder
     * @param recursive true if the folder is traversed recursively
     */
    public void requestFiles(final String path, boolean recursive) throws FileRequestException;
    
}
