package com.sap.sdt.tools.sysinfo;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Retriever for file properties.
 * 
 */
public class FileRetriever extends AbstractRetriever {
    
    /** RCS Information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/FileRetriever.java#1 $";
    
    private String directory = null;
    
    /**
     * Constructor for class FileRetriever.
     * 
     * @param dir Directory in which to search.
     */
    public FileRetriever(String dir) {
        this.directory = dir;
    }
    
    
    /**
     * Returns the first file of given directory matching the specified expression.
     * 
     * @param expression FilenameFilter to specify the criteria.
     * @return Filename including full path, or null if no file matches.
     * @throws InfoRetrieverException
     */
    public String getValueForExpression(Object expression) throws InfoRetrieverException {
        // directory must not be null, because new File(null) throws NullPointerException.
        File dir = new File(directory);
        
        // The directory is checked before the expression type, so a missing directory is reported
        // even when the expression is also invalid.
        if (!dir.isDirectory()) {
            throw new InfoRetrieverException("msg.tools.sysInfo.0021", this.directory); //$NON-NLS-1$
        }
        
        if (!(expression instanceof FilenameFilter)) {
            throw new InfoRetrieverException("msg.tools.sysInfo.0022"); //$NON-NLS-1$
        }
        
        // Filtered file names.
        String[] files = dir.list((FilenameFilter) expression);
        
        // File.list returns null on an I/O error. Both that case and an empty match give null with
        // only a trace warning, not an exception.
        if  (files == null || files.length == 0)
        {
            // The file is not existing; only a warning is traced.
            trc.warning(this.getClass(), "Cannot retrieve value for the expression: {0}", expression.toString());
            return null;
        }
        
        // Only the first match is returned, and File.list order is unspecified. Directory
        // "/usr/sap" with match "a.pfl" gives "/usr/sap/a.pfl".
        return dir.getPath() + File.separator + files[0];
    }
    
    /**
     * Return file list matching the specified filename filter.
     * 
     * @param filter FilenameFilter to specify the criteria.
     * @return Full path of all matching files in a string array, or null if no file matches.
     * @throws InfoRetrieverException
     */
    public String[] getFileList(FilenameFilter filter) throws InfoRetrieverException {
        File dir = new File(directory);

        if (!dir.isDirectory()) {
            throw new InfoRetrieverException("msg.tools.sysInfo.0021", this.directory);
        }

        // Filtered file names.
        String[] files = dir.list(filter);
        
        if  (files == null || files.length == 0)
        {
            // The file is not existing; only a warning is traced.
            trc.warning(this.getClass(), "Cannot retrieve value for the expression: {0}", filter.toString());
            return null;
        }

        String prefix = dir.getPath() + File.separator;
        
        for (int i=0; i<files.length; i++)
        {
            // The array returned by File.list is rewritten in place into full paths.
            files[i] = prefix+files[i];
        }
        
        return files;
    }
    
    /**
     * @return Returns the search directory.
     */
    public String getSearchDirctory() {
        return this.directory;
    }
}
