// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.model.Sdu), written from its
// callers in 013_j710 and 014_j710. A deployable unit, described by the component element of its archive\n// (see com.sap.sl.util.sduread.api.SduReader).
package com.sap.engine.services.dc.api.model;

import com.sap.sl.util.components.impl.ComponentElement;

public abstract class Sdu {

    protected final ComponentElement element;

    protected Sdu(ComponentElement element) {
        this.element = element;
    }

    public String getName() {
        return element.getName();
    }

    public String getVendor() {
        return element.getVendor();
    }

    public String getLocation() {
        return element.getLocation();
    }

    /** Release, service level, patch level and counter, e.g. "7.10.5.0.20240101". */
    public Version getVersion() {
        return new Version(element.getRelease() + "." + element.getServiceLevel() + "." + element.getPatchLevel()
            + "." + element.getCounter());
    }

    /** The component element in its XML form (see com.sap.sl.util.components.xml.api). */
    public String getComponentElementXML() {
        return element.toXML();
    }

    /** The support component for messages about the unit (descriptor value csn-component), null if none. */
    public String getCsnComponent() {
        return element.get("csn-component");
    }

    public String toString() {
        return element.toString();
    }
}
