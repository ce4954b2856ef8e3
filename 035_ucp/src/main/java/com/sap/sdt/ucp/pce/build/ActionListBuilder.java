/*
 * Builds action lists from an XML tree. The root element name picks a phase list or a module list.
 * Each child element is dispatched by its DTD ID to create and add a phase or module action,
 * resolve a module reference, or add a list parameter, and the list is closed once all children
 * are processed. An XMLStack tracks the element path for error reporting: each level pushes its
 * element before working and pops it afterwards. Reference lists are parsed from a separate file
 * in the builder context's parameter directory and then built the same way.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.IIException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLStack;

import java.io.File;
import java.util.Iterator;

public class ActionListBuilder extends AbstractBuilder {

//
//  CONSTANTS
//
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionListBuilder.java#1 $";

//
//  METHOD
//
  protected static ActionList createActionList(XMLElementIF xElem,
                                               XMLStack xStack,
                                               BuilderContextIF bCx)
  throws PceException, IIException {
    return createActionList(xElem, xStack, bCx, (ActionIF)null);
  }

  protected static ActionList createActionList(XMLElementIF xElem,
                                               XMLStack xStack,
                                               BuilderContextIF bCx,
                                               ActionIF parentAction)
  throws PceException, IIException {
    ActionList actionList  = null;
    // Pushed before any child work, so printErrorInformation reports a path that includes this
    // element.
    xStack.push(xElem);

    if (xElem.getName().equals("PhaseList")) {
      trc.info(ActionListBuilder.class, "    Creating PhaseList ...");
      // create action list:
      actionList  = new PhaseList();
      // The parent is set before filling so that actions created from child elements can take it
      // as their parent.
      actionList.setParentAction(parentAction);

      // fill list from sub elements:
      tagDistributor(xElem, xStack, actionList, bCx);

      // close list:
      actionList.closeList();

      trc.info(ActionListBuilder.class, "    Finished PhaseList.");
    } else if (xElem.getName().equals("ModulList")) {
      trc.info(ActionListBuilder.class, "  Creating ModulList ...");
      // create action list:
      actionList  = new ModuleList();
      actionList.setParentAction(parentAction);

      // fill list from sub elements:
      tagDistributor(xElem, xStack, actionList, bCx);

      // close list:
      actionList.closeList();

      trc.info(ActionListBuilder.class, "  Finished ModulList.");
    } else {
      // An unknown root is only logged, and null is returned to the caller.
      printErrorInformation(xStack, bCx);

      trc.error(ActionListBuilder.class, "      Unknown tag {0}", xElem.getName());
    }

    xStack.pop();
    return actionList;
  }

  protected static ActionList createActionReferenceList(XMLElementIF xActRefElem, XMLStack xmlStack,
    BuilderContextIF bCx, ActionIF parentAction) throws ActionReferenceListException {

    // The element's trimmed content is a file name resolved against the parameter directory.
    String fileName = xActRefElem.getContentTrimmed();
    File xmlFile = new File(bCx.getParamDir(), fileName);

    try {
      if (!xmlFile.exists())  throw new SDTFileNotFoundException(xmlFile);

      // create xmlelement tree:
      trc.debug(ActionListBuilder.class, "Parsing action reference list "+xmlFile.getAbsolutePath());
      XMLElementIF xRefElem = XMLAdmin.createXMLElement(xmlFile);
      // Building starts on a new stack holding only the referenced file's root, so error paths
      // begin at that file; createActionList pushes the root once more.
      xmlStack = new XMLStack();
      xmlStack.push(xRefElem);
      // create action list:
      trc.debug(ActionListBuilder.class, "Creating action reference list "+xmlFile.getAbsolutePath());
      ActionList actionList = createActionList(xRefElem, xmlStack, bCx);

      bCx.getBuilderLogger().info(ActionListBuilder.class, "msg.build.0005", xmlFile);

      return actionList;

    } catch (DiagException e) {
      // Any DiagException raised while parsing or building is rethrown together with the file it
      // came from.
      throw new ActionReferenceListException(xmlFile, e);
    }
  }

//
//  METHOD
//
  private static void tagDistributor(XMLElementIF xElem,
                                     XMLStack xStack,
                                     ActionList actionList,
                                     BuilderContextIF bCx)
  throws PceException, IIException {
    XMLElementIF subElem  = null;
    int subElemType       = -1;

    for (Iterator it=xElem.getSubElements(); it.hasNext(); ) {
      subElem = (XMLElementIF) it.next();
      // Children are handled in document order, and the ID looked up from the tag name selects the
      // handler. This order is therefore the order in which actions and parameters reach the list.
      subElemType = DtdC.m.getID(subElem.getName());
      trc.debug(ActionListBuilder.class, "      Handle tag {0}", subElem.getName());

      switch (subElemType) {
        case 1: {   // ControlUnit
          handleUnitTag(subElem, xStack, actionList, bCx);
          break;
        }
        case 3: {   // ModulReference
          handleModulReferenceTag(subElem, xStack, actionList, bCx);
          break;
        }
        case 5: {   // Modul
          handleModulTag(subElem, xStack, actionList, bCx);
          break;
        }
        case 7: {   // Phase
          handlePhaseTag(subElem, xStack, actionList, bCx);
          break;
        }
        // A malformed Parameter is reported and skipped in validation mode so the rest of the
        // document is still checked; otherwise it aborts the build.
        case 12: { try { actionList.addParameter(ActionNodeExtractor.createParameter(subElem));
        } catch (XMLException ex) { PceException pex = new InvalidTagException(subElem.getName(), xElem.getName());
            pex.addChild(ex);
            if (bCx.isValidationMode()) {
              xStack.push(subElem);
              printErrorInformation(xStack, bCx);
              trc.debug(ActionListBuilder.class, "      Tag {0}: child {1} is invalid", xElem.getName(), subElem.getName());
              xStack.pop();
            } else throw pex;
          } break;
        } default: {
          // unknown tags are tolerated:
          printErrorInformation(xStack, bCx);

          // Unknown child tags are reported and skipped without failing the build.
          trc.debug(ActionListBuilder.class, "      Unknown tag {0}", subElem.getName());
        }
      } // switch ()
    }
  }

//
//  METHOD
//
  private static void handleUnitTag(XMLElementIF xElem, XMLStack xStack, ActionList actionList, BuilderContextIF bCx)
  throws PceException, IIException {
    // Each handler checks its own tag name again and returns quietly for any other element.
    if (!xElem.getName().equals("ControlUnit")) {
      return;
    }
    // The unit is built first, so its own errors surface, and then an IIException always ends the
    // build because a unit may not sit inside a list.
    ActionBuilder.createAction(xElem, xStack, bCx);
    throw new IIException("ActionListBuilder","handleUniTag",
      "Unit is not the top level Action.");
  }

//
//  METHOD
//
  //  ( create moduls und add them to actionlist )
  private static void handleModulTag(XMLElementIF xElem, XMLStack xStack, ActionList actionList, BuilderContextIF bCx)
  throws PceException, IIException {
    if (!xElem.getName().equals("Modul")) {
      return;
    }
    // else
    if (actionList.getListType() != 0) {
      // A Modul is accepted only in a module list (type 0); in a phase list it throws.
      throw new IIException("ActionListBuilder","handleModulTag",
        "actionList.getListType () != LTYPE_MODUL");
    }

    // The module is created with the list's parent action as its parent.
    Action modul = ActionBuilder.createAction(xElem, xStack, bCx, actionList.getParentAction());
    trc.debug(ActionListBuilder.class, "      Add Action {0} to List", modul.getName());
    actionList.addAction(modul);
  }

//
//  METHOD
//
  private static void handleModulReferenceTag(XMLElementIF xElem, XMLStack xStack, ActionList actionList, BuilderContextIF bCx)
  throws PceException, IIException {
    if (!xElem.getName().equals("ModulReference")) {
      return;
    }
    // else
    if (actionList.getListType() != 0) {
      throw new IIException("ActionListBuilder","handleModulReferenceTag",
        "actionList.getListType () != LTYPE_MODUL");
    }

    String actionName  = xElem.getContentTrimmed();
    // The parent of a list holding module references must be a CompositeAction, or the cast fails.
    // The module is taken from that composite's reference list by the element's trimmed content.
    CompositeAction unit  = (CompositeAction) actionList.getParentAction();
    Action modul = unit.getActionReferenceListItem(actionName);
    // The referenced module is reattached to this unit before it is added.
    modul.setParentAction(unit);
    trc.debug(ActionListBuilder.class, "      Add Action {0} to List", modul.getName());
    actionList.addAction(modul);
  }

//
//  METHOD
//
  private static void handlePhaseTag(XMLElementIF xElem, XMLStack xStack, ActionList actionList, BuilderContextIF bCx)
  throws PceException, IIException {
    if (!xElem.getName().equals("Phase")) {
      return;
    }
    // else
    if (actionList.getListType() != 1) {
      // A Phase is accepted only in a phase list (type 1).
      throw new IIException("ActionListBuilder","handlePhaseTag",
        "actionList.getListType () != LTYPE_PHASE");
    }

    Action phase = ActionBuilder.createAction(xElem, xStack, bCx, actionList.getParentAction());
    trc.debug(ActionListBuilder.class, "      Add Action {0} to List", phase.getName());
    // addAction throws PceListException if a phase with the same name is already in the list.
    actionList.addAction(phase);
  }
} // class ActionListBuilder
