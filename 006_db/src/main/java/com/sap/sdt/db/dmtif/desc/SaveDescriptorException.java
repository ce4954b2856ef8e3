/*
 * Reports a failure to save a named DMT descriptor to a file, keeping the underlying diagnostic as
 * a child.
 */
package com.sap.sdt.db.dmtif.desc;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Exception when saving the DMT descriptor.
 */
public class SaveDescriptorException extends DescriptorException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/SaveDescriptorException.java#1 $";

    public SaveDescriptorException( String dmtName, File toFile, DiagException wrapped)
    {
        // The message arguments are the descriptor name and the target's absolute path, so a null
        // toFile throws NullPointerException here.
        super.setDiagMessage( "msg.db.dmtif.desc.E004", new String[] { dmtName, toFile.getAbsolutePath()});
        super.addChild( wrapped);
    }
}
