package com.sap.sdt.j710.sysinfo;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;

/**
 * This class is a J2EE version dependent factory for the InfoController.
 *
 */
public class InfoControllerFactory implements InfoControllerFactoryIF {

    /**
     * Release control string.
     */
    public static final String RCSINFO 
        = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sysinfo/InfoControllerFactory.java#1 $";


    /**
     * Returns an instance of the specific InfoController for a running J2EE
     * Engine instance.
     *
     * @param model J2EEDataModelIF used to access the information data model.
     * @param jumpModel JumpDataModelIF used to access the jump data model.
     * @param host Host which hosts the Java system for which the info files
     *         should be read.
     * @param port Port which is assigned to the Java system on which the info files
     *         should be read.
     * @param userName Used in the http request to authenticate the information
     *         retrieval from a running system.
     * @param password Used in the http request to authenticate the information
     *         retrieval from a running system.
     * @return InfoControllerIF depending on the J2EE Engine version.
     */
    public InfoControllerIF createInfoController(J2EEDataModelIF model,
            JumpDataModelIF jumpModel, String host, String port,
            String userName, String password) {
        // Only controllers from this method carry host, port and credentials, which
        // determineServletParams checks before any request. The values are stored as given.
        return new InfoController(model, jumpModel, host, port, userName,
                password);
    }

    /**
     * Returns an instance of the specific InfoController for a not running J2EE
     * Engine instance.
     *
     * @param model J2EEDataModelIF used to access the information data model.
     * @param jumpModel JumpDataModelIF used to access the jump data model.
     * @return InfoControllerIF specific for the J2EE Version.
     */
    public InfoControllerIF createInfoController(J2EEDataModelIF model,
            JumpDataModelIF jumpModel) {
        // The returned controller can read files, profiles and properties, but its host, port and
        // credentials stay null, so it is not meant for determineServletParams.
        return new InfoController(model, jumpModel);
    }
}
