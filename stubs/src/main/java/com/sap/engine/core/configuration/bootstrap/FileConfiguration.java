// Part of the file-backed configuration store stand-in (see FileConfigurationHandler): a view of
// one configuration of a handler. All reads and changes go through the handler's transaction.
// Public, as 003_sap EncryptedDBProperties reaches its methods by reflection.
package com.sap.engine.core.configuration.bootstrap;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationMetaData;
import com.sap.engine.frame.core.configuration.InvalidValueException;
import com.sap.engine.frame.core.configuration.NameAlreadyExistsException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FileConfiguration implements Configuration, ConfigurationMetaData {

    private final FileConfigurationHandler handler;
    private final String path;

    FileConfiguration(FileConfigurationHandler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    private Node node() throws ConfigurationException {
        return handler.existingNode(path);
    }

    public String getPath() {
        return path;
    }

    public ConfigurationMetaData getMetaData() {
        return this;
    }

    public int getConfigurationType() throws ConfigurationException {
        return node().type;
    }

    public void close() throws ConfigurationException {
        // the view holds no resources; changes stay in the handler's transaction
    }

    public void deleteConfiguration() throws ConfigurationException {
        handler.deleteNode(path);
    }

    public void deleteConfiguration(String name) throws ConfigurationException {
        node();
        String p = FileConfigurationHandler.normalize(path + "/" + name);
        if (p.equals(path) || handler.getNode(p) == null) {
            throw new NameNotFoundException("Configuration " + p + " does not exist");
        }
        handler.deleteNode(p);
    }

    // ------------------------------------------------------------ sub-configurations

    public Configuration getSubConfiguration(String name) throws ConfigurationException {
        String p = FileConfigurationHandler.normalize(path + "/" + name);
        if (handler.getNode(p) == null) {
            throw new NameNotFoundException("Configuration " + p + " does not exist");
        }
        return new FileConfiguration(handler, p);
    }

    public Configuration createSubConfiguration(String name) throws ConfigurationException {
        return createSubConfiguration(name, 0);
    }

    public Configuration createSubConfiguration(String name, int type) throws ConfigurationException {
        node();
        String[] parts = FileConfigurationHandler.normalize(name).split("/");
        String parent = path;
        for (int i = 0; i < parts.length - 1; i++) {
            String p = FileConfigurationHandler.child(parent, parts[i]);
            if (handler.getNode(p) == null) {
                handler.createNode(parent, parts[i], 0);
            }
            parent = p;
        }
        handler.createNode(parent, parts[parts.length - 1], type);
        return new FileConfiguration(handler, FileConfigurationHandler.child(parent, parts[parts.length - 1]));
    }

    public boolean existsSubConfiguration(String name) throws ConfigurationException {
        node();
        return handler.getNode(FileConfigurationHandler.normalize(path + "/" + name)) != null;
    }

    public String[] getAllSubConfigurationNames() throws ConfigurationException {
        return (String[]) node().children.toArray(new String[0]);
    }

    public void deleteAllSubConfigurations() throws ConfigurationException {
        String[] names = getAllSubConfigurationNames();
        for (int i = 0; i < names.length; i++) {
            handler.deleteNode(FileConfigurationHandler.child(path, names[i]));
        }
    }

    public void deleteSubConfigurations(String[] names) throws ConfigurationException {
        Node node = node();
        for (int i = 0; i < names.length; i++) {
            if (!node.children.contains(names[i])) {
                throw new NameNotFoundException("Configuration " + FileConfigurationHandler.child(path, names[i])
                        + " does not exist");
            }
        }
        for (int i = 0; i < names.length; i++) {
            handler.deleteNode(FileConfigurationHandler.child(path, names[i]));
        }
    }

    public Configuration createSubConfigurationHierachy(String subPath) throws ConfigurationException {
        node();
        String[] parts = FileConfigurationHandler.normalize(subPath).split("/");
        String current = path;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() == 0) {
                throw new ConfigurationException("Invalid configuration path " + subPath);
            }
            String p = FileConfigurationHandler.child(current, parts[i]);
            if (handler.getNode(p) == null) {
                handler.createNode(current, parts[i], 0);
            }
            current = p;
        }
        return new FileConfiguration(handler, current);
    }

    // ------------------------------------------------------------ config entries

    public Object getConfigEntry(String name) throws ConfigurationException {
        Node node = node();
        if (!node.entries.containsKey(name)) {
            throw new NameNotFoundException("Config entry " + name + " does not exist in " + path);
        }
        return node.entries.get(name);
    }

    public void addConfigEntry(String name, Object value) throws ConfigurationException {
        Node node = node();
        if (node.entries.containsKey(name)) {
            throw new NameAlreadyExistsException("Config entry " + name + " exists already in " + path);
        }
        node.entries.put(name, value);
        handler.changed(node);
    }

    public void addConfigEntries(Map entries) throws ConfigurationException {
        if (entries == null) {
            return;
        }
        for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            addConfigEntry((String) e.getKey(), e.getValue());
        }
    }

    /**
     * The flags are ignored in this stub. Unlike the two-argument addConfigEntry, the value is
     * first checked with FileConfigurationHandler.encode, and InvalidValueException is thrown
     * before anything is added if the store cannot keep it.
     */
    public void addConfigEntry(String name, Object value, int flags) throws ConfigurationException {
        checkValue(name, value);
        addConfigEntry(name, value);
    }

    public void modifyConfigEntries(Map entries) throws ConfigurationException {
        if (entries == null) {
            return;
        }
        Node node = node();
        for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (!node.entries.containsKey(e.getKey())) {
                throw new NameNotFoundException("Config entry " + e.getKey() + " does not exist in " + path);
            }
            checkValue((String) e.getKey(), e.getValue());
        }
        for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            node.entries.put(e.getKey(), e.getValue());
        }
        handler.changed(node);
    }

    /** InvalidValueException if the store cannot keep the value (see FileConfigurationHandler.encode). */
    private void checkValue(String name, Object value) throws ConfigurationException {
        try {
            FileConfigurationHandler.encode(value);
        } catch (IOException e) {
            throw new InvalidValueException("Config entry " + name + " in " + path + ": " + e.getMessage(), e);
        }
    }

    public void modifyConfigEntry(String name, Object value) throws ConfigurationException {
        modifyConfigEntry(name, value, false);
    }

    public void modifyConfigEntry(String name, Object value, boolean createIfNotExisting) throws ConfigurationException {
        Node node = node();
        if (!createIfNotExisting && !node.entries.containsKey(name)) {
            throw new NameNotFoundException("Config entry " + name + " does not exist in " + path);
        }
        node.entries.put(name, value);
        handler.changed(node);
    }

    public void deleteConfigEntry(String name) throws ConfigurationException {
        Node node = node();
        if (!node.entries.containsKey(name)) {
            throw new NameNotFoundException("Config entry " + name + " does not exist in " + path);
        }
        node.entries.remove(name);
        handler.changed(node);
    }

    public void deleteAllConfigEntries() throws ConfigurationException {
        Node node = node();
        node.entries.clear();
        handler.changed(node);
    }

    public boolean existsConfigEntry(String name) throws ConfigurationException {
        return node().entries.containsKey(name);
    }

    public String[] getAllConfigEntryNames() throws ConfigurationException {
        return (String[]) node().entries.keySet().toArray(new String[0]);
    }

    public Map getAllConfigEntries() throws ConfigurationException {
        return new HashMap(node().entries);
    }

    // ------------------------------------------------------------ file entries

    public InputStream getFile(String name) throws ConfigurationException {
        byte[] data = (byte[]) node().files.get(name);
        if (data == null) {
            throw new NameNotFoundException("File entry " + name + " does not exist in " + path);
        }
        return new ByteArrayInputStream(data);
    }

    public void addFileAsStream(String name, InputStream data) throws ConfigurationException {
        Node node = node();
        if (node.files.containsKey(name)) {
            throw new NameAlreadyExistsException("File entry " + name + " exists already in " + path);
        }
        putFile(node, name, data);
    }

    public void addFileEntryByKey(String name, File file) throws ConfigurationException {
        try {
            addFileAsStream(name, new FileInputStream(file));
        } catch (IOException e) {
            throw new ConfigurationException("Cannot read " + file + ": " + e, e);
        }
    }

    public void updateFileAsStream(String name, InputStream data) throws ConfigurationException {
        updateFileAsStream(name, data, false);
    }

    public void updateFileAsStream(String name, InputStream data, boolean createIfNotExisting) throws ConfigurationException {
        Node node = node();
        if (!createIfNotExisting && !node.files.containsKey(name)) {
            throw new NameNotFoundException("File entry " + name + " does not exist in " + path);
        }
        putFile(node, name, data);
    }

    private void putFile(Node node, String name, InputStream data) throws ConfigurationException {
        try {
            node.files.put(name, data == null ? new byte[0] : FileConfigurationHandler.readBytes(data));
        } catch (IOException e) {
            throw new ConfigurationException("Cannot read the data of file entry " + name + ": " + e, e);
        }
        handler.changed(node);
    }

    public void deleteFile(String name) throws ConfigurationException {
        Node node = node();
        if (node.files.remove(name) == null) {
            throw new NameNotFoundException("File entry " + name + " does not exist in " + path);
        }
        handler.changed(node);
    }

    public void deleteAllFiles() throws ConfigurationException {
        Node node = node();
        node.files.clear();
        handler.changed(node);
    }

    public boolean existsFile(String name) throws ConfigurationException {
        return node().files.containsKey(name);
    }

    public String[] getAllFileEntryNames() throws ConfigurationException {
        return (String[]) node().files.keySet().toArray(new String[0]);
    }

    // ------------------------------------------------------------ property sheet

    public PropertySheet getPropertySheetInterface() throws ConfigurationException {
        node();
        return new FilePropertySheet(handler, path);
    }

    public String toString() {
        return path;
    }
}
