package com.sap.sdt.tools.io;

import com.sap.sdt.util.diag.DiagException;

/**
 * Class representing a file exception during building a TOC object.
 *
 */
public class TocBuilderFileException extends TocBuilderException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/TocBuilderFileException.java#1 $";

    /**
     * Reports the path with message id toc.02 and attaches the underlying diagnostic as a child.
     */
    public TocBuilderFileException(String path, DiagException e) {
        super("msg.tools.io.toc.02", new String[] { path });
        addChild(e);
    }

}
