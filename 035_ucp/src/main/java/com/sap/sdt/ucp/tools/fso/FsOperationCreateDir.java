package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.tools.param.ParameterConstantsIF;
import com.sap.sdt.ucp.tools.param.ParameterError;
import com.sap.sdt.ucp.tools.param.ParameterErrors;

import java.io.File;

/**
 * This file system operation represents creating a directory.
 */

public class FsOperationCreateDir extends AbstractFsOperation implements ParameterConstantsIF {
    /** Version information. */
    public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationCreateDir.java#1 $";

	//***************************************************************************************
	// CONSTANTS
	//***************************************************************************************
	/** Name of the operation we use in log in messages not to use values of the constants.*/
	public static final String OPERATION_NAME =  "CreateDir";
	
	//***************************************************************************************
	// FIELDS
	//***************************************************************************************
	/** The name of a directory which should be created. */
    private String name =  null;

	//***************************************************************************************
	// METHODS
	//***************************************************************************************

    /**
     * Validates if name of directory is set or not.
     * @see FsOperationIF#validate(ParameterErrors)
     */
    public void validate(ParameterErrors parameterErrors) {
        // An empty name counts as missing.
        if(!present(this.name)) {
            parameterErrors.addValidationError(new ParameterError(
                    0, 
                    getOperationName(), 
                    "name" ));
        }
    }

    /**
     * Returns the operation name in one place only.
     * @see FsOperationIF#getOperationName()
     */
    public String getOperationName() {
        return OPERATION_NAME;
    }

    /**
     * Creates the directory including missing parent directories.
     */
    public void execute() throws FsoExecutionException {
		try {
			//if output exists then do not execute
			if(this.isRepeat() && this.dirExists()){
				this.trcInfo("Operation result exists, skipping operation execution.", null);
				return;
			}
			SdtFile sdtFile =  this.getSdtFile(this.getName(), this.getLogger());
			// Missing parent directories are created too. A failure surfaces as an exception and
			// is wrapped below.
			sdtFile.mkdirsE();
		} catch (Exception e) {
            String params = "name: " + this.name;
            throw generateFSOExecutionException(params, e);
		}
    }
    
    /**
     * Checks if the directory already exists.
     * @return true - directory exists else false
     */
    private boolean dirExists() {
    	// A null name throws NullPointerException here. Since dirExists runs inside execute's try
    	// block, it is wrapped like any other failure.
    	File dir =  new File(this.getName());
    	return dir.isDirectory();
    }

    /**
     * Returns the name of the directory which has to be created.
     * @return the name of the directory
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the name of the directory which has to be created.
     * @param name of the directory
     */
    public void setName(String name) {
        this.name =  name;
    }

}
