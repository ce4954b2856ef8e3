package com.sap.sdt.util.diag;

import java.io.File;

/**
 * Indicates that a directory could not be created.
 */
public class DirectoryCreateException
extends FileException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/DirectoryCreateException.java#2 $";

    /**
     * Default c'tor.
     * @param dir being the directory for which the exception occurs.
     */
    public DirectoryCreateException(File dir)
    {
        // super sets the not-found flag and msg.diag.0001; the next line replaces only the
        // message.
        super(dir.getAbsolutePath());
        setDiagMessage("msg.diag.0011", dir.getAbsolutePath());
    }
};
