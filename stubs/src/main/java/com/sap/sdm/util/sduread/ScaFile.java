// Stand-in for a software component archive read by the SDM archive reader (com.sap.sdm.util.sduread.ScaFile).
package com.sap.sdm.util.sduread;

public interface ScaFile extends SduFile {

    SduContentMember[] getContents();

    /** Extracts the members to the target files and reads them, in the order of the members. */
    SduFile[] extract(SduContentMember[] members, String[] targetFileNames)
            throws IllFormattedSduFileException, FileExtractionException;
}
