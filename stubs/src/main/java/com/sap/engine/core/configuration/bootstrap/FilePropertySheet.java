// Part of the file-backed configuration store stand-in (see FileConfigurationHandler): the
// property entries of a configuration. Public, as 003_sap EncryptedDBProperties reaches its methods
// by reflection.
package com.sap.engine.core.configuration.bootstrap;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.NameAlreadyExistsException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class FilePropertySheet implements PropertySheet {

    private final FileConfigurationHandler handler;
    private final String path;

    FilePropertySheet(FileConfigurationHandler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    private Node node() throws ConfigurationException {
        return handler.existingNode(path);
    }

    public Properties getProperties() throws ConfigurationException {
        Properties props = new Properties();
        for (Iterator it = node().properties.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Node.PropertyData data = (Node.PropertyData) e.getValue();
            Object value = data.customValue != null ? data.customValue : data.defaultValue;
            if (value != null) {
                props.setProperty((String) e.getKey(), value.toString());
            }
        }
        return props;
    }

    public PropertyEntry getPropertyEntry(String name) throws ConfigurationException {
        Node node = node();
        if (!node.properties.containsKey(name)) {
            throw new NameNotFoundException("Property entry " + name + " does not exist in " + path);
        }
        return new FilePropertyEntry(handler, node, name);
    }

    public PropertyEntry[] getAllPropertyEntries() throws ConfigurationException {
        Node node = node();
        PropertyEntry[] result = new PropertyEntry[node.properties.size()];
        int i = 0;
        for (Iterator it = node.properties.keySet().iterator(); it.hasNext();) {
            result[i++] = new FilePropertyEntry(handler, node, (String) it.next());
        }
        return result;
    }

    public boolean existsPropertyEntry(String name) throws ConfigurationException {
        return node().properties.containsKey(name);
    }

    public PropertyEntry createPropertyEntry(String name, Object value, String description) throws ConfigurationException {
        Node node = node();
        if (node.properties.containsKey(name)) {
            throw new NameAlreadyExistsException("Property entry " + name + " exists already in " + path);
        }
        Node.PropertyData data = new Node.PropertyData();
        data.defaultValue = value;
        data.description = description;
        node.properties.put(name, data);
        handler.changed(node);
        return new FilePropertyEntry(handler, node, name);
    }

    public PropertyEntry createPropertyEntry(String name, String value, String description, int flags) throws ConfigurationException {
        PropertyEntry entry = createPropertyEntry(name, value, description);
        Node.PropertyData data = (Node.PropertyData) node().properties.get(name);
        data.flags = flags;
        data.secure = (flags & 1) != 0;
        return entry;
    }

    public void createPropertyEntries(Properties properties) throws ConfigurationException {
        for (Iterator it = properties.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            createPropertyEntry(name, properties.getProperty(name), null);
        }
    }

    public void deleteAllPropertyEntries() throws ConfigurationException {
        Node node = node();
        node.properties.clear();
        handler.changed(node);
    }
}
