package com.sap.sdt.jmt.version;

import java.util.HashMap;

public class VersionsImpl implements Versions {
  // RCS Information struct
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/version/VersionsImpl.java#1 $";
  
  private HashMap versions;
  
  public VersionsImpl() {
    this(new HashMap());
  }
  
  /**
   * Stores the given map itself, so later changes to it show here.
   */
  public VersionsImpl(HashMap versions) {
    this.versions = versions;
  }
  
  /**
   * Returns a version with specific name (SAP Web AS Engine, VMC Engine, Tomcat Connector, etc)
   * 
   * @return the version registered under that name, or null
   * @see com.sap.sdt.jmt.version.Versions#getVersion(String name)
   */
  public Version getVersion(String name) {
    return (Version)versions.get(name);
  }
  
  public void addVersion(Version version) {
    // Keyed by getName(), so a second version with the same name replaces the first; every
    // J2EEEngineVersion shares one name.
    versions.put(version.getName(), version);
  }  
}
