/*
 * Names the sapjvm manifest file and the two keys that SapjvmManifest matches case-insensitively.
 */
package com.sap.sdt.krn.prop;

public interface SapjvmManifestConstantsIF extends KernelManifestConstantsIF {

    public static final String SAPJVM_MANIFEST_FILENAME = "sapjvmmanifest.mf";

    public static final String SAPJVM_OS = "sapjvm os";

    public static final String SAPJVM_VERSION = "sapjvm version";

}
