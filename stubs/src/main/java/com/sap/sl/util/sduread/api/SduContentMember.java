// Stand-in for a development component archive inside a software component archive
// (com.sap.sl.util.sduread.api.SduContentMember).
package com.sap.sl.util.sduread.api;

import com.sap.sl.util.components.api.ComponentElementIF;

public interface SduContentMember extends ContentMember {

    /** The component the member delivers, null if the member has no descriptor. */
    ComponentElementIF getComponentElement();

    /** Name, vendor, location and counter of the member's component. */
    ComponentVersion getComponentVersion();

    /** The selection entries of the member. */
    SduSelectionEntries getSelectionEntries();
}
