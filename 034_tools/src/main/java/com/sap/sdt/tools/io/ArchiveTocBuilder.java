package com.sap.sdt.tools.io;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.parse.PreProcReader;
import com.sap.sdt.util.string.ShellStringTokenizer;
import com.sap.sdt.util.xml.UnknownTagException;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.Iterator;

/**
 * ArchiveTocBuilder is part of project <code>SDT Tools</code>.
 */
public class ArchiveTocBuilder implements IOXMLConstantsIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/ArchiveTocBuilder.java#1 $";

  /**
   * Builds ArchiveToc either from a Xml file or from a Non_Xml file.
   * @param macroHandler passing the macro provider ( properties file to parse).
   * @param path  of file to read from which is either xml file or property file.
   * @param taskName  task name in the build.xml to which the properties belong.
   * @return ArchiveTocIF contains list of archives to extract to its respective
   *                      target dir which is the DST parameter in the archive class.
   *
   * @throws TocBuilderException
   */
  public static ArchiveTocIF buildArchiveToc(MacroProviderIF macroHandler, String path, String taskName) throws TocBuilderException {
    // determine file type by its extension
    if (SdtFile.getExtension(path).equalsIgnoreCase(ArchiveIF.EXTENSION_XML_STR)){
      // Dispatch is by extension only, ignoring case. "toc.xml" is parsed as XML, while any other
      // name, even one with no extension, is read as lines and taskName is ignored.
      return buildArchiveTocFromXml(macroHandler, path, taskName);
    } else { // non XML files don't use the task name
      return buildArchiveTocFromFile(macroHandler, path);
    }
  }

  /**
   * This overload always reads the line format, whatever the extension.
   */
  public static ArchiveTocIF buildArchiveToc(MacroProviderIF macroHandler, String path) throws TocBuilderFileException {
    return buildArchiveTocFromFile(macroHandler, path);
  }

  /**
   * Builds @link{ArchiveTocIF} from Xml files.
   *
   * @param macroHandler passing the macro provider ( properties file to parse).
   * @param path  of file to read from which is either xml file or property file.
   * @param taskName  task name in the build.xml to which the properties belong.
   * @return ArchiveTocIF contains list of archives to extract to its respective
   *                      target dir which is the DST parameter in the archive class.
   *
   * @throws TocBuilderException
   */

  static ArchiveTocIF buildArchiveTocFromXml(MacroProviderIF macroHandler, String path, String taskName) throws TocBuilderException {
    XMLElementFactoryIF xmlFactory = null;
    // init xml parser
    try {
      // A parser that cannot be set up is reported as TocBuilderInitException, with the
      // XMLException as child.
      xmlFactory = ParserAdmin.getNewElementFactory(macroHandler, true);
      xmlFactory.setIgnoreWhitespace(true);
    } catch (XMLException xex) {
      TocBuilderException tex = new TocBuilderInitException();
      tex.addChild(xex);
      throw tex;
    }
    // read file
    XMLElementIF elem;
    try {
      elem = xmlFactory.createXMLElement(new File(path));
    } catch (XMLException xex) {
      // A file that cannot be parsed is reported with its path.
      TocBuilderException tex = new TocBuilderReadException(path);
      tex.addChild(xex);
      throw tex;
    }
    // create archToc

    ArchiveTocIF archToc = ArchiveFileFactory.getArchiveToc(path);
    try {
      XMLElementIF subElem = null;
      Iterator it = elem.getSubElements();
      // search appropriate task
      while (it.hasNext()) {
        subElem = (XMLElementIF) it.next();
        if ("task".equalsIgnoreCase(subElem.getName())
            && subElem.getAttrString("name").equalsIgnoreCase(taskName)) {
          buildArchiveToc(subElem, archToc);
          return archToc;
        }
      }
    } catch (DiagException utex) {
      TocBuilderException tex = new TocBuilderReadException(path);
      tex.addChild(utex);
      throw tex;
    }
    return archToc;
  }

  static void buildArchiveToc(XMLElementIF elem, ArchiveTocIF archToc) throws TocBuilderReadException, UnknownTagException {
    ArchiveIF arch = null;
    XMLElementIF subElem = null;
    Iterator it = elem.getSubElements();
    while (it.hasNext()) {
      subElem = (XMLElementIF) it.next();
      // IDs come from the sub-element name. ID 5 adds an archive, ID 6 is skipped, and any other
      // name aborts the whole toc with UnknownTagException.
      switch (DtdC.m.getID(subElem.getName())) {
        case 5:
          arch = buildArchive(subElem);
          archToc.addArchive(arch);
          break;
        case 6:
          continue;    // skipped
        default:
          throw new UnknownTagException(subElem.getName());
      }
    }
  }

  static ArchiveIF buildArchive(XMLElementIF elem) throws TocBuilderReadException {
    String archivePath = null;
    String targetDir = null;
    try {
      archivePath = elem.getAttrString("archive");
      targetDir = elem.getAttrString("target");
    } catch (XMLException e) {
      // The message gets the element name plus whichever of archive and target were read before
      // the failure; an unread one is null.
      throw new TocBuilderReadException("msg.tools.io.toc.03", new String[] { elem.getName(), archivePath, targetDir }, e);
    }
    // Unlike the line format, the archive path is used whole and not split into dir and name.
    ArchiveIF archive = ArchiveFileFactory.getArchive(archivePath);
    archive.setDstDir(targetDir);
    return archive;
  }

  /**
   * Builds @link{ArchiveTocIF} from non xml files like Property files.
   *
   * @param macroHandler passing the macro provider ( properties file to parse).
   * @param path  of file to read from which is either xml file or property file.
   * @return ArchiveTocIF contains list of archives to extract to its respective
   *                      target dir which is the DST parameter in the archive class.
   *
   * @throws TocBuilderFileException
   */
  static ArchiveTocIF buildArchiveTocFromFile(MacroProviderIF macroHandler, String path) throws TocBuilderFileException {
    // Same line rules as ArchiveToc.readToc, but any DiagException is wrapped in
    // TocBuilderFileException with the path.
    try {
      SdtFile tocFile = new SdtFile(path);
      // Entries are added to this new toc only, so each call starts from an empty list.
      ArchiveToc archToc = new ArchiveToc(path);
      // read toc.cfg
      PreProcReader ppreader = new PreProcReader(tocFile.getPath(), macroHandler);
      // Read tocfile
      String line = null;
      // Read all archives to unzip to list
      String[] words = null;
      ArchiveIF arch = null;
      while ( (line = ppreader.readLine()) != null) {
        words = ShellStringTokenizer.getWords(line);
        if (words != null
            && words.length >= 3
            && words[0] != null
            && words[0].length() != 0
            && words[1] != null
            && words[1].length() != 0
            && words[2] != null
            && words[2].length() != 0) {
          arch = ArchiveFileFactory.getArchive(words[0], words[1]);
          arch.setDstDir(words[2]);
          // Add file to list
          archToc.addArchive(arch);
        }
      }
      return archToc;
    } catch (DiagException e) {
      throw new TocBuilderFileException(path, e);
    }
  }

}
