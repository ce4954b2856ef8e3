package com.sap.sdt.tools.cfg;

import java.util.Map;

/**
 * Supplies a map of info entries; the constants declared here are the keys for those entries.
 */
public interface OperationInfoProviderIF
{

static final public String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/OperationInfoProviderIF.java#1 $";

/**
* Key for info entry identifying the directory that contains the executable.
*/
static final public String EXE_DIR_KEY = "EXE_DIR";

/**
* Key for info entry identifying the path (relative or absolute) of the
* executable.
*/
static final public String EXE_PATH_KEY = "EXE_PATH";

/**
* Key for info entry identifying the J2EE data model.
*/
static final public String J2EE_DATA_MODEL_KEY = "J2EE_DATA_MODEL";

/**
* Key for info entry identifying the Jump data model.
*/
static final public String JUMP_DATA_MODEL_KEY = "JUMP_DATA_MODEL";

/**
* Key for info entry identifying the J2EE variable handler.
*/
static final public String J2EE_VARIABLE_HANDLER_KEY = "J2EE_VARIABLE_HANDLER";

/**
* Key for info entry identifying a suffix for the log ID.
*/
static final public String LOG_ID_SUFFIX = "LOG_ID_SUFFIX";

/**
* Key for info entry identifying the logging directory.
*/
static final public String LOG_DIR_KEY = "LOG_DIR";

/**
* Key for info entry identifying the location of the Java VM.
*/
static final public String JVM_LOCATION = "JVM_LOCATION";

/**
 * Returns the info entries, keyed by the constants above. Callers should not assume that every key
 * is present.
 */
public Map getInfo();

} // end interface OperationInfoProviderIF
