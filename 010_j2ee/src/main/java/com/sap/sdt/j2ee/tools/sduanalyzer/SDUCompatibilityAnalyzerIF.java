package com.sap.sdt.j2ee.tools.sduanalyzer;

import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 *	Analyzes SDUs for compatibility with the components 
 *  to be updated by these SDUs.<br>
 *  The components known by the SDU Server are examined whether they 
 *  may be updated by the SDUs to be added.
 */
public interface SDUCompatibilityAnalyzerIF
extends LoggingEnabledIF
{
	
	
	/**
	 * 	Analyzes the given components for compatibility.
	 * 
	 * 	@param components The result of the core analyze.
	 *  
	 *  @throws SDUAnalyzerProcessingException The SDU file should not be deployed. 
	 * 			e.g. it is a JumpIn SDU file which is lower then the J2EE engine version
	 *          to update. 
	 * */
	public void analyze(SDTSoftwareComponentPossessorIF components)
	    throws SDUAnalyzerProcessingException;
	
	
}//eof 'SDUCompatibilityAnalyzerIF'
