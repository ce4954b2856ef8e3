package com.sap.sdt.util.sapcar.api;

import java.io.File;

/**
 * A <code>SapCarCreateArchiveExecutorIF</code> object is used to create an archive.
 * The provided <code>File</code> objects have to point to
 * existing file system objects, except the archive file, which might be non-existing.
 */
public interface SapCarCreateArchiveExecutorIF
{
    /**
     * Options for creating an archive.
     */
    public static enum Option
    {
        // Creating an Archive
        //
        // n - not supported, ignored
        // p - p preserve file access rights
        // P - do not preserve file access rights
        // i - do not process patch signatures (ignored)
        // v - verbose
        // R - record SM-0
        // x - do not cut path for file signature if run from KERNCONT (ignored)
        // X - cut path for file signature if run from KERNCONT
        // V - be verbose while creating the file signature (ignored)
        //
        i, P, r, v, V
    }
    
    /**
     * Creates an archive.
     * @return The result of the archive creation execution.
     * @throws SapCarException Thrown when the archive creation execution fails.
     */
    public SapCarResultIF execute() throws SapCarException;
    
    /**
     * Adds an option to this <code>SapCarCreateArchiveExecutorIF</code> object.
     * @param option The <code>SapCarCreateArchiveExecutorIF.Option</code> to add.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *          this method.
     */
    public void addOption( Option option );
    
    /**
     * Defines the archive file to create.
     * @param archiveFile The archive file to create.
     * @throws IllegalArgumentException if the given archive file is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *          this method.
     */
    public void setArchiveFile( File archiveFile );
    
    /**
     * Defines the permissions of the files added to the archive.
     * By default they are not set.
     * The permission is a decimal value which represents the Unix permissions 
     * of the files if they are archived.
     * The numeric permission consists of four 3-bit parts: the sum of
     * 400 (READ for owner), 200 (WRITE for owner) and 100 (EXECUTE for owner),
     * the sum of 40 (READ for group), 20 (WRITE for group) and 10 (EXECUTE for group),
     * the sum of 4 (READ for world), 2 (WRITE for world) and 1 (EXECUTE for world),
     * and the value 1000 (STICKY bit). 
     * Permissions should be a decimal value between 0 and 1777.
     * @param permissions The permissions of the files to set.
     */
    public void setPermissions( int permissions );
    
    /**
     * Defines the file that contains the files which should be included in the archive.
     * This file should be an ordinary file, containing one entry per line. Wildcards of style
     * * or ? may be used. However, there must not be leading or ending spaces.
     * <p>
     * The -e option can only be used if no pathname is given. SAPCAR checks each entry
     * (including wildcards and directories) if it matches with the entries of the file. 
     * The checking is case sensitive, unless the lower option has been used. For each
     * matching entry, the resulting entry is added to the archive. It should be noted that 
     * likely elements of the input files may occur twice in the archive. Thus, it is recommended
     * to use multiple -e options instead.
     * @param inputFile The file containing the entries to include.
     * @throws IllegalArgumentException if the given file to include is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *         this method.
     * @see #setFileThatContainsFilesToExclude(File)
     * @see #setFileThatContainsFilesToRename(File)
     */
    public void setFileThatContainsFilesToInclude( File inputFile );
    
    /**
     * Defines the file that contains the file list for files which 
     * should be excluded from the archive.
     * @param inputFile The file containing the files to exclude
     * @throws IllegalArgumentException if the given file to exclude is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *         this method.
     * @see #setFileThatContainsFilesToInclude(File)
     */
    public void setFileThatContainsFilesToExclude( File inputFile );
    
    /**
     * Defines the file that contains the entries of old-new pairs of pathnames, 
     * which  define that old pairs should be replaced by the new pairs. 
     * @param inputFile The file name of the rename pair file.
     * @throws IllegalArgumentException if the given file to rename is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *         this method.
     * @see #setFileThatContainsFilesToInclude(File)
     */
    public void setFileThatContainsFilesToRename( File inputFile );
    
    /**
     * Defines the new current directory under which the pathname should be put. 
     * @param directory The new current directory.
     * @throws IllegalArgumentException if the given directory to change to is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *         this method.
     */
    public void setDirectoryToChange( File directory );
    
    /**
     * Defines the directories and files which should be added to the archive.
     * @param filesToArchive The directories and files which should be added to the archive.
     * @throws IllegalArgumentException if one of the given files to archive is not valid.
     * @throws IllegalStateException if {@link #execute()} is called before 
     *         this method.
     */
    public void setFilesToArchive( File[] filesToArchive );
}
