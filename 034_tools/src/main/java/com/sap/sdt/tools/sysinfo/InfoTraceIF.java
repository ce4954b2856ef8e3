/*
 * Declares constants shared by the info retrievers: one tracer instance and trace message
 * templates whose {0}, {1} and {2} placeholders are filled, in order, from the arguments passed
 * with the tracer call. Classes implementing this interface, such as AbstractRetriever, reach
 * these constants by their simple names.
 */
package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Constants used while tracing information in general.
 * 
 */
public interface InfoTraceIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/InfoTraceIF.java#1 $";
    /**
     * Created once when the interface is initialized, so every implementing class traces through
     * the same tracer object.
     */
    public static final TracerIF trc = TracerAdmin.getTracer();

    public static final String VARIABLE_ADDED = "Variable added successfully: name:{0}, value: {1}";
    public static final String VARIABLE_UPDATED = "Variable updated successfully: name:{0}, value: {1}";
    public static final String RETRIEVING_VALUE = "Retrieving value for expression: {0}";
    public static final String FAILED_TO_RETRIEVE_VALUE = "Cannot retrieve value for given XPath: {0}";
    public static final String MSG_CREATING_PASSW_AUTHENTICATOR = "Creating password authenticator with userName: {0} and password: {1}";

    /**
     * FileRetriever traces this same text as a literal, so editing it here does not change those
     * messages.
     */
    public static final String FAILED_TO_RETRIEVE = "Cannot retrieve value for the expression: {0}";
    public static final String FAILED_TO_FIND_SID = "No Sid directories were found!";
    public static final String DETECT_USER_FAILED = "Exception was thrown while detecting os user. See stack-trace for details.";
    public static final String BAD_PROCESS_RETURNCODE = "Process return code:{0} indicates error!";
    public static final String BAD_OUTPUT = "Invalid process output! Output file:{0} does not exist";
    public static final String NO_VALIDATORS_FOUND = "There is no validators assigned to the field with name: {0}!";

    public static final String TRC_CANNOT_INITIALIZE_VALUE = "Cannot initialize value:{0}. See stack-trace for details!";
    public static final String TRC_CHECKING_FILE_EXISTENCE = "Checking existence of {0} ...";
    public static final String TRC_FILE_FOUND = "Found {0}";
    public static final String TRC_PROFILE_ENTRY_VALUE = "{0}: {1}={2}";
    public static final String TRC_PROFILE_CALLS_SAPCPE = "Entry {0} in start profile {1} calls sapcpe";
    public static final String TRC_NO_PROFILE_ENTRY = "Profile {0} has no entry {1}";

}
