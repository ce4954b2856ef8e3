package com.sap.sdt.j2ee.tools.sduanalyzer;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Stores the properties of the SDU Analyzer.
 */
public class SDUAnalyzerProperties
{

	/** RCSINFO*/
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/SDUAnalyzerProperties.java#1 $";
	
	/** The temp work dir to be taken as workspace.*/
	private String tmpWorkDir;
	
	/** 
	 *  Flag indicating whether the existing contents of the working directory may be overwritten.
	 */
	private boolean canOverwriteWorkDirContent = true;
	
	/** 
	 *  Flag indicating whether the contents of the working directory must be emptied before a scan.
	 *  This flag is effective only if a new patch is scanned.
	 *  There is an internal sub-directory of the working directory to store the
	 *  unzipped support packages or patches for analyzing.
	 */
	private boolean mustCleanWorkDirContentThereupon = true;
	
	/** The Jump In lib dir for finding the components to analyze.*/
	private String jumpLibDir;
	
	/** The trace to be used for logging.*/
	private LoggerIF log;

	/** Flag indicating whether an existence of the "functional elements model" has to be checked.*/
	private boolean mustCheckForFunctionalElementsModel = false;

	/** 
	 *  Constructs an instance of the SDU Analyzer Properties.
	 * 	@param tmpDir Temporary work directory.
	 * 	@param libDir Jumpin lib dir.
	 * 	@param th Trace handle.
	 * */
	public SDUAnalyzerProperties(String tmpDir, String libDir, LoggerIF th)
	{
		// All three arguments are required and are checked before any field is set. The check
		// texts name the fields, not the parameters.
		SDT.check(tmpDir != null, "tmpWorkDir!= null");
		SDT.check(libDir != null, "jumpLibDir!= null");
		SDT.check(th != null, "log!= null");
		// The fields are assigned only here and have no setters, so the getters always return
		// these constructor values.
		tmpWorkDir = tmpDir;
		jumpLibDir = libDir;
		log = th;
	}

	
	/**
	 * 	Provides the logger for writing diagnostic information.
	 * 	@return The logger to use.
	 * */
	public LoggerIF getLogger() {return log;}


	/**
	 * 	Provides the temporary work directory.
	 * 	@return The directory to use.
	 * */
	public String getTmpWorkDir() {return tmpWorkDir;}
	
	
	/**
	 * 	Provides the Jump In lib directory.
	 * 	@return The directory to use.
	 * */
	public String getJumpLibDir() {return jumpLibDir;}


	/** 
	 *  Returns the overwrite flag for the analyzer working directory (workspace).
	 */
	public boolean isCanOverwriteWorkDirContent()
	{
		// Defaults to true unless setCanOverwriteWorkDirContent was called.
		return canOverwriteWorkDirContent;
	}

	/** 
	 *  Returns the cleanup flag for the analyzer working directory (workspace).
	 */
	public boolean isMustCleanWorkDirContentThereupon()
	{
		// Defaults to true, so by default the extraction sub-directory is emptied before a new
		// patch is unpacked.
		return mustCleanWorkDirContentThereupon;
	}

	/** 
	 *  Sets the overwrite flag for the analyzer working directory (workspace).<br>
	 *  If <code>canOverwriteWorkDirContent</code> is set to <code>false</code>,
	 *  an exception will occur if an attempt to overwrite existing content is made.
	 */
	public void setCanOverwriteWorkDirContent(boolean canOverwriteWorkDirContent)
	{
		// This only stores the flag. The analyzer reading it decides whether overwriting existing
		// workspace content is refused.
		this.canOverwriteWorkDirContent = canOverwriteWorkDirContent;
	}

	/** 
	 *  Sets the cleanup flag for the analyzer working directory (workspace).<br>
	 *  If set to <code>true</code>, the content of the workspace is cleaned
	 *  before the SDUs in <code>sduFileNames</code> are analyzed.<br>
	 *  <b>NOTE:</b> 
	 *  There is an internal sub-directory of the working directory to store the
	 *  unzipped support packages or patches for analyzing.
	 *  All the existing files in this sub-directory will be deleted before 
	 *  the sub-directory is filled with the files of the new sdu archive.
	 */
	public void setMustCleanWorkDirContentThereupon(boolean cleanup)
	{
		// Set this to false when data from earlier analyzer runs in the workspace must survive the
		// next scan. Otherwise that data is deleted.
		this.mustCleanWorkDirContentThereupon = cleanup;
	}
	
	
	/**
	 * 	Check for "functional elements model" flag.
	 * 
	 * 	@return <code>true</code> if existence of the "functional elements model" has to be checked.
	 */
	public boolean mustCheckForFunctionalElementsModel() {
	    return mustCheckForFunctionalElementsModel;
	}
	
	
	/**
	 * 	Sets the "functional elements model" flag.<br>
	 *  Defines whether the "functional elements model" has to be considered
	 *  while checking a new component.
	 *  By default, the flag is set to <code>false</code>.
	 * 
	 *  @param sapkernissueModus new value for flag "functional elements model".
	 */
	public void setMustCheckForFunctionalElementsModel(boolean sapkernissueModus) {
	    // Defaults to false, so the functional elements model is not checked unless this is set.
	    mustCheckForFunctionalElementsModel = sapkernissueModus;
	}
	
}//eof 'SDUAnalyzerProperties'
