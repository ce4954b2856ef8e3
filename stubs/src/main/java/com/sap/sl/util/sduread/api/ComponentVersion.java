// Stand-in for the component version of an archive member (as returned by
// com.sap.sl.util.sduread.api.SduContentMember.getComponentVersion()): name, vendor, location and
// counter of the delivered component.
package com.sap.sl.util.sduread.api;

public class ComponentVersion {

    private final String name;
    private final String vendor;
    private final String location;
    private final String count;

    public ComponentVersion(String name, String vendor, String location, String count) {
        this.name = name;
        this.vendor = vendor;
        this.location = location;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getVendor() {
        return vendor;
    }

    public String getLocation() {
        return location;
    }

    /** The counter; "" if the member gives none. */
    public String getCount() {
        return count == null ? "" : count;
    }

    public String toString() {
        return vendor + ":" + name + " (" + location + ", " + count + ")";
    }
}
