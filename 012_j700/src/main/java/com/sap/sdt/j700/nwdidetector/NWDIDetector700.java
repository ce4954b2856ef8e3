package com.sap.sdt.j700.nwdidetector;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.j2ee.tools.cvers.CVersException;
import com.sap.sdt.j2ee.tools.cvers.CVersFactoryIF;
import com.sap.sdt.j2ee.tools.cvers.CVersQueryIF;
import com.sap.sdt.j2ee.tools.cvers.CVersQueryProperties;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetector;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorException;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorProperties;

/**
 * The implementation of the <tt>NWDIDetector</tt> class for the J700
 * technology.
 */
public class NWDIDetector700 extends NWDIDetector implements MsgIdConstants {

    /**
     * Creates an instance of the detector implementation for J700.
     *
     * @param properties
     *            properties object
     */
    public NWDIDetector700(NWDIDetectorProperties properties) {
        super(properties);
    }

    /**
     * Detect the NWDI role.
     *
     * @throws NWDIDetectorException
     *             if an error occurs.
     * @return NWDISystemRole nwdi role
     */
    public NWDISystemRole detectNWDI() throws NWDIDetectorException {
        // Only the connection and secure store settings are copied across. The CVers query needs
        // nothing else from the detector properties.
        CVersQueryProperties cversProps = new CVersQueryProperties();

        cversProps.setDBDriverLocation(props.getDbDriverLocation());
        cversProps.setSapSid(props.getSapSid());
        cversProps.setSecStoreFile(props.getSecStoreFile());
        cversProps.setSecStoreKey(props.getSecStoreKey());
        cversProps.setSecStoreLibs(props.getSecStoreJars());

        try {
            // The CVers factory is chosen by the release in the properties, not fixed to 700.
            CVersFactoryIF factory = J2eeFactoryManager
                .getCVersFactory(props.getRelease());
            CVersQueryIF query = factory.createCVersQuery(cversProps);
            // Let the query log through the detector's logger
            query.setLogger(getLogger());
            NWDISystemRole nwdiRole = query.getNwdiRole();
            return nwdiRole;
        } catch (CVersException exc) {
            // A CVers failure never reaches the caller. It is logged as a warning and the role is
            // reported as UNKNOWN, so callers must handle UNKNOWN rather than expect an exception.
            getLogger().warning(getClass(),
                "Error occured while detecting NWDI" + exc.getMessage());
            return NWDISystemRole.UNKNOWN;
        }
    }

}
