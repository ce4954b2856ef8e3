package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * The class {@link Archive} defines an archive to be extracted.
 */
public class Archive
  implements
    LiveCacheConstantsIF {

  /** The path to a particular archive containing the corresponding patch files **/
  private String path;

  /**
   * Deserialize an {@link Archive} from the given XML representation.
   * 
   * @param elem
   *          XML representation
   * 
   * @throws DeserializationException
   *           in case of any (nested) problem
   */
  public Archive(XMLElementIF elem)
      throws DeserializationException {
    deserialize(elem);
  }

  /**
   * Create an {@link Archive} object from resp. with a given path to the SAR archive
   * 
   *@param path
   *          path to SAR archive
   */
  public Archive(String path){
	  // The path is taken as given, without any check; it may be null.
	  this.path=path;
  }
  
  /**
   * Deserialize an {@link Archive} from the given XML representation.
   * 
   * @param rootElem
   *          XML element
   * 
   * @throws DeserializationException
   *           in case of any (nested) problem
   */
  protected final void deserialize(XMLElementIF rootElem)
      throws DeserializationException {
    try {
      // Only an element named "archive-name" is accepted. Anything else raises
      // WrongSyntaxException, wrapped as DeserializationException, and path is left unchanged.
      if (!"archive-name".equals(rootElem.getName())) {
        throw new WrongSyntaxException(
          rootElem.getName(),
          "archive-name");
      }
      // The element content is stored as the path. This does not check whether the file exists.
      this.path = rootElem.getContent();
    }
    catch (DiagException e) {
      throw new DeserializationException(
        getClass(),
        e);
    }
  }

  /**
   * Method <code>getPath</code> yields the path to the archive including the file name
   * 
   * @return a string representing the path
   */
  public String getPath(){
	  return this.path;
  }
  
  /**
   * Method <code>setPath</code> sets the path.
   * 
   * @param path
   *          the path
   */
  public void setPath(String path) {
    this.path = path;
  }

}
