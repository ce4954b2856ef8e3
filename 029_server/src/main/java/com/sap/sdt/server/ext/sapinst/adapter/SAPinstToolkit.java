package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.settings.ServerSettings;

/**
 *
 * Internal support functions for SAPinst adapter.
 *
 */
public final class SAPinstToolkit implements SAPinstConstants {

	public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstToolkit.java#1 $";

	/**
	 * Empty private constructor.
	 *
	 */
	private SAPinstToolkit() {

		// do nothing
	}

	/**
	 * Java runs static initializers in textual order, so these arrays must stay declared above the
	 * static blocks, or putValue would see null arrays. An array index is the type number the
	 * lookups return, so each length must exceed the highest index put into it.
	 */
	private static String rootNames[] = new String[9];
	/**
	 * The same name may appear in several arrays, because putValue rejects duplicates only within
	 * one array; "progress" is both element 27 and attribute 3.
	 */
	private static String elemNames[] = new String[66];
	/**
	 * Index 66 is used, so attrNames needs 67 slots; index 48 stays null.
	 */
	private static String attrNames[] = new String[67];
	private static String valueNames[] = new String[30];
	private static String actionNames[] = new String[18];
	 
	// initialize root names								
	static {

			// Index 4 is never filled, so getRootName(4) returns null and no name maps to type 4.
			putValue(rootNames,0,"sapinstgui");
			putValue(rootNames,1,"sapinstalert");
			putValue(rootNames,2,"sapinstlog");
			putValue(rootNames,3,"sapinstfile");
			// index 4 is not used
			putValue(rootNames,5,"resourcepool");
			putValue(rootNames,6,"sapinststepstate");
			putValue(rootNames,7,"showurl");
			putValue(rootNames,8,"slideshow");
	}

	// initialize element names
	static {

		putValue(elemNames,0,"dialogset");
		putValue(elemNames,1,"dialog");
		putValue(elemNames,2,"update");
		putValue(elemNames,3,"title");
		putValue(elemNames,4,"description");
		putValue(elemNames,5,"icon");
		putValue(elemNames,6,"navigator");
		putValue(elemNames,7,"navigatoritem");
		putValue(elemNames,8,"frame");
		putValue(elemNames,9,"htmltext");
		putValue(elemNames,10,"button");
		putValue(elemNames,11,"catalog");
		putValue(elemNames,12,"display-name");
		putValue(elemNames,13,"user-info");
		putValue(elemNames,14,"product");
		putValue(elemNames,15,"components");
		putValue(elemNames,16,"component");
		putValue(elemNames,17,"status");
		putValue(elemNames,18,"caption");
		putValue(elemNames,19,"label");
		putValue(elemNames,20,"field");
		putValue(elemNames,21,"password");
		putValue(elemNames,22,"check");
		putValue(elemNames,23,"radiobox");
		putValue(elemNames,24,"radio");
		putValue(elemNames,25,"pulldown");
		putValue(elemNames,26,"filebrowser");
		putValue(elemNames,27,"progress");
		putValue(elemNames,28,"table");
		putValue(elemNames,29,"grid");
		putValue(elemNames,30,"gridcolumn");
		putValue(elemNames,31,"whatsthishelp");
		putValue(elemNames,32,"value");
		putValue(elemNames,33,"encrvalue");
		putValue(elemNames,34,"boolvalue");
		putValue(elemNames,35,"true");
		putValue(elemNames,36,"false");
		putValue(elemNames,37,"selectvalue");
		putValue(elemNames,38,"updateitem");
		putValue(elemNames,39,"text");
		putValue(elemNames,40,"column");
		putValue(elemNames,41,"row");
		putValue(elemNames,42,"cd-name");
		putValue(elemNames,43,"action");
		putValue(elemNames,44,"tooltiphelp");
		
		putValue(elemNames,45,"dialogstatus");
		putValue(elemNames,46,"progress-panel");
		putValue(elemNames,47,"dirrequest");
		putValue(elemNames,48,"file");
		putValue(elemNames,49,"directory");
		putValue(elemNames,50,"helpitem");
		putValue(elemNames,51,"error");
		putValue(elemNames,52,"currentprogress");
		putValue(elemNames,53,"stepprogress");
		putValue(elemNames,54,"review");
		putValue(elemNames,55,"inputgroup");
		putValue(elemNames,56,"input");
		putValue(elemNames,57,"selector");
		putValue(elemNames,58,"bool");
		putValue(elemNames,59,"roadmap");
		putValue(elemNames,60,"plaintext");
		putValue(elemNames,61,"step");
		putValue(elemNames,62,"dialogstate");
		putValue(elemNames,63,"loginquirer");
		putValue(elemNames,64,"htmltextsimple");
		putValue(elemNames,65,"htmltextfull");
	}
	
	// initialize attribute names
	static {

		putValue(attrNames,0,"version");
		putValue(attrNames,1,"sid");
		putValue(attrNames,2,"init");
		putValue(attrNames,3,"progress");
		putValue(attrNames,4,"smart");
		putValue(attrNames,5,"review");
		putValue(attrNames,6,"alldone");
		putValue(attrNames,7,"id");
		putValue(attrNames,8,"current");
		putValue(attrNames,9,"visible");
		putValue(attrNames,10,"enabled");
		putValue(attrNames,11,"depends");
		putValue(attrNames,12,"dependsNot");
		putValue(attrNames,13,"alignment");
		putValue(attrNames,14,"bold");
		putValue(attrNames,15,"highlight");
		putValue(attrNames,16,"confirm");
		putValue(attrNames,17,"type");
		putValue(attrNames,18,"regexp");
		putValue(attrNames,19,"minlength");
		putValue(attrNames,20,"maxlength");
		putValue(attrNames,21,"min");
		putValue(attrNames,22,"max");
		putValue(attrNames,23,"edit");
		putValue(attrNames,24,"reason");
		putValue(attrNames,25,"windowtitle");
		putValue(attrNames,26,"fixedrows");
		putValue(attrNames,27,"name");
		putValue(attrNames,28,"rowId");
		putValue(attrNames,29,"product-dir");
		putValue(attrNames,30,"control-file");
		putValue(attrNames,31,"output-dir");
		putValue(attrNames,32,"os-type");
		putValue(attrNames,33,"os");
		putValue(attrNames,34,"db");
		putValue(attrNames,35,"product");
		putValue(attrNames,36,"release");
		putValue(attrNames,37,"ppms-component");
		putValue(attrNames,38,"ppms-component-release");
		putValue(attrNames,39,"table");
		putValue(attrNames,40,"default");
		putValue(attrNames,41,"clearDialog");
		putValue(attrNames,42,"directory");
		putValue(attrNames,43,"upper");
		putValue(attrNames,44,"numeric");
		putValue(attrNames,45,"filename");
		putValue(attrNames,46,"severity");
		putValue(attrNames,47,"logoff");
		
		// index 48 is not needed
		
		putValue(attrNames,49,"width");
		putValue(attrNames,50,"dirsonly");
		putValue(attrNames,51,"separator");
		putValue(attrNames,52,"basedir");
		putValue(attrNames,53,"total");
		// Only the index counts, not the call order: 66 is set before 54, and each slot can be set
		// once wherever its call stands.
		putValue(attrNames,66,"value");

		putValue(attrNames,54,"image-id");
		putValue(attrNames,55, "selectedstep");
		putValue(attrNames,56, "keepdialoglocked");
		putValue(attrNames,61, "locked");
		putValue(attrNames,65, "iconid");
		putValue(attrNames,57, "tech-name");
		putValue(attrNames,58, "display-name");
		putValue(attrNames,59, "state");
		putValue(attrNames,60, "exit");
		putValue(attrNames,62, "minvalue");
		putValue(attrNames,63, "maxvalue");
		putValue(attrNames,64, "url");
	}

	// initialize value names
	static {

		putValue(valueNames, 0, "horizontal");
		putValue(valueNames, 1, "vertical");
		putValue(valueNames, 2, "numeric");
		putValue(valueNames, 3, "upper");
		putValue(valueNames, 4, "string");
		putValue(valueNames, 5, "field");
		putValue(valueNames, 6, "pulldown");
		putValue(valueNames, 7, "editpulldown");
		putValue(valueNames, 8, "check");
		putValue(valueNames, 9, "directory");
		putValue(valueNames, 10, "file");
		putValue(valueNames, 11, "nosmart");
		putValue(valueNames, 12, "true");
		putValue(valueNames, 13, "false");
		putValue(valueNames, 14, "yes");
		putValue(valueNames, 15, "no");

		// 16 is not needed

		putValue(valueNames, 19, "ERROR");
		putValue(valueNames, 20, "INFO");
		putValue(valueNames, 21, "WARNING");
		putValue(valueNames, 22, "QUESTION");
		putValue(valueNames, 23, "PLAIN");
		// Indexes 17 and 18 are filled after 19 to 23; index 16 stays null, so getValueName(16)
		// returns null.
		putValue(valueNames, 17, "UNDEFINED");
		putValue(valueNames, 18, "OK");
		putValue(valueNames, 24, "SKIPPED");
		putValue(valueNames, 25, "DELETED");
		
		// Indexes 26 to 29 fill the last of the 30 slots of valueNames.
		putValue(valueNames,26, "inst-step");
		putValue(valueNames,27, "dialog-step");
		putValue(valueNames,28, "before");
		putValue(valueNames,29, "after");
	}

	// initialize action names
	static {

		// getActionType compares case-sensitively, so "Close" at 14 matches only that exact
		// spelling.
		putValue(actionNames,0,"ACTION_NEXT");
		putValue(actionNames,1,"ACTION_PREV");
		putValue(actionNames,2,"ACTION_OK");
		putValue(actionNames,3,"ACTION_LOG");
		putValue(actionNames,4,"ACTION_CANCEL");
		putValue(actionNames,5,"ACTION_STOP");
		putValue(actionNames,6,"ACTION_RESET");
		putValue(actionNames,7,"ACTION_ERROR");
		putValue(actionNames,8,"ACTION_LOGOFF");
		putValue(actionNames,9,"ACTION_RETRY");
		putValue(actionNames,10,"ACTION_DONOTHING");
		putValue(actionNames,11,"ACTION_EDIT");
		putValue(actionNames,12,"ACTION_SUBMIT_STEPSTATE");
		putValue(actionNames,13,"ACTION_ABORT_STEPSTATE");
		putValue(actionNames,14,"Close");
		putValue(actionNames,15,"ACTION_EXIT_BACKEND");
		putValue(actionNames,16,"ACTION_SHOW_ABOUT_INFO");
		putValue(actionNames,17,"ACTION_BUTTOM_SHOW_LOG_INQUIERER_DETAILS_PRESSED");
	}
	
	/**
	 * Returns root type for root name.
	 * @param rootName root name
	 * @return root type or -1 if root name not found
	 */
	public static int getRootType(String rootName) {
	// The first index whose name equals rootName wins, and putValue keeps names unique per array,
	// so at most one matches. A null rootName throws NullPointerException.
	int type = -1;
	for (int i=0; i<rootNames.length;i++) {
		
		// Unfilled slots hold null and equals(null) is false, so they never match.
		if (rootName.equals(rootNames[i])) {
			type = i;
			break;
		}
	}
	return type;	
	} 

	/**
	 * Returns root name for root type.
	 * @param type root type
	 * @return root name or <null> if root type not found
	 */
	public static String getRootName(int type) {
		String name = null;
		// A negative or too large type yields null instead of an exception, as does the unfilled
		// slot 4.
		if (type > -1 && type < rootNames.length) {
			name = rootNames[type];
		}
		
		return name;    
	}
	
	/**
	 * Returns element type for element name.
	 * @param elemName element name
	 * @return element type or -1 if element name not found
	 */
	public static int getElemType(String elemName) {
	// This is the same scan as getRootType; all 66 slots are filled, so -1 means the name is
	// unknown.
	int type = -1;
	for (int i=0; i<elemNames.length;i++) {
		
		if (elemName.equals(elemNames[i])) {
			type = i;
			break;
		}
	}
	return type;    
	} 

	/**
	 * Returns element name for element type.
	 * @param type element type
	 * @return element name or <null> if element type not found
	 */
	public static String getElemName(int type) {
		String name = null;
		if (type > -1 && type < elemNames.length) {
			name = elemNames[type];
		}
		
		return name;    
	}

	/**
	 * Returns attribute type for attribute name.
	 * @param attrName attribute name
	 * @return attribute type or -1 if attribute name not found
	 */
	public static int getAttrType(String attrName) {
	// Slot 48 is null and never matches, so no attribute name maps to 48.
	int type = -1;
	for (int i=0; i<attrNames.length;i++) {
		
		if (attrName.equals(attrNames[i])) {
			type = i;
			break;
		}
	}
	return type;    
	} 

	/**
	 * Returns attribute name for attribute type.
	 * @param type attribute type
	 * @return attribute name or <null> if attribute type not found
	 */
	public static String getAttrName(int type) {
		String name = null;
		if (type > -1 && type < attrNames.length) {
			name = attrNames[type];
		}
		
		return name;    
	}
	
	/**
	 * Returns value type for value name.
	 * @param valueName value name
	 * @return value type or -1 if value name not found
	 */
	public static int getValueType(String valueName) {
	// Slot 16 is null and never matches, so no value name maps to 16.
	int type = -1;
	for (int i=0; i<valueNames.length;i++) {
		
		if (valueName.equals(valueNames[i])) {
			type = i;
			break;
		}
	}
	return type;    
	} 

	/**
	 * Returns value name for value type.
	 * @param type value type
	 * @return value name or <null> if value type not found
	 */
	public static String getValueName(int type) {
		String name = null;
		if (type > -1 && type < valueNames.length) {
			name = valueNames[type];
		}
		
		return name;    
	}
	
	/**
	 * Returns action type for action name.
	 * @param actionName action name
	 * @return action type or -1 if action name not found
	 */
	public static int getActionType(String actionName) {
	int type = -1;
	for (int i=0; i<actionNames.length;i++) {
		
		if (actionName.equals(actionNames[i])) {
			type = i;
			break;
		}
	}
	return type;    
	} 

	/**
	 * Returns action name for action type.
	 * @param type action type
	 * @return action name or <null> if action type not found
	 */
	public static String getActionName(int type) {
		String name = null;
		if (type > -1 && type < actionNames.length) {
			name = actionNames[type];
		}
		
		return name;    
	}

	
	/**
	 * ampersand '&' is recognized as keyboard accelerator in SDTButton
	 * Set caption and it's mnemonic which is next to '&'
	 * @param comp		component to set caption
	 * @param text	string from which eliminate the '&' and use is as mnemonic
	 */
	public static void setCaption(SDTButton comp, String text){
		
		String caption = null;
		// '#' is passed when text has no '&'; the mnemonic index is then -1.
		char mnemonic = '#';
		// Only the first '&' marks the mnemonic; any later '&' stays in the caption. Example:
		// "Sa&ve" gives caption "Save", mnemonic 'v' and index 2.
		int index = text.indexOf('&');
		
		if (index != -1) {
		  mnemonic = text.charAt(index + 1);
		  caption = text.substring(0, index);
		  caption = caption + text.substring((index + 1), text.length());
		} else {
		  caption = text;	
		}
		
		comp.setCaption(caption, mnemonic);
		// The position of '&' in text equals the mnemonic's position in the caption, because
		// removing the marker moves the next character into its place.
		comp.setMnemonicIndex(index);
	}
	
	/**
	 * Auxiliary routine to initalize the pools.
	 * @param array
	 * @param index
	 * @param value
	 */
	private static void putValue(String[] array, int index, String value) {
		
		// Check for valid value
		ServerSettings.developerAssert(value != null, "value must not be null, index=" + index);
		
		// Check for valid index
		ServerSettings.developerAssert(index < array.length,
		    "index=" + index + " out of bound of array with size=" + array.length + "while adding value=" + value);
		
		// Check for duplicate value. If so then it needs the same ID, too.
		for (int i = 0; i < array.length; i++) {
			// Unfilled slots are null and value.equals(null) is false, so they never count as
			// duplicates.
			final String current = array[i];
			// A name may repeat only at its own index; the slot check below then rejects that too,
			// so each name occurs once per array.
			ServerSettings.developerAssert(!value.equals(current) || index == i,
			    "duplicate value=" + value + " in array with index=" + index);
		}
		
		// Check that the ID wasn't already used
		ServerSettings.developerAssert(array[index] == null, "forbidden redefinition of index="
		    + index + " with value=" + value + ", defined value=" + array[index]);
		
		// Now finally add the element 
		array[index] = value;
	}
}
