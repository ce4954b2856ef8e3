package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Helper class to wrap and unwrap JSPM archive definitions from JSPM messages.
 * The archive definition is transported as an <archive> element whose
 * attributes hold name, version, vendor, SP level, patch level and path.
 *
 *<archive name="" version="" vendor="" splevel="" patchlevel="" path=""/>
 *
 */
public class JSPMArchiveHelper {

  /**
   * compose XMLElement from JSPMArchiveItem Object
   *
   * @param original The JSPMArchiveItem to wrap
   * @return The XMLElement containing all informations of the SDA.
   */
  public static XMLElementIF compose(JSPMArchiveItem original) throws JSPMMsgCreateException {

    // A null item is rejected rather than producing an element with no attributes.
    if (original == null) {
      throw new JSPMMsgCreateException("Archive composition error");
    }
    
    //create element
    XMLElementIF ele = XMLAdmin.createXMLElement();
    // These attribute names must match the ones read by decompose and the ATTRIBUTE_ARCHIVE
    // constants.
    ele.setName("archive");

    //set attributes
    ele.setAttr("name", original.getName());
    ele.setAttr("version", original.getVersion());
    ele.setAttr("vendor", original.getVendor());
    ele.setAttr("splevel", original.getSpLevel());
    ele.setAttr("patchlevel", original.getPatchLevel());
    ele.setAttr("path", original.getArchivePath());

    //return the created XMLElement
    return ele;
  }
  
  /**
   * Decompose Archive from Archive element
   *
   * @param dataobject The <archive> element containing the Archive defintion
   * @return A JSPMArchiveItem containing all informations of the SDA and a int which attributes are missing
   */
  public static JSPMArchiveItem decompose(XMLElementIF dataobject) throws JSPMMsgCreateException {

    //bit mask of missing attributes
    int missingAttributes = 0;
    
    //create new instance of wrapper
    JSPMArchiveItem wrapper = new JSPMArchiveItem();

    // Each absent attribute adds its own power-of-two flag once, so the sum equals a bitwise OR.
    // Example: missing vendor and path gives 1 + 32 = 33; 0 means all six were present.
    try {
      //get all attributes
      if (dataobject.isAttributeExisting("name")) {
        wrapper.setName(dataobject.getAttrString("name"));
      } else {
        // An absent attribute leaves the item's field at its default empty string; only the mask
        // tells absent from empty.
        missingAttributes = missingAttributes + JSPMArchiveItem.MISSING_ARCHIVE_NAME;
      }
      
      if (dataobject.isAttributeExisting("version")) {
        wrapper.setVersion(dataobject.getAttrString("version"));
      } else {
        missingAttributes = missingAttributes + JSPMArchiveItem.MISSING_ARCHIVE_VERSION;
      }
      
      if (dataobject.isAttributeExisting("vendor")) {
        wrapper.setVendor(dataobject.getAttrString("vendor"));
      } else {
        missingAttributes = missingAttributes + JSPMArchiveItem.MISSING_ARCHIVE_VENDOR;
      }
      
      if (dataobject.isAttributeExisting("splevel")) {
        wrapper.setSpLevel(dataobject.getAttrString("splevel"));
      } else {
        missingAttributes = missingAttributes + JSPMArchiveItem.MISSING_ARCHIVE_SPLEVEL;
      }
      
      if (dataobject.isAttributeExisting("patchlevel")) {
        wrapper.setPatchLevel(dataobject.getAttrString("patchlevel"));
      } else {
        missingAttributes = missingAttributes + JSPMArchiveItem.MISSING_ARCHIVE_PATCHLEVEL;
      }
      
      if (dataobject.isAttributeExisting("path")) {
        wrapper.setArchivePath(dataobject.getAttrString("path"));
      } else {
        missingAttributes = missingAttributes + JSPMArchiveItem.MISSING_ARCHIVE_PATH;
      }
      
    } catch (XMLException e) {
      // Any read failure aborts the whole decomposition with a fixed message, and no partly filled
      // item is returned.
      throw new JSPMMsgCreateException("Archive decomposition error");
    }

    //set the information which attributes have not been found in the message
    wrapper.setMissingAttributes(missingAttributes);
    
    return wrapper;
  }


}
