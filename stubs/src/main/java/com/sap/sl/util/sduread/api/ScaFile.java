// Stand-in for a software component archive (com.sap.sl.util.sduread.api.ScaFile): holds development
// component archives (members ending with ".sda").
package com.sap.sl.util.sduread.api;

import java.io.IOException;

public interface ScaFile extends SduFile {

    /** All members of the archive (the contained development component archives). */
    ContentMember[] getContentMembers();

    /** The contained development component archives. */
    SduContentMember[] getContents();

    /** The contained development component archives (same as getContents). */
    SduContentMember[] getAllContents();

    /**
     * Extracts the members to the target files and reads them.
     * @return the archives read from the target files, in the order of the members
     */
    SduFile[] extract(SduContentMember[] members, String[] targetFileNames)
            throws IllFormattedSduFileException, FileExtractionException;

    /** Extracts the entries of the selection entries out of their development component archives into the directory. */
    void extractSelection(SduSelectionEntry[] entries, String targetDirectory)
            throws IOException, FileExtractionException;
}
