/*
 * Collects component names, each with a message text, and writes them to a file as an HTML table.
 * The map starts as a TreeMap, so rows come out sorted by name unless setInboxComponents swaps in
 * another map. addComponents merges another document's entries into this one and returns this for
 * chaining.
 */
package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.util.diag.DeleteFileException;
import com.sap.sdt.util.diag.FileException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class InboxComponentsInfoDoc {

	private Map<String, String> inboxComponents = new TreeMap<String, String> ();

	/**
	 * Returns the live map, so a caller's changes show up in this document.
	 */
	public Map<String, String> getInboxComponents() {
		return inboxComponents;
	}

	public void setInboxComponents(Map<String, String> inboxComponents) {
		this.inboxComponents = inboxComponents;
	}

	/**
	 * An entry in comps replaces any existing entry with the same name; a null or empty comps
	 * changes nothing.
	 */
	public InboxComponentsInfoDoc addComponents(InboxComponentsInfoDoc comps) {
		if (comps != null && !comps.isEmpty()){
			Iterator<Map.Entry<String, String>> it = comps.getInboxComponents().entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				this.addComponent(entry.getKey(), entry.getValue());
			}
		}
		return this;
	}

	public void addComponent(String name, String compInfo) {
		// Null names are skipped, since the default TreeMap cannot hold a null key.
		if(name != null)
			this.inboxComponents.put(name, compInfo);
	}

	public boolean isEmpty() {
		return inboxComponents.isEmpty();
	}

	public void generateHTML(String parentDir, String name)
			throws FileException {
		StringBuilder sb = new StringBuilder();

		File file = new File(parentDir, name);

		// An existing file is deleted first, so the table goes into a fresh file.
		if (file.exists()) {
			try {
				file.delete();
			} catch (SecurityException ex) {
				throw new DeleteFileException(file.getName(), ex.getMessage());
			}
		}

		sb.insert(0, "\n<table border=\"1\">\n	" + "<tr valign=\"top\">"+
				"\n		"+
				"\n		<td valign=\"top\">Component</td>"+
				"\n		<td valign=\"top\"\">Message</td>"+
				"\n	</tr>");

		Iterator<Map.Entry<String, String>> it = inboxComponents.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = it.next();
			
			String messageInfo = (String)entry.getValue();
			String compName = (String)entry.getKey();

			sb.append("\n	<tr valign=\"top\">"+
					"\n		<td>").append(compName).append("</td>"+
							"<td>").append(messageInfo).append("</td>"+
							"\n	</tr>");
		}

		sb.append("\n</table>");

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file, true);
			try {
				// Open, write and close failures are all rethrown as FileException.
				fos.write(sb.toString().getBytes("UTF-8"));
				fos.flush();
			} catch (IOException x) {
				throw new FileException(x);
			}
		} catch (FileNotFoundException nfex) {
			throw new FileException(nfex);
		} finally {
			if (fos!=null)
				try {
					fos.close();
				} catch (IOException ex) {
					throw new FileException(ex);
				}
		}
	}
	
}
