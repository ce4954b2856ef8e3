package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.util.diag.IIException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLStack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 This class represents a builder director according to the builder pattern.

 */
public class BuilderDirector implements BuildTraceIF, BuilderContextIF, ActionDtdConstantsIF, MsgIdConstants {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/BuilderDirector.java#1 $";

  /**
   * Creates a new <code>BuilderDirector</code> instance.
   *
   * @param cx Indicates the context;
   * @param configListNode Contains the configuration node;
   * @throws TagNotFoundException if the XML Tag with the name <code>ThisClass.ELEMENT_NAME_UNIT</code> was not found.
   * @throws IIException <em>Non-specific</em> exception.
   * @throws PceException <em>Non-specific</em> Pce exception.
   */
  public BuilderDirector(ContextIF cx, XMLElementIF configListNode)
            throws TagNotFoundException, IIException, PceException {
    // The logger must be created before extractElements runs, because extractElements writes to
    // it.
    context = cx;
    builderLog = new MessageLogger(LoggerAdmin.getJumpLogger());
    // Besides returning the ControlUnit map, this call sets reqElem from the Requirements child,
    // so it must run before anything reads reqElem.
    HashMap elements = extractElements(configListNode);
    createUnits(configListNode, elements);
  } // ctor BuilderDirector



  /**
   * Extracts all <code>ControlUnit</code> elements from the XML DOM.
   *
   * @param configListNode Indicates the <code>ConfigurationList</code> node.
   * @return A map of <code>ControlUnit</code> elements.
   * @throws TagNotFoundException if the XML Tag with the name <code>ThisClass.ELEMENT_NAME_UNIT</code>  was not found.
   */
  private HashMap extractElements(XMLElementIF configListNode) throws TagNotFoundException {
    HashMap elements = new HashMap();
    for (Iterator it = configListNode.getSubElements(); it.hasNext();) {
      XMLElementIF subElem = (XMLElementIF) it.next();
      // Only ControlUnit and Requirements children are used; any other child is ignored without a
      // message.
      if (subElem.getName().equals("ControlUnit")) {
        String nameVal;
        // A missing or unreadable name attribute does not fail the build; that ControlUnit is
        // skipped and not logged.
        try {
          nameVal = subElem.getAttrString("name");
        }
        catch (XMLException ex) {
          nameVal = null;
        }
        if (nameVal == null) {
          continue;
        }
        // Keys are upper-cased with a fixed locale so getUnit can look names up case-insensitively
        // under any default locale. Two units whose names differ only in case share one key, and
        // the later one replaces the earlier.
        elements.put(nameVal.toUpperCase(Locale.ENGLISH), subElem);
        builderLog.info(this.getClass(), MBUILD_0001, new String[]{"ControlUnit", nameVal});
      } else if (subElem.getName().equals("Requirements")) {
        // If several Requirements elements exist, the last one wins.
        reqElem = subElem;
        builderLog.info(this.getClass(), MBUILD_0002, new String[]{"Requirements"});
      }
    } // for  elemIter
    return elements;
  } // extractElements()



  /**
   * Map with the unit instances.
   */
  private HashMap units = new HashMap();

  /**
   * XML Element for the requirements.
   */
  private XMLElementIF reqElem = null;

  /**
   * Represents the context.
   */
  private ContextIF context = null;

  /**
   * Represents the build log file.
   */
  private LoggerIF builderLog = null;



  /**
   * Creates all build units.
   *
   * @param superElem superElem parent element, can be used to search for elements higher in the DOM tree.
   * @param unitElements Map with the <code>ControlUnit</code> XML elements.
   * @throws IIException <em>Non-specific</em> exception.
   * @throws PceException Problems occurred while building the tree.
   */
  private void createUnits(XMLElementIF superElem, HashMap unitElements) throws IIException, PceException {
    // Units are prepended, so this list follows the reverse of the HashMap iteration order, not
    // the XML order.
    List allUnits = new java.util.ArrayList();
    for (Iterator it = unitElements.keySet().iterator(); it.hasNext(); ) {
      String name = (String) it.next();
      XMLElementIF elem = (XMLElementIF) unitElements.get(name);
      // The parent element is pushed so that elements at a higher level can be found:
      XMLStack xmlStack = new XMLStack();
      xmlStack.push(superElem);
      Action unit = ActionBuilder.createAction(elem, xmlStack, this);
      xmlStack.pop();
      units.put(name, unit);
      allUnits.add(0, unit);
      builderLog.info(this.getClass(), MBUILD_0003, new String[]{name});
    } // for <code>it</code> (iterate units)

    // One more pass to set the parent units:
    for (Iterator it = getUnits(); it.hasNext();) {
      String name = (String) it.next();
      // This cast requires every action built from a ControlUnit to be a Unit; any other type
      // throws ClassCastException.
      Unit unit = (Unit) getUnit(name);
      unit.setParentUnits(allUnits);
    } // for it

  } // createUnits()



  /**
   * Provides the build unit with the specified name.
   *
   * @param name the unit name
   * @return The unit instance.
   */
  public ActionIF getUnit(String name) {
    // Lookup is case-insensitive, for example "abc" finds key "ABC". An unknown name returns null,
    // and a null name throws NullPointerException.
    return (Action) units.get(name.toUpperCase(Locale.ENGLISH));
  } // getUnit()



  /**
   * Provides a list of builder units..
   *
   * @return An iterator over names of build units. Names are keys to access the units.
   */
  public Iterator getUnits() {
    // The iterator yields the upper-cased keys, and each of them can be passed straight back to
    // getUnit.
    return units.keySet().iterator();
  } // getUnits()

  public LoggerIF getBuilderLogger() {
    return builderLog;
  } // getBuilderLog()



  /**
   * Indicates the build-validation state.
   *
   * @return <code>true</code> if perform tests rather just collect errors or play a real run; <code>false</code>
   *         otherwise.
   */
  public boolean isValidationMode() {
    return validationMode;
  } // isValidationMode()



  public void setValidationMode(boolean vMode) {
    validationMode = vMode;
  }



  /**
   * Builder-validation state.
   */
  private boolean validationMode = false;



  /**
   * Provides the parameter directory
   *
   * @return File Object of the DBWizard parameter directory
   */
  public File getParamDir() {
    return context.getFileSystem().getParamDir();
  } // getParamDir()


} // class BuilderDirector
