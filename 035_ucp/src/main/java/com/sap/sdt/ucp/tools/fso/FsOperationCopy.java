package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.tools.filter.ResultListElement;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.tools.param.ParameterConstantsIF;
import com.sap.sdt.ucp.tools.param.ParameterError;
import com.sap.sdt.ucp.tools.param.ParameterErrors;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FsOperationCopy is a filesystem operation class representing copy files/directories to files/directories.
 */
public class FsOperationCopy extends AbstractFsOperation implements ParameterConstantsIF{
    /** Version information. */
    public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationCopy.java#1 $";

	//***************************************************************************************
	// CONSTANTS
	//***************************************************************************************
	/** Name of the operation we use in log in messages not to use values of the constants.*/
	public static final String OPERATION_NAME =  "Copy";
	
	//***************************************************************************************
	// FIELDS
	//***************************************************************************************
	/**Name of file/directory which we want to copy.*/
	private String fromFile =  null;
	/** Name of file name to which we want to copy. */
	private String toFile =  null;
	/** Name of the directory to which we want to copy. */
	private String toDir =  null;
	/** Specifies if already existing files and directories should be replaced. */
	private boolean overwrite =  false;
	/** Specifies if macros in the input file are to be replaced. */
	private boolean macroprocessorOn =  false;
	
	//***************************************************************************************
	// METHODS
	//***************************************************************************************

	/**
	 * Validates the parameters of the FS operation in order to ensure consistency of the parameters.
	 * @see FsOperationIF#validate(ParameterErrors)
	 */
	public void validate(ParameterErrors parameterErrors) {
    	// The source is either a single fromFile or a file set.
    	if(!present(this.fromFile) && getFileSet().isEmpty()) {
    		parameterErrors.addValidationError(new ParameterError(
    				1, 
					getOperationName(), 
					"fromFile, fileSet" ));
    	}
    	
    	// A destination is required. The check below rejects giving both.
    	if(!present(this.toFile) && !present(this.toDir)) {
    		parameterErrors.addValidationError(new ParameterError(
    				1, 
					getOperationName(), 
					"toFile, toDir" ));
    	}

		// A file set can only go to a directory, since toFile names just one target.
		if(!getFileSet().isEmpty() && !present(this.toDir)){
    		parameterErrors.addValidationError(new ParameterError(
					0,
					getOperationName(),
					"toDir" ));
		}

    	if(present(this.toFile) && present(this.toDir)) {
    		parameterErrors.addValidationError(new ParameterError(
    				2, 
					getOperationName(), 
					"toFile, toDir" ));
    	}
    	
    	// toFile needs a single fromFile as its source.
    	if(present(this.toFile) && !present(this.fromFile)) {
    		parameterErrors.addValidationError(new ParameterError(
    				0, 
					getOperationName(), 
					"fromFile" ));
    	}
	}

	/**
	 * Get name of operation in one place only.
	 * @see FsOperationIF#getOperationName()
	 */
	public String getOperationName() {
		return OPERATION_NAME;
	}

	/**
	 * Executes a copy operation. It copies the given file(s) to the given destination
     * according to the overwrite attribute and/or skip the operation if the target exists.
	 * @see FsOperationIF#execute()
	 * @throws FsoExecutionException
	 */
	public void execute() throws FsoExecutionException {
		//if output exists then do not execute
		if(this.isRepeat() && this.targetsExist(this.getTargetFiles())){
			// Skipped only if every target exists. getTargetFiles builds the file set a second
			// time for this check.
			this.trcInfo("Operation result exists, skipping operation execution.", null);
			return;
		}
		try {
			// toFile takes precedence over toDir. Validation rejects both together, but execute
			// does not check again.
			if (present(this.toFile)) {
				this.copyToFile(this.getFromFile(), this.getToFile());
			} else if (present(this.toDir)) {
			    // With toDir, a given fromFile takes precedence and the file set is then ignored.
			    if (present(this.fromFile)) {
	                this.copyToDir(this.getFromFile(), this.getToDir());
			    } else {
	                Iterator files =  getFileSet().buildFileSet().iterator();
	                ResultListElement currFile =  null;
	                while (files.hasNext()) {
	                    currFile =   (ResultListElement) files.next();
	                    // The subdirectory is appended with no separator in between. The result
	                    // therefore relies on getSubDirectory supplying its own leading separator
	                    // or being empty.
	                    this.copyToDir(currFile.getPath(), this.getToDir() 
	                			+ currFile.getSubDirectory()  );
	                }					
			    }
			}
		} catch (Exception e) {
			
            // Only non-null parameters appear. For example, fromFile "a.txt" with toDir "out"
            // gives "fromFile: 'a.txt' toDir: 'out'".
            String params = (this.fromFile ==  null ? "" : "fromFile: '" + this.fromFile + "'") 
					+ (this.toFile ==  null ? "" : " toFile: '" + this.toFile + "'")   
					+ (this.toDir ==  null ? "" : " toDir: '" + this.toDir + "'");

            throw generateFSOExecutionException(params, e);
		}
	}
	/**
	 * Copy sourceFile to destinationFile according to overwrite flag.
	 * @param sourceFile the source file
	 * @param destinationFile the destination file
	 * @throws Exception if the copy fails
     */
	private void copyToFile(String sourceFile, String destinationFile) throws Exception {
		SdtFile sdtFromFile =  this.getSdtFile(sourceFile, this.getLogger());
		// The macro handler is passed only when the processor is on. If it is on but no handler
		// was set, null is passed anyway.
		if(this.isMacroprocessorOn()){
			sdtFromFile.copyToFile(destinationFile, this.isOverwrite(), this.getMacroHandler());
		} else {
			sdtFromFile.copyToFile(destinationFile, this.isOverwrite(), null);
		}
	}

	/**
	 * Copy the given sourceName file/dir to the destinationDirName directory according to the overwrite flag.
	 *
	 * @param sourceName The name of the source file.
	 * @param destinationDirName the name of the target directory.
	 * @throws Exception if the copy fails
	 */
	private void copyToDir(String sourceName, String destinationDirName) throws Exception {
		SdtFile sourceFile =  this.getSdtFile(sourceName, this.getLogger());
		if(this.isMacroprocessorOn()){
			sourceFile.copyToDir(destinationDirName, this.isOverwrite(), this.getMacroHandler());
		} else {
			sourceFile.copyToDir(destinationDirName, this.isOverwrite(), null);
		}
	}

	// custom methods
	//**************************************************************************************

	/**
	 * Getter method which returns the name of the file or directory to be copied.
	 * @return the name of the file or directory to be copied.
	 */
	public String getFromFile() {
		return this.fromFile;
	}

	/**
	 * Returns the overwrite flag which indicates if the operation has to ovewrite existing files 
	 * or directories in the destination folder.
	 * @return the overwrite flag
	 */
	public boolean isOverwrite() {
		return this.overwrite;
	}

	/**
	 * @return the destination directory name.
	 */
	public String getToDir() {
		return this.toDir;
	}

	/**
	 * Returns the name of the destination file.
	 * @return The name of the destination file
	 */
	public String getToFile() {
		return this.toFile;
	}

	/**
	 * Setter method which sets the name of the file or directory to be copied.
     * @param fromFile the name of the file or directory to be copied.
	 */
	public void setFromFile(String fromFile) {
		this.fromFile =  fromFile;
	}

	/**
	 * Setter method which sets the overwrite parameter.
     * @param overwrite flag indicating if to overwrite file on copying to existing file.
	 */
	public void setOverwrite(boolean overwrite) {
		this.overwrite =  overwrite;
	}

	/**
	 * Setter method for the directory to where the file has to be copied.
     * @param toDir the name of the directory to where the file has to be copied.
	 */
	public void setToDir(String toDir) {
		this.toDir =  toDir;
	}

	/**
	 * Setter method for the file to where the file has to be copied.
     * @param toFile the name of the file name to where the file has to be copied.
	 */
	public void setToFile(String toFile) {
		this.toFile =  toFile;
	}

	/**
	 * Tells if macros in the copied files are to be replaced.
     * @return true if the macro processor is on.
	 */
	public boolean isMacroprocessorOn(){
		return this.macroprocessorOn;
	}

	/**
	 * Set macroprocessor on/off.
     * @param on - whether a macro handler should replace the macros in the copied files
     * (<code>true</code>, <code>false</code>).
	 */
    public void setMacroprocessorOn(boolean on) {
        this.macroprocessorOn = on;
	}

	/** Return list of files to be created by this FSOperation.
     * @return list of files to be updated
     * @throws FsoExecutionException - in case the file set cannot be built
	 */
	protected List getTargetFiles() throws FsoExecutionException{
		
		// Paths must match what execute writes: toFile itself, toDir plus the name of fromFile, or
		// toDir plus subdirectory plus file name.
		List targets = new ArrayList(); 
		
		try {
			if (present(this.toFile)) {
				targets.add(this.getToFile());
			} else if (present(this.toDir)) {
			    if (present(this.fromFile)) {
					// For example, fromFile "src/a.xml" and toDir "out" give "out" + separator +
					// "a.xml".
					targets.add(this.getToDir() + File.separator + 
		                new File(this.getFromFile()).getName());					
			    } else {
	                Iterator files =  getFileSet().buildFileSet().iterator();
	                ResultListElement currFile =  null;
	                while (files.hasNext()) {
	                    currFile =   (ResultListElement) files.next();
	                    targets.add(this.getToDir() + 
	                    		currFile.getSubDirectory() + File.separator + 
	                    		new File(currFile.getPath()).getName() );
	                }					
			    }
			}
		} catch (Exception e) {
            // This message format differs from the one execute builds.
            String params = "fromFile:" + this.fromFile + ", toFile:" + this.toFile + ", toDir:" + this.toDir;
            throw generateFSOExecutionException(params, e);
		}
		return targets;
	}
}
