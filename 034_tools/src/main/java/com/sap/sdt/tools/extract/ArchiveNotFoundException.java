/*
 * Exception whose diagnostic is built from the archive's name, after checking whether the archive
 * exists and whether it can be read.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.io.ArchiveIF;

/**
 * ArchiveNotFoundException is thrown while there is problem with access to the archive.
 */

public class ArchiveNotFoundException extends ArchiverException implements
        MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ArchiveNotFoundException.java#1 $";

    /**
     * Calls exists() and canRead() on the archive, so the archive must not be null. Each failed
     * check sets a message, and one more message is set after both.
     */
    public ArchiveNotFoundException(ArchiveIF archive) {
        if (!archive.exists()) {
            setDiagMessage("msg.sdt.tools.extract.008", archive.getName());
        }
        if (!archive.canRead()) {
            setDiagMessage("msg.sdt.tools.extract.009", archive.getName());
        }
        setDiagMessage("msg.sdt.tools.extract.010", archive.getName());
    }
}
