package com.sap.sdt.tools.extract;

/**
 * SapcarArchiveHandler throws this for exit code 40. Unlike JarExitCodeException, it sets no
 * diagnosis message, so only the exit code is carried.
 */
public class NotAllFilesExtractedException extends ArchiverExitCodeException {

    //---- constants --------------------------------------------------------------------------------------------------

    /** Revision-control system info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/NotAllFilesExtractedException.java#1 $";

    //---- constructors and destructor --------------------------------------------------------------------------------

    /**
     * Create new instance.
     *
     * @param  exitCode  exit-code value delivered from the external extractor program.
     */
    public NotAllFilesExtractedException(int exitCode) {
        super(exitCode);
    }
}
