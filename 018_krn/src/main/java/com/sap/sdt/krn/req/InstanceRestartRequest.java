package com.sap.sdt.krn.req;

import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Instances of this class hold data about instance restart requests.
 */
public class InstanceRestartRequest extends AbstractSDTRequest implements InstanceRestartRequestIF {

  /**
   * The hostname on which the change should be applied.
   */
  private String localHostname = null;

  /**
   * The instance number on which the change should be applied.
   */
  private String localInstanceNumber = null;

  /**
   * Creates a new <code>InstanceRestartRequest</code> from the given XML element.
   * 
   * @param rootElem The XML element to create the request from.
   * 
   * @throws DeserializationException If any error occours during parsing the XML element.
   */
  protected InstanceRestartRequest(XMLElementIF rootElem) throws DeserializationException {
    // Field initializers run only after super returns.
    super(rootElem);
    // The body is read here, after the initializers, so the values read are the ones kept.
    deserializeBody(rootElem);
  }

  /**
   * Populates this <code>InstanceRestartRequest</code> with data from the given XML element representation.
   * 
   * @param rootElem The XML element from where to populate this request.
   * 
   * @throws DeserializationException {@inheritDoc}
   */
  protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException {
    // Both attributes are optional. Each field stays null when its attribute is absent.
    localHostname = rootElem.getAttrStringNull(ATTRIBUTE_LOCAL_HOST);
    localInstanceNumber = rootElem.getAttrStringNull(ATTRIBUTE_LOCAL_INSTANSE);
  }

  /**
   * Gets the type of this request.
   * 
   * @return The type of this request.
   * 
   * @see #REQUEST_TYPE
   */
  public String getType() {
    return REQUEST_TYPE;
  }

  /**
   * Returns true if the target of the operations is on the same host.
   * 
   * @return True if the target of the operations is on the same host, false otherwise.
   */
  public boolean isOnLocalHost() {
    // A missing local host counts as local. The host names are compared ignoring case.
    return localHostname == null || localHostname.equalsIgnoreCase(getHostname());
  }

  /**
   * Returns the name of the host where the patch is running.
   * 
   * @return The name of the local host.
   */
  public String getLocalHostname() {
    if (localHostname == null) {
      // Without a local host, the request's own host is used.
      return getHostname();
    }
    return localHostname;
  }

  /**
   * Returns the number of the instance used for the patch operation.
   * 
   * @return The instance number of the local host.
   */
  public String getLocalInstanceNumber() {
    if (localInstanceNumber == null) {
      // Without a local instance number, the request's own instance number is used.
      return getInstanceNumber();
    }
    return localInstanceNumber;
  }
}
