package com.sap.sdt.tools.io;

/**
 * Archive is part of project <code>SDT Tools</code>.
 * This file contains an implementation of interface <code>ArchiveIF</code>.
 */
public class Archive extends SdtFile implements ArchiveIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/Archive.java#1 $";

  /**
   *
   * Creates a full specified <code>Archive</code> object from this parameter.
   *
   * @param path
   */
  public Archive(String path)
  {
    // Path handling is left to SdtFile. Archive only adds srcDir, dstDir and the list of files to
    // extract.
    super(path);
  }

  /**
   * Creates an archive object from the directory parameter _dir and the filename
   * parameter _name to obtain an complete specified archive object.
   *
   * @param _dir
   * @param _name
   */
  public Archive(String _dir, String _name)
  {
    super(_dir, _name);
  }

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
  public void setSrcDir(String _srcDir)
  {
    // Stored as given, with no check or normalization. Absolute and relative roots both appear in
    // the example above.
    srcDir = _srcDir;
  }

  /**
   * Gets the name of the root directory of the toplevel file fileName.
   * @return String srcDir
   */
  public String getSrcDir()
  {
    return srcDir;
  }

  /**
   * Null until setSrcDir is called.
   */
  private String srcDir = null;

  /**
   * Sets the destination, where the resource, which is to unzip from
   * the archive goes to.
   *
   * @param _dstDir
   */
  public void setDstDir(String _dstDir)
  {
    dstDir = _dstDir;
  }

  /**
   * Gets the destination, where the resource, which is to unzip from
   * the archive goes to.
   */
  public String getDstDir()
  {
    return dstDir;
  }

  private String dstDir = null;

  /**
   * Null until setFilesToExtract is called. Setter and getter share the caller's array, so later
   * changes to it show up here.
   */
  private String[] filesToExtract;

  /**
   * Returns the filesToExtract.
   *
   * @return String[]
   */
  public String[] getFilesToExtract()
  {
    return filesToExtract;
  }

  /**
   * Sets the filesToExtract.
   * @param fileNames filesToExtract
   */
  public void setFilesToExtract(String[] fileNames)
  {
    filesToExtract = fileNames;
  }


}
