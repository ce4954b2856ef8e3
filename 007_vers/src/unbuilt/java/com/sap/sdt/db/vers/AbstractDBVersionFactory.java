/*
 * Gives database version factories a shared default that parses any version string as a decimal
 * version.
 */
package com.sap.sdt.db.vers;

import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

public abstract class AbstractDBVersionFactory implements DBVersionFactoryIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/db/_db/java/com/sap/sdt/db/vers/AbstractDBVersionFactory.java#1 $";

    public VersionIF getVersion(String version) throws VersionFormatException {
        // Each call returns a new DecimalVersion, and nothing is cached between calls.
        return new DecimalVersion(version);
    }


}
