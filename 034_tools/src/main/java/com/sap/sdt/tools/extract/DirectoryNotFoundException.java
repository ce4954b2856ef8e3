/*
 * Exception that names a missing directory of an archive.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.io.ArchiveIF;

public class DirectoryNotFoundException extends ArchiverException implements
        MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/DirectoryNotFoundException.java#1 $";

    /**
     * Both branches use the same message id, and the flag only picks the parameter: the archive's
     * source directory when true, its destination directory when false.
     */
    public DirectoryNotFoundException(ArchiveIF archive, boolean srcDirNotFound) {

        
        //the source dir is where the output files are located
        if (srcDirNotFound)
        	setDiagMessage("msg.sdt.tools.extract.028", archive.getSrcDir());
        else
        	setDiagMessage("msg.sdt.tools.extract.028", archive.getDstDir());
    }
}
