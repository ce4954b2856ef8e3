package com.sap.sdt.j2ee.aserv.req;

/**
 * <b>MigrationArchive </b> is a container to keep the data needed for this request.
 */
public class MigrationArchive {
  /**
   * The type of libraries and applications (under the VM controller).
   */
  public static final String TYPE_CONTROLLER = "controller";
  /**
   * The type of library archives.
   */
  public static final String TYPE_LIBRARY = "library";
  /**
   * The type of configuration archives.
   */
  public static final String TYPE_CONFIGURATION = "configuration";
  private String fileName;
  private String entryName;
  private String archiveEntry;
  /**
   * Type checks ignore case, so "Library" counts as a library. isController, isLibrary and
   * isConfiguration need a non-null type.
   */
  private String type; // controller, library or configuration
  /**
   * This stays null unless the five-argument constructor was used.
   */
  private String destDir=null;

  /**
   * Creates a new <b>MigrationArchive </b> with the given file name, the folder name inside the sdt m
   * archive and the type of the archive.
   * 
   * @param fileName
   *          The name of the sdt m archive.
   * @param entryName
   *          The folder inside the sdt m archive which should get extracted. If null the full archive
   *          gets extracted.
   * @param type
   *          The type of the archive: controller, library or configuration.
   * @param archiveEntry The name of the archive entry to use from the extracted sca.
   * @param destDir The destination directory to copy the archive entry to. All files will be copied from archive 
   * entry (relative) to destination dir (full path) using directory structure of sca/archive entry. 
   */
  public MigrationArchive (String fileName, String entryName, String type, String archiveEntry, String destDir) {
    // The shorter constructor runs first, so both extra fields are set afterwards.
    this(fileName,entryName,type);
    this.archiveEntry=archiveEntry;
    this.destDir=destDir;
  }

  /**
   * Simple constructor without archive entry and destination directory.
   * @param fileName
   *          The name of the sdt m archive.
   * @param entryName
   *          The folder inside the sdt m archive which should get extracted. If null the full archive
   *          gets extracted.
   * @param type
   *          The type of the archive: controller, library or configuration.
   */
  public MigrationArchive (String fileName, String entryName, String type) {
    this.fileName = fileName;
    this.entryName = entryName;
    this.type = type;

  }

  /**
   * Returns the sda file name.
   * 
   * @return SDA file.
   */
  public String getFileName () {
    return fileName;
  }

  /**
   * Returns the name of the folder inside the sdt m archive.
   * 
   * @return SDA entry name.
   */
  public String getEntryName () {
    return entryName;
  }

  /**
   * Returns true if the sda content is a controller content.
   * 
   * @return True if it's a controller content.
   */
  public boolean isController () {
    // No fallback for unknown types: a type outside the three constants makes all three checks
    // false.
    return type.equalsIgnoreCase (TYPE_CONTROLLER);
  }

  /**
   * Checks if the sda file contains a J2EE configuration archive.
   * @return True if the given sda file contains a J2EE configuration.
   */
  public boolean isConfiguration() {
    return type.equalsIgnoreCase (TYPE_CONFIGURATION);
  }
  
  /**
   * Returns true if the sda content is a library content.
   * 
   * @return True if it's a library content.
   */
  public boolean isLibrary () {
    return type.equalsIgnoreCase (TYPE_LIBRARY);
  }

  /**
   * Does this archive has an archive entry to get copied?
   * @return <b>true</b> if the archive has/needs an archive entry to get copied, <b>false<b> otherwise.
   */
  public boolean hasArchiveEntry() {
    // Only null means no entry. No such check exists for destDir, so callers test
    // getDestinationDir for null.
    return archiveEntry!=null;
  }
  
  /**
   * Gets the name of the archive entry to copy or null.
   * @return The archive entry.
   */
  public String getArchiveEntry() {
    return archiveEntry;
  }
  
  /**
   * Gets the name of the destination directory of this sca file or null.
   * @return The name of the destination directory.
   */
  public String getDestinationDir() {
    return destDir;
  }
  
}
