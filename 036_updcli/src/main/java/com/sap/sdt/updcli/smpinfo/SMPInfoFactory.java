/*
 * Chooses between web service and dummy provider classes from one static mode shared by the whole
 * process; each getter creates a new provider per call. Any mode other than webservice, not only
 * dummy, selects the dummy classes.
 */
package com.sap.sdt.updcli.smpinfo;

public class SMPInfoFactory {
	
	public static final String MODE_WEBSERVICE = "webservice";
	public static final String MODE_DUMMY = "dummy";
	
	private static String mode = MODE_WEBSERVICE;
	
	public static void setMode(String m){
		mode = m;
	}
	
	public static TargetProductDescriptionProviderIF getTargetProductDescriptionProvider(){
		if(mode.equals(MODE_WEBSERVICE)){
			return new WsTargetProductDescriptionProvider();
		}
		else{
			return new DummyTargetProductDescriptionProvider();
		}
	}
	
	public static TargetComponentDescriptionProviderIF getTargetComponentDescriptionProvider(){
		if(mode.equals(MODE_WEBSERVICE)){
			return new WsTargetComponentDescriptionProvider();
		}
		else{
			return new DummyTargetComponentDescriptionProvider();
		}
	}
	
	public static UpdateItemsProviderIF getUpdateItemsProvider(){
		if(mode.equals(MODE_WEBSERVICE)){
			return new WsUpdateItemsProvider();
		}
		else{
			return new DummyUpdateItemsProvider();
		}
	}
	
	/**
	 * No dummy successor provider exists, so outside webservice mode callers receive null here.
	 */
	public static SuccessorProductVersionProviderIF getSuccessorProductVersionProvider(){
		if(mode.equals(MODE_WEBSERVICE)){
			return new WsSuccessorProductVersionProvider();
		}
		else{
			return null;
		}
	}
	
}
