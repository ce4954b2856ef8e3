package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.tools.filter.ResultListElement;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.tools.param.ParameterConstantsIF;
import com.sap.sdt.ucp.tools.param.ParameterError;
import com.sap.sdt.ucp.tools.param.ParameterErrors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Deletes a file, a directory or a set of files.<br>
 * Exactly one element has to be specified. May be either: file, directory or fileSet.<br>
 * Directories contained in a fileSet are not deleted.
 * </p>
 * <b>Attributes:</b>
 *   
 * <table border="1">
 *   <tr><th>Attribute</th><th>Description</th></tr>
 *   <tr><td>file</td><td>The file to be deleted</td></tr>
 *   <tr><td>directory</td><td>The directory to be deleted</td></tr>
 * </table>
 */
public class FsOperationDelete extends AbstractFsOperation
                                implements    ParameterConstantsIF 
 {
    
     public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationDelete.java#1 $"; //$NON-NLS-1$
    
    /**
     * String constant: Operation name
     */
    public static final String OPERATION_NAME = "Delete";
    
    private String file = null;
    private String directory = null; 
    
    /**
     * Empty constructor
     */
    public FsOperationDelete() {
	// Nothing to do
    }
    
    /**
     * Checks for errors in input parameters.  
     *  
     * @param errors Object collecting all errors which occurred 
     * during input parameter validation
     * 
     */
    
    public void validate(ParameterErrors errors) {
        // Exactly one of file, directory or fileSet should be set
        if ((!present(file) && (!present(directory) && getFileSet().isEmpty()))) {
            // Raised only when none of the three is given; a fileSet counts as given only when it
            // is not empty.
            errors.addValidationError(new ParameterError(1, getOperationName(),
                    "file, directory, fileSet"));
        }
        // Each conflicting pair is reported on its own, so setting all three yields three errors.
        if (present(file) && present(directory)) {
            errors.addValidationError(new ParameterError(2, getOperationName(),
                    "file, directory"));
        }
        if (present(file) && !getFileSet().isEmpty()) {
            errors.addValidationError(new ParameterError(2, getOperationName(),
                    "file, fileSet"));
        }
        if (present(directory) && !getFileSet().isEmpty()) {
            errors.addValidationError(new ParameterError(2, getOperationName(),
                    "directory, fileSet"));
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
     * Executes the operation. The operation is restartable. It checks if every file to be deleted
     * is not available anymore. 
     * 
     * @throws FsoExecutionException if an error occurred  
     */ 
    public void execute() throws FsoExecutionException {
	
        SdtFile sdtFile = null;
        // On a restart the deletion is skipped only if none of the target paths exists any more;
        // if anything remains, the whole operation runs again.
        if ( isRepeat() && targetsNotExist( getTargetFiles() ) ) {
	    trcInfo( MsgIdConstants.TRC_OPERATION_01, null );
	    return;
	}
        
        try {
            // The three sources are checked independently rather than as alternatives, so without
            // a passing validate more than one of them can be deleted in one call.
            if (present(file)) {
                sdtFile = getSdtFile(getFile(), getLogger());
                sdtFile.deleteE();
            }
            if (present(directory)) {
                sdtFile = getSdtFile(getDirectory(), getLogger());
                sdtFile.deleteE();
            }
            if (!getFileSet().isEmpty()) {
                Iterator files = getFileSet().buildFileSet().iterator();
                ResultListElement currFile = null;
                while (files.hasNext()) {
                    currFile = (ResultListElement) files.next();
                    sdtFile = getSdtFile(currFile.getPath(), getLogger());
                    // Directories matched by the fileSet are left in place; only regular entries
                    // are deleted.
                    if (!sdtFile.isDirectory()) {
                        sdtFile.deleteE();
                    }
                }
            }
            
        } catch (Exception e) {
            String params = "file:" + file + ", directory:" + directory;
            throw generateFSOExecutionException(params, e);
        }
    }
    
    /**
     * @return Returns the directory.
     */
    public String getDirectory() {
        return directory;
    }
    
    /**
     * @return Returns the file.
     */
    public String getFile() {
        return file;
    }
    
    /**
     * @param directory The directory to set.
     */
    public void setDirectory(String directory) {
        this.directory = directory;
    }
    
    /**
     * @param file The file to set.
     */
    public void setFile(String file) {
        this.file = file;
    }

    /**
     * Returns the paths to be deleted by this operation.
     */
    protected List getTargetFiles() throws FsoExecutionException {
	
	// Directories matched by the fileSet are listed here too, although execute keeps them, so
	// while such a directory exists a repeated run is not skipped.
	List targets = new ArrayList<>();
	
	try {
            if ( present( file ) ) {
		targets.add( file );
	    }
	    if ( present( directory ) ) {
		targets.add( getDirectory() );
	    }
            // The fileSet is built anew here and again in execute, so both lists reflect the file
            // system at the time of each call.
            if (!getFileSet().isEmpty()) {
                Iterator files = getFileSet().buildFileSet().iterator();
                ResultListElement currFile = null;
                while (files.hasNext()) {
                    currFile = (ResultListElement) files.next();
                    targets.add( currFile.getPath() );
                }
            }
        } catch (Exception e) {
            String params = "file:" + file + ", directory:" + directory;
            throw generateFSOExecutionException(params, e);
        }	
	return targets;
    }
    
}
