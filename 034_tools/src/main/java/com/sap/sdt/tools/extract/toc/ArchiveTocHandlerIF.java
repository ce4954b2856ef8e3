package com.sap.sdt.tools.extract.toc;

import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.tools.io.ArchiveTocIF;
import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * Handles the extraction of table of contents.
 */
public interface ArchiveTocHandlerIF{
    // This field holds the RCS ID.
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/toc/ArchiveTocHandlerIF.java#1 $";

    /**
     * Sets the given {@code LoggerIF} to the handler, which passes it on to the objects it creates
     * for the extraction. 
     * 
     * @param log the logger, which should be used for logging
     */
    public void setLogger(LoggerIF log);

    /**
     * Gets the archive table of contents.
     * 
     * @return references the table of contents
     */
    public ArchiveTocIF getArchiveToc();

    /**
     * Sets the given table of contents and then executes the extract archive operation.
     * 
     * @param _archiveToc the Table of Content, not null
     * 
     * @throws ExtractOperationException in case the Table of Content cannot be extracted.
     */
    public void extract(ArchiveTocIF _archiveToc) throws ExtractOperationException;

    /**
     * Extracts in a loop all archives enlisted in the current table of contents.
     * 
     * @throws ExtractOperationException in case the Table of Content can't be extracted
     */
    public void extract() throws ExtractOperationException;

    /**
     * Returns an identification string, which is created with the start of the operation.
     * 
     * @return the action ID according to the instance for logging purposes
     */
    public String getActionIDString();

    /**
     * Sets the execution status object to be used. Operations already recorded as executed in the
     * status object are not repeated.
     * 
     * @param statusIF the execution status object to be used
     */
    public void setStatus(ExecutionStatusIF statusIF);
}
