/*
 * Component type for connector applications: passes type code 4 and the policy name to
 * ApplicationData, and shows the policy name in toString.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.ConfigurationException;

public class JCAApplicationData extends ApplicationData {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/JCAApplicationData.java#1 $";

    public JCAApplicationData(String policyName) throws ConfigurationException {
        super((byte) 4, policyName);
    }

    public String toString() {
        return "[JCA: " + getPolicyName() + "]";
    }
}
