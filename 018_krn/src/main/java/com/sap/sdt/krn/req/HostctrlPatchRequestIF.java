package com.sap.sdt.krn.req;

import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Instances of this interface represent host control patch requests.
 */
public interface HostctrlPatchRequestIF extends SDTRequestIF {

  /**
   * The type of this request.
   */
  public static final String REQUEST_TYPE = "hostctrlPatchRequest";

  /**
   * Returns the kernel archive for this host control patch.
   * 
   * @return The kernel archive to be patched onto host control.
   */
  public KernelArchiveList getArchiveList();

}
