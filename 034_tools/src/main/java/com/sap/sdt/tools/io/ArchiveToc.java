package com.sap.sdt.tools.io;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.PreProcReader;
import com.sap.sdt.util.string.ShellStringTokenizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ArchiveToc is part of project <code>SDT Tools</code>.
 * Table of contents. Represents the toc.cfg file, in which the user can specify
 * such archives.
 * This file contains an implementation of <code>ArchiveTocIF</code> interface.
 */
public class ArchiveToc implements ArchiveTocIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/ArchiveToc.java#1 $";

  /**
   * Creates an ArchiveToc object with
   * the specified directory and name of the TOC (very often base TOC)
   */
  public ArchiveToc(String _dir, String _name)
  {
    // Both constructors set tocFile, so it is never null afterwards. The toc file itself is not
    // read until readToc.
    tocFile = new SdtFile(_dir, _name);
  }

  /**
   * Creates an ArchiveToc object with
   * the specified path name there is located.
   */
  public ArchiveToc(String path)
  {
    tocFile = new SdtFile(path);
  }

  private SdtFile tocFile = null;

  /**
   * Returns the filename of the object.
   */
  public String getName()
  {
    return tocFile.getName();
  }

  /**
   * Returns the directory in which this object is located.
   */
  public String getDir()
  {
    return tocFile.getParent();
  }

  /**
   * Returns the path of the object.
   */
  public String getPath()
  {
    return tocFile.getPath();
  }


  /**
   * Returns the file extensions of the object
   */
  public String getExtension()
  {
    // The extension is taken from the file name by SdtFile's static helper.
    return SdtFile.getExtension(tocFile.getName());
  }

  /**
   * reads out all archives in the toc.cfg file. Adds all readed
   * archiv objects to the list, so that the iterator can find all archives
   * and do an appropriate job with them
   */
  public void readToc(MacroProviderIF macroHandler) throws DiagException
  {
    // read toc.cfg
    PreProcReader ppreader = new PreProcReader(tocFile.getPath(), macroHandler);
    // Read tocfile
    String line = null;
    // Read all archives to unzip to list
    String[] words = null;
    ArchiveIF arch = null;
    while ( (line = ppreader.readLine()) != null)
    {
      words = ShellStringTokenizer.getWords(line);
      // A line needs at least three non-empty shell words: source dir, archive name and target
      // dir. Extra words are ignored, and shorter or blank lines are skipped without error. For
      // example, "dir a.sar out" gives Archive("dir", "a.sar") with dstDir "out".
      if (words != null
          && words.length >= 3
          && words[0] != null
          && words[0].length() != 0
          && words[1] != null
          && words[1].length() != 0
          && words[2] != null
          && words[2].length() != 0)
      {
        // Entries are appended, so calling readToc twice lists every archive twice.
        arch = ArchiveFileFactory.getArchive(words[0], words[1]);
        arch.setDstDir(words[2]);
        // Add file to list
        addArchive(arch);
      }
    }
  }

  /**
   * Adds an @link{ArchiveIF} to the list
   *
   * @param archive
   */
  public void addArchive(ArchiveIF archive)
  {
    // The list is created on first use. Duplicates and null are accepted as given.
    if (archiveList == null)
    {
      archiveList = new ArrayList();
    }
    archiveList.add(archive);
  }

  /**
   * Returns an iterator for all added archives to the list.
   */
  public Iterator iterator()
  {
    if (archiveList == null)
    {
      // With nothing added, this returns a fresh empty iterator rather than null.
      return (new ArrayList()).iterator();
    }
    return archiveList.iterator();
  }

  private List archiveList = null;

}
