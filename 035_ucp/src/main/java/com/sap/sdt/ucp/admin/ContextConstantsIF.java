/*
 * String constants for administering a context: relative subfolder names, XML group names, XML
 * parameter and property keys, and naming suffixes, plus one shared variable-names object.
 * ContextIF extends this interface, so every context type inherits them. As interface fields they
 * are all implicitly public, static and final.
 */
package com.sap.sdt.ucp.admin;

/**
 * Constants used to administer the context.
 */
public interface ContextConstantsIF {
	final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextConstantsIF.java#1 $";

	// Subfolders.

	final String LOGDIR_STR = "log";
	final String TMPDIR_STR = "tmp";

	final String TRCDIR_STR = "trc";

	final String PARAMDIR_STR = "param";

	final String EXEDIR_STR = "exe";

	final String XMLDIR_STR = "xml";

	final String JARDIR_STR = "jar";
	
	final String SDADIR_STR = "sda";

	
	// Xml groups.

	final String GRP_CONTEXT_STR = "context";

	/**
	 * GRP_XML_ELEMENT_STR below has the same value as XMLDIR_STR, so the two compare equal
	 * although they belong to different groups.
	 */
	final String GRP_LOGGING_STR = "logging";

	final String GRP_PCECTRL_STR = "pcecontrol";

	final String GRP_VARHNDL_STR = "varhandler";

	final String GRP_TRACE_STR = "trace";

	final String GRP_DIALOG_STR = "dialog";

	final String GRP_INFO_PROVIDER_STR = "info";

	final String GRP_XML_ELEMENT_STR = "xml";

	
	// Xml parameters.

	final String PARAM_NAME_STR = "name";

	final String PARAM_TOOLREL_STR = "toolrelease";

	final String TRACE_FILE_NAME_STR = "tracefile";

	final String FILE_NAME_PROP = "fileName";

	final String SEVERITY_PROP = "severity";

	final String FORMAT_PROP = "format";

	final String PARAM_BREAKFILE_STR = "breakfile";

	final String PARAM_PHASELISTFILE_STR = "phaselistfile";

	final String PARAM_RECORDERFILE_STR = "recorderfile";
	
	final String PARAM_SUPPRESS_DIALOGS_STR = "suppressDialogs";
	final String PARAM_EXECUTION_DIALOG_STR = "exeDialog";

	// xml attribute sub element
	final String PARAM_FILTER_OPTIONS_STR = "filterOptions";

	
	// Important naming suffixes.

    final String DIRECTORY_PROP ="directory/out";
	/**
	 * Unlike the single-word suffixes here, DIRECTORY_PROP holds a two-part value joined by a
	 * slash.
	 */
	final String CONFIG_PROP = "config";
	final String FILE_PROP = "file";


	/**
	 * Created once when the interface is initialized; its type's constants, such as JUMP_DIR_LOG,
	 * are reachable as var.JUMP_DIR_LOG from any implementer.
	 */
	final ContextVariableNamesIF var = new ContextVariableNames();
}
