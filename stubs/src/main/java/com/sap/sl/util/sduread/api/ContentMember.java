// Stand-in for a member of a software component archive (com.sap.sl.util.sduread.api.ContentMember).
package com.sap.sl.util.sduread.api;

public interface ContentMember {

    /** The path of the member inside the archive. */
    String getFileNameWithinSdu();
}
