// Stand-in for a component of a usage type (com.sap.sl.ut.infoprovider.info.ComponentIF); see
// com.sap.sl.ut.manager.UtlMain for the definition format.
package com.sap.sl.ut.infoprovider.info;

public interface ComponentIF {

    String getName();

    String getVendor();

    /** "SCA" or "SDA". */
    String getType();

    /** A further value of the component, e.g. "DESCRIPTION"; null if not given. */
    String getDataByKey(String key);
}
