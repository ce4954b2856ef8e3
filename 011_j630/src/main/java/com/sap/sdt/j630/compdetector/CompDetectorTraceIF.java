/*
 * Trace message patterns for component detection, with {0} and {1} placeholders filled in order by
 * the extra arguments of tracer calls. DCParentFinder implements this interface and uses
 * TRC_COMP_DETECTOR_020 and 021 while scanning deploy_config.xml. Most other patterns describe
 * data read from the SDUINFO and CVERS files. The interface is package-private, so only classes in
 * this package can implement it.
 */
package com.sap.sdt.j630.compdetector;

/**
 * Interface for trace messages implementation.
 *
 */

interface CompDetectorTraceIF {
	
	String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/compdetector/CompDetectorTraceIF.java#1 $";
	
	/**
	 * {0} receives the name of the component whose data is being detected.
	 */
	String TRC_COMP_DETECTOR_001 = "Detecting information about component {0}";
	
	String TRC_COMP_DETECTOR_002 = "Component type is {0}; detected from SDUINFO";
	
	String TRC_COMP_DETECTOR_003 = "Component version is {0}; detected from CVERS";
	
	String TRC_COMP_DETECTOR_004 = "Component parent component is {0}; detected from CVERS";
	
	String TRC_COMP_DETECTOR_005 = "The component does not have a parent component";
	
	String TRC_COMP_DETECTOR_006 = "Component archive location is {0}; detected from SDUINFO";
	
	String TRC_COMP_DETECTOR_007 = "Component added to the components map";
	
	String TRC_COMP_DETECTOR_008 = "Component subcomponents set and added in the components map";
	
	String TRC_COMP_DETECTOR_009 = "Component SP number is {0}; detected from SDUINFO";
	
	String TRC_COMP_DETECTOR_010 = "Fake parent component created in the software components map";
	
	String TRC_COMP_DETECTOR_011 = "Component added to its parent in software components map";
	
	String TRC_COMP_DETECTOR_012 = "Component parent component info updated in the parents map";
	
	String TRC_COMP_DETECTOR_013 = "Component added in the software components map as standalone DC";
	
	String TRC_COMP_DETECTOR_014 = "Added dependecy on {0}";
	
	/**
	 * Two placeholders: {0} is the dependent component and {1} the component it depends on.
	 */
	String TRC_COMP_DETECTOR_015 = "Added dependency of component {0} on component {1}.";
	
	/**
	 * Takes one argument, the missing parent component, whose declared children are then treated
	 * as top-level DCs.
	 */
	String TRC_COMP_DETECTOR_016 = "The component {0} does not exist, but some DCs have declared that they are one of its subcomponents; children will be added as top-level DCs";

	String TRC_MSG_ADDING_TC = "Adding top-level component: {0} to the installedComponents set; component type is {1}";

	String TRC_MSG_ADDING_TC_NO_PARENT = "Adding DC: {0} as a top-level component because its parent wasn't found";

	String TRC_MSG_ADDING_TC_DEPENDENCY = "Adding top-level component: {0} dependencies";

	String TRC_MSG_TC_DEPENDENCY_MEMBER = "Dependency member: {0}";

	String TRC_MSG_TC_DEPENDENCY_MEMBER_FOUND = "Dependency member found in installedComponents set: {0}";
	/**
	 * Counterpart of the line above for a match in the developmentComponents set instead of
	 * installedComponents.
	 */
	String TRC_MSG_DEPENDENCY_MEMBER_FOUND_DC = "Dependency member found in developmentComponents set: {0}";

    /** Log message header */
    String DEV_COP_ADDED_TO_THE_MAP = "Development component with name \"{0}\" and value \"{1}\" added to the devComp Map";
    
	/** Log message header */
	String TRC_CALLING_SDMPROCESS_NOPARAMS = "Calling SDMProcess::{0}.";
	
	/** Log message header */
	String TRC_CALLING_SDMPROCESS_1PARAM = "Calling SDMProcess::{0} with parameter {1}.";


	/**
	 * Numbering resumes at 017 and runs to 028, with 030 placed before 020; the names are unique
	 * keys, not an order of use.
	 */
	String TRC_COMP_DETECTOR_017 = "Component support package level is {0}; detected from CVERS";
	
	String TRC_COMP_DETECTOR_018 = "Component patch level is {0}; detected from CVERS";
	
	String TRC_COMP_DETECTOR_019 = "Component release is {0}; detected from CVERS";

	String TRC_COMP_DETECTOR_030 = "Component provider is {0}; detected from CVERS";
	
	/**
	 * Generic name/value pattern; DCParentFinder traces ComponentID, SCName and DCName with it, so
	 * the arguments "SCName" and X produce "SCName is X".
	 */
	String TRC_COMP_DETECTOR_020 = "{0} is {1}";
	
	/**
	 * DCParentFinder.getSCVendor traces this at debug level for the line at the top of each pass
	 * of its Deployments scan loop.
	 */
	String TRC_COMP_DETECTOR_021 = "Read line: {0}";
	
	/**
	 * The + joins only literals, so the constant is still a single pattern with one placeholder,
	 * the component name.
	 */
	String TRC_READING_CVERS_INVALID_CMP = 
		"Reading CVERS to find data for {0} which was not found "+
		"in SDUINFO file but referred by contained DCs";
	
	String TRC_CVERS_DATA_INVALID_CMP_FOUND = 
		"The data needed have been found in CVERS for {0}";
	
	String TRC_CVERS_DATA_INVALID_CMP_NOT_FOUND = 
		"The data needed have NOT been found in CVERS for {0}";
	
	/**
	 * This group repeats the component messages above for CMP components, all of whose data comes
	 * from CVERS.
	 */
	String TRC_COMP_DETECTOR_022 = "Found CMP component {0}; detected from CVERS";
		
	String TRC_COMP_DETECTOR_023 = "CMP component type is {0}; detected from CVERS";
		
	String TRC_COMP_DETECTOR_024 = "CMP component version is {0}; detected from CVERS";
		
	String TRC_COMP_DETECTOR_025 = "CMP component support package level is {0}; detected from CVERS";
		
	String TRC_COMP_DETECTOR_026 = "CMP component patch level is {0}; detected from CVERS";
		
	String TRC_COMP_DETECTOR_027 = "CMP component release is {0}; detected from CVERS";
		
	String TRC_COMP_DETECTOR_028 = "CMP component added to the components map";
}
