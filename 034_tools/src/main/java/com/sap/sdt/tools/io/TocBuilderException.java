/*
 * Base exception for TOC-building failures that passes a message id and its arguments straight up
 * to DiagException.
 */
package com.sap.sdt.tools.io;

import com.sap.sdt.util.diag.DiagException;

public class TocBuilderException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/TocBuilderException.java#1 $";


    public TocBuilderException(String id, String[] args) {
        super(id, args);
    }

}
