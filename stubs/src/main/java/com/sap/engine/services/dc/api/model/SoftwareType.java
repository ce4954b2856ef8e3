// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.model.SoftwareType), written from its
// callers in 013_j710 and 014_j710. A software type (with an optional sub type) of development components.
package com.sap.engine.services.dc.api.model;

import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.impl.ComponentElement;

public class SoftwareType {

    private final String name;
    private final String subType;
    private final String description;

    public SoftwareType(String name, String subType, String description) {
        this.name = name;
        this.subType = subType;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getSubType() {
        return subType;
    }

    public String getDescription() {
        return description;
    }

    /** True if the component has this software type (descriptor values software-type and software-subtype). */
    public boolean matches(ComponentElementIF e) {
        if (!(e instanceof ComponentElement)) {
            return false;
        }
        ComponentElement c = (ComponentElement) e;
        if (!name.equalsIgnoreCase(String.valueOf(c.get(ComponentElement.SOFTWARE_TYPE)))) {
            return false;
        }
        return subType == null ? c.get("software-subtype") == null : subType.equalsIgnoreCase(String.valueOf(c.get("software-subtype")));
    }

    public String toString() {
        return description;
    }
}
