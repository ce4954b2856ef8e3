/*
 * Adds files to a zip archive by rebuilding it. Both public methods collect plain files and pass
 * them to write, which maps each file to an entry name and copies the old archive's other entries
 * and then the new files into a temporary file beside the archive. Finally it swaps that file in
 * for the archive. A failed write leaves the old archive as it was, because the archive is deleted
 * only after the temporary file is complete.
 */
package com.sap.sdt.trace.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Writes files into a zip archive. Each call adds to what the archive already holds; a file added
 * again replaces its earlier entry. Entries are named by their path relative to the root directory
 * (with "/"), or by their file name when they lie outside it.
 */
public class FileZipper implements FileZipperIF
{
  private final File zipFile;
  private final File rootDir;
  private boolean deleteFileAfter = false;

  /**
   * @param zipFile  the archive to write
   * @param rootDir  the directory the entry names are relative to
   */
  public FileZipper(File zipFile, File rootDir)
  {
    this.zipFile = zipFile;
    this.rootDir = rootDir;
  }

  public File getZipFile()
  {
    return zipFile;
  }

  public void setDeleteFileAfter(boolean delete)
  {
    deleteFileAfter = delete;
  }

  public void zipFiles(File[] files) throws ZipFileException
  {
    List<File> toZip = new ArrayList<File>();
    for (int i = 0; i < files.length; i++) {
      // Null entries, directories and paths that do not exist are skipped without error.
      if (files[i] != null && files[i].isFile()) {
        toZip.add(files[i]);
      }
    }
    write(toZip);
  }

  public void appendZipFile(File file) throws ZipFileException
  {
    List<File> toZip = new ArrayList<File>();
    collect(file, toZip);
    write(toZip);
  }

  private static void collect(File file, List<File> toZip)
  {
    // Walks the tree depth first. A directory that cannot be listed gives null from listFiles and
    // is then treated as empty.
    if (file.isDirectory()) {
      File[] children = file.listFiles();
      if (children != null) {
        for (int i = 0; i < children.length; i++) {
          collect(children[i], toZip);
        }
      }
    } else if (file.isFile()) {
      toZip.add(file);
    }
  }

  private String entryName(File file)
  {
    String path = file.getAbsolutePath();
    if (rootDir != null) {
      String root = rootDir.getAbsolutePath();
      // Adding the separator keeps a sibling directory from matching. With root "/work",
      // "/work/log/a.txt" becomes "log/a.txt", while "/work2/a.txt" falls through to "a.txt".
      if (path.startsWith(root + File.separator)) {
        return path.substring(root.length() + 1).replace(File.separatorChar, '/');
      }
    }
    // Files outside the root keep only their name, so two of them with the same name share one
    // entry and the later one wins.
    return file.getName();
  }

  /**
   * Rewrites the archive with its old entries (except those replaced) and the given files, then
   * deletes the files if so set.
   */
  private void write(List<File> files) throws ZipFileException
  {
    // An empty list leaves the archive untouched, so no empty archive is ever created.
    if (files.isEmpty()) {
      return;
    }
    Map<String, File> added = new LinkedHashMap<String, File>();
    // Keyed by entry name in insertion order. A repeated name takes the later file but keeps the
    // position of its first appearance.
    for (File f : files) {
      added.put(entryName(f), f);
    }
    File parent = zipFile.getAbsoluteFile().getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new ZipFileException("Cannot create directory " + parent);
    }
    // Writing to "<archive>.tmp" first keeps the existing archive readable as the source of the
    // old entries.
    File tmp = new File(zipFile.getAbsolutePath() + ".tmp");
    byte[] buffer = new byte[8192];
    try {
      ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp));
      try {
        if (zipFile.isFile()) {
          ZipFile old = new ZipFile(zipFile);
          try {
            for (Enumeration<? extends ZipEntry> e = old.entries(); e.hasMoreElements();) {
              ZipEntry entry = e.nextElement();
              // Old entries about to be added again are skipped, so the new file replaces them.
              if (!added.containsKey(entry.getName())) {
                out.putNextEntry(new ZipEntry(entry.getName()));
                copy(old.getInputStream(entry), out, buffer);
                out.closeEntry();
              }
            }
          } finally {
            old.close();
          }
        }
        for (Map.Entry<String, File> entry : added.entrySet()) {
          ZipEntry zipEntry = new ZipEntry(entry.getKey());
          // The entry carries the file's modification time rather than the time of zipping.
          zipEntry.setTime(entry.getValue().lastModified());
          out.putNextEntry(zipEntry);
          copy(new FileInputStream(entry.getValue()), out, buffer);
          out.closeEntry();
        }
      } finally {
        out.close();
      }
    } catch (IOException e) {
      // The partial temporary file is removed; the archive itself has not been touched at this
      // point.
      tmp.delete();
      throw new ZipFileException("Cannot write zip file " + zipFile + ": " + e.getMessage(), e);
    }
    // The old archive is deleted before the rename, because renameTo can fail when the target
    // exists on some platforms.
    if ((zipFile.exists() && !zipFile.delete()) || !tmp.renameTo(zipFile)) {
      throw new ZipFileException("Cannot replace zip file " + zipFile);
    }
    // Runs only after the new archive is in place, so a failure above never costs a source file.
    if (deleteFileAfter) {
      for (File f : added.values()) {
        f.delete();
      }
    }
  }

  private static void copy(InputStream in, ZipOutputStream out, byte[] buffer) throws IOException
  {
    try {
      // Reads until end of stream, reusing one buffer for all entries. The finally block closes
      // the input even when writing fails.
      for (int n; (n = in.read(buffer)) > 0;) {
        out.write(buffer, 0, n);
      }
    } finally {
      in.close();
    }
  }
}
