package com.sap.sdt.tools.io;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.tools.fso.DeleteOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.misc.DateTimeHelper;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 
 * <p>
 * An extension of java.io.File class to provide additional functionalities needed
 * by the SDT utilities.
 * 
 * As the common methods like mkdir, delete, move, copy etc. try to handle the
 * exception on their own, the <b>E</b> methods (mkdirE, deleteE etc.) have been added,
 * which work in the same manner as their counterpart, but do not handle the 
 * exception and allow the users to take appropriate action.
 * 
 * setLastModifiedE is the throwing variant of setLastModified.
 *
 * </p>
 */
public class SdtFile extends File implements MsgIdConstants, IoTraceIF, LoggingEnabledIF {

   	/** RCS identification */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/io/SdtFile.java#1 $";	

    /**
     * A delegate class to perform JAVA File level functionality
     */
    private transient FileOperationIF fileOperation = null;
    
	/**
	 * A logger to log status messages
	 */
    private transient LoggerIF log = new NullLogger();
    
    /**
     * Constructs a SdtFile instance given a file name
     * @param	fileName  The name of the file
     */
    public SdtFile(String fileName){
        super(fileName);
    }


    /**
     * Constructs a SdtFile instance given a file name and a path to the 
     * directory containing the file.
     * 
     * <br>
     * dirName is the path to the directory containing the file
     * <br>
     * fileName is the file name
     * 
     * @param   dirName   Path to the directory containing the file.
     * @param   fileName  The name of the file
     */
    public SdtFile(File dirName, String fileName) {
        super(dirName,fileName);
    }


    /** 
     * Constructs a SdtFile instance given a directory name and a 
     * relative filename.
     * 
     * <br>
     * dirName is the name of the directory containing the file
     * <br>
     * fileName is the relative name of the file within this directory
     * 
     * @param dirName the directory containing the file
     * @param fileName relative name of file
     */
    public SdtFile(String dirName, String fileName) {
        super(dirName,fileName);
    }


    /**
     * Constructs a SdtFile instance given a file object
     *
     * @param	f The file
     */
    public SdtFile(File f){
        // Only the path is taken from f. The new object starts with a NullLogger and no file
        // operation. When f is an SdtFile, its overridden getPath supplies the converted path.
        super(f.getPath());
    }


    /**
     * getAbsolutePath - Get the absolute path name of the file. It builds
     * the absolute path name using SDT conventions. The path names contain
     * the usual file separator "/".
     *
     * @return The SDT absolute path name of the file.
     */
    public String getAbsolutePath(){
        // A path that starts with two backslashes (a UNC path) is kept as given and not resolved
        // against the working directory. Both branches go through SFile.getCanonicalPath.
        return SFile.getCanonicalPath(super.getPath().startsWith("\\\\") ? 
                                      super.getPath() : super.getAbsolutePath());
    }

    /**
     * Returns the canonical form of this abstract pathname.
     * The resolution of this file name is used by JAVA to build the
     * canonical name.  
     * The canonical path name contains the usual file separator "/"
     * which is converted to it. 
     *
     * @exception IOException If an I/O error occurred, which is possible because
     * the construction of the canonical pathname may require filesystem queries 
     *
     * @return The canonical pathname string denoting the same file or directory
     * as this abstract pathname; this string may differ from the string returned
     * by the getAbsolutePath() method. 
     */
    public String getCanonicalPath() throws IOException {
    	try {
    		// A plain File is built from the raw path, so the JDK resolution does not go through
    		// this class's overridden path methods.
    		File nativeFile = new File(super.getPath());
    		return SFile.getCanonicalPath(nativeFile.getCanonicalPath());
    	}
    	catch (IOException ioe) {
    		// The failure is traced here and rethrown unchanged.
    		trc.error (this.getClass(), "Error ocurred when trying to get the cannonical path: {0}", ioe.getMessage());
    		throw ioe;
    	} 
    }
    
    
    /**
     * Returns the pathname string of the file.
     *
     * @return The pathname string of the file.
     */
    public String getPath(){
        // This is the converted form. Code in this class that needs the path as given uses
        // super.getPath() instead.
        return SFile.getCanonicalPath(super.getPath());
    }

    /**
     * Returns this file as a plain java.io.File with the path as given, so code working
     * on File objects does not go through the path conversions of this class.
     *
     * @return a File for the same path
     */
    public File asFile(){
        return new File(super.getPath());
    }

    /**
     * Returns the name of the file without its extension.
     * 
     * For example: if the files name is foo.bar, getNameOnly
     * returns foo.
     * @return The name without extension
     */
    public String getNameOnly(){
        return getNameOnly(super.getName());
    }

    /**
     * Returns the extension of the file.
     * 
     * For example: if the file's name is foo.bar, getExtension
     * returns the string bar and foo is returned by getNameOnly.
     * @return The extension of the file.
     */
    public String getExtension(){
        return getExtension(super.getName());
    }

    /**
     * Get a file name without its extension
     * @param _fileName Name of the file
     * @return Name of the file without the extension and the dot.
     */
    public static String getNameOnly(String _fileName){
        String nameOnly = _fileName;
        String extension = getExtension(_fileName);
        // A name without an extension is returned unchanged. Otherwise the extension and one dot
        // are cut off: for "foo.bar" the length is 7 - 3 - 1 = 3, giving "foo".
        if (!extension.equals("")){
            int length = _fileName.length() - extension.length() - 1;
            nameOnly = _fileName.substring(0,length);
        }
        return nameOnly;
    }
    

    /**
     * Get a file's extension
     *
     * @param _fileName Name of the file
     * @return Extension of the file without the dot.
     */
    public static String getExtension(String _fileName){
        return SFile.getFileExtension(_fileName);
    }


    /**
     * Change the attribute "read only" to true.
     *
     * @return true if operation was successful, false otherwise
     */
    public boolean setReadOnly(){
        
		// The non-throwing variants all follow this pattern. The E variant does the work, and a
		// failure is sent to the logger and turned into false.
		try {
            setReadOnlyE();
        }
        catch(SdtFileException sdtFE) {
            log.error(this.getClass(), sdtFE);
            return false;
        }
		
		return true;
    }


    /**
     * set File attribute to Executable [like chmod +x <file>]
     * @throws SdtFileException
     */
    public void setExecutable() throws SdtFileException {
        // Unlike the other E methods, every failure here uses message 52 with the converted path,
        // without the diag/common split.
        trcInfo("setExecutable", super.getPath());
        try {
            getFileOperation().setExecutable();
        } catch (Exception e) {
            throw new SdtFileException("msg.tools.io.sdtFile.52", new String[]{ getPath() }, e); 
        }
        logInfo("msg.tools.io.sdtFile.53", super.getPath());
    }

    /**
     * setReadOnlyE - Change the attribute "read only" to true.
     * 
     * @throws SdtFileException   If attribute could not be set.
     */
    public void setReadOnlyE() throws SdtFileException{
        boolean result = false;
        
        trcInfo("Setting \"Read-only\" attribute of file \"{0}\" ...", super.getPath());
        
        try {
            // Exceptions from the file operation are wrapped here. A false result is checked
            // separately below.
            result = getFileOperation().setReadOnly();
        } catch (Exception e) {
            throw generateSdtFileException("msg.tools.io.sdtFile.26", 
                                           "msg.tools.io.sdtFile.25", null, e);
        }
        
		// We handle the false case, only if the file is still writable.            
		if( (result == false) && (canWrite()) ){
		    throw new SdtFileException("msg.tools.io.sdtFile.25",
		    						   new String[]{super.getPath()});
		}
		logInfo("msg.tools.io.sdtFile.23", super.getPath());
    }


    /**
     * Change the file's "last modified" attribute to the provided date.
     * @param millis Time to set the "last modified" attribute, in unix 
     *               time format								
     * @return true if operation was successful, false otherwise
     */
    public boolean setLastModified(long millis){
        try {
            setLastModifiedE(millis);
        }
        catch(SdtFileException sdtFE) {
            log.error(this.getClass(), sdtFE);
            return false;
        }
        
        return true;
    }


    /**
     * setLastModifiedE - Change the file's "last modified" attribute 
     *                    to the provided date.
	 *
	 * @param time 	Time to set the "last modified" attribute, in unix 
	 *               time format.
	 * 
	 * @throws SdtFileException In any case the "last modified" date is not set.                    
     */
    public void setLastModifiedE(long time) throws SdtFileException{
	   	
        // The date is formatted once, so the trace and any error message show the same text.
        String strDateTime = DateTimeHelper.getAsString(time);
        boolean result = false;
        
        trcInfo("Changing \"Last Modified\" attribute of file \"{0}\" to \"{1}\" ...", 
                super.getPath(), strDateTime);
        
        try{
            result = getFileOperation().setLastModified(time);
        } catch (Exception e) {
            throw generateSdtFileException("msg.tools.io.sdtFile.27",
                                           "msg.tools.io.sdtFile.24", 
                                           new String[]{ strDateTime }, e);
        }
        
        // A false result is accepted when the file's timestamp already equals the requested time.
        if( (result == false) && (lastModified() != time) ){
            throw new SdtFileException("msg.tools.io.sdtFile.24", 
            						   new String[]{super.getPath(), strDateTime});
        }
        logInfo("msg.tools.io.sdtFile.21", super.getPath(), strDateTime);
    }


    /**
     * Tests if the two objects (this and the parameter obj) represent the
     * same file.
     *
     * @return true if both objects are SdtFile objects referencing the same
     *         file, false otherwise.
     */
    public boolean equals (Object obj){
        // Only SdtFile instances can be equal here; a plain java.io.File with the same path never
        // is. hashCode stays the inherited one, so equal objects keep equal hashes.
        if ( obj instanceof SdtFile ){
            return super.equals(obj);
        }
        return false;
    }


    /**
     * Generates a hash code based on the file path. 
     * @return A hash code for this the JAVA file.
     */
    public int hashCode() {
        return super.hashCode();
    }


	/**
	 * Returns the absolute path of the file.
	 *
	 * @return The absolute path of the file.
	 */
    public String toString() {
        // Unlike java.io.File, this returns the SDT absolute path, not the path as given.
        return getAbsolutePath();
    }


   /**
     * mkdirs - Create the directory related to this file object, including any
	 * 		  necessary parent directories.
     *
     * @return true if the directories were created, false otherwise.
     */	   
    public boolean mkdirs(){

		try {
            mkdirsE();
        }
        catch(SdtFileException sdtFE) {
            log.error(this.getClass(), sdtFE);
            return false;
        }
        
        return true;
    }


   /**
     * mkdir - Creates a directory related to this file object, if it was not
     * 			not created yet.
     *
     * @return true if the directory was created, false otherwise.
     */
    public boolean mkdir(){
        
		try {
            mkdirE();
        }
        catch(SdtFileException sdtFE) {
            log.error(this.getClass(), sdtFE);
            return false;
        }
        
        return true;
    }


   /**
     * mkdirsE - Create the directory related to this file object, including any
	 * 		  	 necessary parent directories.
     * 
     * @throws SdtFileException   If directory could not be created.
     */
    public void mkdirsE() throws SdtFileException{
        boolean result = false;
        
        trcInfo("Creating directory \"{0}\" ...", super.getPath());
        
        try {
            result = getFileOperation().mkdirs();
        } catch (Exception e) {
            throw generateSdtFileException("msg.tools.io.sdtFile.28",
                                           "msg.tools.io.sdtFile.29", null, e);
        }

		// We handle the false case, only if the directory does not exist.            
        if( (result == false) && 
            (!(exists())) ){
            
            throw new SdtFileException("msg.tools.io.sdtFile.10",
            						   new String[]{super.getPath()});
        }  		
		else if (result == false){
            // A false result with an existing path is only traced, and the success message 09
            // below is logged in both cases. exists() does not check for a directory, so a plain
            // file at this path also ends without an exception.
            trc.info(this.getClass(), "Directory \"{0}\" wasn't created because it already exists.", 
                     super.getPath());
        }  		

        logInfo("msg.tools.io.sdtFile.09", super.getPath());

    }


   /**
     * mkdirE - Creates a directory related to this file object, if it was not
     * 			not created yet.
     * 
     * @throws SdtFileException   If the directory could not be created.
     */
    public void mkdirE() throws SdtFileException{
        boolean result = false;
        
        trcInfo("Creating directory \"{0}\" ...", super.getPath());
        
        try {
            result = getFileOperation().mkdir();
        } catch (Exception e) {
            throw generateSdtFileException("msg.tools.io.sdtFile.28",
                                           "msg.tools.io.sdtFile.29", null, e);
        }
        
		// We handle the false case, only if the directory does not exist.            
        if( (result == false) && 
            (!(exists())) ){
            
	        throw new SdtFileException("msg.tools.io.sdtFile.10",
             						   new String[]{super.getPath()});
        }  		
		else if (result == false){
            // The false result is handled the same way as in mkdirsE.
            trc.info(this.getClass(), "Directory \"{0}\" wasn't created because it already exists.", 
                     super.getPath());
        }  		
		
        logInfo("msg.tools.io.sdtFile.09", super.getPath());        
    }


 	/**
     * copyDirContent - Copy the entire content of the directory denoted 
	 * by this abstract pathname. 
	 *
	 *
	 * @param toDir File object, which describes the destination directory.
	 * 
	 * @throws SdtFileException
     */

    public void copyDirContent(File toDir) throws SdtFileException {
		// Nothing is copied and nothing is thrown when this path is missing or is not a directory.
		if (exists() && isDirectory()) {
			copyDirContent(this, toDir);
		}
	}
    
    
	/**
	 * Copies a directory.
	 * 
	 * @param 	fromDir Name of the directory to copy.
	 * @param 	toDir Name of the directory to write.
	 * @throws SdtFileException If there is a problem
	 */
	public void copyDirContent(File fromDir, File toDir) throws SdtFileException{
		if ( (!fromDir.exists()) ||  (!fromDir.isDirectory()) ) {
			return;
		}
		
		String[] files = fromDir.list();
		for(int i=0;i<files.length;i++){
			File foundFile = new File(fromDir,files[i]);
			if (foundFile.isDirectory()){
				File destDir = new File(toDir,files[i]);
				if(!destDir.exists()){
					destDir.mkdirs();	
				}
				else {
					// An existing entry with the same name that is not a directory stops the copy
					// with 28. Files copied before that point stay in place.
					if (!destDir.isDirectory()){
						throw new SdtFileException( "msg.tools.io.sdtFile.28",
									 new String[]{destDir.getAbsolutePath()} ); 				
					}
				}

				// The recursion is depth-first. Each level copies into the matching directory
				// below toDir.
				copyDirContent(foundFile, destDir);
			}
			else {
				// The new SdtFile has its own NullLogger, so only the message below, on this
				// object's logger, records each copied file. Existing targets are overwritten, and
				// no macros are replaced.
				SdtFile mySdtFile = new SdtFile(foundFile);
				mySdtFile.copyToDir(toDir.getAbsolutePath(),true,null);
				log.info(this.getClass(), "msg.tools.io.sdtFile.05", 
						 foundFile.getAbsolutePath(), toDir.getAbsolutePath());
			}
		}
	}    
    
    /**
     * copyToDir - Copies a file to a directory.
     *
     * @param toDir Name of the directory where to copy the file.
     * @param overwrite Flag which indicates if copy should overwrite
     *                  destination if it exists.
     * @param handler MacroProviderIF in order to replace macros found in the
     *                file to copy
     * @throws SdtFileException If a problem occurs and copy is not possible
     * @return True if the copy has been successfully made
     */
    public boolean copyToDir(String toDir, boolean overwrite,
	                         MacroProviderIF handler) throws SdtFileException {
        boolean result = false;
        // The destination is converted to native form before use, so the trace and messages show
        // the native form too.
        toDir = SFile.getNativePath(toDir);

        trcInfo("Copying file \"{0}\" to directory \"{1}\" with overwrite \"{2}\" ...",
                new String[]{super.getPath(), toDir, "" + overwrite});


        try {
            // The result is passed through as returned. Only exceptions are turned into
            // SdtFileException.
            result = getFileOperation().copyToDir(toDir,overwrite,handler); 
        } catch (Exception e) {
            throw generateSdtFileException("msg.tools.io.sdtFile.06", 
                                           "msg.tools.io.sdtFile.04", 
                                           new String[]{ toDir }, e);
        }
        logInfo("msg.tools.io.sdtFile.05", new String[]{super.getPath(), toDir});
        return result;
    }


    /**
     * copyToFile - Copies a file to the provided destination.
     *
     * @param toFile Name of the file where to copy the file.
     * @param overwrite Flag which indicates if copy should overwrite
     *                  destination if it exists.
     * @param handler MacroProviderIF in order to replace macros found in the
     *                file to copy
     * @throws SdtFileException If a problem occurs and copy is not possible
     * @return True, if the copy has been successfully made
     */
    public boolean copyToFile(String toFile, boolean overwrite, 
	                          MacroProviderIF handler) throws SdtFileException {
        boolean result = false;
        toFile = SFile.getNativePath(toFile);

        trcInfo("Copying file \"{0}\" to \"{1}\" with overwrite \"{2}\" ...",
                new String[]{super.getPath(), toFile, "" + overwrite});
        
        try {
            result = getFileOperation().copyToFile(toFile,overwrite,handler); 
        } catch (Exception e) {
            throw generateSdtFileException("msg.tools.io.sdtFile.11", 
                                           "msg.tools.io.sdtFile.08", 
                                           new String[]{ toFile }, e);
        }
        
        logInfo("msg.tools.io.sdtFile.07", new String[]{super.getPath(), toFile});
        
        return result;
    }


    /**
     * createNewFile - Creates a new file with the path name related to
     * 				this file object.
     *
     * @return true if the file was created, false otherwise.
     */
    public boolean createNewFile(){
		try {
            createNewFileE();
        }
        catch(SdtFileException sdtFE) {
            log.error(this.getClass(), sdtFE);
            return false;
        }
		
		return true;        
    }


    /**
     * createNewFileE - Creates a new file with the path name related to
     * 				this file object.
     * 
     * @throws SdtFileException If the file could not be created.
     */
    public void createNewFileE() throws SdtFileException{
        boolean result = false;

        trcInfo("Creating file \"{0}\" ...", super.getPath());
        
        try {
            result = getFileOperation().createNewFile();
        } catch (Exception ex) {
            throw generateSdtFileException("msg.tools.io.sdtFile.30",
                                           "msg.tools.io.sdtFile.31", null, ex);
        }
        
        // Unlike mkdirE, a false result is always an error here, with no check whether the file
        // already exists.
        if(result == false){
           	// We raise an exception, if the file was not created.
            throw new SdtFileException("msg.tools.io.sdtFile.13",
            						   new String[]{super.getPath()});
        }
        
        logInfo("msg.tools.io.sdtFile.12", super.getPath());
    }


    /**
     * delete - Deletes the file represented by this SdtFile object
     *
     * @return true if the file was deleted, false otherwise.
     */
    public boolean delete() {
		trcInfo("Deleting file \"{0}\" ...", super.getPath());
        try{
        	// deleteE also traces and logs on its own, so a successful call records those messages
        	// from both methods.
        	deleteE();
        } catch(SdtFileException ex) {
            log.error(this.getClass(), ex);
            return false;
        }

        logInfo("msg.tools.io.sdtFile.15", super.getPath());
        return true;
    }


    /**
     * deleteE - Deletes the file represented by this SdtFile object.
     *
     * @return true if the file was deleted.
     * @throws SdtFileException If the file could not be deleted
     */
    public boolean deleteE() throws SdtFileException{
        
		trcInfo("Deleting file \"{0}\" ...", super.getPath());

        try {
            // Only an exception signals failure here. In every other case the method returns true.
            getFileOperation().delete();
        } catch (Exception ex) {
            throw generateSdtFileException("msg.tools.io.sdtFile.16", "msg.tools.io.sdtFile.14", null, ex);
        }

        logInfo("msg.tools.io.sdtFile.15", super.getPath());
        return true;

    }


    /**
     * moveToDir - Moves the file corresponding to this SdtFile object  
     * 			   to the directory dirName.
     *
     * @param dirName Name of the directory where to move the file.
     * @param overwrite Flag which indicates if the move should overwrite
     *                  destination if it exists.
     * @param handler MacroProviderIF in order to replace macros found in the
     *                file to move
     * @throws SdtFileException If the move is not possible or was no successful
     */
    public void moveToDir(String dirName,boolean overwrite,MacroProviderIF handler) throws SdtFileException{

        // The path is converted to native form as in copyToDir. The overwrite flag follows the
        // directory in the error parameters.
        dirName = SFile.getNativePath(dirName);
        trcInfo("Moving file \"{0}\" to directory \"{1}\" with overwrite \"{2}\" ...",
                new String[]{super.getPath(), dirName, "" + overwrite});

        try{
            getFileOperation().moveToDir(dirName,overwrite,handler);
        }
        catch(Exception e){
            throw generateSdtFileException("msg.tools.io.sdtFile.32",
                                           "msg.tools.io.sdtFile.33", 
                                           new String[]{dirName, "" + overwrite}, e);

        }

        logInfo("msg.tools.io.sdtFile.17",  new String[]{super.getPath(), dirName});
    }


    /**
     * moveToFile - Moves the file corresponding to this SdtFile object
     *              to the given file.
     *
     * @param toFile Name of the target file.
     * @param overwrite Flag which indicates if the move should overwrite
     *                  destination if it exists.
     * @param handler MacroProviderIF in order to replace macros found in the
     *                file to move
     * @throws SdtFileException If the move is not possible or was no successful
     */
    public void moveToFile(String toFile, boolean overwrite,
                           MacroProviderIF handler) throws SdtFileException {

        toFile = SFile.getNativePath(toFile);
        trcInfo("Moving file \"{0}\" to \"{1}\" with overwrite \"{2}\" ...",
                new String[]{super.getPath(), toFile, "" + overwrite});

        try{
            getFileOperation().moveToFile(toFile, overwrite, handler);
        } catch(Exception e){
            throw generateSdtFileException("msg.tools.io.sdtFile.20", 
                                           "msg.tools.io.sdtFile.18", 
                                           new String[]{toFile, ""+ overwrite }, e);
        }
        logInfo("msg.tools.io.sdtFile.19", new String[]{super.getPath(), toFile});
    }


    /**
     * write - Writes the content from memory (represented by the provided
     *         Reader) to this SDT file.
     *
     * @param memory Reader to the memory content
     * @param overwrite Indicates if the file should be overwritten, 
     *                  if it exists
     * @param handler MacroProviderIF to replace macros found in the
     *                input dir, e.g. "$(NameSpace)"
     *
     * @throws SdtFileException If writing the content from memory to this 
     *                          SDT file is not possible or was not successful
     */
    public void write( Reader memory, boolean overwrite,
                       MacroProviderIF handler ) throws SdtFileException {

        trcInfo("Writing memory content to file \"{0}\" with overwrite \"{1}\" ...",
                new String[]{super.getPath(),overwrite+""});

        try {
            getFileOperation().write( memory, overwrite, handler );
        } catch(Exception e){
            throw generateSdtFileException("msg.tools.io.sdtFile.40", 
                                           "msg.tools.io.sdtFile.41", 
                                           new String[]{super.getPath(),overwrite+""},e);
        }
        logInfo("msg.tools.io.sdtFile.42", new String[] {super.getPath()});
    }


    /**
     * Set the logger to allow log and trace messages.
     *
     * @param  _log    the logger.
     */
    public void setLogger(LoggerIF _log) {
  
  		 // Later calls use the new logger. A file operation already created in getFileOperation
  		 // keeps the logger it was given.
  		 this.log = _log;
  	}

  	
  	/**
  	 * Gets the logger where messages are being logged out.
  	 *
  	 * @return the logger.
  	 */
 	public LoggerIF getLogger(){
		return log;
	}

    /**
     * Generate an SdtFileException. Depending on the type of the given java
     * exception, a new SdtFileException, using the appropriate messageID, will
     * be built.
     *
     * @param commonMessage The messageID to use if the given exception is
     *                      not an instance of DiagException
     * @param diagMessage   The messageID to use if the given exception is
     *                      an instance of DiagException
     * @param params        The parameters to add to the commonMessage and
     *                      diagMessage messageIDs
     * @param exception     The java exception used for generating the new
     *                      SdtFileException.
     */
    protected SdtFileException generateSdtFileException(String commonMessage, 
						    String diagMessage,
						    String[] params, 
						    Exception exception) {
		int length = 0;
		String[] tmp = null;
		
		// Parameter layout: index 0 is the raw path, then params in order, then "Class: message"
		// of the cause. For params {"/dst"} and an IOException "denied" this gives {path, "/dst",
		// "java.io.IOException: denied"}. Null params give just {path, cause}.
		if(params != null) {
			length = params.length;
			tmp = new String[length+2];
			for(int i=0; i<length; i++) {
				tmp[i+1] = params[i];
			}
		}
		else {
			tmp = new String[2];
		}
		tmp[0] = super.getPath();
		// exception must not be null, because its class name is read unconditionally.
		tmp[length+1] = exception.getClass().getName() + ": " + exception.getMessage();
		// A DiagException is attached as a child under diagMessage. Any other exception is wrapped
		// in a JavaException under commonMessage.
		if(exception instanceof DiagException) {
			return new SdtFileException(diagMessage, tmp, (DiagException) exception);
		}
		return new SdtFileException(commonMessage,tmp,new JavaException(exception));
    }

	
	/**
	 * Logs an info message.
	 *
	 * @param  message   the message to log
	 * @param  params    the message parameters
	 */
	protected void logInfo( String message, String[] params) {
  	 	
  	 	this.log.info(this.getClass(),message,params);
  	}
	

	/**
	 * Logs an info message.
	 *
	 * @param  message   the message to log
	 * @param  param     the message parameter
	 */
	protected void logInfo( String message, String param) {
  	 	
  	 	this.log.info(this.getClass(),message,param);
  	}
	
  	
	/**
	 * Logs an info message.
	 *
	 * @param  message   the message to log
	 * @param  param1    the message parameter 1
	 * @param  param2    the message parameter 2
	 */
	protected void logInfo( String message, String param1, String param2) {
  	 	
  	 	this.log.info(this.getClass(),message,param1,param2);
  	}
	

  	/**
  	 * Prints out trace information. 
  	 *
  	 * @param msg	the msg to print out
  	 * @param param1 the first parameter to the msg
  	 * @param param2 the second parameter to the msg
  	 */
  	protected void trcInfo( String msg, String param1, String param2 ){
  	 
  	 	trc.info(this.getClass(),msg,param1,param2);
  	}
  	
  
  	/**
  	 * Prints out trace information. 
  	 *
  	 * @param msg	the msg to print out
  	 * @param param the parameter to the msg
  	 */
  	protected void trcInfo( String msg, String param){
  	 	
  	 	trc.info(this.getClass(),msg,param);
  	}
  	
  
  	/**
  	 * Prints out trace information. 
  	 *
  	 * @param msg	the msg to print out
  	 * @param params the parameters to the msg
  	 */
  	protected void trcInfo( String msg, String[] params){
  	 
  	 	trc.info(this.getClass(),msg,params);
  	}

  	
    /**
     * containsText - Checks if the file contains the given text.
     *
     * @return true if file contains the text, false otherwise
     *
     * @throws SdtFileException If the realization of the search operation fails.
     */
     public boolean containsText(String text) throws SdtFileException{
     	try {
            // Only DiagException is wrapped. Runtime exceptions from the search pass through
            // unchanged.
            return getFileOperation().containsText(text);
     	}
     	catch(DiagException diagEx){
     		throw generateSdtFileException("msg.tools.io.sdtFile.34", 
                                           "msg.tools.io.sdtFile.35", 
                                           new String[]{text}, diagEx);
     	}
        
    }

    /**
     * containsText - Checks if the file contains any of the given texts.
     *
     * @return true if file contains one of the texts, false otherwise
     *
     * @throws SdtFileException If the realization of the search operation fails.
     */
     public boolean containsText(List texts) throws SdtFileException {
     	try {
            return getFileOperation().containsText(texts);
    	}
    	catch(DiagException diagEx){
    		throw generateSdtFileException("msg.tools.io.sdtFile.34", 
                                           "msg.tools.io.sdtFile.35", 
                                           new String[]{StringHelper.getStringWithDelimiter(texts,", ")}, diagEx);
    	}
        
    }
        
    /**
     * getFileOperation - creates lazy-init reference
     * @return FileOperationIF
     */
    private FileOperationIF getFileOperation(){
        // The operation is created on first use and then kept. It gets this file's native path and
        // the logger current at that moment.
        if(fileOperation == null){
            fileOperation =  UtilFactoryManager.getFileOperationFactory().getFileOperation(getNativePath(),getLogger());
        }
        return fileOperation;
    }


    /**
     * Renames this file to the given file.
     * 
     * @param  newFilePath  On which path the file will be moved. The directory
     *                      has to exist.
     * 
     * @return  true if the file was successfully renamed.
     */
    public boolean renameTo(File newFilePath) {
        
        trcInfo("Renaming file \"{0}\" to \"{1}\" ...", super.getPath(), newFilePath.getPath());
        
        // The rename goes through java.io.File, not the file operation. Afterwards this object,
        // and any cached file operation, still name the old path.
        boolean result = super.renameTo(newFilePath);
                
        if(result) {
            // Success is logged as info and failure as error. No exception is thrown either way.
            log.info(this.getClass(), "msg.tools.io.sdtFile.36", super.getPath(), newFilePath.getPath());
        } else {
            log.error(this.getClass(), "msg.tools.io.sdtFile.37", super.getPath(), newFilePath.getPath());
        }
        
        return result;
    
    }    
    
    
    /**
     * If the file exists, it will be renamed to the first available name.
     */
    public void resolveNameConflicts() {
        
        if(exists()) {
            // Afterwards the original path is free. This object still names that path, not the
            // renamed file.
            renameTo(SdtFile.getNextFileWithName(getAbsolutePath()));
        }
        
    }
    
    
    /**
     * Returns the next available file in case the given file exists.
     * 
     * @param filePath  The path to check.
     * @return  The next available file name.
     */
    public static File getNextFileWithName(String filePath) {
        File file;
        int nameExtension = 0;
        int extIndex = filePath.lastIndexOf('.');
        // Without a dot, the counter is appended at the end of the path.
        if(extIndex == -1) {
            extIndex = filePath.length();
        }
        String prefix = filePath.substring(0, extIndex);
        String suffix = filePath.substring(extIndex);
        // The path itself is tried first, then prefix_1suffix, prefix_2suffix and so on. For
        // "/d/a.txt", with a.txt and a_1.txt present, "/d/a_2.txt" is returned.
        for(file = new File(filePath); file.exists(); file = new File(prefix + "_" + ++nameExtension + suffix)) {
        }
        return file;
    }
    
    
    /**
     * getNativePath - Returns the platform dependent pathname string 
     * denoting the file.
     * 
     * @return The native pathname string denoting the file represented by this
     * SdtFile object, in the system-dependent form.
     */
    public String getNativePath() {
        // The path is built from the SDT absolute path, so a relative path is resolved first.
        return SFile.getNativePath(getAbsolutePath());
    }
    
    
    /**
     * Adds a link from the file represented by this SDT file object
     * to the file used as parameter.
     * 
     * @param link path of target file to be added.
     * @return true if adding the link succeeded.
     * @throws SdtFileException If adding the link is not possible 
     *                          or was no successful.
     */
    public boolean addLink(String link) throws SdtFileException {
        try {
            // Only DiagException is wrapped, with the raw path and the link as parameters.
            return getFileOperation().addLink(link);
        } catch(DiagException e) {
            throw new SdtFileException("msg.tools.io.sdtFile.48", new String[] {super.getPath(), link}, e);
        }
    }
    
    
    /**
     * Detects whether the file represented by this SDTFile saves a link, 
     * that is, if the file is a link file.
     * @return boolean True in case this abstract pathname is a link file; false otherwise.
     * 
     * @throws SdtFileException If distinctive file type
     *                            was not possible or was no successful.
     */
    public boolean isLink() throws SdtFileException {
        try {
            return getFileOperation().isLink();
        } catch(DiagException e) {
            throw new SdtFileException("msg.tools.io.sdtFile.49", 
                                       new String[] {super.getPath()}, e);
        }
    }
    
    
    /**
     * Returns an SdtFile object representing the link target file.
     * @return an SdtFile object representing the target file in the filesystem.
     * 
     * @throws SdtFileException If unable to resolve the target for the link file.
     */
    public SdtFile resolveLink() throws SdtFileException {
        try {
            // Message 50 is shared with resolveLinkAbsolute.
            return getFileOperation().resolveLink();
        } catch(DiagException e) {
            throw new SdtFileException("msg.tools.io.sdtFile.50", 
                                       new String[] {super.getPath()}, e);
        }
    }
    
    
    /**
     * Returns an SdtFile object representing the link target file with absolute path.
     * @return an SdtFile object representing the target file in the filesystem.
     * 
     * @throws SdtFileException If unable to resolve the target for the link file.
     */
    public SdtFile resolveLinkAbsolute() throws SdtFileException {
        try {
            return getFileOperation().resolveLinkAbsolute();
        } catch(DiagException e) {
            throw new SdtFileException("msg.tools.io.sdtFile.50", 
                                       new String[] {super.getPath()}, e);
        }
    }
    
    
    /**
     * <p>Returns the File's included in this directory that are accepted by filter</p>
     * <p>If the flag recursive is set to false, results of a java.io.File.listFiles()
     * are filtered and returned.</p>
     * <p>If the flag recursive is set to true, than java.io.File.listFiles() is called
     * recursive and the results of the calls are filtered.</p>
     * 
     * @param  filter     The FileFilter used to select the returned files
     * @param  recursive  In case that the current call should be performed recursive or not.
     * @return  The File's that are accepted by the filter represented by this path and its
     *          directories(if recursive is true)
     * @throws DirectoryNotAccessibleException If this abstract pathname does not denote a directory
     *          or the included files could not be accessed.
     */
    public File[] listFiles(FileFilter filter, boolean recursive) throws DirectoryNotAccessibleException {
        
        List allFiles = new ArrayList();
        
        // getting the files of this directory, all files are included, filtering is done by appending the files
        File[] files = listFiles();

        // file is no directory or could not access directory or some other I/O error occurred
        if(files == null) {
            // Only a failure on this directory is thrown. Failures in subdirectories are logged
            // below and skipped.
            throw new DirectoryNotAccessibleException(this);
        }
        
        // filter the files and append the matches to the list
        for(int i = 0; i < files.length; i++) {
            // Matches from this directory come first, then those of each subdirectory in listing
            // order.
            if(filter.accept(files[i])) {
              allFiles.add(files[i]);
            }
        }
        
        // working recursive
        if(recursive) {
            
            // although the files are filtered, we can still use them for doing recursion,
            // the filtering is done in the subdirectories
            for(int i = 0; i < files.length; i++) {
                // Every subdirectory is searched, whether or not the filter accepted it.
                if(files[i].isDirectory()) {
                    File[] subFiles;                    
                    try {
                        SdtFile sub = new SdtFile(files[i]);
                        // The sub-search shares this object's logger, so its skipped directories
                        // are logged too.
                        sub.setLogger(log);
                        subFiles = sub.listFiles(filter, recursive);
                        allFiles.addAll(Arrays.asList(subFiles));
                    } catch (DirectoryNotAccessibleException e) {
                        log.error(this.getClass(), e);
                    }                    
                }
            }
        }
        
        return (File[])allFiles.toArray(new File[allFiles.size()]);
        
    }
    
    
    /**
     * Deletes all files and directories of this directory.
     * After calling this method the directory is empty,
     * if no files or directories, denoted in this directory, are locked.
     * 
     * @throws FsOperationException
     */
    public void cleanDirectory() throws FsOperationException{
        
        // A missing path or a plain file leaves everything unchanged, with no exception.
        if(isDirectory()){
              
            List includesPattern = new ArrayList();
            includesPattern.add("*");
          
            FileSet deleteFileSet = new FileSet();
            deleteFileSet.addElementData(getAbsolutePath(),includesPattern,null,true);
            deleteFileSet.setIncludeDirs(true);
            
            DeleteOperation deleteOperation = new DeleteOperation(deleteFileSet);
            // Messages from the delete go to this file's logger.
            deleteOperation.setLogger(this.log);
            deleteOperation.execute();
        }
        
    }
        
}
