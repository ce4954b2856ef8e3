package com.sap.sdt.krn.inst;

/**
 * Exception that is thrown if a time out occurs while waiting for an instance to be up.
 */
public class InstanceUpTimeOutException extends InstanceException {

    private static final long serialVersionUID = 1L;

    /**
     * Parameters are instance number, host, then the timeout in minutes as text, e.g. 5 becomes
     * "5".
     */
    InstanceUpTimeOutException(String instanceNr, String hostname, int timeOutInMin){
        super("msg.krn.inst.E009",
                        new String[] {instanceNr, hostname,""+timeOutInMin});
    }

}
