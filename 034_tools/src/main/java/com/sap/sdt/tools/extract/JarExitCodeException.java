package com.sap.sdt.tools.extract;

/**
 * External extractor delivered a non-zero exit code.
 */
public class JarExitCodeException extends ArchiverExitCodeException {

    //---- constants --------------------------------------------------------------------------------------------------

    /** Revision-control system info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/JarExitCodeException.java#1 $";

    //---- constructors and destructor --------------------------------------------------------------------------------

    /**
     * Create new instance.
     *
     * @param  exitCode  exit-code value delivered from the external extractor program.
     */
    public JarExitCodeException(int exitCode) {
        // The exit code is the only message parameter, e.g. exit code 2 gives MSG_EXTRACT_012 with
        // parameter "2".
        super(exitCode);
        String[] msgParams = new String[] { "" + exitCode };
        super.setDiagMessage(MsgIdConstants.MSG_EXTRACT_012, msgParams);
    }
}
