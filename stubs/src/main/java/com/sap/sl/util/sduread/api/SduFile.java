// Stand-in for a software delivery unit read from a file (com.sap.sl.util.sduread.api.SduFile): a
// software component archive (ScaFile) or a development component archive (SdaFile). See SduReader
// for the archive layout.
package com.sap.sl.util.sduread.api;

import com.sap.sl.util.components.api.ComponentElementIF;

import java.io.IOException;
import java.io.InputStream;

public interface SduFile {

    /** The path of the archive file. */
    String getPathName();

    /** The component the archive delivers. */
    ComponentElementIF getComponentElement();

    /** The refactoring description (META-INF/SAP_REFACTORING.XML) of the archive, null if it has none. */
    InputStream getRefactoringFile() throws IOException;
}
