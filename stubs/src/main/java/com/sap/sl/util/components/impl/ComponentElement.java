// Part of the stand-in for the software logistics component library (com.sap.sl.util.components): the
// one implementation of ComponentElementIF / SCVersionIF / SCLevelIF / SCRequirementIF used by the
// stand-in archive reader (sduread), component version table (cvers), XML converter (components.xml)
// and deploy controller stand-ins. A component element is a map of named values; the names are the
// ones below (also the attribute names of the archive descriptor META-INF/SAP_MANIFEST.MF and of the
// <componentelement .../> XML form). List values:
//   requires:        vendor:name:release:servicelevel:patchlevel[:provider], comma separated
//   coverages,
//   compatibles:     release:servicelevel:patchlevel, comma separated
//   source-versions: provider:release:servicelevel:patchlevel, comma separated, nearest source first
package com.sap.sl.util.components.impl;

import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCLevelIF;
import com.sap.sl.util.components.api.SCRequirementIF;
import com.sap.sl.util.components.api.SCVersionIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentElement implements ComponentElementIF {

    public static final String VENDOR = "component-vendor";
    public static final String NAME = "component-name";
    public static final String TYPE = "component-type";
    public static final String SUBSYSTEM = "subsystem";
    public static final String ARCHIVE_TYPE = "archive-type";
    public static final String SOFTWARE_TYPE = "software-type";
    public static final String LOCATION = "component-location";
    public static final String COUNTER = "component-counter";
    public static final String SC_VENDOR = "sc-vendor";
    public static final String SC_NAME = "sc-name";
    public static final String RELEASE = "release";
    public static final String SERVICE_LEVEL = "service-level";
    public static final String PATCH_LEVEL = "patch-level";
    public static final String DELTA_VERSION = "delta-version";
    public static final String UPDATE_VERSION = "update-version";
    public static final String APPLY_TIME = "apply-time";
    public static final String SC_ELEMENT_TYPE_ID = "sc-element-type-id";
    public static final String SP_ELEMENT_TYPE_ID = "sp-element-type-id";
    public static final String SP_NAME = "sp-name";
    public static final String SP_VERSION = "sp-version";
    public static final String SOURCE_SERVER = "source-server";
    public static final String CHANGE_NUMBER = "change-number";
    public static final String SERVER_TYPE = "server-type";
    public static final String PROJECT_NAME = "project-name";
    public static final String PROVIDER = "component-provider";
    public static final String CHECKSUM_ALGORITHM = "checksum-algorithm";
    public static final String CHECKSUM_VALUE = "checksum-value";
    public static final String REQUIRES = "requires";
    public static final String COVERAGES = "coverages";
    public static final String COMPATIBLES = "compatibles";
    public static final String SOURCE_VERSIONS = "source-versions";
    public static final String DEPENDENCIES = "dependencies";

    /** All names a component element knows, in the order toFormattedString and toXML use. */
    public static final String[] NAMES = { VENDOR, NAME, TYPE, SUBSYSTEM, ARCHIVE_TYPE, SOFTWARE_TYPE, LOCATION,
        COUNTER, SC_VENDOR, SC_NAME, RELEASE, SERVICE_LEVEL, PATCH_LEVEL, DELTA_VERSION, UPDATE_VERSION, APPLY_TIME,
        SC_ELEMENT_TYPE_ID, SP_ELEMENT_TYPE_ID, SP_NAME, SP_VERSION, SOURCE_SERVER, CHANGE_NUMBER, SERVER_TYPE,
        PROJECT_NAME, PROVIDER, CHECKSUM_ALGORITHM, CHECKSUM_VALUE, REQUIRES, COVERAGES, COMPATIBLES,
        SOURCE_VERSIONS, DEPENDENCIES };

    private final Map values = new LinkedHashMap();

    /** @param values name to value; names are matched without case, unknown names are kept too */
    public ComponentElement(Map values) {
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getKey() != null && e.getValue() != null) {
                this.values.put(e.getKey().toString().toLowerCase(), e.getValue().toString().trim());
            }
        }
        if (get(SUBSYSTEM) == null) {
            this.values.put(SUBSYSTEM, "NO_SUBSYS");
        }
    }

    /** The value of the name, null if not set or empty. */
    public String get(String name) {
        String v = (String) values.get(name.toLowerCase());
        return v == null || v.length() == 0 ? null : v;
    }

    /** A copy of all values. */
    public Map getValues() {
        return new LinkedHashMap(values);
    }

    public String getVendor() { return get(VENDOR); }
    public String getName() { return get(NAME); }
    public String getComponentType() { return get(TYPE); }
    public String getSubsystem() { return get(SUBSYSTEM); }
    public String getArchiveType() { return get(ARCHIVE_TYPE); }
    public String getLocation() { return get(LOCATION); }
    public String getCounter() { return get(COUNTER); }
    public String getSCVendor() { return get(SC_VENDOR); }
    public String getSCName() { return get(SC_NAME); }
    public String getRelease() { return get(RELEASE); }
    public String getServiceLevel() { return get(SERVICE_LEVEL); }
    public String getPatchLevel() { return get(PATCH_LEVEL); }
    public String getDeltaVersion() { return get(DELTA_VERSION); }
    public String getUpdateVersion() { return get(UPDATE_VERSION); }
    public String getApplyTime() { return get(APPLY_TIME); }
    public String getSCElementTypeID() { return get(SC_ELEMENT_TYPE_ID); }
    public String getSPElementTypeID() { return get(SP_ELEMENT_TYPE_ID); }
    public String getSPName() { return get(SP_NAME); }
    public String getSPVersion() { return get(SP_VERSION); }
    public String getSourceServer() { return get(SOURCE_SERVER); }
    public String getChangeNumber() { return get(CHANGE_NUMBER); }
    public String getServerType() { return get(SERVER_TYPE); }
    public String getProjectName() { return get(PROJECT_NAME); }
    public String getChecksumAlgorithmName() { return get(CHECKSUM_ALGORITHM); }
    public String getChecksumValue() { return get(CHECKSUM_VALUE); }

    /** The provider; the vendor if none is given. */
    public String getComponentProvider() {
        return get(PROVIDER) != null ? get(PROVIDER) : getVendor();
    }

    /** The version of a component with at least a release; null otherwise. */
    public SCVersionIF getComponentVersion() {
        if (getRelease() == null) {
            return null;
        }
        SCLevelIF level = new Level(getRelease(), getServiceLevel(), getPatchLevel());
        return new Version(getName(), getVendor(), getLocation(), getCounter(), getComponentProvider(), level,
            parseLevels(get(COVERAGES)), parseLevels(get(COMPATIBLES)), parseRequirements(get(REQUIRES)),
            parseSources(getName(), getVendor(), get(SOURCE_VERSIONS)));
    }

    /** The "vendor:name" pairs of the dependencies value, in order. */
    public String[][] getDependencies() {
        List result = new ArrayList();
        String[] items = split(get(DEPENDENCIES));
        for (int i = 0; i < items.length; i++) {
            String[] p = items[i].split(":");
            if (p.length >= 2) {
                result.add(new String[] { p[0].trim(), p[1].trim() });
            }
        }
        return (String[][]) result.toArray(new String[0][]);
    }

    public String toFormattedString() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < NAMES.length; i++) {
            String v = get(NAMES[i]);
            if (v != null) {
                b.append(b.length() > 0 ? ", " : "").append(NAMES[i]).append('=').append(v);
            }
        }
        return b.toString();
    }

    public String toString() {
        return getVendor() + ":" + getName() + " (" + getComponentType() + " " + getRelease() + "." + getServiceLevel()
            + "." + getPatchLevel() + ", location " + getLocation() + ", counter " + getCounter() + ")";
    }

    /** The XML form: one <componentelement/> element with the values as attributes. */
    public String toXML() {
        StringBuffer b = new StringBuffer("<componentelement");
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            b.append(' ').append(e.getKey()).append("=\"").append(escape((String) e.getValue())).append('"');
        }
        return b.append("/>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String[] split(String list) {
        if (list == null || list.trim().length() == 0) {
            return new String[0];
        }
        String[] items = list.split(",");
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].trim();
        }
        return items;
    }

    private static SCLevelIF[] parseLevels(String list) {
        String[] items = split(list);
        List result = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            String[] p = items[i].split(":");
            result.add(new Level(p[0], p.length > 1 ? p[1] : "0", p.length > 2 ? p[2] : "0"));
        }
        return (SCLevelIF[]) result.toArray(new SCLevelIF[0]);
    }

    private static SCRequirementIF[] parseRequirements(String list) {
        String[] items = split(list);
        List result = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            String[] p = items[i].split(":");
            if (p.length < 3) {
                continue;
            }
            result.add(new Requirement(p[1], p[0], p.length > 5 ? p[5] : p[0],
                new Level(p[2], p.length > 3 ? p[3] : "0", p.length > 4 ? p[4] : "0")));
        }
        return (SCRequirementIF[]) result.toArray(new SCRequirementIF[0]);
    }

    private static Version parseSources(String name, String vendor, String list) {
        String[] items = split(list);
        Version next = null;
        for (int i = items.length - 1; i >= 0; i--) {
            String[] p = items[i].split(":");
            if (p.length < 2) {
                continue;
            }
            next = new Version(name, vendor, null, null, p[0],
                new Level(p[1], p.length > 2 ? p[2] : "0", p.length > 3 ? p[3] : "0"), new SCLevelIF[0],
                new SCLevelIF[0], new SCRequirementIF[0], next);
        }
        return next;
    }

    static class Level implements SCLevelIF {
        private final String release;
        private final String serviceLevel;
        private final String patchLevel;

        Level(String release, String serviceLevel, String patchLevel) {
            this.release = release;
            this.serviceLevel = serviceLevel;
            this.patchLevel = patchLevel;
        }

        public String getRelease() { return release; }
        public String getServiceLevel() { return serviceLevel; }
        public String getPatchLevel() { return patchLevel; }

        public String toString() {
            return release + "." + serviceLevel + "." + patchLevel;
        }
    }

    static class Requirement implements SCRequirementIF {
        private final String name;
        private final String vendor;
        private final String provider;
        private final SCLevelIF level;

        Requirement(String name, String vendor, String provider, SCLevelIF level) {
            this.name = name;
            this.vendor = vendor;
            this.provider = provider;
            this.level = level;
        }

        public String getName() { return name; }
        public String getVendor() { return vendor; }
        public String getProvider() { return provider; }
        public SCLevelIF getComponentLevel() { return level; }

        public String toString() {
            return vendor + ":" + name + " " + level + " (" + provider + ")";
        }
    }

    static class Version implements SCVersionIF {
        private final String name;
        private final String vendor;
        private final String location;
        private final String counter;
        private final String provider;
        private final SCLevelIF level;
        private final SCLevelIF[] coverages;
        private final SCLevelIF[] compatibles;
        private final SCRequirementIF[] required;
        private final Version next;

        Version(String name, String vendor, String location, String counter, String provider, SCLevelIF level,
                SCLevelIF[] coverages, SCLevelIF[] compatibles, SCRequirementIF[] required, Version next) {
            this.name = name;
            this.vendor = vendor;
            this.location = location;
            this.counter = counter;
            this.provider = provider;
            this.level = level;
            this.coverages = coverages;
            this.compatibles = compatibles;
            this.required = required;
            this.next = next;
        }

        public String getName() { return name; }
        public String getVendor() { return vendor; }
        public String getLocation() { return location; }
        public String getCounter() { return counter; }
        public String getProvider() { return provider; }
        public SCLevelIF getComponentLevel() { return level; }
        public SCLevelIF[] getCoverages() { return coverages; }
        public SCLevelIF[] getCompatibles() { return compatibles; }
        public SCRequirementIF[] getRequired() { return required; }
        public boolean hasMoreElements() { return next != null; }
        public SCVersionIF getNextElement() { return next; }

        public String toString() {
            return vendor + ":" + name + " " + level + " (" + provider + ")";
        }
    }
}
