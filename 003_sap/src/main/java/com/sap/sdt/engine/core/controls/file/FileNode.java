/*
 * Describes one file or directory by its path string, with flags, size, type description and
 * modification time set after construction. Equality, hash code and ordering use only the name, so
 * two nodes with the same path count as the same entry even if their directory flag or attributes
 * differ. The name therefore acts as the node's identity in hashed and sorted collections.
 */
package com.sap.sdt.engine.core.controls.file;

public class FileNode implements Comparable {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/file/FileNode.java#2 $";

    /**
     * Name of the file node.
     */
    private final String name;

    /**
     * Type of node
     */
    private final boolean isDirectory;

    /**
     * File properties.
     */
    private boolean readOnly = false;

    private boolean hidden = false;

    private boolean excutable = false;

    private boolean system = false;

    /**
     * Stays 0 until setSize is called, as does lastModified below.
     */
    private long size = 0;

    /**
     * Reported as "unknown" until setTypeDescription replaces it.
     */
    private String typeDescription = "unknown";

    private long lastModified = 0;

    /**
     * Constructor for file node.
     */
    public FileNode(String _name, boolean _isDirectory) {
        // trim trailing path separator except if filenode is root directory
        if (!(_name.equals("/")) && (_name.endsWith("/") || _name.endsWith("\\"))) {
            // Removes only one trailing separator, so "/usr/" becomes "/usr" and "C:\temp\"
            // becomes "C:\temp", while a name of exactly "/" is kept. A null name fails earlier,
            // at the equals call.
            _name = _name.substring(0, _name.length() - 1);
        }
        name = _name;
        isDirectory = _isDirectory;
    }

    /**
     *  delivers absolute path of file node.
     *  (= name for our purpose)
     */
    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setReadonly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadonly() {
        return readOnly;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setExecutable(boolean excutable) {
        this.excutable = excutable;
    }

    public boolean isExecutable() {
        return excutable;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String description) {
        this.typeDescription = description;
    }

    public long getLastModifiedTime() {
        return lastModified;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModified = lastModifiedTime;
    }

    public String toString() {
        return getName();
    }
    
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (obj instanceof FileNode &&
        this.getName().equals( ((FileNode)obj).getName()) ) {
        return true;
      } else {
        return false;
      }
    }

    /**
     * Hash code derived from the name only, consistent with equals.
     */
    public int hashCode() {
      return getName().hashCode();
    }
    
    public int compareTo(Object o) {
      // Casts the argument, so comparing with anything that is not a FileNode throws
      // ClassCastException.
      return this.compareTo( (FileNode)o);
    }
    
    public int compareTo(FileNode anotherFileNode) {
      // Case-sensitive String order, so "B" sorts before "a".
      return this.getName().compareTo(anotherFileNode.getName());
    }

}
