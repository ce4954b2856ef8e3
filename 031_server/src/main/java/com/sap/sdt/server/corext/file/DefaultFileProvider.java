package com.sap.sdt.server.corext.file;

import com.sap.sdt.engine.core.controls.file.FileNode;
import com.sap.sdt.server.core.controls.SDTFileChooser;

import java.io.File;
import java.util.Vector;

/**
 * Provider for the local file system. Results are cached on the chooser under a path key without a
 * trailing separator; roots use the empty key.
 */
class DefaultFileProvider extends FileProvider {
    
    /**
     * {@inheritDoc}
     * 
     * <p>
     * It saves the file nodes of all roots on the file chooser's
     * cache using the empty path as key.
     * </p>
     * 
     * @see com.sap.sdt.server.corext.file.FileProvider#provideRoots(com.sap.sdt.server.core.controls.SDTFileChooser)
     * @see com.sap.sdt.server.core.controls.SDTFileChooser#setFileNodes(String, FileNode[])
     * @see com.sap.sdt.engine.core.controls.file.FileNode
     * @see java.io.File
     */
    protected void provideRoots(SDTFileChooser fC) {
        /*
         * Retrieve all roots, create the corresponding file nodes and put 
         * them into the file chooser's cache.
         */
        File[] roots = getRoots();
        
        fC.setFileNodes("", createFileNodes(roots));
    }

    /**
     * {@inheritDoc}
     * 
     * <p>
     * It saves the file nodes of all files of the given name along with the 
     * name itself as path on the file chooser's cache.
     * </p>
     * 
     * @see com.sap.sdt.server.corext.file.FileProvider#provideFiles(com.sap.sdt.server.core.controls.SDTFileChooser, java.lang.String)
     * @see com.sap.sdt.server.core.controls.SDTFileChooser#setFileNodes(String, FileNode[])
     * @see com.sap.sdt.engine.core.controls.file.FileNode
     * @see java.io.File
     */
    protected void provideFiles(SDTFileChooser fC, String name) {
        /*
         * Retrieve the file for the given name.
         */
        File f = getFile(name);
        /*
         * Retrieve all files in the directory indicated by the input name, and
         * cache them under the directory's path (note that the selection is
         * filtered by the FileFilter). If the directory cannot be listed, no
         * files are cached.
         */
        File[] files = f.listFiles(this.fileFilter);
        // listFiles returns null when the path is no directory or cannot be read. An empty array
        // keeps createFileNodes and the chooser from receiving null.
        if (files == null)
        	files = new File[0];
        FileNode[] children = createFileNodes(files);
        
        // The key is the listed directory with any trailing separator removed. For example, name
        // "C:" becomes File "C:\" and is cached under "C:".
        fC.setFileNodes(getPath(f), children);
    }

    /**
     * {@inheritDoc}
     * 
     * <p>
     * It saves the directory nodes of all sub directories of the given name
     * along with the name itself as key to the file chooser's cache.
     * </p>
     * 
     * @see com.sap.sdt.server.corext.file.FileProvider#provideDirectories(com.sap.sdt.server.core.controls.SDTFileChooser, java.lang.String)
     * @see com.sap.sdt.server.core.controls.SDTFileChooser#setFileNodes(String, FileNode[])
     * @see com.sap.sdt.engine.core.controls.file.FileNode
     * @see java.io.File
     */
    protected void provideDirectories(SDTFileChooser fC, String name) {
        /*
         * Retrieve the file for the given name and get the children directories
         * using a directory file filter and cache them under key input file.
         */
        File f = getFile(name);
        
        // Directory requests use DirectoryFilter, not the configured fileFilter, so subdirectories
        // stay navigable whatever filter is set.
        File[] dirs = f.listFiles(new DirectoryFilter());
        if (dirs == null)
        	dirs = new File[0];
        FileNode[] children = createFileNodes(dirs);
        
        fC.setFileNodes(getPath(f), children);
    }
    
    /**
     * It returns the potential roots of the file system; the floppy drives
     * and all roots which do not exist or cannot be checked in time are
     * skipped.
     * 
     * @return File[]           array of all potential roots
     * 
     * @see #isToBeSkipped(File)
     * @see File#listRoots()
     */
    private File[] getRoots() {
    	Vector<File> v = new Vector<File>();
    	
    	File[] roots = File.listRoots();
    	// Roots are checked one after the other, each taking up to three seconds. Four
    	// unresponsive roots can therefore delay the request by about 12 seconds.
    	for (int i = 0; i < roots.length; ++i) {
    		if (!isToBeSkipped(roots[i]))
    			v.add(roots[i]);
    	}
    	
    	return v.toArray(new File[v.size()]);
    }
    
    /*
     * A root is skipped if it is a floppy drive or if its existence cannot be
     * confirmed within the time-out.
     */
    private boolean isToBeSkipped(File f) {
    	
    	// Only the exact forms "A:\", "A:", "B:\" and "B:" match. Lower-case drive letters are not
    	// skipped here.
    	for (int i=0; i<WINDOWS_TRASH_DRIVES.length; i++) {
    		if (f.getAbsolutePath().equals(WINDOWS_TRASH_DRIVES[i]))
    			return true;
    	}
    	
    	// exists() can block for a long time on some drives, so the check runs on a helper thread.
    	// A root that does not answer within three seconds is treated as absent.
    	TimeOutFile myTask = new TimeOutFile(Thread.currentThread(), f);
    	if(!myTask.exists())
    		return true;
    		
    	return false;
    }
    
    
    /*
     * Checks the existence of a file in a separate daemon thread, waiting at
     * most three seconds; the checking thread interrupts the waiting thread
     * as soon as it is done.
     */
    private static class TimeOutFile implements Runnable {

    	private Thread parentThread;
    	private File f;
    	private boolean exists = false;
    	
    	private Boolean isTimedOut = Boolean.FALSE;
    	
		public TimeOutFile(Thread parent, File f) {
			parentThread = parent;
			this.f = f;
		}
	 
		public void run() {
	
			// The result is stored before the waiting thread is interrupted, so an interrupted
			// wait finds it set.
			exists = f.exists();
			synchronized (isTimedOut) {
				// After a timeout the flag is TRUE, so a late check does not interrupt the caller
				// while it is doing unrelated work.
				if (isTimedOut == Boolean.FALSE)
					parentThread.interrupt();
			}
			return;
		}	 
		
		public boolean exists() {
						
			Thread tofThread = new Thread(this, "TimeOutFile");
			// A daemon thread, so a check stuck on a drive does not keep the JVM from exiting.
			tofThread.setDaemon(true);
			tofThread.start();
			try {
				// Being interrupted means run finished. Sleeping the full 3000 ms means the check
				// timed out, and the flag then stops a late interrupt.
				Thread.sleep(3000);
				synchronized (isTimedOut) {	
					isTimedOut = Boolean.TRUE;
				}
			} 
			catch (InterruptedException interruptedException) {};
			return exists;
		}		
	}
    
    /**
     * It creates an array of file node objects from an array of file objects.
     * 
     * @param files             array of <code>File</code> objects
     * 
     * @return FileNode[]       corresponding array of <code>FileNode</code>
     *                          objects
     * 
     * @see #createFileNode(File)
     * @see java.io.File
     * @see com.sap.sdt.engine.core.controls.file.FileNode
     */
    private FileNode[] createFileNodes(File[] files) {
        /*
         * For each file in the given array, create a file node and append the
         * node to the resulting array.
         */
        FileNode[] nodes = new FileNode[files.length];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = createFileNode(files[i]);
        }
        
        return nodes;
    }

    /**
     * It creates a file node object from a file object. The name of the file
     * is used as file node name, and whether the file is a directory is
     * passed to the file node.
     * 
     * @param file              <code>File</code> to create the
     *                          <code>FileNode</code> for
     * 
     * @return FileNode         corresponding <code>FileNode</code> object
     * 
     * @see #getName(File)
     * @see java.io.File
     * @see com.sap.sdt.engine.core.controls.file.FileNode
     */
    private FileNode createFileNode(File file) {
        /*
         * Check, whether the given file a directory, retrieve its name and
         * create the corresponding file node.
         */
        boolean isDir = file.isDirectory();
        
        // The node name is only the last path component. The full path is the cache key from
        // getPath.
        return new FileNode(getName(file), isDir);
    }

    /**
     * It returns a <code>File</code> object for the given name. The result is
     * built as a new file using the path name plus a file separator.
     * 
     * @param name              directory path name
     * 
     * @return File             corresponding file
     * 
     * @see java.io.File
     */
    private File getFile(String name) {
        /*
         * Assemble the path of the input directory and return the file is de-
         * notes.
         */
        return new File(name + File.separator);
    }
    
    /**
     * It returns the name of the given file. If the file name ends with file
     * separator, this separator is removed, before the component of the path
     * name after the last file separator is returned.
     * 
     * @param file              <code>File</code> to retrieve the name from
     * 
     * @return String           file name
     * 
     * @see java.io.File
     */
    private String getName(File file) {        
        /*
         * Get the path name. If it equals the file separator, this is the file
         * name. Otherwise, get the characters up to the last file separator and
         * return this value.
         */
        String path = file.getPath();
        // A path equal to the separator is returned as is, since stripping it would leave an empty
        // name.
        if (path.equals(File.separator)) {
            return path;
        }
        
        if (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        // Scan back to the last separator. For example, "/usr/lib/" gives "lib", and "C:\" gives
        // "C:" because no separator remains after stripping.
        int i = path.length() - 1;
        while (i >= 0 && path.charAt(i) != File.separatorChar) {
            i--;
        }
        
        return path.substring(i + 1);
    }
    
    /**
     * It returns the path of the given directory.
     * 
     * <p>
     * This step is needed to remove a trailing path separator from the directory
     * name.
     * </p>
     * 
     * @param dir               the directory to return the path for
     * 
     * @return String           the path of the file
     * 
     * @see File#getPath()
     * @see java.io.File
     */
    private String getPath(File dir) {
        /*
         * Check, whether the file is the root of the file system.
         */
        String path = dir.getPath();
        // For example, "/" stays "/", and "C:\" becomes "C:".
        if (path.equals(File.separator)) {
            return path;
        }
        /*
         * Check the file name for a trailing path separator and cut it down.
         */
        if (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        
        return path;
    }
    
    /**
     * Compared against getAbsolutePath of each root in isToBeSkipped.
     */
    private static final String[] WINDOWS_TRASH_DRIVES = { "A:\\", 
    													   "A:", 
    													   "B:\\",
    													   "B:"
    												   };
}
