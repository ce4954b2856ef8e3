/*
 * Contract for a manifest that reads itself with load(), plus the key-value separator and shared
 * key names.
 */
package com.sap.sdt.krn.prop;

public interface SapManifestIF {

    static final String SEP = ":";

    public static final String VERSION = "Manifest-Version";

    static final String DOWNWARD_COMPATIBLE_TO = "downward-compatible to";

    public void load() throws SapManifestException;

}
