package com.sap.sdt.db.vers;

import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

/**
 * Abstract base class for {@link DBVersionFactoryIF} implementations.<br>
 * The version object is generated as a {@link DecimalVersion}.
 */
public abstract class AbstractDBVersionFactory
implements DBVersionFactoryIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/vers/AbstractDBVersionFactory.java#1 $";

    /* (non-Javadoc)
     * @see com.sap.sdt.db.vers.DBVersionFactoryIF#getVersion(java.lang.String)
     */
    public VersionIF getVersion(String version)
    throws VersionFormatException {
        // Subclasses get a DecimalVersion unless they override this. A new object is made on every
        // call, and text it cannot parse reaches the caller as VersionFormatException.
        return new DecimalVersion(version);
    }

}
