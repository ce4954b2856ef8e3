/*
 * Thrown by checkExitCode for exit code 1, with the code and the error line as parameters.
 */
package com.sap.sdt.krn.remote;

public class SapControlExitCodeException extends SapControlException {

    SapControlExitCodeException(int exitCode, String text) {
        super(MKRNREM_E001, new String[]{exitCode + "", text});
    }

}
