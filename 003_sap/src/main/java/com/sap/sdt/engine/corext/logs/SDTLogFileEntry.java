package com.sap.sdt.engine.corext.logs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Entry of the Tree in a SDTLogFileCategory.
 * It holds the child entries and the information about a specific log file.
 */ 
public class SDTLogFileEntry {
	/**
	 * getChildren returns this list itself and setChildren replaces it, so addChild appends to
	 * whatever list was set last.
	 */
	private List children = new ArrayList();
	private LogFileInfo info = new LogFileInfo();
	
	public void addChild(SDTLogFileEntry child) {
		children.add(child);
	}
	
	public List getChildren() {
		return this.children;
	}
	
	public void setChildren(List list) {
		this.children = list;
	}
	
	
	// information about the log file of this entry
	private class LogFileInfo {
		private String displayName;
		private String location;
		private Date date;
		
		public String getDisplayName() {
			return displayName;
		}

		public String getLocation() {
			return location;
		}
		
		public void setDisplayName(String string) {
			displayName = string;
		}

		public void setLocation(String string) {
			location = string;
		}
		
	}
}
