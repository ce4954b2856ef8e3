package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;

public class EJBApplicationData extends ApplicationData {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/EJBApplicationData.java#1 $";

    private Configuration jarRoot = null;

    private Configuration sourceJarRoot = null;

    private String archiveName = null;

    private String sourceArchiveName = null;

    public EJBApplicationData(String policyName) throws ConfigurationException {
        super((byte) 3, policyName);
    }

    /**
     * The first successful result is cached separately for each value of source.
     * A failed lookup is logged and leaves null, so the next call tries again.
     */
    public String getArchiveName(boolean source) {
        String name = source ? sourceArchiveName : archiveName;
        if (name == null) {
            try {
                name = EJBApplicationHelper.getApplicationArchiveName(
                        this, source);
                if (source) {
                    sourceArchiveName = name;
                } else {
                    archiveName = name;
                }
            } catch (ConfigurationException e) {
                LogHelper.log(e);
            }
        }
        return name;
    }

    /**
     * Cached like the archive name: the first non-null root is kept for each value of source.
     */
    public Configuration getJarRoot(boolean source) {
        Configuration root = source ? sourceJarRoot : jarRoot;
        if (root == null) {
            try {
                root = EJBApplicationHelper.getApplicationJarRoot(this,
                        source);
                if (source) {
                    sourceJarRoot = root;
                } else {
                    jarRoot = root;
                }
            } catch (ConfigurationException e) {
                LogHelper.log(e);
            }
        }
        return root;
    }

    public String toString() {
        return "[EJB: " + getPolicyName() + "]";
    }
}
