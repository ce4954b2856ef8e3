package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.lup.spam.util.SpamConstantsIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Represents the XML document &lt;archive-name&gt;.
 *
 */
public class Archive implements SpamConstantsIF {


  /**
   * Path of the archive.
   */
  private String path;


  /**
   * Constructor.
   *
   */
  public Archive (XMLElementIF elem)
    throws DeserializationException {

    deserialize(elem);
  }


  /**
   * Parses the XML element root.
   *
   */
  protected final void deserialize (XMLElementIF rootElem)
    throws DeserializationException {

    try {
      // Only an archive-name element is accepted. Any other root name raises WrongSyntaxException,
      // which is rethrown as DeserializationException.
      if ( ! "archive-name".equals(rootElem.getName()) ) {
        throw new WrongSyntaxException(rootElem.getName(), "archive-name");
      }
      // The path is the element's text content; sub-elements are not read.
      path = rootElem.getContent();

    } catch (DiagException e) {
      throw new DeserializationException(this.getClass(), e);
    }
  }


  /**
   * Returns the path of the archive.
   *
   */
  public String getPath() {
    return path;
  }
}
