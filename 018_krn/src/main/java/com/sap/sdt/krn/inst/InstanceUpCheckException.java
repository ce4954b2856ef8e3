package com.sap.sdt.krn.inst;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception that is thrown if an error occurred during waiting for an instance to be up.
 */
public class InstanceUpCheckException extends InstanceException {

    /**
     * Parameter order is instance number first, then host, the reverse of most exceptions here.
     */
    InstanceUpCheckException(String instanceNr, String hostname, DiagException e) {
        super("msg.krn.inst.E008", new String[] {instanceNr, hostname}, e);
    }

}
