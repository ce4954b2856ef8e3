package com.sap.sdt.j630.sysinfo;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF;
import com.sap.sdt.j2ee.tools.sysinfo.InfoControllerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;

/**
 * Factory for InfoController objects (objects which are responsible for retrieving information
 * about this system).
 * 
 */
public class InfoControllerFactory implements InfoControllerFactoryIF {

    public static final String RCSINFO =
    	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/sysinfo/InfoControllerFactory.java#1 $";
    
    public InfoControllerFactory() {
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.sysinfo.InfoControllerFactoryIF#createInfoController(com.sap.sdt.j2ee.model.J2EEDataModelIF,
     *  com.sap.sdt.ucp.model.JumpDataModelIF, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public InfoControllerIF createInfoController(J2EEDataModelIF j2eeModel, JumpDataModelIF jumpModel,
    			String host, String port, String userName, String password) {
    	
    	// Only this overload supplies host, port and credentials, which determineServletParams
    	// requires.
    	return new InfoController(j2eeModel, jumpModel, host, port, userName, password);
    }
    
    /**
     * 	Creates InfoController instance.
     * @param j2eeModel	- data model
     * @param jumpDataModel - additional info model
     * @return implementation specific info controller
     */
    public InfoControllerIF createInfoController(J2EEDataModelIF j2eeModel, JumpDataModelIF jumpDataModel) {
    	// Leaves host, port, user name and password null, so determineServletParams fails its
    	// parameter check on such a controller.
    	return new InfoController(j2eeModel, jumpDataModel);
    }
}
