package com.sap.sdt.j2ee.tools.sduanalyzer;

/**
 * Trace messages of the SDU Analyzer.
 */
public interface SDUAnalyzerTraceIF
{

	/** RCSINFO*/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/SDUAnalyzerTraceIF.java#1 $";
	
	
	/**
	 * Using logger from SDU Analyzer properties.
	 * */
	public static final String TRC_SDU_ANALYZER_002 = "Using logger from SDU Analyzer properties.";	


	/**
	 * Processing SDU file {0}.
	 * <code>{0}</code>: the SDU file.
	 * */
	public static final String TRC_SDU_ANALYZER_010 = "Processing SDU file {0}.";	


	/**
	 * SDU Reader reads {0} file.
	 * <code>{0}</code>: the type of the archive that is about to be read.
	 * */
	public static final String TRC_SDU_ANALYZER_011 = "SDU Reader reads {0} file.";	


	/**
	 * Reading properties from SDU file {0}.
	 * <code>{0}</code>: the SDU file.
	 * */
	public static final String TRC_SDU_ANALYZER_012 = "Reading properties from SDU file {0}.";	


	/**
	 * Reading dependecies of component {0}.
	 * <code>{0}</code>: the managed component.
	 * */
	public static final String TRC_SDU_ANALYZER_013 = "Reading dependecies of component {0}.";	


	/**
	 * Processing subcomponents of component {0}.
	 * <code>{0}</code>: the managed component.
	 * */
	public static final String TRC_SDU_ANALYZER_014 = "Processing subcomponents of component {0}.";	


	/**
	 * Extracting sub-components of component {0} from SCA file {1} into directory {2}.
	 * <code>{0}</code>: the managed component.
	 * <code>{1}</code>: the SCA file to extract the sub-components from.
	 * <code>{2}</code>: the target directory.
	 * */
	public static final String TRC_SDU_ANALYZER_015 = "Extracting sub-components of component {0} from SCA file {1} into directory {2}.";	


	/**
	 * File {0} found in the Inbox.
	 * <code>{0}</code>: File found.
	 * */
	public static final String TRC_SDU_ANALYZER_016 = "File {0} found in the Inbox.";	


	/**
	 * Error diuring processing of SDU file {0}. Reason {1}.
	 * <code>{0}</code>: SDU containing the problematic fix.
	 * <code>{1}</code>: Reason for error.
	 * */
	public static final String TRC_SDU_ANALYZER_017 = "Error diuring processing of SDU file {0}. Reason {1}.";	
	
}//eof 'SDUAnalyzerTraceIF'
