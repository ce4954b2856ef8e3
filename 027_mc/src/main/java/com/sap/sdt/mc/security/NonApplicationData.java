/*
 * Component type for plain, non-application policies: passes type code 1 and the policy name to
 * ApplicationData, and shows the policy name in toString.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.ConfigurationException;

public class NonApplicationData extends ApplicationData {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/NonApplicationData.java#1 $";

    public NonApplicationData(String policyName) throws ConfigurationException {
        super((byte) 1, policyName);
    }

    public String toString() {
        return "[plain: " + getPolicyName() + "]";
    }
}
