/*
 * Thrown by checkExitCode for exit code 2, with the code and the error line as parameters.
 */
package com.sap.sdt.krn.remote;

public class SapControlTimeOutException extends SapControlException {

    SapControlTimeOutException(int exitCode, String text) {
        super(MKRNREM_E002, new String[]{exitCode + "", text});
    }


}
