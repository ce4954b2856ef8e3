package com.sap.sdt.tools.extract.toc;

import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.ArchiveTocIF;

/**
 * The ArchiveTocException class is the super class of all exceptions caused by the extraction of 
 * certain archives, which are enlisted in a Table of Content (TOC).
 */
public class ArchiveTocException extends ExtractOperationException{
    // This field holds the RCS ID.
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/toc/ArchiveTocException.java#1 $";

    /**
     * Constructs a new {@code ArchiveTocException} from the given {@code ArchiveTocIF}.
     * 
     * @param _aToc the archive Table of Content, not null
     */
    public ArchiveTocException(ArchiveTocIF _aToc){
        // The TOC name is the only message argument, so the TOC must not be null; single archive
        // failures are attached to this exception later as children.
        setDiagMessage(MsgIdConstants.MSG_TOC_003, _aToc.getName());
    }
}
