/*
 * Holds the outcome of a download task, a directory and a list of files, and converts it to and
 * from XML. Files are gathered either from the directory's regular files at construction or
 * through addFile. serializeAsXML writes a C42JSPMAdapter root holding a DownloadResult element
 * with a directory child and files/file children. deserializeResultFromXML reads that same layout
 * back through addFile. Paths are written in absolute form, so a round trip keeps the directory
 * and the file order but not relative paths.
 */
package com.sap.sdt.updcli.progress;

import com.sap.sdt.updcli.XMLSerializationException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadResult implements DownloadResultIF {

  private final File dir;
  private List<File> files;

  public DownloadResult(File dir, boolean initializeFilesFromDir) {

    this.dir = dir;
    files = new ArrayList<File>();

    // When true, only direct regular files are taken: subdirectories are not entered, and the
    // order is whatever listFiles returns.
    if (initializeFilesFromDir) {
      File[] children = dir.listFiles();
      // listFiles() yields null if the directory does not exist or cannot be read
      if (children != null) {
        for (int i = 0; i < children.length; i++) {
          if (children[i].isFile()) {
            addFile(children[i]);
          }
        }
      }
    }
  }

  /**
   * Adds downloaded file.
   * @param downloadedFile the downloaded file.
   */
  public void addFile(File downloadedFile) {
    files.add(downloadedFile);
  }

  public Task getTask() {
    return Task.DOWNLOAD;
  }

  public File getDownloadDir() {
    return dir;
  }

  public File[] getDownloadedFiles() {
    // Copies into a new array, so changing the returned array leaves the internal list as it was.
    File[] result = new File[files.size()];
    for (int i = 0; i < files.size(); i++) {
      result[i] = files.get(i);
    }
    return result;
  }

  public String serializeAsXML() throws XMLSerializationException {
    try {
      XMLElementIF adapterEl = XMLAdmin.createXMLElement();
      adapterEl.setName("C42JSPMAdapter");

      XMLElementIF dwnlResEl = XMLAdmin.createXMLElement();
      dwnlResEl.setName("DownloadResult");
      dwnlResEl.setAttr("version", "1.0");
      adapterEl.add(dwnlResEl);

      XMLElementIF dirEl = XMLAdmin.createXMLElement();
      dirEl.setName("directory");
      dirEl.setContent(dir.getAbsolutePath());
      dwnlResEl.add(dirEl);

      XMLElementIF filesEl = XMLAdmin.createXMLElement();
      filesEl.setName("files");
      dwnlResEl.add(filesEl);

      for (int i = 0; i < files.size(); i++) {
        XMLElementIF fileEl = XMLAdmin.createXMLElement();
        fileEl.setName("file");
        fileEl.setContent(files.get(i).getAbsolutePath());
        filesEl.add(fileEl);
      }

      StringWriter sw = new StringWriter();
      adapterEl.toXML(sw);

      return sw.getBuffer().toString();

    } catch (XMLException xmlEx) {
      // The message arguments are the interface name and the text of the XML error.
      throw new XMLSerializationException("msg.com.sap.sdt.updcli.016",
        new String[] { DownloadResultIF.class.getName(), xmlEx.toString() }, xmlEx);
    }
  }

  public static DownloadResultIF deserializeResultFromXML(String xml) throws XMLSerializationException {
    try {
      XMLElementIF adapterEl = XMLAdmin.createXMLElement(new StringReader(xml));
      XMLElementIF resEl = adapterEl.getElement("DownloadResult");

      XMLElementIF dirEl = resEl.getElement("directory");
      String dir = dirEl.getContent();
      // Passing false keeps the constructor from listing the directory, so only files named in the
      // XML end up in the result, even if the directory holds others.
      DownloadResult res = new DownloadResult(new File(dir), false);

      XMLElementIF filesEl = resEl.getElement("files");
      // Every child of files is read as a file path, whatever its element name.
      Iterator iter = filesEl.getSubElements();
      int i = 0;
      while (iter.hasNext()) {
        XMLElementIF fileEl = (XMLElementIF) iter.next();
        res.addFile(new File(fileEl.getContent()));
        i++;
      }
      return res;
    } catch (XMLException xmlEx) {
      throw new XMLSerializationException("msg.com.sap.sdt.updcli.017", new String[] { xml, xmlEx.toString() }, xmlEx);
    }
  }

  @Override
  public String toString() {
    String s = "DownloadResult  [" + dir + "]\n" + "-------------------------------\n";
    for (int i = 0; i < files.size(); i++) {
      s += files.get(i).toString() + "\n";
    }

    return s;
  }
}
