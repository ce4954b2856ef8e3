/*
 * Keeps an array of component versions for a managed component. The four-string
 * addComponentVersion builds a DevCompPatch with no archive location and hands it to the
 * single-argument overload. That overload appends by copying into an array one element longer.
 * setComponentVersions replaces the array outright, and getPropertyPairs exposes it under
 * COMPONENT_VERSION.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.HashMap;
import java.util.Map;

public class SDTDevelopmentComponentInfo extends ManagedComponent implements
        SDTDevelopmentComponentInfoIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTDevelopmentComponentInfo.java#1 $";

    private SDTComponentVersionIF[] componentVersions = null;

    public SDTDevelopmentComponentInfo() throws NotValidAttributeException {
        super();
    }

    public SDTDevelopmentComponentInfo(String name, String vendor)
            throws NotValidAttributeException {
        super(name, vendor);
    }

    public SDTComponentVersionIF[] getComponentVersions() {
        return componentVersions;
    }

    public SDTComponentVersionIF addComponentVersion(String counter, String location, String spLevel,
            String patchLevel) throws NotValidAttributeException {
        // spLevel is passed before location here, the reverse of this method's own parameter
        // order, and null fills the fourth argument.
        SDTComponentVersionIF componentVersion = new DevCompPatch(counter,
                spLevel, location, null, patchLevel);
        addComponentVersion(componentVersion);
        return componentVersion;
    }

    public void addComponentVersion(SDTComponentVersionIF componentVersion) {
        // A null array means no versions yet. Starting from an empty array lets the copy below
        // handle the first add.
        if (componentVersions == null) {
            componentVersions = new SDTComponentVersionIF[0];
        }
        // Every add copies the whole array. Duplicates are not checked, so adding the same version
        // twice stores it twice.
        SDTComponentVersionIF[] destNodes = new SDTComponentVersionIF[componentVersions.length + 1];
        System.arraycopy(componentVersions, 0, destNodes, 0,
                componentVersions.length);
        destNodes[destNodes.length - 1] = componentVersion;
        componentVersions = destNodes;
    }

    public void setComponentVersions(SDTComponentVersionIF[] versionIFs) {
        componentVersions = versionIFs;
    }

    protected Map getPropertyPairs() {
        Map properties = new HashMap();
        properties.put(SDTDevelopmentComponentInfoIF.COMPONENT_VERSION,
                "componentVersions");
        properties.putAll(super.getPropertyPairs());
        return properties;
    }

}
