package com.sap.sdt.tools.filter;

import com.sap.sdt.tools.io.SdtFile;

import java.io.File;
import java.io.FilenameFilter;

/**
 * abstract class for all extension filter
 *
 * <h4>includes</h4>
 * <b>class</b> java.io.File <br>
 * <b>class</b> java.io.FilenameFilter <br>
 */
public abstract class AbstractExtensionFilter implements FilenameFilter {
        
    /**
     * Tests if a specified file should be included in a file list.
     *
     * @param   dir    the directory in which the file was found.
     * @param   name   the name of the file.
     * @return  <code>true</code> if and only if the name should be included in
     *          the file list; <code>false</code> otherwise.
     */
    
    public boolean accept(File dir, String name) {
        
        // A null name is rejected before it can reach the File constructor.
        if(name == null) {
            return false;
        }

        File currentFile = new File(dir, name);
        // Directories are rejected even when their name ends in the extension, e.g. a folder named
        // "lib.jar".
        if(currentFile.isDirectory()) { // file is directory
            return false;
        }

        final String fileExtension = getFileExtension(name);
        // The comparison ignores case, so "a.jar" and "A.JAR" both match "JAR".
        return fileExtension != null && fileExtension.equalsIgnoreCase(this.getExtensionFilter());
    }
    
    /**
     * Subclasses return the bare extension, as in "JAR".
     */
    public abstract String getExtensionFilter();

    private String getFileExtension(String fileName) {
        return SdtFile.getExtension(fileName);
    }
}
