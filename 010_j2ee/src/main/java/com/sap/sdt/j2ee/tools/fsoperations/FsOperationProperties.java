package com.sap.sdt.j2ee.tools.fsoperations;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.parse.MacroProviderIF;

/**
 * Class containing the properties for all filesystem operations.
 */
public class FsOperationProperties {
    
    /** repository info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fsoperations/FsOperationProperties.java#1 $";
    
    /** j2eeModel data model */
    private J2EEDataModelIF j2eeModel = null;
    /** source location **/
    private SdtFile source = null;
    /** target location */
    private SdtFile target = null;
    /** macroProcess of files should be enabled or disabled */
    private boolean macroProcess = false;
    /** overwrite existing files */
    private boolean overwrite = false;
    /** whether the source is a file */
    private boolean isFile = false;
    /** macro handler */
    MacroProviderIF handler = null;

	    
    
    /**
     * Default Constructor.
     * @param srcDir as File
     * @param targetDir as File
     */
    public FsOperationProperties(SdtFile srcDir, SdtFile targetDir) {
        // Both flags are off and there is no data model.
        this(srcDir, targetDir, false, false);
    }

    /**
     * Default Constructor.
     * @param srcDir as File
     * @param targetDir as File
     * @param macroProcess as boolean
     * @param overwrite as boolean
     */
    public FsOperationProperties(SdtFile srcDir, SdtFile targetDir, boolean macroProcess, boolean overwrite) {
        // The data model stays null until setJ2EEDataModelIF is called.
        this(srcDir, targetDir, macroProcess, overwrite, null);
    }

   /**
     * Default Constructor.
     * @param srcDir as File
     * @param targetDir as File
     * @param macroProcess as boolean
     * @param overwrite as boolean
     * @param j2eeModel as J2EEDataModelIF
     */
    public FsOperationProperties(SdtFile srcDir, SdtFile targetDir, boolean macroProcess, boolean overwrite, J2EEDataModelIF j2eeModel) {
        // References are stored as given, with no null check. A null source is accepted here but
        // makes isFile() fail later.
        this.source = srcDir;
        this.target = targetDir;
        this.macroProcess = macroProcess;
        this.overwrite = overwrite;
        this.j2eeModel = j2eeModel;
    }

    /**
     * @return SdtFile
     */
    public SdtFile getSource() {
       return this.source;
    }
    
    /**
     * @param source
     */
    public void setSource(SdtFile source) {
       this.source = source;
    }
    
    /**
     * @return TargetLocation
     */
    public SdtFile getTarget() {
       return this.target;
    }
    
    /**
     * @param target
     */
    public void setTarget(SdtFile target) {
       this.target = target;
    }

    /**
     * Returns the j2eeModel.
     */
    public J2EEDataModelIF getJ2EEDataModelIF() {
        return this.j2eeModel;
    }
    
    /**
     * Sets the j2eeModel.
     */
    public void setJ2EEDataModelIF(J2EEDataModelIF j2eeModel) {
        this.j2eeModel = j2eeModel;
    }
    
    /**
     * Sets the macroProcess.
     */
    public void setMacroprocess(boolean macroProcess) {
        this.macroProcess = macroProcess;
    }
    
    /**
     * Returns the macroProcess.
     */
    public boolean isMacroprocess() {
        return this.macroProcess;
    }

    /**
     * Sets the overwrite.
     */
    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }
    
    /**
     * Returns the overwrite.
     */
    public boolean isOverwrite() {
        return this.overwrite;
    }
    
    /**
     * @return isFile
     */
    public boolean isFile() {
       // Asks the current source on every call, so the answer follows setSource and the file
       // system at that moment. Throws a NullPointerException while source is null.
       return source.isFile();
    }
    
    /**
     * set MacroHandler
     * @param handler
     */
    public void setMacroHandler(MacroProviderIF handler){
        // No constructor sets the handler, so getMacroHandler returns null until this is called.
        this.handler = handler;
    }
    
    /**
     * 
     * @return MacroHandler
     */
    public MacroProviderIF getMacroHandler() {
        return handler;
    }
}
