package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.tools.filter.ResultListElement;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.tools.param.ParameterConstantsIF;
import com.sap.sdt.ucp.tools.param.ParameterError;
import com.sap.sdt.ucp.tools.param.ParameterErrors;
import com.sap.sdt.util.diag.DiagException;

import java.util.Iterator;

/**
 * FsOperationChangeAttributes represents functionality of changing the last modified 
 * time and the read-only attribute of files.
 */
public class FsOperationChangeAttributes extends AbstractFsOperation implements ParameterConstantsIF{
    /** Version information. */
    public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationChangeAttributes.java#1 $";

	//***************************************************************************************
	// FIELDS
	//***************************************************************************************
	/** Name of the operation we use in log in messages not to use values of the constants.*/
	protected String OPERATION_NAME =  "ChangeAttributes";
	/** New date and time for the file; -1 if not to be changed. */
    private long time = -1; 
    /** Name of file for which we want to change attributes. */
    private String fileName = null;
    /** File attribute "readOnly". */
    private boolean readOnly = false;

	/** Flag indicating if read only has been set explicitly. */
    private boolean readOnlyChanged = false;
	
	//***************************************************************************************
	// METHODS
	//***************************************************************************************

    /**
     * @see FsOperationIF#execute()
     */
    public void execute() throws FsoExecutionException {
        SdtFile sdtFile = null; 
        
        // A single file and a file set may both be given. Both are processed, the single file
        // first.
        try {
            if (present(getFileName())) {
                sdtFile =  getSdtFile(getFileName(), getLogger());
                applyToFile(sdtFile);
            }
            if (!getFileSet().isEmpty()) {
                Iterator files =  getFileSet().buildFileSet().iterator();
                while (files.hasNext()) {
                    sdtFile =  getSdtFile(((ResultListElement) files.next()).getPath(), getLogger());
                    applyToFile(sdtFile);
                }
            }
        } catch (Exception e) {
        	// Any failure stops the whole run, including one on a single file of the set. Files
        	// already changed stay changed.
        	String params = "fileName:" + fileName + ", time:" + time + ", readOnly:" + readOnly;
            throw generateFSOExecutionException(params, e);
        }
    }
    
    /**
     * Apply the stored date/time and read-only attribute to a file.
     * @param sdtFile - the file to which changes are to be applied.
     * @throws DiagException - exception 
     */
    protected void applyToFile(SdtFile sdtFile) throws DiagException {
        // -1 is the marker for leaving the time unchanged, so that exact timestamp cannot be set.
        if(getTime() != -1) {
        	// In repeat mode a file already carrying the target time returns here. This also skips
        	// the read-only step below.
        	if(isRepeat() && (sdtFile.lastModified() == getTime())){
        		trcInfo("Operation result exists, skipping operation execution.", null);
        		return;
        	}

            sdtFile.setLastModified(getTime());
        }
        
    	// Only making a file read-only is applied. An explicit false passes validation but changes
    	// nothing here.
    	if(isReadOnlyChanged() && isReadOnly()){
            // In repeat mode a file that cannot be written is taken as already done.
            if (isRepeat() && !sdtFile.canWrite()){
                trcInfo("Operation result exists, skipping operation execution.", null);
                return;
            }
        	sdtFile.setReadOnlyE();
    	}
    }

	/**
	 * This Method is the implementation of the fsOperationIF interface.
	 * Here we perform all check if all the parameters are given in the correct way.
	 * @param parameterErrors - Error generating engine to add a ParameterError to.
	 */
	public void validate(ParameterErrors parameterErrors) {
    	if(!present(fileName) && getFileSet().isEmpty()) {
    		parameterErrors.addValidationError(new ParameterError(
    				1, 
    				getOperationName(), 
    				"fileName, fileSet" ));
    	}

    	// At least one change must be requested: a time, or an explicit read-only setting, even
    	// false.
    	if(time == -1 && !isReadOnlyChanged()) {
    		parameterErrors.addValidationError(new ParameterError(
    				1, 
    				getOperationName(), 
    				"dateTime, readOnly" ));
    	}
	}

	/**
	 * Provide the operation name in order to use it in all methods of this operation.
	 */
	public String getOperationName() {
		return this.OPERATION_NAME;
	}
	
    /**
     * Name of the file of which we want to change attributes.
     */
	public String getFileName() {
		return this.fileName;
	}

    /**
     * Is file read only for others.
     */
	public boolean isReadOnly() {
		return this.readOnly;
	}
	
    /**
     * The value of time to be set for file.
     */
	public long getTime() {
		return this.time;
	}

    /**
     * Set the name of the file of which we want to change attributes.
     * @param string name of file for which we want to change attributes.
     */
	public void setFileName(String string) {
		this.fileName =  string;
	}

    /**
     * Set the read-only attribute to be applied to the file.
     * @param b true if the file should be made read only.
     */
	public void setReadOnly(boolean b) {
		// The flag tells an explicit false apart from the default false.
		this.readOnly =  b;
	    //remember that read-only has been set explicitly
	    this.readOnlyChanged = true;
	}

    /**
     * Set the time to be applied to the file.
     * @param time - value of time to be set for file.
     */
	public void setTime(long time) {
		this.time =  time;
	}

	/**
	 * Check if flag is changed and if file read only should be applied.
	 * @return true if we change file's read only.
	 */
	private boolean isReadOnlyChanged() {
		return this.readOnlyChanged;
	}

}
