package com.sap.sdt.j2ee.tools.sduanalyzer;

/**
 * Factory for the JumpIn SDU Analyzer.
 */
public interface SDUAnalyzerFactoryIF
{


	/** RCSINFO*/
	public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/SDUAnalyzerFactoryIF.java#1 $";
	
	
	/**
	 * 	Creates an SDU Analyzer.
	 * 
	 * 	@param props Properties of the SDU Analyzer, covering the settings required for the analyzer.
	 * 	@return An interface to the SDU Analyzer, that is ready for analyzing SDU files.
	 */
	public SDUAnalyzerIF createSDUAnalyzer(SDUAnalyzerProperties props)
		throws SDUAnalyzerCreationException;


}//eof 'SDUAnalyzerFactoryIF'
