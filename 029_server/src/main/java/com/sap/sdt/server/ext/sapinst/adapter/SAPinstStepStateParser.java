package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;
import com.sap.sdt.server.ext.sapinst.controls.SDTSAPinstStepBrowser;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * This class parses step states.
 */
public class SAPinstStepStateParser implements SAPinstParserIF, SAPinstConstants {

	/**
	 * Supplies the dialog listener and shows the finished step browser.
	 */
	private SAPinstAdapter adapter;
	/**
	 * Set by parse and cleared by getStepState, so getStepState must be called exactly once after
	 * each parse.
	 */
	private SDTSAPinstStepBrowser stepBrowser;
	
	/**
	 * Constructor
	 */
	SAPinstStepStateParser(SAPinstAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Parse the element and create the step tree.
	 * 
	 * @param elemIn	the STEP_STATE element
	 * 
	 * @exception	SAPinstAdapterException	if anything goes wrong
	 */
	public void parse(XMLElementIF elemIn) throws SAPinstAdapterException {
		
		// Each parse builds a fresh browser, discarding any earlier tree.
		stepBrowser = new SDTSAPinstStepBrowser();
		stepBrowser.setListener(adapter.getDialogListener());
		StepBrowserNode rootNode = stepBrowser.getRootNode();

		String version = elemIn.getAttrStringNull("version");
		// A missing version attribute is recorded as "unknown".
		rootNode.setVersion(version != null ? version : "unknown");
		
		try {
			Iterator it = elemIn.getSubElements();
			while(it.hasNext()) {
				XMLElementIF subElem = (XMLElementIF) it.next();
				// Every direct child is treated as a component, whatever its name.
				createComponentNode(rootNode, subElem);
			}
		}
		catch(XMLException eXML) {
			// The browser is shown only when the whole tree was built; an XML error is reported
			// against the outer element.
			SAPinstElemException eE = new SAPinstElemException(elemIn);
			eE.addChild(eXML);
			throw eE;
		}
		adapter.showStepBrowser(stepBrowser);
	}
	
	/**
	 * Get the step state of the current step tree.
	 * 
	 * @return	the STEP_STATE element
	 */
	XMLElementIF getStepState() {
		stepBrowser.updateControl();
		StepBrowserNode rootNode = stepBrowser.getRootNode();
		
		XMLElementIF rootElem = XMLAdmin.createXMLElement();
		
		rootElem.setName("sapinststepstate");
		
		// Exit steps are written first.
		StepBrowserNode[] exitSteps = stepBrowser.getExitSteps();
		for(int i = 0; i < exitSteps.length; ++i) {
			createStepElement(rootElem, exitSteps[i]);
		}
		
		Iterator iter = rootNode.getChildren().iterator();
		while(iter.hasNext()) {
			StepBrowserNode child = (StepBrowserNode) iter.next();
			createComponentElement(rootElem, child);
		}
		
		// Dropped after one read; a second call without a new parse fails on the null browser.
		stepBrowser = null;
		return rootElem;
	}
	
	/**
	 * Create the step browser nodes for the COMPONENT elements.
	 * 
	 * @param parent			the parent node
	 * @param elemComponent		the COMPONENT element
	 */
	private void createComponentNode(StepBrowserNode parent, XMLElementIF elemComponent) throws XMLException {

		StepBrowserNode componentNode = new StepBrowserNode();
		// node type 1: component
		componentNode.setType(1);
		// The node is attached before its attributes are read, so an XML error leaves a partly
		// filled node in the tree.
		parent.addChild(componentNode);

		componentNode.setTech_name(elemComponent.getAttrString("tech-name"));
		componentNode.setId(elemComponent.getAttrString("id"));
		
		String name = elemComponent.getAttrStringNull("display-name");
		// The technical name is used as display name when display-name is absent.
		componentNode.setName(name != null ? name : componentNode.getTech_name());
		
		componentNode.setState(getState(elemComponent.getAttrStringNull("state")));

		Iterator it = elemComponent.getSubElements();
		while(it.hasNext()) {
			XMLElementIF subElem = (XMLElementIF) it.next();
			int elemType = SAPinstToolkit.getElemType(subElem.getName());
			// Nested components recurse and type 61 children become steps; other child types are
			// ignored. Type 61 is the last case, so it needs no break.
			switch (elemType) {
			
				case 16	: 	createComponentNode(componentNode, subElem); break;
				case 4:	String description = subElem.getContentTrimmed();	
											if (description != null) componentNode.setDescription(description); break;
				case 61:			createStepNode(componentNode, subElem);
			}
		}
	}
	
	/**
	 * Create the step browser nodes for the STEP elements.
	 * 
	 * @param parent			the parent node
	 * @param elemStep			the STEP element
	 */
	private void createStepNode(StepBrowserNode parent, XMLElementIF elemStep) throws XMLException {

		StepBrowserNode stepNode = new StepBrowserNode();
		parent.addChild(stepNode);

		stepNode.setName(elemStep.getAttrString("name"));
		stepNode.setId(elemStep.getAttrString("id"));
		
		// node type 3: step, 2: dialog step
		int type = 3;
		// Any other type value, including none, gives a plain step.
		if ("dialog-step".equals(elemStep.getAttrStringNull("type"))) type = 2;
		stepNode.setType(type);
		
		stepNode.setState(getState(elemStep.getAttrStringNull("state")));

		String exit = elemStep.getAttrStringNull("exit");
		// Only steps with an exit attribute get condition 3 and an exit direction.
		if (exit != null) {
			// condition 3: exiting
			stepNode.setCondition(3);
			stepNode.setExitDirection(exit);
		}

		Iterator it = elemStep.getSubElements();
		while(it.hasNext()) {
			XMLElementIF subElem = (XMLElementIF) it.next();
			int elemType = SAPinstToolkit.getElemType(subElem.getName());
			switch (elemType) {
			
				case 4:	String description = subElem.getContentTrimmed();	
											if (description != null) stepNode.setDescription(description); break;
			}
		}
	}
	
	/**
	 * Get the state value corresponding to the STATE attribute of the element.
	 * Unknown or missing values map to the default state.
	 * 
	 * @param attrValue		The value of the STATE attribute
	 * 
	 * @return	the state
	 */
	private int getState(String attrValue) {
		// A missing attribute, or one whose value type is not listed, gives 3.
		if (attrValue == null) return 3;
		switch(SAPinstToolkit.getValueType(attrValue)) {
			
			case 17:	return 3;
			case 18:		return 1;
			case 19:		return 0;
			case 24:		return 2;
		}
		return 3;
	}
	
	/**
	 * Create the elements corresponding to the step browser nodes.
	 * 
	 * @param parentElem			the parent element to which the children will be added
	 * @param componentNode		the component node whose children will be converted
	 */
	private void createComponentElement(XMLElementIF parentElem, StepBrowserNode componentNode) {
		
		Iterator iter = componentNode.getChildren().iterator();
		while(iter.hasNext()) {
			StepBrowserNode child = (StepBrowserNode)iter.next();
			
			// Component nesting is flattened: steps of nested components are added directly to
			// parentElem. Steps with an exit direction are left out because exit steps were
			// written from getExitSteps.
			switch(child.getType()) {
				case 1: createComponentElement(parentElem, child);
												break;
				case 2:
				case 3:		if (child.getExitDirection() == null) createStepElement(parentElem, child);
			}
		}
	}
	
	/**
	 * Create the step elements corresponding to the step browser nodes.
	 * 
	 * @param parentElem			the parent element to which the children will be added
	 * @param stepNode				the step node
	 */
	private void createStepElement(XMLElementIF parentElem, StepBrowserNode stepNode) {
		
		// Condition values other than 1, 2 and 3, except 0, still produce a step element carrying
		// only name and id.
		int condition = stepNode.getCondition();
		// condition 0: nothing to report
		if (condition == 0) return;
		XMLElementIF stepElem = XMLAdmin.createXMLElement();
		stepElem.setName("step");
		stepElem.setAttr("name", stepNode.getName());
		stepElem.setAttr("id", stepNode.getId());
		switch(condition) {
			case 1:		stepElem.setAttr("state", "ERROR"); break;
			case 2:		stepElem.setAttr("state", "SKIPPED"); break;
			case 3:	stepElem.setAttr("exit", stepNode.getExitDirection());
											// An exiting step is reported as DELETED only when its
											// node state is 4.
											if (stepNode.getState() == 4) 
												stepElem.setAttr("state", "DELETED");
											break;
		}
		parentElem.add(stepElem);
	}	
}
