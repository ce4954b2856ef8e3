package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;

public class EJBApplicationData extends ApplicationData {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/EJBApplicationData.java#1 $";

    private Configuration jarRoot = null;

    private String archiveName = null;

    public EJBApplicationData(String policyName) throws ConfigurationException {
        super((byte) 3, policyName);
    }

    /**
     * The first successful result is cached, and later calls return it whatever source is passed.
     * A failed lookup is logged and leaves null, so the next call tries again.
     */
    public String getArchiveName(boolean source) {
        if (archiveName == null) {
            try {
                archiveName = EJBApplicationHelper.getApplicationArchiveName(
                        this, source);
            } catch (ConfigurationException e) {
                LogHelper.log(e);
            }
        }
        return archiveName;
    }

    /**
     * Cached like the archive name: the first non-null root is kept regardless of source.
     */
    public Configuration getJarRoot(boolean source) {
        if (jarRoot == null) {
            try {
                jarRoot = EJBApplicationHelper.getApplicationJarRoot(this,
                        source);
            } catch (ConfigurationException e) {
                LogHelper.log(e);
            }
        }
        return jarRoot;
    }

    public String toString() {
        return "[EJB: " + getPolicyName() + "]";
    }
}
