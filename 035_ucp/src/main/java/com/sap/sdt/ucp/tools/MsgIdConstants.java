/*
 * Message keys for the tools package, each built by appending a code to a common prefix.
 * ProcedureNameSetup reads the procedure wording through these keys, and VariableTemplateProcessor
 * raises its errors with them.
 */
package com.sap.sdt.ucp.tools;

public interface MsgIdConstants
	{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/MsgIdConstants.java#1 $";

	/**
	 * Shared by every key below, so NOT_SUPPORTED_FUNCTION, for example, resolves to
	 * msg.tools.E002.
	 */
	public static final String PREFIX                         = "msg.tools.";
	public static final String MTOOLS_E011                    = PREFIX + "E001";
	/**
	 * Raised with one parameter, the unsupported function name.
	 */
	public static final String NOT_SUPPORTED_FUNCTION         = PREFIX + "E002";
	/**
	 * Raised with two parameters: the function name and its arguments joined with commas.
	 */
	public static final String ERROR_PROCESSING_FUNCTION      = PREFIX + "E003";
	
	/**
	 * Procedure wording is laid out in blocks of ten: E01x for upgrade, E02x for update and E03x
	 * for install. The last digits 0 to 5 stand for name, full name, guide, noun, verb and
	 * adjective, matching the switch in ProcedureNameSetup.setProcedureNames.
	 */
	public static final String UPGRADE_PROCEDURE_NAME         = PREFIX + "E010";
	public static final String UPGRADE_PROCEDURE_FULL_NAME    = PREFIX + "E011";
	public static final String UPGRADE_GUIDE_NAME             = PREFIX + "E012";
	public static final String UPGRADE_NOUN                   = PREFIX + "E013";
	public static final String UPGRADE_VERB                   = PREFIX + "E014";
	public static final String UPGRADE_ADJECTIVE              = PREFIX + "E015";
	public static final String UPDATE_PROCEDURE_NAME          = PREFIX + "E020";
	public static final String UPDATE_PROCEDURE_FULL_NAME     = PREFIX + "E021";
	public static final String UPDATE_GUIDE_NAME              = PREFIX + "E022";
	public static final String UPDATE_NOUN                    = PREFIX + "E023";
	public static final String UPDATE_VERB                    = PREFIX + "E024";
	public static final String UPDATE_ADJECTIVE               = PREFIX + "E025";
	public static final String INSTALL_PROCEDURE_NAME         = PREFIX + "E030";
	public static final String INSTALL_PROCEDURE_FULL_NAME    = PREFIX + "E031";
	public static final String INSTALL_GUIDE_NAME             = PREFIX + "E032";
	public static final String INSTALL_NOUN                   = PREFIX + "E033";
	public static final String INSTALL_VERB                   = PREFIX + "E034";
	public static final String INSTALL_ADJECTIVE              = PREFIX + "E035";
	public static final String UPGRADE_TYPE                   = PREFIX + "E040";
	public static final String UPDATE_TYPE                    = PREFIX + "E041";
	public static final String INSTALL_TYPE                   = PREFIX + "E042";
	public static final String STARTSAVING                    = PREFIX + "E043";
	public static final String SUCCESS_SAVE                   = PREFIX + "E044";
	}
