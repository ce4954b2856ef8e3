package com.sap.sdt.j2ee.tools.service;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Enumeration of ids of the messages used in sdt.ucp.j2ee.
 *
 */
public interface MsgIdConstants extends MsgIdRegistry {

    /**
     * validateVariable in AbstractServiceOperation uses the literals "msg.j2ee.services.003" and
     * "004", so renumbering these ids must be done there too.
     */
    String RCSINFO = "$Id";

    /** Error initializing file system: {0} */
    String SERVICE_INIT_ERROR_FS = "msg.j2ee.services.001";

    /** Error loading datamodel: {0} */
    String SERVICE_INIT_ERROR_LOAD_DATAMODELS = "msg.j2ee.services.002";

    /** variable {0} is not present in datamodel */
    String CHECK_VAR_MISSING = "msg.j2ee.services.003";

    /** variable {0} is present in datamodel but its value "{1}" is invalid */
    String CHECK_VAR_VALUE_NOTSET = "msg.j2ee.services.004";

    /** File {0} does not exist. */
    String FILE_NOT_FOUND = "msg.j2ee.services.005";

}
