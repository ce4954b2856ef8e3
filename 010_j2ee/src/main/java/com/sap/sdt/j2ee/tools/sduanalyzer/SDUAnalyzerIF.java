package com.sap.sdt.j2ee.tools.sduanalyzer;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.FilenameFilter;
import java.util.List;

/**
 * Provides tools for analyzing SDUs.
 * Required before updating or undeploying these SDUs from the Manager.
 */
public interface SDUAnalyzerIF
extends LoggingEnabledIF
{


	/** RCSINFO*/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/SDUAnalyzerIF.java#1 $";
	
	
	/** Name of log file generated during <code>scanInbox()</code>.
	 * */
	public static final String NAME_LOG_SCAN_INBOX = "SCAN_INBOX.LOG";

	
	/**
	 * Slot type of "any slot"
	 * */
	public static final int ANY_SLOT = 0;
	
	
	/**
	 * Slot type of the "pre deployment slot". This is the slot used during the
	 * reconstruction of the list of SDUs to deploy during the allocation of
	 * J2EE Engine servers to an update of the J2EE Engine from pool
	 * of servers. Used during the deployment of SDUs.
	 * */
	public static final int PRE_DEPLOYMENT_SLOT = 1;


	/**
	 * Slot type of the "post deployment slot". This is the slot used during the
	 * reconstruction of the list of SDUs to deploy during the allocation of
	 * J2EE Engine servers to an update of the J2EE Engine from pool
	 * of servers 
	 * */
	public static final int POST_DEPLOYMENT_SLOT = 2;
	

	/**
	 *  A version of <code>analyzeSdu(SDTSoftwareComponentPossessorIF, String, 
	 *  boolean)</code> which later cleans up.
	 *  The latter cleans up the temporary workspace folder thereupon.
	 * 	@see #analyzeSdu(SDTSoftwareComponentPossessorIF, String,boolean)
	 * */
	public void analyzeSdu(SDTSoftwareComponentPossessorIF newComponent, String sduFileName) 
	    throws SDUAnalyzerProcessingException, InvalidSDUException;
	

	/**
	 * 	Analyzes an SDU.
	 * 
	 *  As result of the analyze we get back an object of type SoftwareComponent.
	 *  We can user this object to ask for "Files2ExtractList" (=List of Files,
	 *  which we need for analyze everything without holding the 
	 *  whole SDU file implicit in our memory) or as the output
	 *  directory we construct.
	 *  In the second variant we get So we gain the opportunity to read or copy
	 *  every file of the SDU to where we like (transfer it to the engine or to our
	 *  logfile or to our chache or ...)
	 * 
	 * 	@param newComponent The file object specifying the SDU to analyze.
	 * 	@param sduFileName The path and name of the SDU file.
	 * 	@param cleanup If set to <code>true</code>, the temporary workspace folder
	 * 			is cleaned up while creating the new one. Note that setting this feature
	 * 			to <code>true</code> can cause problems if additional data is kept in the
	 * 			workspace folder. Therefore, it should be set to <code>false</code> whenever
	 * 			there are valid data remaining from previous analyzer runs.
	 * 			Otherwise, such data might get lost.
	 * 	@throws SDUAnalyzerProcessingException The SDU file could not or should not 
	 * 			be deployed.
	 * 	@throws InvalidSDUException The SDU file is considered invalid.
	 */
	public void analyzeSdu(SDTSoftwareComponentPossessorIF newComponent, String sduFileName,
			boolean cleanup) 
	    throws SDUAnalyzerProcessingException, InvalidSDUException;


	/**
	 * 	Analyzes an SDU.
	 * 
	 * 	@param newComponent The file object specifying the SDU to analyze.
	 * 	@param sduFileName The path and name of the SDU file.
	 * 	@param cleanup If set to <code>true</code>, the temporary workspace folder
	 * 			is cleaned up while creating the new one.
	 * 	@param mustCheckOnOutdatedSapKernel Shall existince of sapstartsrv service be checked if
	 *         an outdated sapkernel is detected.
	 * 	@throws SDUAnalyzerProcessingException The SDU file could not or should not 
	 * 			be deployed.
	 * 	@throws InvalidSDUException The SDU file is considered invalid.
	 * 	@see #analyzeSdu(SDTSoftwareComponentPossessorIF, String, boolean)
	 */
	public void analyzeSdu(SDTSoftwareComponentPossessorIF newComponent, String sduFileName,
			boolean cleanup, boolean mustCheckOnOutdatedSapKernel) 
	    throws SDUAnalyzerProcessingException, InvalidSDUException;
	
	
	/**
	 *	Builds a SW component representing a SW component that is to be deployed
	 *  from an SDU file.<br>
	 *  Analyzes a list of an SDU files.
	 *
	 *  The analyze determines if the list of SDUs can be deployed without errors. 
	 *  If so, an AnalyzedSWcomponent is generated and the SDUs are registered in 
	 *  the developer pool. If errors occur the analyze terminates and the 
	 *  incompletely constructed Analyzed sw component is deleted. 
	 * <br>
	 * 	A version of <code>analyzeSduList(SDTSoftwareComponentPossessorIF, String[], 
	 *  boolean)</code> which later cleans up.
	 *  The latter cleans up the temporary workspace folders thereupon. 
	 * 
	 *  @param components The input and output parameter representing the result
	 *         of the analyze.
	 *  @param sduFileNames The path and name of the SDU files.
	 * 
	 *  @throws SDUAnalyzerProcessingException The SDU file should not be deployed. 
	 * 			e.g. it is a JumpIn SDU file which is lower then the J2EE engine version
	 *          to update. 
	 *  @throws InvalidSDUException The SDU file is considered invalid. 
	 *  
	 * @see #analyzeSduList(SDTSoftwareComponentPossessorIF, String[], boolean)
	 */
	public void analyzeSduList(SDTSoftwareComponentPossessorIF components,
	                             String[] sduFileNames) 
	                             throws SDUAnalyzerProcessingException, InvalidSDUException;
	

    /**
	 *	Builds a SW component representing a SW component that is to be deployed
	 *  from an SDU file.<br>
	 *  Analyzes a list of an SDU files.
	 *
	 *  The analyze determines if the list of SDUs can be deployed without errors. 
	 *  If so, an AnalyzedSWcomponent is generated and the SDUs are registered in 
	 *  the developer pool. If errors occur the analyze terminates and the 
	 *  incompletely constructed Analyzed sw component is deleted. 
	 * 
	 *  @param components The input and output parameter representing the result
	 *         of the analyze.
	 *  @param sduFileNames The path and name of the SDU files.
	 *  @param cleanup If set to <code>true</code>, the workspace is cleaned
	 *         up before the SDUs in <code>sduFileNames</code> are analyzed.
	 *         There is an internal folders of the jump in layer to store the
	 *         unzipped support packages or patches for analyzing. All the existing files
	 *         in this folders will be deleted before the source folder is filled
	 *         with the files of the new sdu archive.
	 *         These existing files are usually the result of 
	 *         former calls to this method.<br>
	 *         All input parameters are propagated into each analyzeSdu call, except for the 
	 *         cleanup parameter, which is only used for the first SDU.
	 * 
	 *  @throws SDUAnalyzerProcessingException The SDU file should not be deployed. 
	 * 			e.g. it is a JumpIn SDU file which is lower then the J2EE engine version
	 *          to update. 
	 *  @throws InvalidSDUException The SDU file is considered invalid. 
	 *  
	 * @see #analyzeSduList(SDTSoftwareComponentPossessorIF, String[], boolean, boolean)
	 * @see #analyzeSdu(SDTSoftwareComponentPossessorIF, String)
	 */
	public void analyzeSduList(SDTSoftwareComponentPossessorIF components,
			String[] sduFileNames,
			boolean cleanup)
			throws SDUAnalyzerProcessingException, InvalidSDUException;

    /**
	 *	Builds a SW component representing a SW component that is to be deployed
	 *  from an SDU file.<br>
	 *  Analyzes a list of an SDU files.
	 *
	 *  The analyze determines if the list of SDUs can be deployed without errors. 
	 *  If so, an AnalyzedSWcomponent is generated and the SDUs are registered in 
	 *  the developer pool. If errors occur the analyze terminates and the 
	 *  incompletely constructed Analyzed sw component is deleted. 
	 *
	 *  @param components The input and output parameter representing the result
	 *         of the analyze.
	 *  @param sduFileNames The path and name of the SDU files to analyze.
	 *  @param cleanup If set to <code>true</code>, the workspace is cleaned
	 *         up before the SDUs in <code>sduFileNames</code> are analyzed.
	 *         There is an internal folders of the jump in layer to store the
	 *         unzipped support packages or patches for analyzing. All the existing files
	 *         in this folders will be deleted before the source folder is filled
	 *         with the files of the new sdu archive.
	 *         These existing files are usually the result of 
	 *         former calls to this method.<br>
	 *         All input parameters are propagated into each analyzeSdu call, except for the 
	 *         cleanup parameter, which is only used for the first SDU.
	 *  @param mustCheckOnOutdatedSapKernel Shall existince of sapstartsrv service be checked if
	 *         an outdated sapkernel is detected.
	 *  @throws SDUAnalyzerProcessingException The SDU file should not be deployed. 
	 * 			e.g. it is a JumpIn SDU file which is lower then the J2EE engine version
	 *          to update. 
	 *  @throws InvalidSDUException The SDU file is considered invalid. 
	 *  
	 * @see #analyzeSdu(SDTSoftwareComponentPossessorIF, String)
	 */
	public void analyzeSduList(SDTSoftwareComponentPossessorIF components,
	                             String[] sduFileNames, boolean cleanup,
	                             boolean mustCheckOnOutdatedSapKernel)
	                             throws SDUAnalyzerProcessingException, InvalidSDUException;

	/**
	 *	Returns <code>true</code> if the sdu can read by the sdu analyser.
	 *
	 *  @param patch The name of the fix. If the file name has a
	 *         leading directory part, this directory is used as temporary folder
	 *         for the jump in layer. Otherwise, a sub folder of the
	 *         current folder is taken.
	 *
	 */
	public boolean isValidSduFile(String patch) throws SDUAnalyzerProcessingException;
	
	
	/**
	 *	Returns <code>true</code> if the sca can read by the sdu analyser.
	 *
	 *  @param sca The name of the sca. If the file name has a
	 *         leading directory part, this directory is used as temporary folder
	 *         for the jump in layer. Otherwise, a sub folder of the
	 *         current folder is taken.
	 *
	 */
	public boolean isValidScaFile(String sca) throws SDUAnalyzerProcessingException;
	
	
	/**
	 *	Returns <code>true</code> if the sda can read by the sdu analyser.
	 *
	 *  @param sda The name of the sda.
	 */
	public boolean isValidSdaFile(String sda) throws SDUAnalyzerProcessingException;


	/**
	 * 	Analyzes all SDUs found in the given folder. The order of the analyze
	 * 	is unspecified. The folder is not cleaned up beforehand.
	 * 	@param component The component to add the sub-components to.
	 * 	@param folder The absolute or relative path to the folder.
	 * 	@param recurse If set to <code>true</code>, sub-folders are also processed in
	 * 	 		the order of their subdirectory tree.
	 * */		
	public void analyzeFolder(SDTSoftwareComponentPossessorIF component,
			String folder,
			boolean recurse)
			throws SDUAnalyzerProcessingException, InvalidSDUException, SDUAnalyzerException;

	/**
	 * 	Analyzes all SDUs matching the given filter found in the given folder.
	 * 	Method does not perform any sorting. The folder is not cleaned up beforehand.
	 * 
	 * 	@param component The component to add the sub-components to.
	 * 	@param folder The absolute or relative path to the folder.
	 * 	@param recurse If set to <code>true</code>, sub-folders are also processed in
	 * 			the order of their subdirectory tree.
	 * 	@param filter The filter to apply for accepting files. Directories are always accepted.
	 */
	public void analyzeFolder(SDTSoftwareComponentPossessorIF component,
			String folder,
			boolean recurse,
			FilenameFilter filter)
			throws SDUAnalyzerProcessingException, InvalidSDUException, SDUAnalyzerException;

	/**
	 * 	Analyzes all SDUs matching the given filter found in the given folder.
	 * 	Method does not perform a sorting.
	 * 
	 * 	@param component The component to add the sub-components to.
	 * 	@param folder The absolute or relative path to the folder.
	 * 	@param recurse If set to <code>true</code>, sub-folders are also processed in
	 * 			the order of their subdirectory tree.
	 * 	@param filter The filter to apply for accepting files. Directories are always accepted.
	 * 	@param mustCleanWorkDirContentThereupon If set to <code>true</code>, the working directory
	 * 			is emptied before each analyze.
	 */
	public void analyzeFolder(SDTSoftwareComponentPossessorIF component,
			String folder,
			boolean recurse,
			FilenameFilter filter,
			boolean mustCleanWorkDirContentThereupon)
			throws SDUAnalyzerProcessingException, InvalidSDUException, SDUAnalyzerException;

	
	/**
	 * 	@param fileName The fileName of the file that was GET_PARSED.
	 * 	@param slot One of the <code>_SLOT</code> constants.
	 * 	@throws SDUAnalyzerProcessingException An error occurred during the analysis of the SDUs.
	 * 	@return The registered that are for deletion on an occasion such as <code>slot</code>.
	 * 	@see #ANY_SLOT
	 * 	@see #POST_DEPLOYMENT_SLOT
	 * 	@see #PRE_DEPLOYMENT_SLOT
	 * */
	public ManagedComponentIF[] getComponentsToDelete(String fileName, int slot) 
	    throws SDUAnalyzerProcessingException;


	/**
	 * 	Provides all <code>ManagedComponentIF</code> objects that are predecessors
	 * 	of the given open SDT sw component.
	 * 
	 * 	@param fileName The fileName of the file that was GET_PARSED.
	 * 	@throws SDUAnalyzerProcessingException The SDU file could not be analyzed correctly.
	 * */
	public List<ManagedComponentIF> getComponentPredecessors(String fileName) 
	    throws SDUAnalyzerProcessingException;


	/**
	 *	Returns <code>true</code> if the sl-sda can read by the sdu analyzer.
	 *
	 *  @param slsda The name of the sl-sda.
	 */
	public boolean isValidSlSdaFile(String slsda) throws SDUAnalyzerProcessingException;
	

	/**
	 * 	Check if sca file contains a Shared Library and a CAF SDA file.
	 * 
	 * 	@param scaFile The sca file to be checked.
	 *  @return <code>true</code> if sca file contains a Shared Library and a CAF SDA file.
	 *  @throws SDUAnalyzerProcessingException if sca file is not valid or if it contains
	 *          only a Shared Library but no SLSDA file.
	 */
	public boolean isScaWithSlSdaFile(String scaFile) throws SDUAnalyzerProcessingException;


	/**
	 * 	Check if sca file contains a CAF SDA file but no Shared Library.
	 * 
	 * 	@param scaFile The sca file to be checked.
	 *  @return <code>true</code> if sca file contains a CAF SDA file but no Shared Library.
	 *  @throws SDUAnalyzerProcessingException if sca file is not valid or if it contains
	 *          only meta info, a Shared Library and an SL SDA file.
	 */
	public boolean isScaWithCrSdaFile(String scaFile) throws SDUAnalyzerProcessingException;


	/**
	 * 	Sets the SDU Compatibility Analyzer to be run after processing an SDU file.
	 * 	@param analyzer The analyzer or <code>null</code>.
	 * 	@see #getSDUCompatibilityAnalyzer()
	 * */
	public void setSDUCompatibilityAnalyzer(SDUCompatibilityAnalyzerIF analyzer);


	/**
	 * 	Returns the SDU Compatibility Analyzer set.
	 * 	@see #setSDUCompatibilityAnalyzer(SDUCompatibilityAnalyzerIF)
	 * */
	public SDUCompatibilityAnalyzerIF getSDUCompatibilityAnalyzer();

}//eof 'SDUAnalyzerIF'
