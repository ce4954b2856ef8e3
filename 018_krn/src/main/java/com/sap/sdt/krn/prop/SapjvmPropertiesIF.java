/*
 * Read access to the sapjvm OS and version, plus a comparison that ignores the update version and
 * may throw when the versions cannot be compared.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.vers.SapjvmVersion;
import com.sap.sdt.util.vers.VersionNotComparableException;

public interface SapjvmPropertiesIF extends BasicPropertiesIF {

    public String getOS();

    public SapjvmVersion getVersion();

    public boolean equalsIgnoreUpdateVersion(SapjvmPropertiesIF other) throws VersionNotComparableException;
}
