package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.SDTCdComponentsCatalog;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;

/**
 * Initial information needed by every detector no matter its implementation
 * details.
 */
public class UsageDetectorProperties {
	/**
	 * With the no-arg constructor every reference field starts null. Only the setters fill them
	 * afterwards, and nothing in this class checks for null.
	 */
	private LoggerIF log;

	private FileSystemIF fileSystem;

	private SDTCdComponentsCatalog usageDefinition;

	private DialogFactoryIF dialogFactory;

	private LocalVariableHandlerIF localVariableHandler;
	
    /**
     * The full constructor does not set this flag, so it stays false unless setCheckUTDefs is
     * called.
     */
    private boolean checkUTDefsStrongly = false;

	/**
	 * Full constructor.
	 * @param log
	 * @param fileSystem
	 * @param dialogFactory
	 * @param localVariableHandler
	 * @param usagesFile
	 */
	public UsageDetectorProperties(LoggerIF log, FileSystemIF fileSystem, DialogFactoryIF dialogFactory, LocalVariableHandlerIF localVariableHandler, SDTCdComponentsCatalog usagesFile) {
		this.log = log;
		this.fileSystem = fileSystem;
		this.dialogFactory = dialogFactory;
		this.localVariableHandler = localVariableHandler;
		// The usagesFile argument is what getUsageDefinition later returns.
		this.usageDefinition = usagesFile;
	}

	/**
	 * Empty arg constructor.
	 */
	public UsageDetectorProperties() {
	}
 
    /**
     * @return Returns the dialogFactory.
     */
    public DialogFactoryIF getDialogFactory() {
        return dialogFactory;
    }
    /**
     * @param dialogFactory The dialogFactory to set.
     */
    public void setDialogFactory(DialogFactoryIF dialogFactory) {
        this.dialogFactory = dialogFactory;
    }
    /**
     * @return Returns the fileSystem.
     */
    public FileSystemIF getFileSystem() {
        return fileSystem;
    }
    /**
     * @param fileSystem The fileSystem to set.
     */
    public void setFileSystem(FileSystemIF fileSystem) {
        this.fileSystem = fileSystem;
    }
    /**
     * @return Returns the localVariableHandler.
     */
    public LocalVariableHandlerIF getLocalVariableHandler() {
        return localVariableHandler;
    }
    /**
     * @param localVariableHandler The localVariableHandler to set.
     */
    public void setLocalVariableHandler(LocalVariableHandlerIF localVariableHandler) {
        this.localVariableHandler = localVariableHandler;
    }
    /**
     * @return Returns the log.
     */
    public LoggerIF getLog() {
        return log;
    }
    /**
     * @param log The log to set.
     */
    public void setLog(LoggerIF log) {
        this.log = log;
    }

	/**
	 * @return Returns the usageDefinition.
	 */
	public SDTCdComponentsCatalog getUsageDefinition() {
		return usageDefinition;
	}
	/**
	 * @param usageDefinition The usageDefinition to set.
	 */
	public void setUsageDefinition(SDTCdComponentsCatalog usageDefinition) {
		this.usageDefinition = usageDefinition;
	}
    /**
     * Set the flag for strong check of UT definitions.
     * @param checkUTDefsStrongly
     */
    public void setCheckUTDefs(boolean checkUTDefsStrongly)
    {
    	// The setter is named setCheckUTDefs while the getter is isCheckUTDefsStrongly, and both
    	// use this one flag.
    	this.checkUTDefsStrongly = checkUTDefsStrongly;
    }
    /**
     * Checks the flag for strong check of UT definitions
     */
    public boolean isCheckUTDefsStrongly()
    {
    	return this.checkUTDefsStrongly;
    }
}
