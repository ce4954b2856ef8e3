/*
 * Requests that a list of modules be run under a chosen action. It writes an action element
 * holding the enum name, followed by the module list that ModuleListElement serializes. Parsing
 * replaces the action and the list with whatever the action and modules children contain and
 * ignores all other children. The action starts as SELECT and the module list starts empty.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Message, which starts a list of {@link ModuleElement}.
 * 
 * 
 */
public class ExecuteModulesMessage extends AbstractXmlMessage {

	/**
	 * Never null: it is initialized to SELECT, and setAction ignores null.
	 */
	protected ActionValue action = ActionValue.SELECT;
	protected ModuleListElement modules = new ModuleListElement();

	public ExecuteModulesMessage() {
	}

	public ExecuteModulesMessage(XMLElementIF element) throws XmlDeserializeException {
		// Field initializers run before this call, so the defaults apply to any part the XML
		// leaves out.
		deserialize(element);
	}

	@Override
	public XmlMessageType getType() {
		return XmlMessageType.EXECUTE_MODULES;
	}

	@Override
	protected void deserializeBody(XMLElementIF requestElement) throws XmlDeserializeException {
		Iterator it = requestElement.getSubElements();
		while (it.hasNext()) {
			XMLElementIF currentElem = (XMLElementIF) it.next();
			if (currentElem.getName().equals("action")) {
				// The trimmed content must match an ActionValue name exactly, for example "EXIT".
				// Any other text makes Enum.valueOf throw IllegalArgumentException, which is not
				// wrapped.
				action = ActionValue.valueOf(currentElem.getContentTrimmed());
			} else if (currentElem.getName().equals("modules")) {
				// Replaces the default list instead of merging into it. With several modules
				// children, the last one wins.
				modules = new ModuleListElement(currentElem);
			}
		}
		if (modules == null) {
			throw new XmlDeserializeException("msg.xmlmsg.0003", new String[] { "modules" });
		}
	}

	@Override
	protected void serializeBody(XMLElementIF rootElem) throws XmlSerializeException {
		XMLElementIF actionElem = XMLAdmin.createXMLElement();
		actionElem.setName("action");
		actionElem.setContent(action.toString());
		rootElem.add(actionElem);
		XMLElementIF modulesElem = modules.serialize();
		rootElem.add(modulesElem);
	}

	public ModuleListElement getModules() {
		return modules;
	}

	public void addModule(String moduleName) {
		modules.addModule(moduleName);
	}

	public void addModule(ModuleElement module) {
		modules.addModule(module);
	}

	public ActionValue getAction() {
		return action;
	}

	public void setAction(ActionValue actionVal) {
		if (actionVal != null) {
			this.action = actionVal;
		}
	}

}
