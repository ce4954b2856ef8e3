package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.Map;

/**
 * DeleteOperationBuilder.
 */
public class DeleteOperationBuilder extends AbstractOperationBuilder implements MsgIdConstants {

  /**
   * Version information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/DeleteOperationBuilder.java#1 $";

  /**
   * The name of the delete element.
   */
  private static final String OPERATION_ELEMENT_NAME = "delete";

  /**
   * The file attribute.
   */
  private static final String FILE_ATTR_NAME = "file";

  /**
   * The directory attribute.
   */
  private static final String DIR_ATTR_NAME = "dir";

  /**
   * Name of the attribute that enables skipError. Despite the DIR_ prefix, it is unrelated to the
   * dir attribute.
   */
  private static final String DIR_ATTR_ERROR = "skipError";

  /**
   * Builds new operation from the specified element. The specified element should contain the <code>delete</code> XML element
   * data.
   * 
   * @param element
   *          the specified XML element
   * @param macroProvider
   *          the macro provider (not used in the operation build process)
   * @param info
   *          additional info: not used here
   * @return the constructed operation
   * @throws BuildException
   *           if a problem occurred while building the operation
   */
  public OperationIF buildOperation(XMLElementIF element, MacroProviderIF macroProvider, Map info) throws BuildException {

    // Precondition: a non-null element named "delete". It is checked before getName is used in the
    // trace call.
    SDT.check(element != null && element.getName().equals(OPERATION_ELEMENT_NAME),
        "element != null && element.getName ().equals (OPERATION_ELEMENT_NAME)");

    trc.entering(this.getClass(), "buildOperation ()", new String[] { element.getName() });

    String file = null;
    String directory = null;
    boolean skipError = false;

    String id = processIdAttr(element);

    // process the other attributes
    Iterator iterator = element.getAttrNames();
    String name;

    // Unknown attributes are ignored. A malformed skipError value surfaces as an XMLException and
    // is reported as msg.tools.fso.001.
    try {
      while (iterator.hasNext()) {
        name = (String) iterator.next();
        if (FILE_ATTR_NAME.equals(name)) {
          file = element.getAttrString(name);
        } else if (DIR_ATTR_NAME.equals(name)) {
          directory = element.getAttrString(name);
        } else if (DIR_ATTR_ERROR.equals(name)) {
          skipError = element.getAttrBoolean(name);
        }
      }
    }
    catch (XMLException xe) {
      throw new FsoBuildException("msg.tools.fso.001", new String[] { OPERATION_ELEMENT_NAME }, xe);
    }

    StringBuffer description = new StringBuffer ();
    // All fileset sub-elements fill this one set. Their entries add up, but the includeDirs flag
    // of the last one parsed wins.
    FileSet fileSet = new FileSet ();
   
    // process the sub-elements
    iterator = element.getSubElements();
    XMLElementIF subElem;
    try {
      while (iterator.hasNext()) {
        subElem = (XMLElementIF) iterator.next();        
        if (subElem.getName().equals("fileset")) {
          FileSetBuilder.parseElement(subElem, fileSet);
        } else if (!processDescriptionElement (subElem, description)) {
          throw new WrongSyntaxException(subElem.getName(), "fileset");
        }
      }
    }
    catch (XMLException xe) {
      throw new FsoBuildException("msg.tools.fso.002", new String[] { OPERATION_ELEMENT_NAME }, xe);
    }
    catch (WrongSyntaxException xe) {
      throw new FsoBuildException("msg.tools.fso.003", new String[] { OPERATION_ELEMENT_NAME }, xe);
    }
 
    boolean isAbstract = false;
    try {
      // Returns true only for an abstract operation. Invalid combinations are reported as
      // msg.tools.fso.014.
      isAbstract = validate (file, directory, fileSet, id);
    }
    catch (InvalidParametersException pe) {
      throw new FsoBuildException("msg.tools.fso.014", new String[] { OPERATION_ELEMENT_NAME }, pe);
    }

    // The file set is attached even to an abstract operation. For an abstract operation it is
    // always empty.
    DeleteOperation operation = new DeleteOperation(id, fileSet);

    // For an abstract operation, skipError and any description are not copied to the operation.
    if (isAbstract == false) {
      operation.setFile(file);
      operation.setDirectory(directory);
      operation.setSkipError(skipError);
      if (description.length () > 0) {
        operation.addDescription (description.toString ());
      }
      trc.debug(this.getClass(), "file name = \"{0}\", directory name = \"{1}\" id = \"{2}\"", new String[] { operation.getFile(),
          operation.getDirectory(), operation.getId() });
    } else {
      operation.setAbstract(isAbstract);
      trc.debug(this.getClass(), "Operation is abstract. id = \"{0}\".", new String[] { operation.getId() });
    }

    trc.exiting(this.getClass());

    return operation;
  }

  /**
   * Validates dir, file and fileset parameters of delete operation. Required : one of dir, file and fileset parameters of
   * operation must be specified. Restriction : only one of dir, file and fileset parameters of operation can be specified.
   * 
   * @param file
   *          the file setting of operation
   * @param directory
   *          the dir setting of operation
   * @param fileSet
   *          the configured fileset of operation
   * @param id
   *          the operation ID
   * @return true if operation is abstract false otherwise
   * @throws InvalidParametersException
   *           if the parameter combination is invalid
   */
  private boolean validate(String file, String directory, FileSet fileSet, String id) throws InvalidParametersException {

    // Abstract means an id and nothing to delete. Null checks are used rather than present, so a
    // file or dir attribute given with any value keeps the operation concrete.
    if (present(id) && file == null && directory == null && fileSet.isEmpty()) {
      // Operation is abstract
      return true;
    }

    // Exactly one of file, dir and fileset must be given. None gives msg.tools.fso.022, and any
    // pair gives msg.tools.fso.023.
    if (!present(file) && !present(directory) && (fileSet == null || fileSet.isEmpty())) {
      // Neither file nor dir nor fileset is set
      throw new InvalidParametersException("msg.tools.fso.022", new String[] { FILE_ATTR_NAME, DIR_ATTR_NAME });
    } else if (present(file) && present(directory)) {
      // Both file and dir are set
      throw new InvalidParametersException("msg.tools.fso.023", new String[] { FILE_ATTR_NAME, DIR_ATTR_NAME });
    } else if (present(file) && (fileSet != null && !fileSet.isEmpty())) {
      // Both file and fileset are set
      throw new InvalidParametersException("msg.tools.fso.023", new String[] { FILE_ATTR_NAME, "fileset" });
    } else if (present(directory) && (fileSet != null && !fileSet.isEmpty())) {
      // Both dir and fileset are set
      throw new InvalidParametersException("msg.tools.fso.023", new String[] { DIR_ATTR_NAME, "fileset" });
    }

    return false;
  }
}
