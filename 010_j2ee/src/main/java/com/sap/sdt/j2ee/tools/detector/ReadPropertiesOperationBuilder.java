/*
 * Turns a readProperties XML element from the detector configuration into a
 * ReadPropertiesOperation. It reads the id, walks the child elements to collect the file path and
 * the variables to fetch, then validates the result. Validation decides between a full operation
 * and an abstract one that carries only its id. XML errors become MSG_DETECTOR_001 and validation
 * failures become MSG_DETECTOR_014, each wrapping the cause and naming the element.
 */
package com.sap.sdt.j2ee.tools.detector;

import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.validate.DetectVariableInfo;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ReadPropertiesOperationBuilder
    extends AbstractOperationBuilder
    implements MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/detector/ReadPropertiesOperationBuilder.java#1 $";

  private static final String OPERATION_ELEMENT_NAME = "readProperties";
  private static final String PARAM_ELEMENT_NAME = "param";
  private static final String FILE_ELEMENT_NAME = "file";
  private static final String PARAM_ELEMENT_ATTR_NAME = "name";
  /**
   * A param element counts as the file path only when its name attribute equals this value,
   * compared ignoring case.
   */
  private static final String PARAM_ELEMENT_ATTR_NAME_VALUE = FILE_ELEMENT_NAME;
  private static final String PARAM_ELEMENT_ATTR_VALUE = "value";

  private static final String GET_ELEMENT_NAME                  = "get";
  private static final String GET_ELEMENT_ATTR_VARNAME          = "varname";
  private static final String GET_ELEMENT_ATTR_PATH             = "path";
  private static final String GET_ELEMENT_ATTR_MANDATORY        = "mandatory";

  public OperationIF buildOperation(XMLElementIF element,

                                    MacroProviderIF macroProvider, Map info) throws
      BuildException {
    SDT.check(element != null && element.getName().equals(OPERATION_ELEMENT_NAME),
          "element != null && element.getName ().equals (OPERATION_ELEMENT_NAME)");
    trc.entering(getClass(), "buildOperation ()", new String[] { element.getName()});

    String filePath = null;
    // The id is read here, before the loop reassigns element to each child in turn.
    String id = processIdAttr(element);
    Set varInfos = new HashSet ();

    try {
      for (Iterator iter = element.getSubElements(); iter.hasNext(); ) {
        element = (XMLElementIF) iter.next();
        String name = element.getName();

        // Element names are matched ignoring case. If several file params appear, the last one
        // wins, and children that match neither branch are ignored.
        if (PARAM_ELEMENT_NAME.equalsIgnoreCase(name) &&
            PARAM_ELEMENT_ATTR_NAME_VALUE.equalsIgnoreCase(element.getAttrString(PARAM_ELEMENT_ATTR_NAME))) {
          filePath = element.getAttrString(PARAM_ELEMENT_ATTR_VALUE);
        } else if (GET_ELEMENT_NAME.equalsIgnoreCase(name)) {
          DetectVariableInfo varInfo =
              new DetectVariableInfo(element.getAttrString(GET_ELEMENT_ATTR_VARNAME),
                                     element.getAttrString(GET_ELEMENT_ATTR_PATH),
                                     false);
          // Mandatory defaults to false and changes only when the attribute is present, so a get
          // element without a mandatory attribute yields an optional variable.
          if (element.isAttributeExisting(GET_ELEMENT_ATTR_MANDATORY))
            varInfo.setMandatory(element.getAttrBoolean(GET_ELEMENT_ATTR_MANDATORY));

          varInfos.add(varInfo);
        }
      }
    }
    catch (XMLException xe) {
      throw new DetectorBuildException(MSG_DETECTOR_001,
          new String[] {OPERATION_ELEMENT_NAME}, xe);
    }

    boolean isAbstract = true;

    try {
      isAbstract = validate(filePath, varInfos, id);
    }
    catch (InvalidParametersException be) {
      throw new DetectorBuildException(MSG_DETECTOR_014,
          new String[] {OPERATION_ELEMENT_NAME}, be);
    }

    ReadPropertiesOperation operation = null;

    // A full operation receives the info map, from which its execute reads the data models; the
    // abstract one gets only its id and the abstract flag.
    if (!isAbstract) {
      operation = new ReadPropertiesOperation(filePath, varInfos, id);
      operation.setInfo(info);
      trc.debug(getClass(), "Operation initialized: filePath = \"{0}\", " +
                "varInfos=\"$(1)\", id = \"{2}\"", new String[] {
                filePath, varInfos.toString(), operation.getId()});
    }
    else {
      operation = new ReadPropertiesOperation(id);
      operation.setAbstract(isAbstract);
      trc.debug(getClass(),
                "Operation is abstract. id = \"{0}\".",
                new String[] {operation.getId()});
    }

    trc.exiting(getClass());
    return operation;
  }

  /**
   * Returns true for an abstract operation, false for a complete one, and throws when neither case
   * applies. For example, an id with no file and no get children gives true. A file param with no
   * get children gives false, because an empty set passes. Get children without a file param throw
   * MSG_DETECTOR_025.
   */
  private boolean validate(String filePath,
                        Set varInfos, String id
                        ) throws InvalidParametersException{
    if(present(id) && filePath == null && (varInfos==null || varInfos.size()<1)){
      return true;
    }
    
    if(filePath == null){
      throw new InvalidParametersException(MSG_DETECTOR_025, new String[] { FILE_ELEMENT_NAME });
    }
    
    if(varInfos == null){
      throw new InvalidParametersException(MSG_DETECTOR_042, new String[] { GET_ELEMENT_NAME });
    }
    return false;
  }
}
