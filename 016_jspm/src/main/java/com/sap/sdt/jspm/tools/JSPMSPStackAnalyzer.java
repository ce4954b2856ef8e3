/*
 * Extends the stack analyzer so a stack XML file that the inherited analysis cannot handle is
 * parsed again by a partial parser. When the inherited analyzeStackXMLFile returns null or throws
 * SPStackAnalyzerException, a warning naming the file is logged and the partial parser is used.
 * That parser is built from the inherited sduAnalyzer, sid, dbHost, log and trc fields.
 */
package com.sap.sdt.jspm.tools;

import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableComponentsProperties;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.spstackanalyzer.SPStackAnalyzer;
import com.sap.sdt.j2ee.tools.spstackanalyzer.SPStackAnalyzerException;
import com.sap.sdt.j2ee.tools.spxmlparser.PartialSPXmlParser;
import com.sap.sdt.j2ee.tools.spxmlparser.SPXmlParserException;
import com.sap.sdt.j2ee.tools.spxmlparser.SPXmlParserIF;

import java.io.File;

public class JSPMSPStackAnalyzer extends SPStackAnalyzer {

	public JSPMSPStackAnalyzer(SDUAnalyzerIF sduAnalyzer, NonDeployableComponentsProperties nonDepProp, String sid, String dbHost) {
		
		super(sduAnalyzer, nonDepProp, sid, dbHost);
	}
	
	/**
	 * Analyzes the stack XML file with the default analyzer and falls back to
	 * the partial SP XML parser if that yields no result or fails.
	 */
	@Override
	protected MultipleSPStackIF analyzeStackXMLFile(String stackXmlFileName) throws SPStackAnalyzerException {
			
		try {
			
			MultipleSPStackIF analyzedStack  = super.analyzeStackXMLFile(stackXmlFileName);
			
			if (analyzedStack != null) {
				
				return analyzedStack;
			}
			else {
				
				log.warning(this.getClass(), "msg.j2ee.tools.spstackanalyzer.006", stackXmlFileName);
				return parsUsingPartialSPXmlParser(stackXmlFileName);
			}			
		} catch (SPStackAnalyzerException e) {
			
			log.error(this.getClass(), e);
			log.warning(this.getClass(), "msg.j2ee.tools.spstackanalyzer.006", stackXmlFileName);
			// The original exception is logged first, so it stays visible even when the partial
			// parse succeeds.
			return parsUsingPartialSPXmlParser(stackXmlFileName);
			
		}
	}
	
	private MultipleSPStackIF parsUsingPartialSPXmlParser(String stackXmlFileName) throws SPStackAnalyzerException {
		
		SPXmlParserIF xmlParser = new PartialSPXmlParser(sduAnalyzer, sid, dbHost, log, trc);
	
		try {
			
			return xmlParser.parseSPXml(new File(stackXmlFileName));
		} catch (SPXmlParserException ex) {
				
			// Wraps the parser failure with the file name, so callers get the analyzer's own
			// exception type.
			throw new SPStackAnalyzerException("msg.j2ee.tools.spstackanalyzer.007", stackXmlFileName, ex);
		}
	}

}
