// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.undeploy.UndeployItem), written from its
// callers in 013_j710 and 014_j710. A component to undeploy with the state the deploy controller gave it.
package com.sap.engine.services.dc.api.undeploy;

public class UndeployItem {

    private final String name;
    private final String vendor;
    private String location = null;
    private UndeployItemStatus status = UndeployItemStatus.INITIAL;
    private String description = "";

    public UndeployItem(String name, String vendor) {
        this.name = name;
        this.vendor = vendor;
    }

    public String getName() { return name; }
    public String getVendor() { return vendor; }
    public String getLocation() { return location; }
    public UndeployItemStatus getUndeployItemStatus() { return status; }
    public String getDescription() { return description; }

    public void setLocation(String location) { this.location = location; }

    public void setUndeployItemStatus(UndeployItemStatus status, String description) {
        this.status = status;
        this.description = description;
    }

    public String toString() {
        return vendor + ":" + name + " " + status + (description.length() > 0 ? ": " + description : "");
    }
}
