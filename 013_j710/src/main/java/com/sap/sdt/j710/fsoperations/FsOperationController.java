package com.sap.sdt.j710.fsoperations;

import com.sap.sdt.j2ee.tools.fsoperations.AbstractFsOperationController;
import com.sap.sdt.j2ee.tools.fsoperations.FsOperationProperties;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.io.FileOperationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;

/**
 * 
 * Class for FileSystem operation control handling. 
 * 
 * The execute method moves the source file or directory to the target.
 *
 */
public class FsOperationController extends AbstractFsOperationController {

    private FsOperationProperties fsProps = null;
    
    /**
     * File operation object of this controller, built for its source path.
     */
    private FileOperationIF fileOperation = null;
    
    /**
     * Constructor.
     * @param fsProps The FileOperation properties. 
     */
    public FsOperationController(FsOperationProperties fsProps) {
        super();
        this.fsProps = fsProps;
    }

    /**
     * Execute of the FileSystem orders.
     * @throws DiagException Wrapper Exception for all invoked Exception methods and constructors.
     * @see com.sap.sdt.j2ee.tools.fsoperations.FsOperationControllerFactoryIF
     */
    public void executeFsOperation() throws DiagException {
        
        // Only the target path is passed to the move; the source is the path this controller's file
        // operation object was created with.
        String targetDir = fsProps.getTarget().getPath();
        boolean isOverwrite = fsProps.isMacroprocess();
        boolean isFile = fsProps.isFile();  
        MacroProviderIF handler = fsProps.getMacroHandler();
          
        FileOperationIF fOp = getFileOperation();
        if (isFile) {
            fOp.moveToFile(targetDir, isOverwrite, handler);
            // Logged only after the move returns; a failing move throws DiagException and nothing
            // is traced.
            trc.info(getClass(), "Move {0} file to {1} file.",
                new String[] {fsProps.getSource().getAbsolutePath(), fsProps.getTarget().getAbsolutePath()});
        } else {
            fOp.moveToDir(targetDir, isOverwrite, handler);
            trc.info(getClass(), "Move {0} directory to {1} directory.",
                new String[] {fsProps.getSource().getAbsolutePath(), fsProps.getTarget().getAbsolutePath()});
        }
    }

    /**
     * Setter of the fsProps properties attribute
     * @param fsProps The FsOperation properties
     **/
    public void setFsProps(FsOperationProperties fsProps) {
        this.fsProps = fsProps;
        this.fileOperation = null;
    }

    /**
     * @return Returns the fsProps properties attribute
     **/
    public FsOperationProperties getFsProps() {
        return fsProps;
    }
   
    /**
     * Lazy initialization of fileSystem object.
     */
    private FileOperationIF getFileOperation() {
        // The field is reset when the properties change, so the object always matches the current
        // source path.
        if (fileOperation == null) {
            fileOperation = UtilFactoryManager.getFileOperationFactory().getFileOperation(
                fsProps.getSource().getPath(), log);
        }
        return fileOperation;      
    }
    
}
