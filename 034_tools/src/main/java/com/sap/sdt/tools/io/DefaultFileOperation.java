/*
 * Performs file-system operations on the single path fixed at construction. These cover text
 * search, copying (raw bytes, or line by line through a macro-expanding PreProcReader), writing a
 * Reader's content, moving, recursive deletion and attribute changes. Checked I/O failures are
 * wrapped in FileIOException, and the text searches wrap any failure in JavaException. copyToDir
 * recurses by building an SdtFile for each directory entry, while moveToDir and the handler branch
 * of moveToFile are a copy followed by delete(). The link methods throw NotImplementedException,
 * and setExecutable does nothing.
 */
package com.sap.sdt.tools.io;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.PreProcReader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.List;

/**
 * Default implementation of the File operation interface.
 *  
 */
public class DefaultFileOperation implements FileOperationIF, MsgIdConstants, IoTraceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/DefaultFileOperation.java#1 $";

	/**
	 * Set once in the constructor and never reassigned here; it may name a file, a directory or a
	 * path that does not exist yet.
	 */
	protected File sourceFile = null;

    // upper bound for the buffer used when copying files
	protected static final int MAX_BUFFER_SIZE = 100000;
	
    /**
     * The path is not checked. Field initializers run before this body, so the NullLogger default
     * of the log field is replaced by the given logger.
     */
    public DefaultFileOperation(String pathToFile, LoggerIF logger){
        sourceFile = new File(pathToFile);
        setLogger(logger);
    }
    
    

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#containsText(java.util.List)
     */
    public boolean containsText(List texts) throws DiagException {
        try {
            // The file is decoded as UTF-8 whatever the platform default is. Any exception,
            // including a missing file, ends up wrapped as JavaException by the outer catch.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(sourceFile),"UTF-8"));
            try {
            // Each line is tested against every text in list order, and the first hit returns
            // true. For example, with texts ["abc", "x"] the line "zxy" matches at index 1. An
            // empty list reads the whole file and returns false. A text spanning a line break is
            // never found, because readLine strips line terminators.
            int textLength = texts.size();
            String line = null;
            while((line = reader.readLine()) != null){
                for (int i = 0;i < textLength;i ++){
                    // A list element that is not a String throws ClassCastException, which the
                    // catch of Exception turns into JavaException.
                    if (line.indexOf((String)texts.get(i)) != -1){
                        return true;    
                    }
                }            
            }
            return false;
            } finally {
                // This runs on the early return inside the loop as well, so the stream is closed
                // whichever way the search ends.
                reader.close();
            }
        } catch (Exception e) {
            throw new JavaException(e);
        }
    }

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#containsText(java.lang.String)
     */
    public boolean containsText(String text) throws DiagException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(sourceFile),"UTF-8"));
            try {
            String line = null;
    		while((line = reader.readLine()) != null){
    			// An empty text makes indexOf return 0, so any file with at least one line yields
    			// true, while an empty file yields false.
    			if (line.indexOf(text) != -1){
    			    return true;    
    			}
             }
             return false;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            throw new JavaException(e);
        }
    }
    
    /**
     * log data from given file
     * @param file {@link File}, whose content should be logged
     * @throws DiagException
     */
    protected void logFileData(File file) throws DiagException {
        // A file that does not exist is silently skipped, with nothing logged and no exception.
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),"UTF-8"));
                StringBuffer message = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Lines are trimmed and blank ones dropped, so the content "a", "", " b " is
                    // logged as "a. b".
                    line = line.trim();
                    if (line.length() > 0) {
                        // join non-empty lines separated by ". "
                        message.append((message.length() > 0 ? ". " : "") + line);
                    }
                }
                // log content of file with higher severity
                log.error(this.getClass(), FILE_OPERATION_ERROR, message.toString());   
            } catch (Exception e) {
                // without log context info
                throw new JavaException(e);
            }
        }
    }

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#copyToDir(java.lang.String, boolean, com.sap.sdt.util.parse.MacroProviderIF)
     */
    public boolean copyToDir(String destination, boolean overwrite, MacroProviderIF handler) throws DiagException {
		File fDestination = new File(destination);
		// The destination directory is created even when the source is a single file. The boolean
		// result is ignored, so an existing directory is fine.
		fDestination.mkdirs();
		// For a directory, each entry is handed to an SdtFile with the entry name appended to the
		// source path, and to the destination path for subdirectories.
		if(sourceFile.isDirectory()) {
			boolean result = false;
			String [] names = sourceFile.list();
			SdtFile currFile = null;
			// The result is true when at least one entry's copy returned true. An empty directory
			// therefore returns false.
			for(int i = 0; i < names.length; i++) {
				// For source /a with subdirectory b and file c.txt copied to /d, the entry b
				// recurses with /d/b and c.txt is copied into /d itself.
				currFile = new SdtFile(this.getPath() + File.separator + names[i]);
				if (currFile.copyToDir(new File(sourceFile, names[i]).isDirectory() ? destination + File.separator + names[i] : destination, overwrite, handler))
					result = true;

			}
			return result;

		} else {
			// For example, /a/c.txt copied to directory /d becomes copyToFile("/d/c.txt"). A null
			// handler there falls through to the byte copy.
			return copyToFile(fDestination.getPath() + File.separator + sourceFile.getName(), overwrite, handler);

		}
    }

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#copyToFile(java.lang.String, boolean)
     */
    public boolean copyToFile(String destination, boolean overwrite) throws DiagException {
        try {
            BufferedInputStream reader = null;
            BufferedOutputStream writer = null;
            try {
                // FileNotFoundException is an IOException, so it surfaces as FileIOException from
                // the outer catch.
                if(!sourceFile.exists())
                    throw new FileNotFoundException(this.getPath());
                File dest = new File(destination);
                 // The overwrite check comes before any stream is opened, so on the false return
                 // the finally block has nothing to close.
                 if(!dest.exists())
                    dest.createNewFile();
                 else if (!overwrite) {
                     trc.info(this.getClass(), TRC_FILE_WASNT_OVERRIDEN, destination);
                     return false;
                 }
                reader = new BufferedInputStream(new FileInputStream(sourceFile));
                writer = new BufferedOutputStream(new FileOutputStream(dest));
                // The buffer size is min(available, MAX_BUFFER_SIZE), and each read asks for the
                // same bound again. For a 250,000-byte file the reads return 100,000, 100,000 and
                // 50,000. The next request is for 0 bytes, read returns 0, and the loop ends. For
                // an empty file the buffer has length 0 and the destination stays empty.
                byte buff[] = new byte[getBytesToRead(reader)];
                int len=0;
                while ((len = reader.read(buff,0,getBytesToRead(reader))) != -1 && len != 0){
                    writer.write(buff,0,len);
                }
				// The writer is closed and nulled before the timestamp is copied. This way all
				// buffered bytes are written first and the finally block does not close it twice.
				writer.close();
				writer = null;
                dest.setLastModified(sourceFile.lastModified());
            }
            finally {
                if (reader != null)
                    reader.close();
                if (writer != null)
                    writer.close();
            }
            return true;
        } catch (IOException e) {
            throw new FileIOException(e);
        }
    }
    
    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#copyToFile(java.lang.String, boolean, com.sap.sdt.util.parse.MacroProviderIF)
     */
    public boolean copyToFile(String destination, boolean overwrite, MacroProviderIF macroHandler) throws DiagException {
        // create the directory that should contain destination first:
        File destFile = new File(destination);
        // The parent directories are created even when the call later returns false or delegates
        // to the byte copy.
        if (destFile.getParent() != null) {
            File parent = new File(destFile.getParent());
            if (! parent.exists())
                parent.mkdirs();
        }
        // Only the byte copy keeps the source timestamp. The macro branch reads with FileReader in
        // the platform charset and writes each line with the platform line separator, which it
        // also appends after the last line.
        if (macroHandler == null)
            return copyToFile(destination, overwrite);
        try {
            BufferedReader reader = null;
            PrintWriter writer = null;
            try {
                if(!sourceFile.exists())
                    throw new FileNotFoundException(this.getPath());
                File dest = new File(destination);
                 if(!dest.exists())
                    dest.createNewFile();
                 else if (!overwrite) {
                 	// Unlike the two-argument copy, this return writes no trace.
                 	return false;
                 }
                PreProcReader preProcReader = new PreProcReader(new FileReader(sourceFile), macroHandler);
                preProcReader.setRemoveComments(false);
                reader = new BufferedReader(preProcReader);
                writer = new PrintWriter(new FileOutputStream(dest));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    writer.println(line);
                }
            }
            finally {
                if (reader != null)
                    reader.close();
                if (writer != null)
                    writer.close();
            }
            return true;
        } catch (IOException e) {
            throw new FileIOException(e);
        }
    }

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#write(java.io.Reader, boolean)
     */
    public boolean write(Reader reader, boolean overwrite) throws DiagException {
        // Passing a null handler means the lines are copied without preprocessing.
        return write(reader, overwrite, null);
    }

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#write(java.io.Reader, boolean, com.sap.sdt.util.parse.MacroProviderIF)
     */
    public boolean write(Reader reader, boolean overwrite, MacroProviderIF handler) throws DiagException {
        try {
            BufferedReader br = null;
            PrintWriter writer = null;
            try {
                // The target is this object's own file, created when missing.
                if(!sourceFile.exists())
                   sourceFile.createNewFile();
                else if(!overwrite){
                    trc.info(this.getClass(),TRC_FILE_WASNT_OVERRIDEN,sourceFile.getAbsolutePath());
                    return false;
                }
                // handle macros and preprocess if handler is set
                if (handler != null)
                    br = new BufferedReader(new PreProcReader(reader, handler));
                else
                    br = new BufferedReader(reader);
                // FileOutputStream truncates existing content, and PrintWriter encodes in the
                // platform charset.
                writer = new PrintWriter(new FileOutputStream(sourceFile));
                String line = null;
                while ((line = br.readLine()) != null) {
                    writer.println(line);
                }
            }
            finally {
                // When no handler is set, closing br also closes the caller's Reader. On the
                // overwrite-false return br is still null, so the caller's Reader is left open.
                if (br != null)
                    br.close();
                if (writer != null)
                    writer.close();
            }
            return true;
        } catch (IOException e) {
            throw new FileIOException(e);
        }
    }
    
    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#mkdirs()
     */
    public boolean mkdirs() throws DiagException {
        // Returns false, without throwing, when the directory already exists or cannot be created.
        return sourceFile.mkdirs();
    }
    
    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#mkdir()
     */
    public boolean mkdir() throws DiagException {
        return sourceFile.mkdir();
    }
    
    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#createNewFile()
     */
    public boolean createNewFile() throws DiagException {
        try {
            // Returns false when the file already exists.
            return sourceFile.createNewFile();
        } catch (IOException e) {
            throw new FileIOException(e);
        }
    }

    /**
     * Removes folder from file system with all subfolders and files.
     * @param d {@link File} representing folder to be removed.
     * 
     * @throws DiagException
     */
    protected void deleteDir(File d) throws DiagException {
        String[] list = d.list();
        // list() gives null for a non-directory or an I/O error, which is treated here as no
        // entries, so only d.delete() is tried.
        if (list == null)
            list = new String[0];

        for (int i = 0; i < list.length; i++) {
            String s = list[i];
            File f = new File(d, s);
            // Deletion is depth-first, because a directory can only be deleted once it is empty.
            // The first failure throws and leaves the entries already deleted gone.
            if (f.isDirectory()) {
                deleteDir(f);
            } else {
                if (!f.delete()) {
                	throw new FileIOException(new IOException("Cannot delete: "+f.getPath()));
                }
            }
        }
        if (!d.delete()) {
        	throw new FileIOException(new IOException("Cannot delete: "+d.getPath()));
        }
    }

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#delete()
     */
    public void delete() throws DiagException {
       // A path that does not exist is a silent no-op.
       if (sourceFile.exists()) {
           if(sourceFile.isDirectory()) {
               deleteDir(sourceFile);  
       	   } else {
               if (!sourceFile.delete()) {
					throw new FileIOException(new IOException("Cannot delete: "+getPath()));
               }
           }
       }
    }

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#moveToDir(java.lang.String, boolean, com.sap.sdt.util.parse.MacroProviderIF)
     */
    public void moveToDir(String destination, boolean overwrite, MacroProviderIF handler) throws DiagException {
        // delete() runs whatever copyToDir returns, so the source is removed even when every entry
        // was skipped because overwrite is false.
        copyToDir(destination, overwrite, handler);
        delete();
    }

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#moveToFile(java.lang.String, boolean, com.sap.sdt.util.parse.MacroProviderIF)
     */
    public void moveToFile(String destination, boolean overwrite, MacroProviderIF handler) throws DiagException {
        // A missing source fails before the destination is touched.
        if (!sourceFile.exists())
            throw new SDTFileNotFoundException(sourceFile);
        if (handler == null) {
            File dest = new File(destination);
            if (dest.exists()) {
                if (!overwrite) {
                    trc.info(this.getClass(), TRC_FILE_WASNT_OVERRIDEN, destination);
                	// the source is removed even though the destination is kept
                	delete();
                	return;
                }
                // An existing destination is removed through a factory-made operation that shares
                // this logger, and only then is the rename tried. If the rename fails, the
                // destination is already gone.
                FileOperationIF destOperation = UtilFactoryManager.getFileOperationFactory().getFileOperation(destination, getLogger());
                destOperation.delete();
            }
            if (!sourceFile.renameTo(dest))
                throw new FileIOException(new IOException("Cannot rename/move " + getPath() + " to " + destination));
        } else {
            // The boolean from copyToFile is ignored, so the source is deleted even when the copy
            // returned false.
            copyToFile(destination, overwrite, handler);
            delete();
        }
    }

    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#setLastModified(long)
     */
    public boolean setLastModified(long l) throws DiagException {
        // A missing file throws FileIOException; otherwise the File result is returned as is.
        if (!sourceFile.exists())
            throw new FileIOException(new FileNotFoundException("fileName: " + getPath()));
        return sourceFile.setLastModified(l);
    }

    /**
     * sets the readonly attribute of the file to true
     * @see com.sap.sdt.tools.io.FileOperationIF#setReadOnly()
     */
    public boolean setReadOnly() throws DiagException {
        // Same existence rule as setLastModified.
        if (!sourceFile.exists())
            throw new FileIOException(new FileNotFoundException("fileName: " + getPath()));
        return sourceFile.setReadOnly();
    }

	/**
	 * @see com.sap.sdt.tools.io.FileOperationIF#setExecutable()
	 */
	public void setExecutable() throws DiagException {
		// intentionally empty in the default implementation
    }    

    /**
     * The result always lies between 0 and MAX_BUFFER_SIZE inclusive, and 0 ends the copy loop.
     */
    private int getBytesToRead(InputStream in) throws IOException {
        int available = in.available();
        return available < MAX_BUFFER_SIZE ? available : MAX_BUFFER_SIZE;
    }

    /**
     * The path is returned exactly as given to the constructor, so a relative path stays relative.
     * copyToDir builds child paths from it.
     */
    public String getPath(){
        return sourceFile.getPath();
    }
    
    /**
     * @see com.sap.sdt.tools.io.FileOperationIF#addLink(String)
     */
    public boolean addLink ( String path) throws DiagException{
        // This method and the other three link methods always throw NotImplementedException and
        // never return a value.
        throw new NotImplementedException("Missing implementation for isLink in current configuration!");
    }

    /**
     * Check if object is symbolic link
     * @see com.sap.sdt.tools.io.FileOperationIF#isLink()
     */
    public boolean isLink () throws DiagException{
        throw new NotImplementedException("Missing implementation for isLink in current configuration!");
    }
    
    /**
     * Get reference to file destination
     * @see com.sap.sdt.tools.io.FileOperationIF#resolveLink()
     */
    public SdtFile resolveLink () throws DiagException {
        throw new NotImplementedException("Missing implementation for isLink in current configuration!");
    }

    /**
     * Get absolute path of the link destination. This is same as {@link SdtFile#resolveLink}
     * for absolute paths, in case of relative path is logic parent path prepended.
     * @see com.sap.sdt.tools.io.FileOperationIF#resolveLinkAbsolute()
     */
    public SdtFile resolveLinkAbsolute () throws DiagException{
        throw new NotImplementedException("Missing implementation for isLink in current configuration!");
    }
    
    /**
     * This logger is shared with the operation created for a move destination in moveToFile.
     */
    private LoggerIF log = new NullLogger();
    
    public void setLogger(LoggerIF _log){
	    log = _log;
	}

	public LoggerIF getLogger(){
	    return log;
	}

}
