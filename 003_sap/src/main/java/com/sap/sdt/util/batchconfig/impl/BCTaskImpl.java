/*
 * Holds one named task whose properties live in the map passed in; setProperty writes into that
 * map and getProperties returns it, so a change shows up wherever the map is shared.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.util.batchconfig.api.BCTaskIF;

import java.util.Map;

public class BCTaskImpl implements BCTaskIF {

    private final String taskName;
    private final Map<String,String> properties;

    /**
     * The map is kept as given, not copied.
     */
    BCTaskImpl(String taskName, Map<String, String> properties) {
        this.taskName = taskName;
        this.properties = properties;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.batchconfig.api.BCTaskIF#setProperty(java.lang.String, java.lang.String)
     */
    @Override
    public void setProperty(String name,
                            String value) {
        properties.put(name, value);
    }

    String getTaskName() {
        return taskName;
    }

    Map<String,String> getProperties() {
        return properties;
    }
}
