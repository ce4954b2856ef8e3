package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

/**
 * A factory for the creation of a new SLMConnection.
 * The factory method creates SLMConnection implementations for reachable
 * protocol versions.
 */
public class SLMConnectionFactory {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SLMConnectionFactory instance;

    public static SLMConnectionFactory getInstance() {

        if (instance == null) {
            instance = new SLMConnectionFactory();
        }

        return instance;
    }

    /**
     * Protocol versions this factory knows; createSLMConnectionVersion and getVersion both compare
     * against them.
     */
    public static VersionIF CONNECTION_V10 = VersionFactory
            .createVersion("1.0");
    public static VersionIF CONNECTION_V11 = VersionFactory
            .createVersion("1.1");
    public static VersionIF CONNECTION_V20 = VersionFactory
            .createVersion("2.0");
    public static VersionIF CONNECTION_V21 = VersionFactory
            .createVersion("2.1");

    /**
     * Factory method, which returns the specific SLMConnectionIF version that
     * corresponds to the given version.
     *
     * @param protocolVersion version and protocol information .e.g(VersionIF)
     * @param info the connection info.
     * @return Returns the SLMConnection as SLMConnectionIF.
     * @throws UnsupportedVersionException thrown for invalid versions.
     */
    public SLMConnectionIF createSLMConnectionVersion(VersionIF protocolVersion,
            SLMConnectionInfo info) throws UnsupportedVersionException {

        SLMConnectionIF impl = null;
        try {
            // Separate checks: if several versions matched, the last one would win.
            if (protocolVersion.isEqual(CONNECTION_V10)) {
                impl = new SLMConnection(info);
            }
            if (protocolVersion.isEqual(CONNECTION_V11)) {
                impl = new SLMConnectionV11(info);
            }
            if (protocolVersion.isEqual(CONNECTION_V20)) {
                impl = new SLMConnectionV20(info);
            }
            if (protocolVersion.isEqual(CONNECTION_V21)) {
                impl = new SLMConnectionV21(info);
            }
        } catch (VersionNotComparableException et) {
            // This key equals SLM_E011; a version that cannot be compared ends creation at once.
            throw new UnsupportedVersionException("msg.com.sap.sdt.lup.service.slm.012",
                    new String[] {protocolVersion.toString(), et.getMessage()},
                    et);
        }

        if (impl == null) {
            // This key equals SLM_E010. The range "1.0" to "2.1" is written out here and must
            // follow any version added above.
            throw new UnsupportedVersionException("msg.com.sap.sdt.lup.service.slm.011",
                    new String[] {protocolVersion.getVersionString(), "1.0",
                            "2.1"});
        }
        return impl;
    }

    /**
     * Get the version of a specific SLMConnection implementation.
     *
     * @param connection e.g: <code>SLMConnection</code>,
     * <code>SLMConnectionV20</code>.
     * @return Returns the version of the specific SLMConnection object as
     * VersionIF.
     */
    public VersionIF getVersion(SLMConnectionIF connection) {
        // Checked newest first; a connection that is an instance of several of these classes gets
        // the first match.
        if (connection instanceof SLMConnectionV21) {
            return CONNECTION_V21;
        } else if (connection instanceof SLMConnectionV20) {
            return CONNECTION_V20;
        } else if (connection instanceof SLMConnectionV11) {
            return CONNECTION_V11;
        } else if (connection instanceof SLMConnection) {
            return CONNECTION_V10;
        } else {
            // Any other implementation has no known version.
            return null;
        }
    }
}
