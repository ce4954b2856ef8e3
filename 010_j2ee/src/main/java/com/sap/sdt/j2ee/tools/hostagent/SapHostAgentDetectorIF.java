package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.NonDeployableComponentDetectorIF;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;

/**
 * This SapHostAgentDetectorIF defines methods for SAP HOST AGENT patch detection from
 * the system and from directory.
 * 
 */
public interface SapHostAgentDetectorIF extends NonDeployableComponentDetectorIF, NonDeployableSPDetectorIF {
    /************************ RCSINFO **************************/
    /**
     * RCSINFO
     */
    public static final String RCSINFO =
            "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/"
                    + "java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentDetectorIF.java"
                    + "#1 $";

    /**
     * Validate if the support package is valid by retrieving information from file system and
     * comparing to data of this SP
     * 
     * @param sp
     *            support package
     * @throws SapHostAgentException
     *             if files on the file system don't match the SP data
     */
    public void validateSupportPackage(SupportPackageIF sp) throws SapHostAgentException;
}
