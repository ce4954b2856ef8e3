// Stand-in for a development component archive (com.sap.sl.util.sduread.api.SdaFile).
package com.sap.sl.util.sduread.api;

public interface SdaFile extends SduFile {

    /** The archive type (descriptor value archive-type, e.g. "J2EE", "DBSC", "FS"). */
    String getArchiveType();

    /** The software type (descriptor value software-type, e.g. "J2EE", "library"). */
    String getSoftwareType();

    /** The development components this one depends on. */
    Dependency[] getDependencies();

    /** The selection entries of the archive (attributes of its descriptor's entry sections). */
    SduSelectionEntries getSduSelectionEntries();
}
