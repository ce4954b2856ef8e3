package com.sap.sdt.j2ee.tools.sapjvm;

/**
 * SapJvmPatcherIF patches SapJvm. It receives old and new SapJvm SP as input
 * and patches SapJvm.
 *
 * The exact details and sequence of operations is determined by resources found in
 * the kernel patch (properties, archive list and task sequences).
 *
 */
public interface SapJvmPatcherIF extends SapJvmHandlerIF {
    /**
     * Updates SapJvm. The inputs need not necessarily be the current active SP.
     * The inputs must contain all patches (submitted) in the same vendor/version
     * combination, each one is patched in turn. On return, they will contain the 
     * new version.
     *
     * @param currentSP Current SapJvm SP. 
     * @param newSP the new SapJvm SP.
     *
     * @exception SapJvmException Update failed.
     */
    void update(SapJvmSupportPackageIF currentSP, SapJvmSupportPackageIF newSP) throws SapJvmException;
    
}
