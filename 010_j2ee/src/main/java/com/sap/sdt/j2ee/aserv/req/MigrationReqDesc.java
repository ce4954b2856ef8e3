package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

import java.util.ArrayList;
import java.util.List;

/**
 * The request description instance for this request.
 */
public class MigrationReqDesc extends AbstractReqDesc {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/MigrationReqDesc.java#1 $";

  /**
   * The constructor replaces this initial list with the given one. That list is held by reference
   * and not copied.
   */
  protected List archiveList = new ArrayList ();

  /**
   * Creates a new request description instance.
   * 
   * @param archives
   *          The list of <b>MigrationArchive </b> instances of this request description.
   */
  public MigrationReqDesc (List archives) {
    archiveList = archives;
  }

  /**
   * Gets the java/J2EE archive instances of this request.
   * @return A list of java and J2EE archives to migrate to.
   */
  public List getArchives() {
    return archiveList;
  }

  /**
   * Gets the name of the request service.
   * 
   * @see com.sap.sdt.ucp.aserv.ctrl.ReqDescIF#getServiceName()
   */
  public String getServiceName () {
    // This must stay equal to MigrationReqDescBuilder.getServiceName, "migrate".
    return "migrate";
  }

  /**
   * Sets the content of the archive list.
   * 
   * @param archiveList
   *          The list of <b>MigrationArchive </b> elements.
   */
  public void setArchiveList (List archiveList) {
    this.archiveList = archiveList;
  }

}
