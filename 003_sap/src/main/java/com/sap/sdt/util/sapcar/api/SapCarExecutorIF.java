package com.sap.sdt.util.sapcar.api;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.List;

/**
 * @deprecated Use <code>SapCarExecutorFactory</code>
 * to create <code>SapCarCreateArchiveExecutorIF</code> or <code>SapCarExtractArchiveExecutorIF</code>
 * objects
 * @see SapCarCreateArchiveExecutorIF
 * @see SapCarExtractArchiveExecutorIF
 */
@Deprecated
public interface SapCarExecutorIF
{
    /**
     * Executes the archive command.
     * @return The result of the archive command execution.
     * @throws SapCarException Thrown when the archive command can not be executed.
     */
    public SapCarResultIF execute() throws SapCarException;
    
    /**
     * Returns the directory which contains the SAPCAR executable.
     * @return The directory which contains the SAPCAR executable.
     */
    public File getSapCarToolDirectory();
    
    /**
     * Returns the logger where the output of the executed command is redirected.
     * @return The logger or <code>null</code> if no logger is set.
     */
    public LoggerIF getLogger();
    
    /**
     * Sets the logger used to redirect the output of the executed command.
     * @param logger The logger where the output of the executed command should be redirected.
     */
    public void setLogger( LoggerIF logger );
    
    /**
     * Adds the given option to the archive command.
     * @param option The option to add.
     */
    public void addOption( SapCarConstants.Option option );
    
    /**
     * Returns the options for this SAPCAR command.
     * @return The list of options.
     */
    public List<SapCarConstants.Option> getOptionList();
    
    /**
     * Defines the archive file that should be processed.
     * @param archiveFile The archive file to process.
     * @throws IllegalArgumentException Thrown when the given archive file is <code>null</code> or the path is not accessible.
     */
    public void setArchiveFile( File archiveFile );
    
    /**
     * Returns the archive file that should be processed.
     * @return The archive file. If no archive file is specified, <code>null</code>.
     */
    public File getArchiveFile();
    
    /**
     * Sets the destination directory for the resulting directory.
     * @param destinationDirectory The destination directory path.
     * @throws IllegalArgumentException Thrown when the destination directory is <code>null</code> or the path is not accessible.
     */
    public void setDestinationDirectory( File destinationDirectory );
    
    /**
     * @return The destination directory path.
     */
    public File getDestinationDirectory();
}
