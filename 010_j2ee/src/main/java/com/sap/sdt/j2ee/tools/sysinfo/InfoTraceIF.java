package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Class used for logging info and error messages.
 */
public interface InfoTraceIF {
    /** Version info **/
	String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/InfoTraceIF.java#1 $";

	/** Tracer instance */
    TracerIF trc = TracerAdmin.getTracer();
    
    /** Key for indicating that a variable has been added to validator container. */
    String VARIABLE_ADDED =
        "Variable added successfully: name:{0}, value: {1}";
    
    /** Key for indicating that a variable has been updated in validator container. */
	String VARIABLE_UPDATED =
		"Variable updated successfully: name:{0}, value: {1}";
	
	/** Key for indicating that Info Retriever is retrieving value for requested XPath or property. */
	String RETRIEVING_VALUE =
		"Retrieving value for expression: {0}";
	
    /** Key for indicating that Info Retriever cannot retrieve value for given XPath or property. */
	String FAILED_TO_RETRIEVE_VALUE =
		"Cannot retrieve value for given XPath: {0}";
	
	/** Key for indicating that user and password authenticator will be created.  */
	String MSG_CREATING_PASSW_AUTHENTICATOR =
		"Creating password authenticator with userName: {0} and password: {1}";
	
	/** Key for indicating that an error occurred while retrieving the value of an xpath expression. */
	String FAILED_TO_RETRIEVE =
		"Cannot retrieve value for the expression: {0}";
	
	/** Key for indicating that possible sid directory cannot be found. */
	String FAILED_TO_FIND_SID =
	    "No Sid directories were found!";

	/** Key for indicating that an exception has occcurred when trying to determine operating system user. */
	String DETECT_USER_FAILED =
	    "Exception was thrown while detecting os user. See stack-trace for details.";
	
	/** Key for indicating that process return code is non-zero. */
	String BAD_PROCESS_RETURNCODE =
		"Process return code:{0} indicates error!";
	
	/** Key for indicating that the output property is either null or points to a file which does not exist. */
	String BAD_OUTPUT =
		"Invalid process output! Output file:{0} does not exist";
	
	/** Key for indicating that no validators have been associated with field {0}. */
	String NO_VALIDATORS_FOUND =
		"There is no validators assigned to the field with name: {0}!";
	
	/** Key for indicating that an error occurred while initializing a value. */
	String TRC_CANNOT_INITIALIZE_VALUE=
	    "Cannot initialize value:{0}. See stack-trace for details!";
	
	/** Key for indicating that the method will check the existence of a file whose location is specified as method argument. */
	String TRC_CHECKING_FILE_EXISTENCE =
	    "Checking existence of {0} ...";
	
	/** Key for indicating that a file has been found and the path {0} of the file is specified.  */
	String TRC_FILE_FOUND =
	    "Found {0}";
	
	/** Key for indicating that a profile entry value will be traced. */
	String TRC_PROFILE_ENTRY_VALUE =
	    "{0}: {1}={2}";
	
	/** Key for notifying that an entry of a start profile calls the sapcpe executable. */
	String TRC_PROFILE_CALLS_SAPCPE =
	    "Entry {0} in start profile {1} calls sapcpe";
	
	/** Key for notifying that a profile has no entry with the name specified. */
	String TRC_NO_PROFILE_ENTRY =
	    "Profile {0} has no entry {1}";
	
	/** Key for indicating that a working instance has been found. */
	String TRC_WORKING_INSTANCE_FOUND =
	    "Working instance found: sid = {0}, instance name = {1}, instance number = {2}";

	/** Key for a log message, indicating that selection of a working J <instance name> has been made
	 *  for lack of another, more sophisticated way.
	 */
	String TRC_J_WORKING_INSTANCE =
	    "The only option remaining is to try to find a working instance "
	    + "with \"Jxx\" instance name.";
	    
}
