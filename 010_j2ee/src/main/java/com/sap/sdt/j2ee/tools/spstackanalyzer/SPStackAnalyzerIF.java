package com.sap.sdt.j2ee.tools.spstackanalyzer;

import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface for support package stack analyzers
 */
public interface SPStackAnalyzerIF extends LoggingEnabledIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spstackanalyzer/SPStackAnalyzerIF.java#1 $";

    /**
     * Parse the XML file whose name is given and create all the support package stacks in it.
     * 
     * @param stackXmlFileName
     *            The name of the xml file to parse
     * @return the created supportPackageStacks
     * @throws SPStackAnalyzerException
     *             if cannot parse
     */
    MultipleSPStackIF analyzeSPStack(String stackXmlFileName) throws SPStackAnalyzerException;
    
    /**
     * Parse all the XML files from the given array and create all the support package stacks in them.
     * 
     * @param stackXmlFileNames
     *            the names of the xml files to parse
     * @return the created supportPackageStacks
     * @throws SPStackAnalyzerException
     *             if cannot parse
     */
    MultipleSPStackIF[] analyzeSPStackList(String[] stackXmlFileNames) throws SPStackAnalyzerException;


    /**
     * Collects every *.xml and *.XML file under stacksXmlPath, descending into subdirectories when
     * the flag is true, and parses them. In SPStackAnalyzer, files that fail are skipped, and the
     * result is null when none parse.
     */
    MultipleSPStackIF[] analyzeSPStacksDir(String stacksXmlPath, boolean allSubDirZips) throws SPStackAnalyzerException;
}
//EOF
