package com.sap.sdt.tools.io;

/**
 * ArchiveFileFactory is part of project <code>SDT Tools</code>.
 * This factory is used to create @link{ArchiveIF} objects.
 */
public class ArchiveFileFactory
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/ArchiveFileFactory.java#1 $";

  /**
   * Each call returns a new Archive, so callers never share an instance.
   */
  public static ArchiveIF getArchive(String path)
  {
    return new Archive(path);
  }

  public static ArchiveIF getArchive(String _dir, String _name)
  {
    return new Archive(_dir, _name);
  }

  /**
   * Returns @link{ArchiveTocIF} and initializes it.
   *
   * @param _dir
   * @param _name
   */
  public static ArchiveTocIF getArchiveToc(String _dir, String _name)
  {
    // A new ArchiveToc reads nothing on creation, and its list stays empty until readToc or
    // addArchive.
    return new ArchiveToc(_dir, _name);
  }

  /**
   * Returns @link{ArchiveTocIF} and initializes it.
   *
   * @param path
   */
  public static ArchiveTocIF getArchiveToc(String path)
  {
    return new ArchiveToc(path);
  }
}
