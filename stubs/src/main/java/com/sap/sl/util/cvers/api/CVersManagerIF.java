// Stand-in for the access to the component version table (com.sap.sl.util.cvers.api.CVersManagerIF),
// written from its callers 005_cvl, 011-014 (cvers, compdetector).
package com.sap.sl.util.cvers.api;

import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;

public interface CVersManagerIF {

    /** All components (software and development components). */
    ComponentElementIF[] readCVers() throws CVersAccessException;

    /** All components of the type ("SC" or "DC"). */
    ComponentElementIF[] readCVers(String componentType) throws CVersAccessException;

    /** The component, null if the table does not hold it. */
    ComponentElementIF readCVers(String vendor, String name, String componentType, String subsystem)
            throws CVersAccessException;

    /** The version details of the component. */
    SCVersionIF readSCVersion(ComponentElementIF component) throws CVersAccessException;

    /** The NWDI role of the system: 0 none, 1 development, 2 production. */
    int getNwdiRole() throws CVersAccessException;
}
