// Part of the file-backed configuration store stand-in for the configuration manager
// (com.sap.engine.frame.core.configuration). Layout: each configuration is a directory below the
// store directory named by the (escaped) '/'-separated path; in it "#meta.properties" (type),
// "#entries.properties" (config entries with their value types), "#sheet.properties" (property
// entries of a property sheet) and "#files/" (file entries). A handler reads configurations from
// disk when it first needs them, keeps its changes in memory and writes them on commit(), so a
// later handler (or a later run) reads what was committed. rollback() and
// closeAllConfigurations() drop uncommitted changes. There is no locking between handlers.
package com.sap.engine.core.configuration.bootstrap;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameAlreadyExistsException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class FileConfigurationHandler implements ConfigurationHandler {

    static final String META = "#meta.properties";
    static final String ENTRIES = "#entries.properties";
    static final String SHEET = "#sheet.properties";
    static final String FILES = "#files";

    private final File storeDir;
    /** path -> node; "" is the virtual node above the root configurations. */
    private final Map nodes = new HashMap();
    private final LinkedHashSet dirty = new LinkedHashSet();
    private final List deleted = new ArrayList();

    public FileConfigurationHandler(File storeDir) {
        this.storeDir = storeDir;
    }

    // ------------------------------------------------------------ ConfigurationHandler

    public synchronized Configuration openConfiguration(String path, int access) throws ConfigurationException {
        // The access mode is ignored in this stub, so every configuration opened here can be
        // changed and nothing is locked. In the SAP configuration manager, by contrast, the mode
        // decides whether the configuration may be changed, and write access locks it against
        // other handlers.
        String p = normalize(path);
        if (p.length() == 0 || getNode(p) == null) {
            throw new NameNotFoundException("Configuration " + path + " does not exist");
        }
        return new FileConfiguration(this, p);
    }

    public synchronized Configuration createRootConfiguration(String name) throws ConfigurationException {
        String p = normalize(name);
        if (p.length() == 0 || p.indexOf('/') >= 0) {
            throw new ConfigurationException("Invalid root configuration name " + name);
        }
        createNode("", p, 0);
        return new FileConfiguration(this, p);
    }

    public synchronized void commit() throws ConfigurationException {
        try {
            for (Iterator it = deleted.iterator(); it.hasNext();) {
                deleteDir(dirOf((String) it.next()));
            }
            for (Iterator it = dirty.iterator(); it.hasNext();) {
                Node node = (Node) nodes.get(it.next());
                if (node != null && node.path.length() > 0) {
                    writeNode(node);
                }
            }
        } catch (IOException e) {
            throw new ConfigurationException("Cannot write the configuration store " + storeDir + ": " + e, e);
        }
        deleted.clear();
        dirty.clear();
    }

    public synchronized void rollback() throws ConfigurationException {
        nodes.clear();
        dirty.clear();
        deleted.clear();
    }

    public synchronized void closeAllConfigurations() throws ConfigurationException {
        rollback();
    }

    // ------------------------------------------------------------ node access for the views

    /** The node of the path, or null if there is no such configuration. */
    synchronized Node getNode(String path) throws ConfigurationException {
        Node node = (Node) nodes.get(path);
        if (node != null) {
            return node;
        }
        if (path.length() == 0) {
            node = new Node("", 0);
            listChildren(storeDir, node);
            nodes.put("", node);
            return node;
        }
        int slash = path.lastIndexOf('/');
        Node parent = getNode(slash < 0 ? "" : path.substring(0, slash));
        if (parent == null || !parent.children.contains(path.substring(slash + 1))) {
            return null;
        }
        try {
            node = readNode(path);
        } catch (IOException e) {
            throw new ConfigurationException("Cannot read configuration " + path + ": " + e, e);
        }
        nodes.put(path, node);
        return node;
    }

    /** The node of the path; NameNotFoundException if the configuration was deleted meanwhile. */
    synchronized Node existingNode(String path) throws ConfigurationException {
        Node node = getNode(path);
        if (node == null) {
            throw new NameNotFoundException("Configuration " + path + " does not exist");
        }
        return node;
    }

    synchronized Node createNode(String parentPath, String name, int type) throws ConfigurationException {
        if (name == null || name.length() == 0 || name.indexOf('/') >= 0) {
            throw new ConfigurationException("Invalid configuration name " + name);
        }
        Node parent = existingNode(parentPath);
        if (parent.children.contains(name)) {
            throw new NameAlreadyExistsException("Configuration " + child(parentPath, name) + " exists already");
        }
        String path = child(parentPath, name);
        Node node = new Node(path, type);
        parent.children.add(name);
        nodes.put(path, node);
        dirty.add(path);
        return node;
    }

    synchronized void deleteNode(String path) throws ConfigurationException {
        existingNode(path);
        int slash = path.lastIndexOf('/');
        Node parent = existingNode(slash < 0 ? "" : path.substring(0, slash));
        parent.children.remove(path.substring(slash + 1));
        String prefix = path + "/";
        for (Iterator it = nodes.keySet().iterator(); it.hasNext();) {
            String p = (String) it.next();
            if (p.equals(path) || p.startsWith(prefix)) {
                it.remove();
            }
        }
        for (Iterator it = dirty.iterator(); it.hasNext();) {
            String p = (String) it.next();
            if (p.equals(path) || p.startsWith(prefix)) {
                it.remove();
            }
        }
        deleted.add(path);
    }

    synchronized void changed(Node node) {
        dirty.add(node.path);
    }

    static String child(String parentPath, String name) {
        return parentPath.length() == 0 ? name : parentPath + "/" + name;
    }

    static String normalize(String path) {
        if (path == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------ disk format

    private File dirOf(String path) {
        File dir = storeDir;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                dir = new File(dir, escape(parts[i]));
            }
        }
        return dir;
    }

    /** File names: letters, digits and ._- stay, every other character becomes %XXXX. */
    static String escape(String name) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append('%').append("0000".substring(hex.length())).append(hex);
            }
        }
        String s = sb.toString();
        return s.equals(".") || s.equals("..") ? s.replace(".", "%002e") : s;
    }

    static String unescape(String fileName) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < fileName.length(); i++) {
            char c = fileName.charAt(i);
            if (c == '%' && i + 4 < fileName.length()) {
                sb.append((char) Integer.parseInt(fileName.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void listChildren(File dir, Node node) {
        File[] subs = dir.listFiles();
        if (subs == null) {
            return;
        }
        for (int i = 0; i < subs.length; i++) {
            if (subs[i].isDirectory() && !subs[i].getName().startsWith("#")) {
                node.children.add(unescape(subs[i].getName()));
            }
        }
    }

    private Node readNode(String path) throws IOException {
        File dir = dirOf(path);
        Properties meta = load(new File(dir, META));
        Node node = new Node(path, Integer.parseInt(meta.getProperty("type", "0")));
        listChildren(dir, node);
        Properties entries = load(new File(dir, ENTRIES));
        for (Iterator it = entries.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            node.entries.put(name, decode(entries.getProperty(name)));
        }
        Properties sheet = load(new File(dir, SHEET));
        for (Iterator it = sheet.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            int tab = key.lastIndexOf('\t');
            if (tab < 0) {
                continue;
            }
            String name = key.substring(0, tab);
            Node.PropertyData data = (Node.PropertyData) node.properties.get(name);
            if (data == null) {
                data = new Node.PropertyData();
                node.properties.put(name, data);
            }
            String field = key.substring(tab + 1);
            String value = sheet.getProperty(key);
            if (field.equals("default")) {
                data.defaultValue = decode(value);
            } else if (field.equals("custom")) {
                data.customValue = decode(value);
            } else if (field.equals("description")) {
                data.description = value;
            } else if (field.equals("flags")) {
                data.flags = Integer.parseInt(value);
            } else if (field.equals("secure")) {
                data.secure = Boolean.valueOf(value).booleanValue();
            }
        }
        File[] files = new File(dir, FILES).listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    node.files.put(unescape(files[i].getName()), readBytes(new FileInputStream(files[i])));
                }
            }
        }
        return node;
    }

    private void writeNode(Node node) throws IOException {
        File dir = dirOf(node.path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        Properties meta = new Properties();
        meta.setProperty("type", String.valueOf(node.type));
        store(meta, new File(dir, META), "configuration " + node.path);
        Properties entries = new Properties();
        for (Iterator it = node.entries.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            entries.setProperty((String) e.getKey(), encode(e.getValue()));
        }
        store(entries, new File(dir, ENTRIES), "config entries of " + node.path);
        File sheetFile = new File(dir, SHEET);
        if (node.properties.isEmpty() && node.type != 1) {
            sheetFile.delete();
        } else {
            Properties sheet = new Properties();
            for (Iterator it = node.properties.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                String name = (String) e.getKey();
                Node.PropertyData data = (Node.PropertyData) e.getValue();
                sheet.setProperty(name + "\tdefault", encode(data.defaultValue));
                if (data.customValue != null) {
                    sheet.setProperty(name + "\tcustom", encode(data.customValue));
                }
                if (data.description != null) {
                    sheet.setProperty(name + "\tdescription", data.description);
                }
                sheet.setProperty(name + "\tflags", String.valueOf(data.flags));
                sheet.setProperty(name + "\tsecure", String.valueOf(data.secure));
            }
            store(sheet, sheetFile, "property sheet " + node.path);
        }
        File filesDir = new File(dir, FILES);
        deleteDir(filesDir);
        if (!node.files.isEmpty()) {
            filesDir.mkdirs();
            for (Iterator it = node.files.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                OutputStream out = new FileOutputStream(new File(filesDir, escape((String) e.getKey())));
                try {
                    out.write((byte[]) e.getValue());
                } finally {
                    out.close();
                }
            }
        }
    }

    private static Properties load(File file) throws IOException {
        Properties props = new Properties();
        if (file.isFile()) {
            InputStream in = new FileInputStream(file);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        }
        return props;
    }

    private static void store(Properties props, File file, String comment) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            props.store(out, comment);
        } finally {
            out.close();
        }
    }

    private static void deleteDir(File dir) throws IOException {
        File[] subs = dir.listFiles();
        if (subs != null) {
            for (int i = 0; i < subs.length; i++) {
                if (subs[i].isDirectory()) {
                    deleteDir(subs[i]);
                } else if (!subs[i].delete()) {
                    throw new IOException("Cannot delete " + subs[i]);
                }
            }
        }
        if (dir.exists() && !dir.delete()) {
            throw new IOException("Cannot delete " + dir);
        }
    }

    static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Value objects are kept as "<type>:<text>"; other serializable objects as Java serialization. */
    static String encode(Object value) throws IOException {
        if (value == null) {
            return "N:";
        } else if (value instanceof String) {
            return "S:" + value;
        } else if (value instanceof Integer) {
            return "I:" + value;
        } else if (value instanceof Long) {
            return "L:" + value;
        } else if (value instanceof Boolean) {
            return "B:" + value;
        } else if (value instanceof Short) {
            return "H:" + value;
        } else if (value instanceof Byte) {
            return "Y:" + value;
        } else if (value instanceof Double) {
            return "D:" + value;
        } else if (value instanceof Float) {
            return "F:" + value;
        } else if (value instanceof Character) {
            return "C:" + value;
        } else if (value instanceof byte[]) {
            return "X:" + Base64.getEncoder().encodeToString((byte[]) value);
        } else if (value instanceof Serializable) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return "O:" + Base64.getEncoder().encodeToString(bytes.toByteArray());
        }
        throw new IOException("Value of type " + value.getClass().getName() + " cannot be stored");
    }

    static Object decode(String text) throws IOException {
        if (text == null || text.length() < 2 || text.charAt(1) != ':') {
            return text;
        }
        String v = text.substring(2);
        switch (text.charAt(0)) {
            case 'N': return null;
            case 'S': return v;
            case 'I': return Integer.valueOf(v);
            case 'L': return Long.valueOf(v);
            case 'B': return Boolean.valueOf(v);
            case 'H': return Short.valueOf(v);
            case 'Y': return Byte.valueOf(v);
            case 'D': return Double.valueOf(v);
            case 'F': return Float.valueOf(v);
            case 'C': return Character.valueOf(v.charAt(0));
            case 'X': return Base64.getDecoder().decode(v);
            case 'O':
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(v)));
                try {
                    return in.readObject();
                } catch (ClassNotFoundException e) {
                    throw new IOException("Stored value of unknown class: " + e.getMessage());
                } finally {
                    in.close();
                }
            default: return text;
        }
    }
}
