package com.sap.sdt.tools.io;

/**
 * ArchiveIF is part of project <code>SDT Tools</code>.
 * This Interface describes an archive.
 */
public interface ArchiveIF
{
  /**
   * Extensions are stored upper case without a dot. Callers compare them with equalsIgnoreCase
   * against SdtFile.getExtension, as ArchiveTocBuilder does for XML.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/ArchiveIF.java#1 $";
  /**
   * SAPCAR archive extension
   */
  static final String EXTENSION_SAPCAR_STR = "SAR";
  /**
   * JAR archive extension
   */
  static final String EXTENSION_JAR_STR = "JAR";
  /**
   * CAR archive extension
   */
  static final String EXTENSION_CAR_STR = "CAR";
  /**
   * TAR archive extension
   */
  static final String EXTENSION_TAR_STR = "TAR";
  /**
   * ZIP archive extension
   */
  static final String EXTENSION_ZIP_STR = "ZIP";

  /**
   * Software component archive extension
   */
  static final String EXTENSION_SCA_STR = "SCA";

  /**
   * Software deployment archive extension
   */
  static final String EXTENSION_SDA_STR = "SDA";

  /**
   * XML extension
   */
  static final String EXTENSION_XML_STR = "XML";

  /**
   * Sets the name of the root directory of the toplevel file fileName.
   * for example
   * srcDir: D:\TMP\v\XYZ
   * fileName: D:\tmp\v\XYZ\y\2.txt
   * resource: D:\TMP\v\XYZ\x\1.txt
   * or relative...srcDir: D:/TMP
   * <br>fileName: (Relative: v/XYZ/y/2.txt)
   * <br>resource: (Relative: v/XYZ/x/1.txt
   *
   * @param _srcDir
   */
  public void setSrcDir(String _srcDir);

  /**
   * Gets the name of the root directory of the toplevel file fileName.
   */
  public String getSrcDir();

  /**
   * Sets the destination, where the resource, which is to unzip from
   * the archive goes to.
   *
   * @param _dstDir
   */
  public void setDstDir(String _dstDir);

  /**
   * Gets the destination, where the resource, which is to unzip from
   * the archive goes to.
   */
  public String getDstDir();

  /**
   * Returns the filename, which is described from this object.
   */
  public String getName();

  /**
   * Returns the path name, which is described from this object.
   */
  public String getPath();

  /**
   * Checks for the existence of an archive (file)
   */
  public boolean exists();

  /**
   * Tells if the archive (file) can be read.
   */
  public boolean canRead();

  /**
   * Gets the parent of this archive (the directory of this archive (file))
   */
  public String getParent();

  /**
   * Returns the files to extract from this archive
   *
   * @return String Array
   */
  public String[] getFilesToExtract();

  /**
   * Sets the files to extract from this archive
   *
   * @param fileNames files to extract
   */
  public void setFilesToExtract(String[] fileNames);

}
