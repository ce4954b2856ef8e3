/*
 * Mutable settings object handed to main info creation. It holds the database source and SID,
 * secure-store settings and libraries, a JDBC driver classpath, a content archive file with an
 * optional map of further archives, a file system abstraction, and two flags. Fields start as null
 * or false. The copy constructor feeds each getter's value into the matching setter, so the
 * secStoreLibs array is duplicated while the map, File and file system objects are shared.
 */
package com.sap.sdt.j2ee.tools.usagetypeslibrary;

import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;
import java.util.Map;

/**
 * Type safe container which carry the MainInfoIF data retrieving configuration
 */

public class MainInfoProperties
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usagetypeslibrary/MainInfoProperties.java#1 $";
  private String sid;
  private String dataSourceName;
  private String secStoreProps;
  private String secStoreKey;
  private String secStoreKeyPhrase;
  private String jdbcDriverClasspath;
  private String[] secStoreLibs;
  private boolean workOffile = false;
  private boolean checkUTDefsStrongly = false;
  private File dbContentArchive;
  /**
   * Backs getMultiDbContentArchives and setMultiDbContentArchives under a different name.
   */
  private Map<String, String> sdaToSCAMap;
  private MinimalFileSystemIF fileSystem;

  /**
   * Leaves every field null or false until setters are called.
   */
  public MainInfoProperties()
  {
  }

  /**
   * Creates a Container with additional properties for file system and content archive
   * 
   * @param dbContentArchive -
   *          the content archive
   * @param fileSystem -
   *          the file system
   */
  public MainInfoProperties(File dbContentArchive, MinimalFileSystemIF fileSystem)
  {
    // Only the archive and file system are set here; all other fields keep their defaults.
    this.dbContentArchive = dbContentArchive;
    this.fileSystem = fileSystem;
  }

  /**
   * The source must not be null, since the first getter call would throw NullPointerException;
   * AbstractMainInfo relies on this constructor for its private copy.
   */
  public MainInfoProperties(MainInfoProperties initPropsFrom) {
    setSid(initPropsFrom.getSid());
    setDataSourceName(initPropsFrom.getDataSourceName());
    setSecStoreProps(initPropsFrom.getSecStoreProps());
    setSecStoreKey(initPropsFrom.getSecStoreKey());
    setSecStoreKeyPhrase(initPropsFrom.getSecStoreKeyPhrase());
    setJdbcDriverClasspath(initPropsFrom.getJdbcDriverClasspath());
    setSecStoreLibs(initPropsFrom.getSecStoreLibs());
    setDbContentArchive(initPropsFrom.getDbContentArchive());
    setMultiDbContentArchives(initPropsFrom.getMultiDbContentArchives());
    setFileSystem(initPropsFrom.getFileSystem());
    setCheckUTDefs(initPropsFrom.isCheckUTDefsStrongly());
    setWorkOffile(initPropsFrom.isWorkOffile());
  }

  public String getDataSourceName()
  {
    return dataSourceName;
  }

  public void setDataSourceName(String dataSourceName)
  {
    this.dataSourceName = dataSourceName;
  }

  public String getSecStoreKey()
  {
    return secStoreKey;
  }

  public void setSecStoreKey(String secStoreKey)
  {
    this.secStoreKey = secStoreKey;
  }

  public String getSecStoreKeyPhrase()
  {
    return secStoreKeyPhrase;
  }

  public void setSecStoreKeyPhrase(String secStoreKeyPhrase)
  {
    this.secStoreKeyPhrase = secStoreKeyPhrase;
  }

  public String getSecStoreProps()
  {
    return secStoreProps;
  }

  public void setSecStoreProps(String secStoreProps)
  {
    this.secStoreProps = secStoreProps;
  }

  public String getSid()
  {
    return sid;
  }

  public void setSid(String sid)
  {
    this.sid = sid;
  }

  public String getJdbcDriverClasspath()
  {
    return jdbcDriverClasspath;
  }

  public void setJdbcDriverClasspath(String jdbcDriverClasspath)
  {
    this.jdbcDriverClasspath = jdbcDriverClasspath;
  }

  public String[] getSecStoreLibs()
  {
    // Returns a fresh array so callers cannot alter the stored one, and null stays null rather
    // than becoming empty. Example: a stored {"a","b"} yields a new two-element array holding the
    // same strings.
    if (secStoreLibs == null) return null;

    String[] arr = new String[secStoreLibs.length];

    System.arraycopy(secStoreLibs, 0, arr, 0, secStoreLibs.length);
    return arr;
  }

  public void setSecStoreLibs(String[] libs)
  {
    // Copies the input so later edits to the caller's array are not seen here, while passing null
    // clears the stored value.
    if (libs == null)
      secStoreLibs = null;
    else {
      this.secStoreLibs = new String[libs.length];
      System.arraycopy(libs, 0, this.secStoreLibs, 0, libs.length);
    }
  }

  public File getDbContentArchive() {
    return dbContentArchive;
  }

  public void setDbContentArchive(File dbContentArchive) {
    this.dbContentArchive = dbContentArchive;
  }

  public MinimalFileSystemIF getFileSystem() {
    return fileSystem;
  }

  public void setFileSystem(MinimalFileSystemIF fileSystem) {
    this.fileSystem = fileSystem;
  }
  
  public boolean isWorkOffile() {
    return workOffile;
  }

  public void setWorkOffile(boolean workOffile) {
    this.workOffile = workOffile;
  }
  
  public Map<String, String> getMultiDbContentArchives() {
    return sdaToSCAMap;
  }

  /**
   * Stores the map reference itself, so changes the caller makes afterwards show through
   * getMultiDbContentArchives.
   */
  public void setMultiDbContentArchives(Map<String, String> multiDbContentArchive) {
    this.sdaToSCAMap = multiDbContentArchive;
  }
  
  /**
   * Writes checkUTDefsStrongly, which isCheckUTDefsStrongly reads back; the copy constructor pairs
   * these two.
   */
  public void setCheckUTDefs(boolean checkUTDefsStrongly) {
    this.checkUTDefsStrongly = checkUTDefsStrongly;
  }

  public boolean isCheckUTDefsStrongly() {
    return checkUTDefsStrongly;
  }

}
