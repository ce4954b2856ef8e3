package com.sap.sdt.server.corext.file;

import java.io.File;
import java.io.FileFilter;

/**
 * <p>
 * A file filter implementing the directory filter.
 * </p>
 * 
 * @see java.io.File
 * @see java.io.FileFilter#accept(File)
 */
class DirectoryFilter implements FileFilter {
    
    // RCS revision
    public static final String RCSINFO = 
            "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/file/DirectoryFilter.java#1 $";

    /**
     * {@inheritDoc}
     * 
     * <p>
     * It checks the input file to be a directory; if so, it returns true.
     * </p>
     * 
     * @see java.io.FileFilter#accept(java.io.File)
     * @see java.io.File
     * @see java.io.File#isDirectory()
     */
    public boolean accept(File file) {
        /*
         * Return, whether the input file is a directory.
         */
        return file.isDirectory();
    }

}
