package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstraction of the list of module entries in a XML message.
 */
public class ModuleListElement implements XmlSerializableIF {

	/**
	 * A list, so the same MID path may appear more than once. Lookups return the first match.
	 */
	private List<ModuleElement> modules = new ArrayList<ModuleElement>();

	/**
	 * The name of the configuration unit for this modules
	 */
	private String unitName = null;

	/**
	 * Constructor
	 */
	public ModuleListElement() {
	}

	/**
	 * Constructor
	 */
	public ModuleListElement(XMLElementIF elem) throws XmlDeserializeException {
		deserialize(elem);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.sdt.sapjup.rapi.msg.XmlSerializableIF#serialize()
	 */
	public XMLElementIF serialize() throws XmlSerializeException {
		XMLElementIF rootElem = XMLAdmin.createXMLElement();
		rootElem.setName("modules");

		Iterator<ModuleElement> it = modules.iterator();
		ModuleElement currentModule;
		while (it.hasNext()) {
			currentModule = it.next();
			rootElem.add(currentModule.serialize());
		}

		return rootElem;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.sapjup.rapi.msg.XmlSerializableIF#deserialize(com.sap.sdt
	 * .util.xml.XMLElementIF)
	 */
	public void deserialize(XMLElementIF elem) throws XmlDeserializeException {
		if (elem == null || elem.getName() == null
				|| !elem.getName().equals("modules")) {
			throw new XmlDeserializeException(elem, "modules");
		}

		XMLElementIF currentElement;
		Iterator it = elem.getSubElements();

		// Each child must be a module element. Entries are appended to any already in the list.
		while (it.hasNext()) {
			currentElement = (XMLElementIF) it.next();
			modules.add(new ModuleElement(currentElement));
		}
	}

	/**
	 * Add a module entry
	 */
	public void addModule(ModuleElement module) {
		modules.add(module);
	}

	/**
	 * Add a module entry.
	 */
	public void addModule(String name, StatusValue status,
			EventListElement events) {
		addModule(new ModuleElement(name, status, events));
	}

	/**
	 * Add a module entry.
	 */
	public void addModule(String name) {
		addModule(new ModuleElement(name));
	}

	/**
	 * Add all entries from a given ModuleList
	 */
	public void addAllModules(ModuleListElement moduleList) {
		Iterator<ModuleElement> it = moduleList.iterator();
		while (it.hasNext()) {
			ModuleElement module = it.next();
			// Each entry is copied into a new ModuleElement, but the event list object is shared
			// with the source entry.
			addModule(new ModuleElement(module.getName(), module
					.getModuleStatus(), module.getFiredEvents()));
		}
	}

	/**
	 * @return the list of modules of this list
	 */
	public List<ModuleElement> getModules() {
		return modules;
	}

	/**
	 * @return number of entries
	 */
	public int size() {
		return modules.size();
	}

	/**
	 * @return true if empty
	 */
	public boolean isEmpty() {
		return modules.isEmpty();
	}

	/**
	 * @return An iterator over the modules
	 */
	public Iterator<ModuleElement> iterator() {
		return modules.iterator();
	}

	/**
	 * @return true if a module with the given MID path is part of the list
	 */

	public boolean hasModule(String name) {
		if (name == null) {
			return false;
		}
		// The probe module exists only for its name, since equality compares MID paths alone.
		ModuleElement foundModule = getModule(new ModuleElement(name));
		return (foundModule != null);
	}

	/**
	 * @return the module entry for the given module if existing, null otherwise
	 */
	public ModuleElement getModule(ModuleElement otherModule) {

		ModuleElement currentModule;
		for (Iterator<ModuleElement> i = modules.iterator(); i.hasNext();) {
			currentModule = i.next();

			if (currentModule.equals(otherModule))
				return currentModule;
		}
		return null;
	}
	
	/**
	 * Return all the modules contained in this list 
	 */
	public String getModulesList () {
		
		// Joins the module names with commas in list order. For example, "a", "b", "c" gives
		// "a,b,c", and an empty list gives "".
		StringBuilder result = new StringBuilder("");
		ModuleElement currentModule;
		for (int i = 0; i < modules.size(); i ++) {
			 currentModule = modules.get(i);
			 result.append(currentModule.getName());
			 
			 if (i < modules.size() - 1) {
				 result.append(",");
			 }
		}
		
		return result.toString();
	}

	/**
	 * Update the status for a given module. If the module is not part of the
	 * list, nothing is done
	 */
	public void updateModuleStatus(ModuleElement otherModule) {
		ModuleElement module = getModule(otherModule);
		if (module != null) {
			module.setModuleStatus(otherModule.getModuleStatus());
		}
	}

	/**
	 * Update the status for a given module. If the module is not part of the
	 * list, nothing is done
	 */
	public void updateModule(ModuleElement otherModule) {
		ModuleElement module = getModule(otherModule);

		if (module != null) {
			module.setModuleStatus(otherModule.getModuleStatus());
			// The event list instance of otherModule is stored, not copied, so later changes to it
			// show up in this list.
			module.setFiredEvents(otherModule.getFiredEvents());
		}
	}

	/**
	 * @return the unitName
	 */
	public String getUnitName() {
		return unitName;
	}

	/**
	 * @param unitName
	 *            the unitName to set
	 */
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ModuleListElement) {
            ModuleListElement other = (ModuleListElement) obj;
            // Equality compares names in list order, so the same modules in another order are not
            // equal. unitName, status and events are ignored.
            return getModulesList().equals(other.getModulesList());
        }
        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Matches equals, which compares the same joined string.
        return getModulesList().hashCode();
    }
}
