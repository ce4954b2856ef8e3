/*
 * Carries the state that PPMSDialogSequence passes to every dialog: the version, logger, main
 * properties, detector and file system given to the constructor, plus the details and an operation
 * message that dialogs set and clear between steps. getUtlLibrary builds a new library object on
 * every call, using the factory registered for the stored version.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;

/**
 * Data and resources which should be shared between the commands and dialogs.
 *  
 */
public class PPMSDialogData implements MsgIdConstants
{
	private String version=null;
	private LoggerIF log=null;
	private MainInfoProperties mainProperties = null;
	private FileSystemIF fileSystem = null;
	private PPMSDataDetector ppmsDetector = null;
	private PPMSDataDetails ppmsDetails = null;
	/**
	 * A message counts as pending while this field is non-null; cleanOperationMessage resets it.
	 */
	private String operationMessage = null;
	
	public PPMSDialogData(String version, LoggerIF log, MainInfoProperties mainProperties, PPMSDataDetector detector, FileSystemIF system) 
	{
		this.version=version;
		this.log = log;
		this.mainProperties = mainProperties;
		this.ppmsDetector = detector;
		this.fileSystem = system; 
	}
	
	/**
	 * Returns a new library object on each call rather than caching one.
	 */
	public MainInfoIF getUtlLibrary() throws UsageTypesLibraryException 
	{
		return createUTL();
	}

	private MainInfoIF createUTL() throws UsageTypesLibraryException 
	{
		// The factory is chosen by the version string; if none is registered for it, message 012
		// is raised with that version.
		UsageTypesLibraryFactoryIF factory = J2eeFactoryManager.getUsageTypesLibraryFactory(version);
		if (factory == null) {
			throw new UsageTypesLibraryException("msg.j2ee.tools.ppmsdetector.012", new String[] {version});
		}

		MainInfoIF utl = factory.createMainInfo(this.mainProperties);
		// The library logs through the same logger the dialogs use.
		utl.setLogger(log);
		return utl;
	}

	public PPMSDataDetails getPpmsDetails() {
		return ppmsDetails;
	}

	public void setPpmsDetails(PPMSDataDetails ppmsDetails) {
		this.ppmsDetails = ppmsDetails;
	}

	public boolean hasOperationMessage() {
		return operationMessage != null;
	}

	public void cleanOperationMessage() {
		this.operationMessage = null;
	}

	public String getOperationMessage() {
		return operationMessage;
	}

	public void setOperationMessage(String operationMessage) {
		this.operationMessage = operationMessage;
	}

	public LoggerIF getLog() {
		return log;
	}

	public void setLog(LoggerIF log) {
		this.log = log;
	}

	public FileSystemIF getFileSystem() {
		return fileSystem;
	}

	public PPMSDataDetector getPpmsDetector() {
		return ppmsDetector;
	}
	
	/**
	 * False when the constructor was given a null detector.
	 */
	public boolean hasPpmsDetector() {
		return ppmsDetector != null;
	}

}
