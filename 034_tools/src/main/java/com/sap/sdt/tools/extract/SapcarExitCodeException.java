package com.sap.sdt.tools.extract;

import java.io.File;

/**
 * Chooses the diagnosis message from the exit code and from which SAPCAR output files exist.
 */
public class SapcarExitCodeException extends ArchiverExitCodeException {

    //---- constants --------------------------------------------------------------------------------------------------

    /** Revision-control system info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/SapcarExitCodeException.java#1 $";

    //---- constructors and destructor --------------------------------------------------------------------------------

    /**
     * Create new instance.
     *
     * @param  exitCode  exit-code value delivered from the external extractor program.
     */
    public SapcarExitCodeException(int exitCode) {

        super(exitCode);

        // The exit code is the only parameter, e.g. 28 gives MSG_EXTRACT_014 with "28"; every
        // other code gives MSG_EXTRACT_007.
        String[] msgParams = new String[1];
        msgParams[0] = (new Integer(exitCode)).toString();
        String msgID = MsgIdConstants.MSG_EXTRACT_007;

        if(exitCode == 28) {
            msgID = MsgIdConstants.MSG_EXTRACT_014;
        }

        super.setDiagMessage(msgID, msgParams);
    }

    /**
     * Create new instance with logging outfile and errfile.
     *
     * @param  exitCode  exit-code value delivered from the external extractor program.
     * @param  outFile file containing external extractor output.
     * @param  errFile file containing external extractor error output.
     */
    public SapcarExitCodeException(int exitCode, File outFile, File errFile) {

        super(exitCode);

        // Three slots hold the exit code, then up to two file paths. Slots not filled stay null.
        String[] msgParams = new String[3];
        msgParams[0] = (new Integer(exitCode)).toString();
        String msgID = MsgIdConstants.MSG_EXTRACT_007;

        // A file is named in the message only if it is non-null and exists on disk.
        boolean logOutFile = outFile != null && outFile.exists();
        boolean logErrFile = errFile != null && errFile.exists();

        // Precedence: both files give MSG_EXTRACT_018 with both paths; one file gives
        // MSG_EXTRACT_017 with that path in slot 1.
        if(logOutFile && logErrFile) {
            msgParams[1] = outFile.getAbsolutePath();
            msgParams[2] = errFile.getAbsolutePath();
            msgID = MsgIdConstants.MSG_EXTRACT_018;

            super.setDiagMessage(msgID, msgParams);
            return;
        }

        if(logOutFile) {
            msgParams[1] = outFile.getAbsolutePath();
            msgID = MsgIdConstants.MSG_EXTRACT_017;

            super.setDiagMessage(msgID, msgParams);
            return;
        }

        // Only the error file exists here; it takes slot 1 and uses the same message as the
        // output-file case.
        if(logErrFile) {
            msgParams[1] = errFile.getAbsolutePath();
            msgID = MsgIdConstants.MSG_EXTRACT_017;

            super.setDiagMessage(msgID, msgParams);
            return;
        }

        // Exit code 28 selects MSG_EXTRACT_014 only when neither file was reported; otherwise the
        // file message wins.
        if(exitCode == 28) {
            msgID = MsgIdConstants.MSG_EXTRACT_014;
        }

        super.setDiagMessage(msgID, msgParams);
    }
}
