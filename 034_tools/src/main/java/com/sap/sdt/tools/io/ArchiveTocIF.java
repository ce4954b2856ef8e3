package com.sap.sdt.tools.io;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.util.Iterator;

/**
 * ArchiveTocIF is part of project <code>SDT Tools</code>.
 * This interface describes a table of contents of archives.
 */
public interface ArchiveTocIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/ArchiveTocIF.java#1 $";

  /**
   * Search for all archive entries and saves all archive objects
   *
   * @param macroHandler
   */
  public void readToc(MacroProviderIF macroHandler) throws DiagException;

  /**
   * Adds a couple entry format as <source> <target> into the
   * current toc file list.
   *
   * @param archive
   */
  public void addArchive(ArchiveIF archive);

  /**
   * Returns an interator which iterates over all archives.
   */
  public Iterator iterator();

  /**
   * Returns the file name of the object
   */
  public String getName();

    /**
     * Returns the path name of the object
     */
  public String getPath();

  /**
   * Returns the directory where the object is located.
   */
  public String getDir();
}
