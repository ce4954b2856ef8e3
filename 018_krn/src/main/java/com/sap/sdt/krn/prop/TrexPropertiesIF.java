/*
 * Read access to the OS and version of a trex installation.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.vers.VersionIF;

public interface TrexPropertiesIF extends BasicPropertiesIF {

    public String getOS();

    public VersionIF getVersion();

}
