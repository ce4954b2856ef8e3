package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builder for the migrate archive request. This class takes the xml element and creates a
 * request description instance. The most interesting method is
 * <code>#createReqDesc(XMLElementIF, String)</code>, which gets called by the framework.
 * 
 */
public class MigrationReqDescBuilder extends AbstractReqDescBuilder {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/MigrationReqDescBuilder.java#1 $";

  /**
   * This attribute of the sda element describes the sda file name that
   * schould get extracted and re-used for this task processing.
   */
  public static final String EXTRACT_ATTRIBUTE = "extract";

  /**
   * This attribute of the sca element is needed to determine the target of the sca extract. The content
   * must be one of the type strings of the MigrationArchive class.
   */
  public static final String TYPE_ATTRIBUTE = "type";

  /**
   * This attribute will describe the name of the archive entry, which is used relative to the extract
   * folder.
   */
  public static final String ARCHIVE_ENTRY_ATTRIBUTE = "archiveEntry";

  /**
   * This attribute will describe the destination directory, which is used to copy archive entry files
   * to (all files will be copied from archive entry (relative) to destination dir (full path) using
   * directory structure of sca/archive entry).
   */
  public static final String DESTINATION_DIR_ATTRIBUTE = "destinationDir";

  /**
   * Creates a new <b>MigrationReqDesc </b> instance. This instance contains the sda names and the related
   * sda names that must get extracted. This method is called by the framework.
   * 
   * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder#createReqDesc(com.sap.sdt.util.xml.XMLElementIF,
   *      java.lang.String)
   */
  protected AbstractReqDesc createReqDesc (XMLElementIF xElem, String taskName) throws ReqDescBuilderException {
    try {
      // Every sub-element is treated as an archive description, whatever its name.
      Iterator it = xElem.getSubElements ();
      int count = 0;
      List archiveList = new ArrayList ();

      // here for every archive an MigrationArchive instance gets created
      // and stored in the archive list
      while (it.hasNext ()) {
        XMLElementIF subElem = (XMLElementIF) it.next ();
        // The first invalid element ends the whole request, and no partial list is returned.
        MigrationArchive sca = createScaReqDesc (subElem);
        archiveList.add (sca);
        count++;
        log.info (this.getClass (), "msg.j2ee.aserv.req.0001", taskName, sca.getFileName () );
      }
      // count always equals archiveList.size() here.
      log.info (this.getClass (), "msg.j2ee.aserv.req.0002", taskName, "" + count);

      return new MigrationReqDesc (archiveList);
    }
    catch (DiagException e) {
      // A DiagException is wrapped with the task name so that the failing task can be identified.
      throw new ReqDescBuilderException (taskName, e);
    }
  }

  /**
   * Gets the name of the service name of this request.
   * @return The name of the service of this description.
   */
  public String getServiceName() {
   return "migrate";   
  }
  
  /**
   * Creates a <b>MigrationArchive </b> instance for the given xml element, which includes
   * the file name of the sca archive, the extract folder or p4 root and the type of java or J2EE files to
   * get extracted.
   * 
   * @param elem
   *          The <code>XMLElementIF </code>instance with the archive description.
   * @return A ScaReqDesc instance.
   * @throws WrongSyntaxException
   *           Is thrown if the given file have an empty name or the sdt m archive type was wrong or
   *           empty.
   */
  protected MigrationArchive createScaReqDesc (XMLElementIF elem) throws WrongSyntaxException {
    // Unlike the HttpURL builder, the content is taken untrimmed and becomes the archive's file
    // name.
    String scaName = elem.getContent ();
    String sdaPath = null;
    String sdaType;
    String archiveEntry;
    String destinationDir;

    try {
      // read the sda path
      sdaPath = elem.getAttrString (EXTRACT_ATTRIBUTE);

      // These give the locals a definite value. archiveEntry is read from XML only for library and
      // configuration, and stays null for controller.
      sdaType = null;
      archiveEntry = null;
      destinationDir = null;
    }
    catch (XMLException e) {
      // The extract attribute is required. An XMLException while reading it is reported as a
      // syntax error on that attribute.
      throw new WrongSyntaxException ("", EXTRACT_ATTRIBUTE);
    }

    try {
      // determine sda content "type"
      sdaType = elem.getAttrString (TYPE_ATTRIBUTE);
      // Only library, controller and configuration are accepted, with case ignored.
      if (sdaType == null || (!sdaType.equalsIgnoreCase (MigrationArchive.TYPE_LIBRARY)
          && !sdaType.equalsIgnoreCase (MigrationArchive.TYPE_CONTROLLER) && !sdaType
          .equalsIgnoreCase (MigrationArchive.TYPE_CONFIGURATION))) {
        throw new WrongSyntaxException (sdaType, MigrationArchive.TYPE_LIBRARY + "|"
            + MigrationArchive.TYPE_CONTROLLER);
      }

      // For a controller type an archiveEntry attribute is ignored even if present.
      if (sdaType.equalsIgnoreCase (MigrationArchive.TYPE_LIBRARY)
    	|| sdaType.equalsIgnoreCase (MigrationArchive.TYPE_CONFIGURATION)) {
        // get choice: archive entry, destinationDir or both
        archiveEntry = elem.getAttrStringNull (ARCHIVE_ENTRY_ATTRIBUTE);
      }
      // destinationDir is optional for every type.
      destinationDir = elem.getAttrStringNull (DESTINATION_DIR_ATTRIBUTE);
    }
    catch (XMLException e) {
      // Any XMLException in this block is reported against the type attribute.
      throw new WrongSyntaxException ("", TYPE_ATTRIBUTE);
    }
    // The element content becomes fileName, and the extract attribute becomes entryName.
    return new MigrationArchive (scaName, sdaPath, sdaType, archiveEntry, destinationDir);
  }

}
