package com.sap.sdt.util.diag;

import com.sap.sdt.trace.ServiceLoggerIF;
import com.sap.sdt.util.info.InfoProviderIF;

import java.io.File;

/**
 * The class provides methods for error, warning and information logging that is 
 * to be used in the service framework context.
 */
public class ServiceMessageLogger extends MessageLogger implements ServiceLoggerIF {

    /**
     * Creates new ServiceMessageLogger object.
     * @param cat the category of the messages
     * @param infoProv info provider passed to the message logger
     * @param root the file passed to the message logger
     */
    public ServiceMessageLogger(String cat, InfoProviderIF infoProv, File root) {
        // All logging comes from MessageLogger; this class only adds the ServiceLoggerIF type so
        // the same logger can be passed where that interface is required.
        super(cat, infoProv, root);
    }

}
