package com.sap.sdt.krn.req;

import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.misc.InstanceInfoIF;

import java.io.File;
import java.util.List;

/**
 * Instances of this interface represent IGS patch requests.
 */
public interface IgsPatchRequestIF extends SDTRequestIF {

  /**
   * The type of this request.
   */
  public static final String REQUEST_TYPE = "igsPatchRequest";

  /**
   * Gets the kernel archive to be installed on the IGS instance.
   * 
   * @return The kernel archive to be patched onto IGS.
   */
  public KernelArchiveList getArchiveList();

  /**
   * Gets the instances associated with this IGS patch request. These instances will be informed about the finished
   * patch via event.
   * 
   * @return A list of instances associated with this patch request.
   */
  public List<InstanceInfoIF> getAssociatedInstances();

  /**
   * Checks if a profile directory was given on request.
   * 
   * @return True, if profile directory was given on request.
   */
  public boolean hasProfileDir();

  /**
   * Returns the central instance's profile directory.
   * 
   * @return The central instance's profile directory.
   */
  public File getProfileDir();

}
