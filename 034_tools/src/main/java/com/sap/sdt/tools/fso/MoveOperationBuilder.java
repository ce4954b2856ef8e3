/*
 * Turns a "move" XML element into a MoveOperation, and turns a map of operation data back into a
 * "move" element. buildOperation reads the attributes, merges any fileset children into one
 * FileSet and collects description text. It then asks validate whether the element is abstract (an
 * id and nothing else) or a concrete move, and sets the file fields only in the concrete case.
 * XML, syntax and parameter errors are wrapped in FsoBuildException with message IDs from
 * MsgIdConstants. exportOperation copies only the known attributes from the map and checks them
 * with the same validate rules, passing no fileset.
 */
package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.Map;

/**
 * A class to create instances of operations that move one file representation
 * to another.
 */
public class MoveOperationBuilder extends AbstractOperationBuilder implements
                                                                  MsgIdConstants
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/MoveOperationBuilder.java#1 $";

  /**
   * Attribute names are matched case-insensitively in buildOperation, but exportOperation writes
   * them with exactly this spelling.
   */
  private static final String OPERATION_ELEMENT_NAME = "move";
  private static final String FROM_FILE_ATTR_NAME    = "fromFile";
  private static final String FILE_ATTR_NAME         = "file";
  private static final String TO_FILE_ATTR_NAME      = "toFile";
  private static final String TO_DIR_ATTR_NAME       = "toDir";
  private static final String OVERWRITE_ATTR_NAME    = "overwrite";
  private static final String MACROPROCESS_ATTR_NAME = "macroprocess";

  /**
   * Key in exportOperation's operationData map whose value must equal the element name "move".
   */
  public static final String OPERATION_NAME = "name";

  /**
   * Creates a new instance of <code>MoveOperation</code> and initializes it.
   *
   * @param  element        a XML element tree with the root element "move"
   * @param  macroProvider one can ask for macros when one has to build up a command
   *                        line.
   *
   * @return <code>MoveOperation</code> object that defines the operation.
   *
   * @exception  BuildException  if there is an error while reading your data.
   */
  public OperationIF buildOperation(XMLElementIF element,
                                    MacroProviderIF macroProvider, Map info)
                             throws BuildException
  {
    SDT.check((element != null)
              && element.getName().equals(OPERATION_ELEMENT_NAME),
              "element != null && element.getName().equals(OPERATION_ELEMENT_NAME)");
    trc.entering(this.getClass(), "buildOperation()",
                 new String[] { element.getName() });
    // Data for move operation
    String        fromFile           = null;
    String        toFile             = null;
    String        toDir              = null;
    // The defaults below only fill the locals. The *Specified flags ensure the operation's own
    // settings are overridden only when the attribute actually appeared.
    boolean       overwrite          = true;
    boolean       overwriteSpecified = false;
    boolean       macroprocessorOn           = true;
    boolean       macroprocessorOnSpecified          = false;
    // The id is read before the attribute loop, and the loop below does not handle it.
    String        id                 = processIdAttr(element);
    // Attributes
    Iterator      iterator           = element.getAttrNames();
    String        name;
    try
    {
      while (iterator.hasNext())
      {
        name = (String) iterator.next();
        // fromFile and file are aliases for the source. If both are given, whichever the iterator
        // returns last wins.
        if (FROM_FILE_ATTR_NAME.equalsIgnoreCase(name) ||
            FILE_ATTR_NAME.equalsIgnoreCase(name))
        {
          fromFile = element.getAttrString(name);
        }
        else if (TO_FILE_ATTR_NAME.equalsIgnoreCase(name))
        {
          toFile = element.getAttrString(name);
        }
        else if (TO_DIR_ATTR_NAME.equalsIgnoreCase(name))
        {
          toDir = element.getAttrString(name);
        }
        else if (OVERWRITE_ATTR_NAME.equalsIgnoreCase(name))
        {
          // A value that getAttrBoolean rejects, or any other XMLException in this loop, is
          // reported as MSG_FSO_001.
          overwrite = element.getAttrBoolean(name);
          overwriteSpecified = true;
        }
        else if (MACROPROCESS_ATTR_NAME.equalsIgnoreCase(name))
        {
          macroprocessorOn = element.getAttrBoolean(name);
          macroprocessorOnSpecified = true;
        }
        // else the attribute is not known and will be ignored silently
      }
    }
    catch (XMLException xe)
    {
      throw new FsoBuildException(MSG_FSO_001, new String[] { OPERATION_ELEMENT_NAME }, xe);
    }
    // Parse subelements
    StringBuffer description = new StringBuffer();
    // Every fileset child is parsed into this one FileSet, so several fileset elements add up
    // rather than replace each other.
    FileSet fileSet = new FileSet();
    iterator = element.getSubElements();
    try
    {
      while (iterator.hasNext())
      {
        XMLElementIF subElem = (XMLElementIF) iterator.next();
        // Anything that is neither a fileset nor accepted by processDescriptionElement becomes a
        // WrongSyntaxException (MSG_FSO_003). XML read errors become MSG_FSO_002.
        if (subElem.getName().equalsIgnoreCase("fileset"))
        {
          FileSetBuilder.parseElement(subElem, fileSet);
        }
        else if (!processDescriptionElement(subElem, description))
        {
          // any other unknown element is a syntax error
          throw new WrongSyntaxException(subElem.getName(),
                                         "fileset");
        }
      }
    } catch (XMLException xex) {
      throw new FsoBuildException (MSG_FSO_002,
                                   new String[] { OPERATION_ELEMENT_NAME }, xex);
    } catch (WrongSyntaxException wex) {
      throw new FsoBuildException (MSG_FSO_003,
                                   new String[] { OPERATION_ELEMENT_NAME }, wex);
    }
    boolean isAbstract;
    try
    {
      // Validation failures surface as MSG_FSO_014, with the InvalidParametersException attached
      // as the cause.
      isAbstract = validate(fromFile, toFile, toDir, fileSet, id);
    }
    catch (InvalidParametersException pe)
    {
      throw new FsoBuildException(MSG_FSO_014,
        new String[] { OPERATION_ELEMENT_NAME }, pe);
    }
    MoveOperation operation = new MoveOperation(id, fileSet);
    operation.setMacroProvider(macroProvider);
    // An abstract operation gets only its id, fileset and macro provider. Source, targets,
    // overwrite, macroprocess and description are all left unset.
    if (!isAbstract)
    {
      operation.setFromFile(fromFile);
      operation.setToFile(toFile);
      operation.setToDir(toDir);
      if (overwriteSpecified)
      {
        operation.setOverwrite(overwrite);
      }
      if (macroprocessorOnSpecified)
      {
        operation.setMacroprocessorOn(macroprocessorOn);
      }
      if (description.length() > 0)
      {
        operation.addDescription(description.toString());
      }
      // The trace reads values back through the operation's getters, so it shows what the
      // operation holds, including its own values for omitted attributes.
      trc.debug(this.getClass(), "fromFile = \"{0}\" toFile = \"{1}\" " +
                "toDir = \"{2}\" overwrite = \"{3}\" macroprocessingOn = "
                + "\"{4}\" id = \"{5}\"",
                new String[] { operation.getFromFile(), operation.getToFile(),
                               operation.getToDir(), (new Boolean(operation.isOverwrite())).toString(),
                               (new Boolean(operation.isMacroprocessorOn())).toString(),
                               operation.getId()});
    }
    else
    {
      operation.setAbstract(isAbstract);
      trc.debug(this.getClass(), "Operation is abstract. id = \"{0}\".",
                new String[] { operation.getId() });
    }
    trc.exiting(this.getClass());
    return operation;
  }

  /**
   * Returns true (abstract) when present(id) holds, fromFile, toFile and toDir are null, and the
   * fileset is null or empty. Otherwise the checks run in this order: a source (fromFile or a
   * non-empty fileset) is required; a target (toFile or toDir) is required; a non-empty fileset
   * demands toDir; toFile and toDir exclude each other; toFile needs fromFile. Example:
   * fromFile="a.txt", toDir="out", empty fileset returns false. A non-empty fileset with only
   * toFile="x" fails the third check with MSG_FSO_022 naming fileset and toDir.
   */
  private boolean validate(String fromFile, String toFile, String toDir,
                           FileSet fileSet, String id)
                    throws InvalidParametersException
  {
    if (present(id) && (fromFile == null) && (toFile == null) && (toDir == null)
        && ((fileSet == null) || fileSet.isEmpty()))
    {
      return true;
    }
    if (!present(fromFile) && ((fileSet == null) || fileSet.isEmpty()))
    {
      throw new InvalidParametersException(MSG_FSO_022,
            new String[] { FROM_FILE_ATTR_NAME, "fileset" });
    }
    if (!present(toFile) && !present(toDir))
    {
      throw new InvalidParametersException(MSG_FSO_022,
            new String[] { TO_FILE_ATTR_NAME, TO_DIR_ATTR_NAME });
    }
    if (((fileSet != null) && !fileSet.isEmpty()) && !present(toDir))
    {
      throw new InvalidParametersException(MSG_FSO_022,
            new String[] { "fileset", TO_DIR_ATTR_NAME });
    }
    if (present(toFile) && present(toDir))
    {
      throw new InvalidParametersException(MSG_FSO_023,
            new String[] { TO_FILE_ATTR_NAME, TO_DIR_ATTR_NAME });
    }
    if (present(toFile) && !present(fromFile))
    {
      throw new InvalidParametersException(MSG_FSO_024,
            new String[] { TO_FILE_ATTR_NAME, FROM_FILE_ATTR_NAME });
    }
    return false;
  }

  @Override
  public XMLElementIF exportOperation(Map operationData) throws BuildException
  {
    // Precondition: the map must exist and its OPERATION_NAME entry must equal "move".
    SDT.check((operationData != null) && 
        operationData.containsKey(OPERATION_NAME) && 
        operationData.get(OPERATION_NAME).equals(OPERATION_ELEMENT_NAME),
        "operationData != null && operationData.containsKey(OPERATION_NAME) && " +
        "operationData.get(OPERATION_NAME).equals(\"" + 
        OPERATION_ELEMENT_NAME + "\")");
    String name = operationData.get(OPERATION_NAME).toString();
    trc.entering(this.getClass(), "buildOperation()",
        new String[] { name });
    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(name);
    // optional
    String id = "";
    if (operationData.containsKey("id"))
    {
      id = operationData.get("id").toString();
      elem.setAttr("id", id);
    }
    // required
    String fromFile = null;
    String toFile = null;
    String toDir = null;
    if (operationData.containsKey(FROM_FILE_ATTR_NAME))
    {
      fromFile = operationData.get(FROM_FILE_ATTR_NAME).toString();
      elem.setAttr(FROM_FILE_ATTR_NAME, fromFile);
    }
    // When both keys are present, both attributes are written, but the value under FILE_ATTR_NAME
    // is the one passed to validate.
    if (operationData.containsKey(FILE_ATTR_NAME))
    {
      fromFile = operationData.get(FILE_ATTR_NAME).toString();
      elem.setAttr(FILE_ATTR_NAME, fromFile);
    }
    if (operationData.containsKey(TO_FILE_ATTR_NAME))
    {
      toFile = operationData.get(TO_FILE_ATTR_NAME).toString();
      elem.setAttr(TO_FILE_ATTR_NAME, toFile);
    }
    if (operationData.containsKey(TO_DIR_ATTR_NAME))
    {
      toDir = operationData.get(TO_DIR_ATTR_NAME).toString();
      elem.setAttr(TO_DIR_ATTR_NAME, toDir);
    }
    // optional
    if (operationData.containsKey(OVERWRITE_ATTR_NAME))
    {
      // Values are written through toString without any boolean check, so the map's text is
      // exported as is.
      elem.setAttr(OVERWRITE_ATTR_NAME, operationData.get(
          OVERWRITE_ATTR_NAME).toString());
    }
    if (operationData.containsKey(MACROPROCESS_ATTR_NAME))
    {
      elem.setAttr(MACROPROCESS_ATTR_NAME, operationData.get(
          MACROPROCESS_ATTR_NAME).toString());
    }
    // Passing a null fileset means an export must supply a source via fromFile/file and exactly
    // one of toFile/toDir. The returned abstract flag is ignored, and an
    // InvalidParametersException propagates unwrapped.
    validate(fromFile, toFile, toDir, null, id);
    // only attributes are exported, no subtags
    trc.exiting(this.getClass());
    return elem;
  }
}
