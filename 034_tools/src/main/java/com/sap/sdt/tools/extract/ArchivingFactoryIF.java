package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.io.ArchiveIF;

/**
 *  Factory interface which returns archivers depending on the current archive type. 
 * 
 *
 */
public interface ArchivingFactoryIF {

    /**
     * The method returns the proper archiver depending on the archive type.
     * 
     * @param _archive the archive to deal with
     * @param _prop the archiving factory properties, e.g. the executable directories
     * @return the archive handler determined by the given archive and properties
     */
    public ArchiveHandlerIF createArchiver(ArchiveIF _archive,
                                           ArchivingFactoryProperties _prop);

    /**
     * Get extract operation builder.
     *  
     * @return extract operation builder.
     */
    public ExtractOperationBuilder getExtractOperationBuilder();

}
