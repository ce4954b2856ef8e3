package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Class to read upgrade requests of the request type tpMaintainRequest.
 *
 */
class MtTpMaintainRequest extends AbstractSDTRequest implements MtTpMaintainRequestIF {

  /**
   * If the superclass constructor calls deserializeBody, these fields must not get initializers.
   * An initializer would run after super returns and overwrite the parsed values.
   */
  private String caption;
  private String wsURL;


  /**
   * Constructor.
   *
   * @param  rootElem Element for the upgrade request.
   */
  MtTpMaintainRequest (XMLElementIF rootElem) throws DeserializationException {
    super(rootElem);

    // A caption that is absent, or whose content is null, reads as an empty string.
    if (caption == null) caption = "";
  }


  protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException {
    try {
      // A missing attribute yields an empty string, not null.
      if ( rootElem.isAttributeExisting("abapWSConfigPath") ) {
        wsURL = rootElem.getAttrString("abapWSConfigPath");
      } else {
        wsURL = "";
      }
      for (Iterator it=rootElem.getSubElements(); it.hasNext();) {
        XMLElementIF subElem = (XMLElementIF)it.next();

        // Other sub-elements are ignored; a repeated caption keeps the last one.
        if ( subElem.getName().equals("caption") ) {
          caption = subElem.getContent();
        }
      }
    }
    catch (DiagException e) {
      throw new DeserializationException(this.getClass(), e);
    }
  }


  /**
   * Returns the caption of the request.
   *
   */
  public String getCaption() {
    return caption;
  }

  /**
   * Returns the request type
   *
   */
  public String getType() {
    return "tpMaintainRequest";
  }

  /**
   * Returns URL specification of the ABAP WS-X configuration application
   *
   */
  public String getWsURL() {
    return wsURL;
  }

}
