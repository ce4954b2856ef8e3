// Part of the file-backed configuration store stand-in (see FileConfigurationHandler): one
// property entry of a property sheet.
package com.sap.engine.core.configuration.bootstrap;

import com.sap.engine.frame.core.configuration.addons.PropertyEntry;

class FilePropertyEntry implements PropertyEntry {

    private final FileConfigurationHandler handler;
    private final Node node;
    private final String name;

    FilePropertyEntry(FileConfigurationHandler handler, Node node, String name) {
        this.handler = handler;
        this.node = node;
        this.name = name;
    }

    private Node.PropertyData data() {
        Node.PropertyData data = (Node.PropertyData) node.properties.get(name);
        if (data == null) {
            throw new IllegalStateException("Property entry " + name + " was deleted from " + node.path);
        }
        return data;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        Node.PropertyData data = data();
        return data.customValue != null ? data.customValue : data.defaultValue;
    }

    public void setValue(Object value) {
        data().customValue = value;
        handler.changed(node);
    }

    public Object getDefault() {
        return data().defaultValue;
    }

    public void setDefault(Object value) {
        data().defaultValue = value;
        handler.changed(node);
    }

    public Object getCustom() {
        return data().customValue;
    }

    public String getDescription() {
        return data().description;
    }

    public int getDefaultFlags() {
        return data().flags;
    }

    public boolean isSecure() {
        return data().secure;
    }

    public void setSecure(boolean secure) {
        data().secure = secure;
        handler.changed(node);
    }

    public String toString() {
        return name + "=" + getValue();
    }
}
