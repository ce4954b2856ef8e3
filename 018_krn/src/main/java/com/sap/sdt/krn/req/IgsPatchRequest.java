package com.sap.sdt.krn.req;

import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.krn.req.xml.KernelSoftwareComponent;
import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.InstanceInfo;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances of this class hold data about IGS patch requests.
 */
public class IgsPatchRequest extends AbstractSDTRequest implements IgsPatchRequestIF {

  /**
   * IGS software component which is to be patched.
   */
  protected KernelSoftwareComponent igsComponent;

  /**
   * List of associated instances for accompanying program start requests.
   */
  private List<InstanceInfoIF> assocInstances;

  /**
   * File system path where central instance profile resides.
   */
  private File profileDir;

  /**
   * Creates a new <code>IgsPatchRequest</code>.
   * 
   * @param rootElem The XML element from where to populate this request.
   * 
   * @throws DeserializationException Thrown in case of inconsistent or missing data.
   */
  public IgsPatchRequest(XMLElementIF rootElem) throws DeserializationException {
    // Only the base part is read here. Body fields are set only when deserializeBody runs; this
    // constructor does not call it itself.
    super(rootElem);
  }

  /**
   * Returns the type of this request.
   * 
   * @return The type of this request.
   * 
   * @see #REQUEST_TYPE
   */
  public String getType() {

    // This string is the key that IgsPatchRequestHandler.getRequestTypes registers for.
    return REQUEST_TYPE;
  }

  /**
   * Populates this <code>IgsPatchRequest</code> with data from the given XML element representation.
   * 
   * @param rootElem The XML element from where to populate this request.
   * 
   * @throws DeserializationException {@inheritDoc}
   */
  protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException {

    try {
      // All body fields are reset first, so a second call does not keep values from an earlier
      // element. The list is replaced, not cleared.
      igsComponent = null;
      assocInstances = new ArrayList<InstanceInfoIF>();
      profileDir = null;

      Iterator<XMLElementIF> it = rootElem.getSubElements();
      while (it.hasNext()) {
        XMLElementIF subElem = it.next();
        String name = subElem.getName();

        if ("software-component".equals(name)) {
          // If software-component appears more than once, the last one replaces the earlier ones.
          igsComponent = new KernelSoftwareComponent(subElem);

        } else if ("associated-instance".equals(name)) {
          // Entries keep document order. Duplicates are not removed, so each one later yields its
          // own event.
          String hostname = subElem.getAttrString("hostname");
          String number = subElem.getAttrString("number");
          assocInstances.add(new InstanceInfo(hostname, number));

        } else if ("profile-directory".equals(name)) {
          // The element content is used as the path unchanged. If the element repeats, the last
          // one wins.
          profileDir = new File(subElem.getContent());

        } else {
          // Unknown sub-elements are only logged. They do not make the request invalid.
          log.warning(getClass(), "msg.krn.req.L006", name);
        }
      }

      // software-component is the only required sub-element. Without it the whole request is
      // rejected.
      if (igsComponent == null) {
        throw new WrongSyntaxException("software-component");
      }

    } catch (DiagException e) {
      // Every DiagException, including the missing-component error above, reaches the caller as
      // DeserializationException.
      throw new DeserializationException(getClass(), e);
    }
  }

  /**
   * Gets the kernel archive to be patched onto the IGS instance.
   * 
   * @return The kernel archive to be installed.
   */
  public KernelArchiveList getArchiveList() {
    // This relies on igsComponent being set by deserializeBody, which rejects a request without
    // one.
    return igsComponent.getSupportPackage().getArchiveList();
  }

  /**
   * Gets the instances associated with this IGS patch request. These instances will be informed about the finished patch
   * via event.
   * 
   * @return A list of instances associated with this patch request.
   */
  public List<InstanceInfoIF> getAssociatedInstances() {

    // Returns the internal list itself, not a copy. The list is empty, not null, when no
    // associated-instance element was given.
    return assocInstances;
  }

  /**
   * Returns the central instance's profile directory.
   * 
   * @return The central instance's profile directory.
   */
  public File getProfileDir() {

    return profileDir;
  }

  /**
   * Checks if a profile directory was given on request.
   * 
   * @return True, if profile directory was given on request.
   */
  public boolean hasProfileDir() {

    // This is false only when no profile-directory element was present.
    return profileDir != null;
  }
}
