package com.sap.sdt.j2ee.tools.secstore;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.util.secstore.AbstractSecStoreManager;
import com.sap.sdt.util.secstore.SecStoreFactoryIF;

/**
 * Binds AbstractSecStoreManager to the secure store factory of one release.
 */
public class SecStoreManager extends AbstractSecStoreManager {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/secstore/SecStoreManager.java#1 $";

    private String release;

    /**
     * @param release     the release
     * @param sid         the SID
     * @param dataFileName
     *                    the location of the properties file that will contain the encoded passwords
     * @param keyFileName
     *                    the location of the file that contains the keys for the passwords
     * @param libDirName
     *                    location of the library dir
     */
    public SecStoreManager(
            String release,
            String sid,
            String dataFileName,
            String keyFileName,
            String libDirName) {
        super(sid, dataFileName, keyFileName, libDirName);
        this.release = release;
    }

    /**
     * @return the factory
     */
    @Override
    protected SecStoreFactoryIF getFactory() {
        // The factory is looked up from the stored release on every call, not cached.
        return J2eeFactoryManager.getSecStoreFactory(release);
    }
}
