package com.sap.sdt.tools.io;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.Reader;
import java.util.List;

/**
 * Interface for file operations
 *  
 */
public interface FileOperationIF extends LoggingEnabledIF {

    /**
     * The path given to the factory is the file every method acts on: the source for copy and
     * move, and the target for write, create and mkdir. Methods that return false for an existing
     * destination without overwrite leave that file untouched. In DefaultFileOperation, the move
     * methods delete the source in that case anyway. The link methods may throw
     * NotImplementedException, and setExecutable may do nothing.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/FileOperationIF.java#1 $";

    /**
     * sets the readonly attribute of the file to true
     * 
     * @return true or false
     */
    public boolean setReadOnly() throws DiagException;

    /**
     * Sets the modification time of this file/directory
     * 
     * @param l
     *            the new modification value in milliseconds since January 1st
     *            1970
     * @return true or false
     */
    public boolean setLastModified(long l) throws DiagException;

    /**
     * method for copy content of the sourceFile to directory on file system
     * 
     * @param path
     *            directory file path
     * @param overwrite
     *            overwrite if the value true
     * @param macroHandler if not null, the macros which are found in the sourcefile
     * will be replaced on fly with according values and stored in destination file.
     */
    public boolean copyToDir(String path, boolean overwrite, MacroProviderIF macroHandler)
            throws DiagException;

    /**
     * Copies source file to destination file
     * 
     * @param path
     *            the absolute path of the destination file
     * @param overwrite
     * @return true or false
     */
    public boolean copyToFile(String path, boolean overwrite) throws DiagException;

    /**
     * method for copy content of the sourceFile to destination file
     * @param destination
     * @param overwrite
     * @param macroHandler if not null, the macros which are found in the sourcefile
     * will be replaced on fly with according values and stored in destination file.
     * @return false if overwrite is false and the destination
     * file already exists, otherwise true.
     */
    public boolean copyToFile(String destination, boolean overwrite, MacroProviderIF macroHandler)
            throws DiagException;
    
    /**
     * write reader content to source file. If the file already exists and it isn't
     * allowed for overwrite the existing file than method return false otherwise
     * copied content of the Reader will replace existing content in file
     * 
     * @param reader
     * @param overwrite return true if overwrite is allowed
     * @return true or false
     */
    public boolean write(Reader reader, boolean overwrite) throws DiagException;
    
    /**
     * write reader content to source file. If the file already exists and it isn't
     * allowed for overwrite the existing file than method return false otherwise
     * copied content of the Reader will replace existing content in file
     * 
     * @param reader
     * @param overwrite return true if overwrite is allowed
     * @param handler preprocessor macros handler, if null then it is ignored
     * @return true or false
     */
    public boolean write(Reader reader, boolean overwrite, MacroProviderIF handler) throws DiagException;

    /**
     * method for copy content of the sourceFile to directory on file system and remove current file
     * 
     * @param path directory file path
     * @param overwrite overwrite if the value true
     * @param handler for parameter replacements
     */
    public void moveToDir(String path, boolean overwrite, MacroProviderIF handler) throws DiagException;

    /**
     * Move source file to destination file (including parameter replacement). 
     * @param path the absolute path of the destination file
     * @param overwrite if true previous destination file can be overriden
     * @param handler parameter {@link MacroProviderIF} to be used
     */
    public void moveToFile(String path, boolean overwrite, MacroProviderIF handler) throws DiagException;

    /**
     * deletes the source file or directory. If directory, then the directory will be
     * deleted recursively with all its content
     * 
     * @throws DiagException
     */
    public void delete() throws DiagException;
    
    /**
     * Creates the sourceFile directory
     * 
     * @return true or false
     */
    public boolean mkdirs() throws DiagException;
    
    /**
     * Creates the sourceFile directory
     * 
     * @return true or false
     */
    public boolean mkdir() throws DiagException;
   
    /**
     * Reads source file and returns true if the file contains at least
     * one occurrence of one of the incoming parameters
     * 
     * @param texts list of String which should be searched
     * @return true or false
     */
    public boolean containsText(List texts) throws DiagException;
    
    /**
     * Reads source file and returns true if the file contains at least
     * one occurrence of one of the incoming parameter
     * 
     * @param text String which should be searched
     * @return true or false
     */
    public boolean containsText(String text) throws DiagException;
    
    /**
     * Creates the sourceFile file
     * 
     * @return true or false
     */
    public boolean createNewFile() throws DiagException;

    /**
     * Add new symbolic link in the specified fie. Path after symbolink 
     * link will be stored as it is, meaning that path of type 
     * '../../apps/objects/features/' will be change no sanitization
     * will be made
     * @param path
     * @throws DiagException
     * @return true or false based on operation success
     */
    public boolean addLink ( String path) throws DiagException;

    /**
     * Check if object is symbolic link
     * @return
     */
    public boolean isLink () throws DiagException;
    
    /**
     * Get reference to file destination
     * @return
     * @throws DiagException
     */
    public SdtFile resolveLink () throws DiagException ;

    /**
     * Get absolute path of the link destination. This is same as {@link SdtFile#resolveLink}
     * for absolute paths, in case of relative path is logic parent path prepended.
     * @return
     */
    public SdtFile resolveLinkAbsolute () throws DiagException;
    
    /**
     * Set file executable pemission when possible.
     * @throws DiagException
     */
    public void setExecutable() throws DiagException;
}
