/*
 * Read-only front for the processor that answers status queries: it builds a processor from the
 * init map and returns null instead of calling it when the processor's setup failed.
 */
package com.sap.sdt.j710.jspmsync;

import com.sap.sdt.j2ee.tools.jspmsync.JSPMSynchronizationEntity;

import java.util.HashMap;

public class JSPMSynchronizationStatus {

    private JSPMSynchronizationProcessor processor = null;

    public JSPMSynchronizationStatus(HashMap initParams) {
        processor = new JSPMSynchronizationProcessor(initParams);
    }

    public String getActiveJSPMConfiguration() {
        String activeConfig = null;
        // When isValid is false no configuration call is made, so a failed secure-store lookup or
        // bootstrap shows up only as null.
        if (processor.isValid()) {
            activeConfig = processor.getActiveJSPMConfiguration();
        }
        return activeConfig;
    }

    public JSPMSynchronizationEntity getJSPMConfiguration(String configRoot) {
        JSPMSynchronizationEntity entity = null;

        // A null configRoot is stopped here, before the processor calls length on it.
        if (processor.isValid() && configRoot != null) {
            entity = processor.getJSPMConfiguration(configRoot);
        }

        return entity;
    }
}
