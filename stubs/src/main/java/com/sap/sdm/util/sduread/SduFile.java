// Stand-in for an archive read by the SDM archive reader (com.sap.sdm.util.sduread.SduFile); see SduReader.
package com.sap.sdm.util.sduread;

import com.sap.sl.util.components.api.ComponentElementIF;

public interface SduFile {

    String getPathName();

    ComponentElementIF getComponentElement();
}
