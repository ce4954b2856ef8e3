/*
 * Names the trex manifest file and the OS and version keys that TrexManifest matches
 * case-insensitively.
 */
package com.sap.sdt.krn.prop;

public interface TrexManifestConstantsIF extends KernelManifestConstantsIF {

    public static final String TREX_MANIFEST_FILENAME = "saptrexmanifest.mf";

    public static final String TREX_OS = "saptrex os";

    public static final String TREX_VERSION = "saptrex version";

}
