/*
 * Holds the command names, parameter keys and default values used by the SDM executors. The
 * executors' startCall methods place a command name first and join each parameter key to its value
 * as key=value. The syntax check and heap defaults seed every AbstractSDMExecutor at construction,
 * and per-instance setters can override them.
 */
package com.sap.sdt.util.sdm.impl;

import java.io.File;

class GenConstants {
	// sdm - tool
	static final String SDM_TOOLNAME = "SDM";
	/**
	 * Resolves to bin, the platform separator and SDM.jar. AbstractSDMExecutor joins it to the SDM
	 * home directory to find the jar.
	 */
	static final String SDMJAR = "bin" + File.separator + SDM_TOOLNAME + ".jar";
	
	/**
	 * Command names; an executor puts one of these as the first option of the SDM call.
	 */
	static final String SDMCOMMAND_ADDSUBSTITUTIONVARIABLES = "addsubstvars";
	static final String SDMCOMMAND_AUTOINSTALL = "autoinstall";
	static final String SDMCOMMAND_CHANGEPASSWORD = "changepassword";
	static final String SDMCOMMAND_CREATESDMKITJAR = "createsdmkitjar";
	static final String SDMCOMMAND_DEPLOY = "deploy";
	static final String SDMCOMMAND_GETSECURESTORECONFIGURATION = "getsecustoreconfig";
	static final String SDMCOMMAND_GETSUBSTITUTIONVARIABLES = "getsubstvars";
	static final String SDMCOMMAND_GETTARGETCONFIGURATION = "gettargetconfig";
	static final String SDMCOMMAND_J2EEENGINESTARTSTOP = "j2eeenginestartstop";
	static final String SDMCOMMAND_JSTARTUP = "jstartup";
	static final String SDMCOMMAND_REGISTERJSTARTUP = "registerjstartup";
	static final String SDMCOMMAND_REGISTERSECURESTORE = "registersecurestore";
	static final String SDMCOMMAND_SAVETARGETCONFIGURATION = "savetargetconfig";
	static final String SDMCOMMAND_SERVER = "server";
	static final String SDMCOMMAND_SHUTDOWN = "shutdown";
	static final String SDMCOMMAND_SYSTEMCOMPONENTSTATE = "systemcomponentstate";
	static final String SDMCOMMAND_UNREGISTERJSTARTUP = "unregisterjstartup";
	static final String SDMCOMMAND_UNREGISTERSECURESTORE = "unregistersecurestore";
	
	/**
	 * Parameter keys, each written on the command line as key=value.
	 */
	static final String SDMPARAMETER_ADDSUBSTITUTIONVARIABLESMODE = "addmode";
	static final String SDMPARAMETER_DATAFILE = "datafile";
	static final String SDMPARAMETER_DOEXTRACTPACKEDINSTALLATION = "extractpackedinst";
	static final String SDMPARAMETER_EXCLUDEDCOMPONENTLIST = "excludedcomplist";
	static final String SDMPARAMETER_EXECMODE = "execmode";
	/**
	 * Several modes share the key mode; the command they accompany tells them apart.
	 */
	static final String SDMPARAMETER_J2EEENGINESTARTSTOPMODE = "mode";
	static final String SDMPARAMETER_JAVAHOMEDIRECTORY = "javahome";
	static final String SDMPARAMETER_JSTARTUPDIRECTORY = "jstartupdir";
	static final String SDMPARAMETER_JSTARTUPMODE = "mode";
	static final String SDMPARAMETER_KEYFILE = "keyfile";
	static final String SDMPARAMETER_LIBDIR = "libdir";
	/**
	 * logfile is appended by AbstractSDMExecutor only when a log file was set.
	 */
	static final String SDMPARAMETER_LOGFILE = "logfile";
	static final String SDMPARAMETER_MEMORY = "memory";
	static final String SDMPARAMETER_MSHOST = "mshost";
	static final String SDMPARAMETER_MSPORT = "msport";
	static final String SDMPARAMETER_NEWPASSWORD = "newpassword";
	static final String SDMPARAMETER_ONERROR = "onerror";
	static final String SDMPARAMETER_PASSWORD = "password";
	static final String SDMPARAMETER_POPDIRECTORY = "popdir";
	static final String SDMPARAMETER_SDMADMINPORT = "sdmadminport";
	static final String SDMPARAMETER_SDMGUIPORT = "sdmguiport";
	/**
	 * sdmhome is also the name reported in the exception when the SDM home directory is missing.
	 */
	static final String SDMPARAMETER_SDMHOMEDIRECTORY = "sdmhome";
	static final String SDMPARAMETER_SDMHOSTNAME = "sdmhostname";
	static final String SDMPARAMETER_SDMHTTPPORT = "sdmhttpport";
	static final String SDMPARAMETER_SDMROOTDIRECTORY = "sdmroot";
	static final String SDMPARAMETER_SECURESTORECONFIGFILE = "secustoreconfigfile";
	static final String SDMPARAMETER_SHUTDOWNMODE = "shutdownmode";
	static final String SDMPARAMETER_SUBSTITUTIONVARIABLESFILE = "substvarfile";
	/**
	 * syntaxcheck is appended to every call by AbstractSDMExecutor, with the value true or false.
	 */
	static final String SDMPARAMETER_SYNTAXCHECK = "syntaxcheck";
	static final String SDMPARAMETER_SYSTEMCOMPONENTSTATEMODE = "mode";
	static final String SDMPARAMETER_SYSTEMNAME = "systemname";
	static final String SDMPARAMETER_TARGETCONFIGFILE = "targetconfigfile";
	static final String SDMPARAMETER_TEMPDIRECTORY = "tmpdir";
	static final String SDMPARAMETER_TIMEOUTINMILLISECONDS = "timeoutmillisec";
	static final String SDMPARAMETER_TOFILE = "tofile";
	static final String SDMPARAMETER_UPDATEVERSIONS = "updateversions";
	static final String SDMPARAMETER_USE64BITRUNTIMESWITCH = "64bitswitch";
	  
	/**
	 * Initial syntaxcheck value for each executor; setSyntaxcheck overrides it per instance.
	 */
	static final boolean SDMPARAMETERVALUE_SYNTAXCHECK = false;
	
	/**
	 * Initial maximum heap in megabytes, turned into -Xmx256M unless setSdmHeapSize changes it.
	 */
	static final int JAVAPARAMETERVALUE_HEAP_SIZE = 256;
	
	static final String NEWLINE = File.separator;
}
