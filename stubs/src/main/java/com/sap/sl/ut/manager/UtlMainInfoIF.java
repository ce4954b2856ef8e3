// Stand-in for the usage types library's main access (com.sap.sl.ut.manager.UtlMainInfoIF), written from
// its callers 012_j700 and 014_j710 usagetypeslibrary.MainInfo.
package com.sap.sl.ut.manager;

import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;
import com.sap.sl.ut.infoprovider.info.SystemIF;

public interface UtlMainInfoIF {

    /** Reads the usage type information from the source. */
    void constuctSystemInfo() throws UTInfoException;

    SystemIF getSystemInfo() throws UTInfoException;

    /** True if the component belongs to an active usage type. */
    boolean checkIfComponentInUsage(String name, String vendor) throws UTInfoException;

    void activateUsageType(String productCode, String name, String vendor) throws UTInfoException;

    void deActivateUsageType(String productCode, String name, String vendor) throws UTInfoException;

    /** Removes the usage type definitions (if toClear). */
    void cleanContent(boolean toClear) throws UTInfoException;

    /** Removes the recorded installed PPMS products and instances. */
    void cleanPPMSContent() throws UTInfoException;
}
