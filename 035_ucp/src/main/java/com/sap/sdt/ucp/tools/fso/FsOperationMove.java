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
 * <p>
 * FileSystemOperation "Move" provides a move of a file or a set of files to a target directory,
 * or of a single file to a target file.
 * Existing target files are overwritten if flag overwrite is set to true. 
 * Macros are resolved during the move if flag macroprocessorOn is set to true.
 * </p>
 * 
 * <b>Attributes:</b>
 * <table border="1">
 *   <tr><th>Attribute</th><th>Description</th><th>Mandatory</th></tr>
 *   <tr><td>fromFile</td><td>The name of the file to be moved.</td>
 *                            <td>If no fileSet is defined: yes</td></tr>
 *   <tr><td>toFile</td>  <td>The name of the target file. Requires fromFile.</td>
 *                            <td>Either toFile or toDir must be set.</td></tr>
 *   <tr><td>toDir</td>   <td>The name of the target directory.</td>
 *                            <td>If no toFile is set or a fileSet is defined: yes</td></tr>
 *   <tr><td>overwrite</td><td>Whether existing target files are overwritten.</td>
 *                            <td>no, default is false</td></tr>
 * </table>
 */
 
public class FsOperationMove extends AbstractFsOperation 
                                    implements   ParameterConstantsIF {
     
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationMove.java#1 $"; //$NON-NLS-1$
     
    /**
     * String constant: Operation name
     */
    public static final String OPERATION_NAME = "Move";
    
    private String fromFile = null;
    private String toFile = null;
    private String toDir = null;
    private boolean overwrite = false;
    private boolean macroprocessorOn = false;
    
    /**
     * Empty constructor
     */
   
    public FsOperationMove() {
	// NOP
    }
    
    /**
     * Checks for errors in input parameters.  
     *  
     * @param errors Object collecting all errors which occurred 
     * during input parameter validation
     * 
     */
    
    public void validate(ParameterErrors errors) {
        
        // A fileSet counts as a source only when it is not empty.
        if (!present(fromFile) && getFileSet().isEmpty() ) {
            errors.addValidationError(new ParameterError(
                    1, getOperationName(),
                    "fromFile, fileSet"));
        }
        if (!present(toFile) && !present(toDir) ) {
            errors.addValidationError(new ParameterError(
                    1, getOperationName(),
                    "toFile, toDir"));
        }
        // A fileSet can only be moved into a directory, never onto a single target file.
        if (!getFileSet().isEmpty() && !present(toDir)) {
            errors.addValidationError(new ParameterError(
                    0, getOperationName(),
                    "toDir"));
        }
        if ((present(toFile) && present(toDir))) {
            errors.addValidationError(new ParameterError(
                    2, getOperationName(),
                    "toFile, toDir"));
        }
        // A target file needs a single source file, since a fileSet cannot be merged into one
        // file.
        if (present(toFile) && !present(fromFile)) {
            errors.addValidationError(new ParameterError(
                    0, getOperationName(),
                    "fromFile"));
        }
    }
    
    /**
     * @return Name of the operation
     * 
     */ 
    public String getOperationName() {
        return OPERATION_NAME;
    }
    
    /**
     * Executes the operation. The operation is restartable: on a repeated execution it is 
     * skipped if all target files exist and none of the source files exists anymore.
     * 
     * @throws FsoExecutionException if an error occurred  
     */ 
    public void execute() throws FsoExecutionException {
	
	// Skipped only when every target exists and no source remains; after a partly finished move
	// the whole operation runs again, including files already moved.
	if ( isRepeat() ) {
	    if ( targetsExist( getTargetFiles()) && targetsNotExist( getSourceFiles())) {
		trcInfo( MsgIdConstants.TRC_OPERATION_01, null );
		return;  // really done. 
	    }
	}
        
        try {
            // toFile takes priority over toDir; validation reports an error when both are set.
            if (present(toFile)) {
                moveToFile(getFromFile(), getToFile());
            } else if (present(toDir)) {
                // When both fromFile and a fileSet are given, only fromFile is moved and the
                // fileSet is ignored.
                if(present(fromFile)) {
                    moveToDir(getFromFile(), getToDir());
                } else {
                    Iterator files = getFileSet().buildFileSet().iterator();
                    ResultListElement currFile = null;
                    while (files.hasNext()) {
                        currFile = (ResultListElement) files.next();
                        // The subdirectory is appended to toDir with no separator inserted, which
                        // keeps each file's relative location under the target directory.
                        moveToDir(currFile.getPath(),
                                getToDir() + currFile.getSubDirectory());
                    }
                }
            }
        } catch (Exception e) {
            String params = "fromFile:" + fromFile + ", toFile:" + toFile
                    + ", toDir:" + toDir;
            throw generateFSOExecutionException(params, e);
        }
    }
    
    private void moveToFile(String source, String destination) 
                                     throws Exception {
       SdtFile sdtFromFile = getSdtFile(source, getLogger());
       // The macro handler is passed only when macro processing is switched on; otherwise null is
       // passed in its place.
       if (isMacroprocessorOn()){
           sdtFromFile.moveToFile(destination, isOverwrite(),
                   getMacroHandler());
       } else {
           sdtFromFile.moveToFile(destination, isOverwrite(), null);
       }
       
    }

    private void moveToDir(String source, String destination) 
                                        throws Exception{
        SdtFile sdtFromFile = getSdtFile(source, getLogger());
        if(isMacroprocessorOn()){
            sdtFromFile.moveToDir(destination, isOverwrite(), getMacroHandler());
        } else {
            sdtFromFile.moveToDir(destination, isOverwrite(), null);
        }
    }
    
    /**
     * @return Returns the macroprocessorOn.
     */
    public boolean isMacroprocessorOn() {
        return macroprocessorOn;
    }
    
    /**
     * @param macroprocessorOn The macroprocessorOn to set.
     */
    public void setMacroprocessorOn(boolean macroprocessorOn) {
        this.macroprocessorOn = macroprocessorOn;
    }
    
    /**
     * @return Returns the fromFile.
     */
    public String getFromFile() {
        return fromFile;
    }
    
    /**
     * @return Returns true if the target gets overwritten.
     */
    public boolean isOverwrite() {
        return overwrite;
    }
    
    /**
     * @return Returns the toDir.
     */
    public String getToDir() {
        return toDir;
    }
    
    /**
     * @return Returns the toFile.
     */
    public String getToFile() {
        return toFile;
    }
    
    /**
     * @param fromFile The fromFile to set.
     */
    public void setFromFile(String fromFile) {
        this.fromFile = fromFile;
    }
    
    /**
     * @param overwrite sets the overwrite flag to decide if the file 
     * gets overwritten.
     */
    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }
    
    /**
     * @param toDir The toDir to set.
     */
    public void setToDir(String toDir) {
        this.toDir = toDir;
    }
    
    /**
     * @param toFile The toFile to set.
     */
    public void setToFile(String toFile) {
        this.toFile = toFile;
    }

    /**
     * Returns the paths the moved files end up at.
     */
    protected List getTargetFiles() throws FsoExecutionException {

	List targets = new ArrayList<>();
	try {
	    if (present(toFile)) {
		targets.add(getToFile());
	    } else if (present(toDir)) {
		if (present(fromFile)) {
		    // Example: fromFile "a/b/c.txt" with toDir "/out" gives "/out" + File.separator +
		    // "c.txt", so only the last name element of the source is kept.
		    targets.add(getToDir() + File.separator + new File(getFromFile()).getName());
		} else {
		    Iterator files = getFileSet().buildFileSet().iterator();
		    ResultListElement currFile = null;
		    while (files.hasNext()) {
			currFile = (ResultListElement) files.next();
			// This has to build the same path that the fileSet branch of execute moves each file
			// to, or a finished move is never recognised on restart.
			targets.add(getToDir() + currFile.getSubDirectory() + 
				File.separator + new File(currFile.getPath()).getName() );
		    }
		}
	    }
	} catch (Exception e) {
	    String params = "fromFile:" + fromFile + ", toFile:" + toFile + ", toDir:" + toDir;
	    throw generateFSOExecutionException(params, e);
	}
	return targets;
    }

    /**
     * Returns the paths of the files to be moved.
     */
    protected List getSourceFiles() throws FsoExecutionException {
	
	// This follows the same priority as execute: fromFile first, the fileSet only when fromFile is
	// absent.
	List sources = new ArrayList();	
	try {
	    if ( present( fromFile )) {
		sources.add( getFromFile() );
	    } else if ( ! getFileSet().isEmpty() ) {
		Iterator files = getFileSet().buildFileSet().iterator();
		ResultListElement currFile = null;
		while (files.hasNext()) {
		    currFile = (ResultListElement) files.next();
		    sources.add( currFile.getPath() );
		}
	    }
	} catch (Exception e) {
	    String params = "fromFile:" + fromFile + ", toFile:" + toFile + ", toDir:" + toDir;
	    throw generateFSOExecutionException(params, e);
	}
	return sources;
    }
}
