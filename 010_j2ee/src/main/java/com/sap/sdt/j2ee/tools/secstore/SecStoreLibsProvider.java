package com.sap.sdt.j2ee.tools.secstore;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

import java.io.File;

/**
 * Resolves the secure store library files for an engine release into absolute path strings,
 * logging through AbstractLoggingEnabled.
 */
public class SecStoreLibsProvider extends AbstractLoggingEnabled {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/secstore/SecStoreLibsProvider.java#1 $";

    /**
     * An SecStoreLibsProvider for the J2EE factory manager
     */
    public SecStoreLibsProvider() {
        // Passes a NullLogger so the superclass always gets a logger instance, even when the
        // caller supplies none.
        super(new NullLogger());
    }

    /**
     * An SecStoreLibsProvider for the J2EE factory manager
     * @param log the Loggers
     */
    public SecStoreLibsProvider(LoggerIF log) {
        super(log);
    }

    /**
     * @deprecated Use {@link #getSecStoreLibraries(String, String)}.
     * @param engine the engine
     * @return the SecurityStore libraries
     * @throws SDTFileNotFoundException If libraries are missing
     */
    @Deprecated
    public String[] getSecStoreLibraries(J2EEEngineClusterIF engine) throws SDTFileNotFoundException {
        return getSecStoreLibraries(engine.getJ2EEEngineSCS().getLibDir(), engine.getVersion());
    }

    /**
     * Return the libraries of the SecurityStore provided by a SecStoreFactoryIF
     * given by the release
     * @param libDirStr The SCS lib dir
     * @param version The engine version
     * @return the libraries of the SecurityStore
     * @throws SDTFileNotFoundException If libraries are missing
     */
    public String[] getSecStoreLibraries(String libDirStr, String version) throws SDTFileNotFoundException {
        // The factory is picked by the version string, so the library set follows the engine
        // release.
        SecStoreFactoryIF sec = J2eeFactoryManager.getSecStoreFactory(version);
        File libDir = new File(libDirStr);
        File[] files = sec.getSecStoreLibFiles(libDir);
        // One path per returned file, in the factory's order; no files gives an empty array.
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // A relative lib dir is resolved against the current working directory here.
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }
}
