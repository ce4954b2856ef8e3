package com.sap.sdt.j2ee.tools.startupfrmw;

/**
 * Factory for creation of J2EEClusterControllerIF instances.
 */
public interface J2EEClusterControllerFactoryIF {
    /**
     * Controllers built on AbstractJ2EEClusterController keep the properties object passed here
     * and read it on each getter call, so it should be filled before creation.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/startupfrmw/J2EEClusterControllerFactoryIF.java#1 $";

    /**
     * Create a J2EEClusterController instance.
     *
     * @param jccp Properties used to create the J2EEClusterController.
     * @return New J2EEClusterController instance
     * @throws J2EEClusterControllerException On error
     */
    J2EEClusterControllerIF createJ2eeClusterController(J2EEClusterControllerProperties jccp)
                                                 throws J2EEClusterControllerException;
}
