/*
 * Stores upgrade components in a TreeMap keyed by a new UpgradeComponentKey built from each
 * component's vendor and name. Iteration, keyArray and the HTML output therefore follow that key's
 * compareTo order, which compares vendor concatenated with name. Adding a component whose vendor
 * and name match an existing entry replaces that entry. toHTML and getAllComponentNameLocations
 * cast each stored value to UpgradeComponent, so they require that concrete class.
 */
package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * UpgradeComponentMap keeps upgrade components sorted by their vendor / name key.
 * 
 */
public class UpgradeComponentMap {
	private Map<UpgradeComponentKeyIF, UpgradeComponentIF> comps;

	/**
	 * Creates an upgrade component map.
	 */
	public UpgradeComponentMap() {
		// The TreeMap orders its entries through UpgradeComponentKey.compareTo.
		comps = new TreeMap<UpgradeComponentKeyIF, UpgradeComponentIF>();
	}

	public int size() { return comps.size(); }
	public void clear() { comps.clear(); }
	public boolean isEmpty() { return comps.isEmpty(); }

	public boolean contains(final UpgradeComponentKeyIF key) {
		return comps.containsKey(key);
	}
	public UpgradeComponentIF get(final UpgradeComponentKeyIF key) {
		return comps.get(key);
	}
	public void remove(final UpgradeComponentKeyIF key) {
		comps.remove(key);
	}
	
	public void update(final UpgradeComponentIF comp) {
		// Behaves exactly like add: put replaces any entry with the same vendor and name, or
		// inserts a new one.
		UpgradeComponentKeyIF key = new UpgradeComponentKey(comp.getVendor(), comp.getName());
		comps.put(key, comp);
	}
	
	public void add(final UpgradeComponentIF comp) {
		// A separate key object is stored, so the map's key holds only vendor and name, not the
		// component's other fields.
		UpgradeComponentKeyIF key = new UpgradeComponentKey(comp.getVendor(), comp.getName());
		comps.put(key, comp);
	}
	
	public UpgradeComponentKeyIF[] keyArray() {
		// A new array, filled in ascending key order, so later changes to the map do not alter an
		// array already returned.
		UpgradeComponentKeyIF[] keys = new UpgradeComponentKeyIF[size()];
		Iterator it = comps.keySet().iterator();
		int index = 0;
		while (it.hasNext()) {
			keys[index++] = (UpgradeComponentKeyIF) it.next();
		}
		return keys;
	}
	
	/**
	 * Gives every contained component the same successor. The successor's own predecessor map is
	 * not updated here.
	 */
	public void setSuccessor(final UpgradeComponentIF successor) {
		UpgradeComponentKeyIF[] predKeys = keyArray();
		for (int i=0;i<predKeys.length;i++) {
			UpgradeComponentIF predecessor = get(predKeys[i]);
			predecessor.setSuccessor(successor);
		}
	}

   
	public XMLElementIF toHTML() {

		XMLElementIF html = XMLAdmin.createXMLElement();
		html.setName("html");

		XMLElementIF head = XMLAdmin.createXMLElement();   
			head.setName("head");
			XMLElementIF title = XMLAdmin.createXMLElement();   
				title.setName("title");
				// The title ends with the current time, rendered by Date.toString.
				title.setContent("Java Upgrade Components " + new Date());
			head.add(title);
		html.add(head);

		XMLElementIF body = XMLAdmin.createXMLElement();   
			body.setName("body");

				XMLElementIF table = UpgradeComponent.getHtmlTable();   

					Iterator it = comps.keySet().iterator();
					while (it.hasNext()) {              
						// Each component appends its own rows, one or more, under the shared
						// header rows in key order.
						UpgradeComponent comp = (UpgradeComponent)comps.get(it.next());
						comp.addHtmlTableRow(table);
					}
			body.add(table);

		html.add(body);
	    return html;
	}

	
// return this	
    public UpgradeComponentMap addMap(final UpgradeComponentMap map) {
        // Entries from the other map overwrite entries with the same key here, and returning this
        // allows calls to be chained.
        for(final UpgradeComponentKeyIF key : map.keyArray()) {
            add(map.get(key));
        }
        return this;
    }

	
	public String getAllComponentNameLocations() {		
		final StringBuilder result = new StringBuilder();
		
		Iterator it = comps.keySet().iterator();
		while (it.hasNext()) {              
			final UpgradeComponent comp = (UpgradeComponent)comps.get(it.next());
			final String name = comp.getName();
			// A null archive location is appended as the text "null", giving a line such as
			// "name(null)".
			final String location = comp.getArchiveLocation();
			result.append(name);
			result.append("(");
			result.append(location);
			result.append(")\n");
		}
		
		return result.toString();
	}

	
}
