/*
 * Reports whether a component or archive counts as business content, judged by its type strings.
 */
package com.sap.sdt.j2ee.tools.compdetector;

public class BussinessCntFilter  {
	
	public final String BUSSINESS_CNT_TYPE = "BUSINESSCNT";
	
	private String componentType;
	private String archiveType;
	
	public BussinessCntFilter(String compType, String archType){
		this.componentType = compType;
		this.archiveType = archType;	
	}
	
	public boolean accept() {
		// True when either type exactly equals BUSINESSCNT. && binds tighter than ||, and a null
		// type never matches.
		if(this.componentType != null && this.componentType.equals(BUSSINESS_CNT_TYPE) || this.archiveType != null && this.archiveType.equals(BUSSINESS_CNT_TYPE))
			return true;
		else
			return false;
	}
}
