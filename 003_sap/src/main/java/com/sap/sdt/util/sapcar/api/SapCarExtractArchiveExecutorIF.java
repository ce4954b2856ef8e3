package com.sap.sdt.util.sapcar.api;

import java.io.File;

/**
 * A <code>SapCarExtractArchiveExecutorIF</code> object is used to extract an archive.
 * The provided <code>File</code> objects have to point to
 * existing file system objects.
 */
public interface SapCarExtractArchiveExecutorIF
{
    /**
     * Options for extracting an archive.
     */
    public static enum Option
    {
        // Extract an Archive
        //
        // d - not supported, ignored
        // h - not supported, ignored
        // v - verbose
        // s - not supported, ignored
        // g - not supported, ignored
        // V - be verbose in test signature mode (ignored)
        //
        v, V
    }
    
    /**
     * Extracts an archive.
     * @return The result of the archive extraction execution.
     * @throws SapCarException Thrown when the archive extraction execution fails.
     */
    public SapCarResultIF execute() throws SapCarException;
    
    /**
     * Adds an option to this <code>SapCarExtractArchiveExecutorIF</code> object.
     * @param option The <code>SapCarExtractArchiveExecutorIF.Option</code> to add.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *          this method.
     */
    public void addOption( Option option );
    
    /**
     * Defines the archive file to extract.
     * @param archiveFile The archive file to extract.
     * @throws IllegalArgumentException if the given archive file is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *          this method.
     */
    public void setArchiveFile( File archiveFile );
    
    /**
     * Defines the file that contains the files which should be included in the extraction.
     * The format of this file is equal to the <code>setFileThatContainsFilesToInclude</code>
     * method in the <code>SapCarCreateArchiveExecutorIF</code> interface, except that the
     * wildcards may be only used at the end of an entry.
     * @param inputFile The file containing the entries to include.
     * @throws IllegalArgumentException if the given file to include is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *         this method.
     * @see SapCarCreateArchiveExecutorIF#setFileThatContainsFilesToInclude(File)
     */
    public void setFileThatContainsFilesToInclude( File inputFile );
    
    /**
     * Defines the new current directory under which the pathname should be put. 
     * @param directory The new current directory.
     * @throws IllegalArgumentException if the given directory to change to is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *         this method.
     */
    public void setDirectoryToChange( File directory );
    
    /**
     * Defines the files which should be extracted.
     * @param filesToExtract The files which should be extracted.
     * @throws IllegalArgumentException if one of the given files to extract is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *         this method.
     */
    public void setFilesToExtract( File[] filesToExtract );
}
