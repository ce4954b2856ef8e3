// Stand-in for a development component archive inside a software component archive, as the SDM archive
// reader gives it (com.sap.sdm.util.sduread.SduContentMember).
package com.sap.sdm.util.sduread;

import com.sap.sl.util.sduread.api.ComponentVersion;

public interface SduContentMember {

    String getFileNameWithinSdu();

    /** Name, vendor, location and counter (getCount) of the member's component. */
    ComponentVersion getComponentVersion();
}
