/*
 * Turns incoming XML messages from the update procedure into UI updates: dialog messages become
 * dialog views, and event messages drive the unit list, the phase list, phase status and progress
 * bars. A unit STARTING event parses the unit, module and phase tree, records the current unit and
 * sets a flag. The next module STARTING event after that (or any STARTING event of the first
 * module) rebuilds the phase list in the view manager and the progress panel. Later phase events
 * find their row by name in that list. An optional module list limits which modules' phases are
 * listed and is dropped when the unit changes.
 */
package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.sapjup.rapi.msg.ModuleElement;
import com.sap.sdt.sapjup.rapi.msg.ModuleListElement;
import com.sap.sdt.sapjup.rapi.msg.StatusValue;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTProgressPanel;
import com.sap.sdt.server.core.services.resources.ResourcePool;
import com.sap.sdt.server.ext.jump.log.JumpModule;
import com.sap.sdt.server.ext.jump.log.JumpUnit;
import com.sap.sdt.server.ext.jump.resources.SAPJupResourceConstants;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLSubElementNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements the processing of the Java Update Procedure in SAP Netweaver mode
 * 
 */

public class SAPJupAdapter
      extends AbstractJumpAdapter
      implements SAPJupResourceConstants {


   
   
   /**
    * When non-null, only modules it contains contribute phases, and its first module decides when
    * the phase list is rebuilt.
    */
   private ModuleListElement moduleList = null;
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_jump_adapter/java/com/sap/sdt/server/ext/jump/adapter/SAPJupAdapter.java#1 $";

   /**
    * Set by a unit STARTING event and read by module events when no module list is set, so a unit
    * start is expected before them.
    */
   private JumpUnit currentUnit = null;
   /**
    * True from a unit start until the next module STARTING event rebuilds the phase list, so that
    * event rebuilds whatever the module's name.
    */
   private boolean reinitProgressListItems = false;


   /**
    * Create a new SAPJupAdapter.
    */

   public SAPJupAdapter(LoggerIF logger,
                     TracerIF tracer,
                     SAPJupViewManagerIF observer) {
      super(logger, tracer, observer);
      // The pool must exist before createProgressView, because the progress panel is built from
      // it.
      resourcePool = new ResourcePool();

      createProgressView();
   }

   /**
    * This method is used to detect whether this processor is able to handle
    * the incoming message.
    * 
    * @param msg used for accept() test.
    * @return boolean indicating whether the engine can handle the incoming
    *         message.
    */
   public boolean accept(Object msg) {
      // Only message types 0 and 1 are accepted; a failed cast or any throwable from the type
      // lookup is logged and counts as a rejection.
      try {
         XMLElementIF elem = (XMLElementIF) msg;
         switch (JumpToolkit.getMsgType(elem)) {
         case 0:
         case 1:
            return true;
         }
      } catch (Throwable t) {
         logger.info(getClass(), "Reject message due to exception: " + t.getMessage());
      }
      return false;
   }

   public TraceFilterIF getTraceFilter() {
      return new JumpTraceFilter();
   }

   public SDTNetWeaverView getProgressView() {
      return progressView;
   }
   
   
   public void setModuleList(ModuleListElement moduleList) {
   	this.moduleList = moduleList;
   }
   
   
   
   /**
    * Any DiagException from the handlers, including UnknownMsgTypeException for other types, goes
    * to errorHandler instead of propagating.
    */
   protected void handleDataMsg(Object msg) {
      try {
         XMLElementIF elem = (XMLElementIF) msg;

         // Ok, get the type of data message, to decide how to handle it
         int type = JumpToolkit.getMsgType(elem);
         switch (type) {
         case 0:
            handleDialog(elem);
            break;
         case 1:
            handleEvent(elem);
            break;
         default:
            throw new UnknownMsgTypeException(type);
         }
      } catch (DiagException diagE) {
         errorHandler.handleError(diagE);
      }
   }
   

   protected void closeInput() {
      // Hide the input view and show the progress view in advance
      getSAPJupViewManager().showProgressView();
      getSAPJupViewManager().stopAlert();
   }

   
   private void createProgressView() {
           
      progressView = new SDTNetWeaverView();
      progressPanel = new SDTProgressPanel(resourcePool);
      progressView.setDialogTitle(pA.get("TEXT_UPGRADE_IN_PROGRESS"));
      progressView.setDescription(pA.get("TEXT_NO_PHASE_INFO"));
      progressView.add(progressPanel);
      // Starts with an empty list so progressListItems is non-null before any phase event arrives.
      setProgressListItems(new ArrayList<String>());
   }
   

   private void handleEvent(XMLElementIF elem) throws DiagException {

      String event = elem.getAttrString("type");
      int type = JumpToolkit.getEventType(event);
      // Only event codes 0, 1, 2 and 11 are handled here; every other code goes to the superclass
      // together with the element.
      switch (type) {
      case 0:
      	handleUnitEvent(elem);
      	break;
      case 1:
      	handleModuleEvent(elem);
         break;
      case 2:
         handlePhaseEvent(elem);
         break;
      case 11:
         handleProgressEvent(elem);
         break;
      default:
         super.handleEvent(type, elem);
         break;
      }
   }
   

   private void handleModuleEvent(XMLElementIF elem) throws XMLException {
   	String moduleName = elem.getElement("Module").getContentTrimmed();
   	String status = elem.getElement("Status").getContentTrimmed();
   	StatusValue moduleStatus = StatusValue.parseStatusEventMessage(status);
   	// Statuses other than STARTING are ignored; the view manager and the panel both receive the
   	// same rebuilt list before the flag is cleared.
   	if (moduleStatus == StatusValue.STARTING && hasToInitializeProgresListItems(moduleName)) {
   		List<String> currentModulesPhases = getCurrentModulesPhases();
   		getSAPJupViewManager().updatePhases(currentModulesPhases);
   		setProgressListItems(currentModulesPhases);
   		reinitProgressListItems = false;
   	}
   }
   
   private boolean hasToInitializeProgresListItems(String moduleName) {
   	if (reinitProgressListItems) {
   		return true;
   	}
   	String firstModuleName = null;
   	if (moduleList != null) {
   		// Takes the first module in list order, so the list is expected to hold at least one
   		// module.
   		firstModuleName = moduleList.getModules().get(0).getName();
   	} else {
   		firstModuleName = currentUnit.getModulList().get(0).getModuleName();
   	}
   	// An exact, case-sensitive match against the trimmed module name from the event.
   	return firstModuleName.equals(moduleName);   	
   }
   
              
   // handle Progress event
	 private void handleProgressEvent(XMLElementIF elem) throws DiagException {

      XMLElementIF progressElem = null;
      try {
         progressElem = elem.getElement("Progress");
      } catch (XMLSubElementNotFoundException xmlE) {
         tracer.error(getClass(), xmlE);
         return;
      }
      int progressValue = progressElem.getAttrInteger("value");
      int maxValue = progressElem.getAttrInteger("maxValue");
      String text = progressElem.getContent();
      // A zero maximum resets the phase bar to 0 and leaves the progress text unchanged.
      if (maxValue == 0) {
         tracer.error(getClass(), "Invalid progress max value received " + maxValue + " ");
         getSAPJupViewManager().updatePhaseProgress(0);
         return;
      }
      // Integer division truncates: value 30 with maxValue 120 gives 3000 / 120 = 25 percent, and
      // value 1 with maxValue 3 gives 33.
      int progress = 100 * progressValue / maxValue;

      getSAPJupViewManager().updateProgressText(text);
      getSAPJupViewManager().updatePhaseProgress(progress);
   }


   // handling a dialog
   private void handleDialog(XMLElementIF elem) throws DiagException {
   	// Mnemonics are cleared first so the new dialog's shortcuts do not clash with those of the
   	// previous dialog.
   	SDTMnemonicsManager.getInstance().clear();
   	currentDialog = UtilDialogMessageFactory.toDialog(elem);
   	// Prepare, render and finalize must run in this order around the shared currentDialog.
   	prepareDialog();
   	handleDialog(getDialogView(), currentDialog);
   	finalizeDialog();   	
   	// A dialog that asks for no input leaves the wait cursor showing.
   	if (!currentDialog.requestsInput()) {
   		getDialogView().setWaitCursor(true);
   	}
   }

   private void handleUnitEvent(XMLElementIF elem) throws DiagException {
   	String status = elem.getElement("Status").getContentTrimmed();
   	StatusValue statusValue = StatusValue.parseStatusEventMessage(status);
   	if (statusValue == StatusValue.STARTING) {
   		// ParentUnits lists every unit of the run, each with its modules and phases.
   		XMLElementIF unitElem = elem.getElement("ParentUnits");
   		List<JumpUnit> units = parseUnits(unitElem);
   		String unitName = elem.getAttrString("name");
   		JumpUnit unit = new JumpUnit(unitName);
   		// Looks up the unit through a fresh JumpUnit with the same name, so matching relies on
   		// JumpUnit's equality; the named unit is expected to be among the parsed units.
   		int unitIndex = units.indexOf(unit);
   		currentUnit = units.get(unitIndex);
   		getSAPJupViewManager().updateUnits(units);
   		checkModuleList();
   		// Forces the next module STARTING event to rebuild the phase list for the new unit.
   		reinitProgressListItems = true;
   	}
   }
   
   private void checkModuleList() {
   	// a module list is set only if only a few modules / addons are requested
   	// if the unit is changed, the module list is not relevant
   	// so we reset it in this case
   	if (moduleList != null && !moduleList.getUnitName().equalsIgnoreCase(currentUnit.getUnitName())) {
   		moduleList = null;
   	}
   }
   
   private List<String> getCurrentModulesPhases() {
   	List<JumpModule> unitModules = currentUnit.getModulList();
   	List<String> phases = new ArrayList<String>();
   	// Phases are concatenated in module order and, within each module, in PhaseId order; with
   	// modules A (p1, p2) and B (p3) and a module list holding only B, the result is [p3].
   	for (JumpModule unitModule : unitModules) {
   		if (moduleList != null && !moduleList.hasModule(unitModule.getModuleName())) {
   			continue;
   		}
   		JumpPhaseIdToPhaseMap modulePhases = unitModule.getPhaseIdToPhaseMap();
   		phases.addAll(modulePhases.getOrderedPhaseNames());
   	}
   	return phases;
   	
   }
   
   private List<JumpUnit> parseUnits(XMLElementIF element) throws DiagException {
   	List<JumpUnit> units = new ArrayList<JumpUnit>();   	
   	Iterator itunits = element.getSubElements();
   	while(itunits.hasNext()) {
   		// A fresh list for each unit; this local shadows the moduleList field.
   		List<JumpModule> moduleList = new ArrayList<JumpModule>();   		
   		XMLElementIF unitElemu = (XMLElementIF)itunits.next();
   		// The unit name is taken from the untrimmed element content.
   		JumpUnit unit = new JumpUnit(unitElemu.getContent());
   		Iterator itu = unitElemu.getSubElements(); 
   		while (itu.hasNext()) {
   			XMLElementIF modElemu = (XMLElementIF)itu.next();
   			// Children other than Module, and module children other than Phase, are skipped.
   			if (modElemu.getName().equals("Module")) {
   				JumpModule module = new JumpModule();
   				module.setModuleName(modElemu.getContentTrimmed());
   				ArrayList<String> order = new ArrayList<String>();
   				HashMap<String, String> map = new HashMap<String, String>();
   				Iterator it = modElemu.getSubElements();   
   				while (it.hasNext()) {
   					XMLElementIF subElem = (XMLElementIF)it.next();

   					if (subElem.getName().equals("Phase")) {
   						order.add(subElem.getAttrString("PhaseId"));
   						// A duplicate PhaseId appears twice in the order list, while the map keeps
   						// the name from the later element.
   						map.put(subElem.getAttrString("PhaseId"), subElem.getContentTrimmed());
   					}
   				}
   				JumpPhaseIdToPhaseMap phaseIdToPhase = new JumpPhaseIdToPhaseMap();
   				phaseIdToPhase.setPhaseIdToPhaseNameMap(map);
   				phaseIdToPhase.setPhasesOrder(order);
   				module.setPhaseIdToPhaseMap(phaseIdToPhase);
   				moduleList.add(module);
   			}
   		}
   		unit.setModulList(moduleList);
   		units.add(unit);
   	}
   	
   	return units;
   }
   
			
   // handle Phase event (start and finish)
   private void handlePhaseEvent(XMLElementIF elem) throws DiagException {
      String statusText = elem.getElement("Status").getContentTrimmed();
      StatusValue phaseStatus = StatusValue.parseStatusEventMessage(statusText);
      if (phaseStatus == StatusValue.STARTING) {
      	String phase = elem.getElement("Phase").getContent();
      	curPhase = phase;
      	// Exact string match against the rebuilt list; a phase that is not in it yields -1, which
      	// is still passed to the view manager and the panel.
      	int index = progressListItems.indexOf(curPhase);
      	String status = pA.get("TEXT_PHASE_IS_RUNNING", curPhase);
        	// The phase bar is reset before the start is announced, so the new phase begins at 0
        	// percent.
        	getSAPJupViewManager().updatePhaseProgress(0);
        	getSAPJupViewManager().notifyStartOfPhase(index);
        	getSAPJupViewManager().updatePhaseStatus(status);
        	progressPanel.setProgressListIndex(index);
        	progressView.setDescription(status);
      } else if (phaseStatus == StatusValue.FINISHED) {
      	getSAPJupViewManager().updatePhaseProgress(100);
      	getSAPJupViewManager().notifyEndOfPhase();
   }
   }

   /**
    * Collects the trimmed content of the direct Phase children in document order.
    */
   private List<String> parsePhases(XMLElementIF elem) {
      ArrayList<String> phases = new ArrayList<String>();
      Iterator it = elem.getSubElements();
      while (it.hasNext()) {
         XMLElementIF subElem = (XMLElementIF) it.next();
         if (subElem.getName().equals("Phase")) {
            phases.add(subElem.getContentTrimmed());
         }
      }
      return phases;
   }

  
   private void setProgressListItems(List<String> list) {
   	// Keeps the list so phase events can look up indices; the panel receives an array of the same
   	// names, so indices match its rows.
   	progressListItems = list;
   	String[] items = new String[list.size()];
   	progressPanel.setProgressList(list.toArray(items));
   }

   
   private SAPJupViewManagerIF getSAPJupViewManager() {
      // Casts the inherited manager, which must implement SAPJupViewManagerIF.
      return (SAPJupViewManagerIF) manager;
   }

   private SDTNetWeaverView progressView = null;
   private SDTProgressPanel progressPanel = null;
   /**
    * Phase names in display order; this list is replaced whenever the phase list is rebuilt.
    */
   private List progressListItems = null;
   /**
    * Name of the most recently started phase.
    */
   private String curPhase = null;
   private ResourcePool resourcePool = null;
}
