// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.model.Sda), written from its
// callers in 013_j710 and 014_j710. A development component archive.
package com.sap.engine.services.dc.api.model;

import com.sap.sl.util.components.impl.ComponentElement;

import java.util.LinkedHashSet;
import java.util.Set;

public class Sda extends Sdu {

    public Sda(ComponentElement element) {
        super(element);
    }

    /** The Dependencies, in the order of the descriptor. */
    public Set getDependencies() {
        String[][] deps = element.getDependencies();
        Set result = new LinkedHashSet();
        for (int i = 0; i < deps.length; i++) {
            result.add(new Dependency(deps[i][0], deps[i][1]));
        }
        return result;
    }

    /** The software type (descriptor value software-type). */
    public String getSoftwareType() {
        return element.get(ComponentElement.SOFTWARE_TYPE);
    }
}
