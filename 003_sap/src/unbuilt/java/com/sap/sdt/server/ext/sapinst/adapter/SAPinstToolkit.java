/*
 * Two-way lookup tables for the SAPinst protocol vocabulary (root elements, elements, attributes,
 * attribute values and action commands) plus a caption helper. Each table is a fixed array whose
 * index is the type code: the get...Type methods scan for a name and return its index, and the
 * get...Name methods return the name at an index. Other classes compare against these codes as raw
 * numbers, for example 40 for "updateitem", 47 for "dialogstatus", and 5 and 6 for the stop and
 * reset actions. setCaption splits an ampersand-marked label into caption text and mnemonic for an
 * SDTCaptionComponent.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.core.controls.SDTCaptionComponent;

final class SAPinstToolkit implements SAPinstConstants
{


/**************************************************************************************************
 * Constants
 **************************************************************************************************/
  
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstToolkit.java#2 $";
  
    
    
/**************************************************************************************************
 * Constructors
 **************************************************************************************************/
    
    private SAPinstToolkit()
    {
    }
    
    
/**************************************************************************************************
 * Static variables
 **************************************************************************************************/
	
	private static String[] rootNames   = new String[7];
    /**
     * The index of each element name is its type code; SAPinstUpdateParser tests for 40 and 47
     * directly, so entries must not be reordered or renumbered.
     */
    private static String[] elemNames   = new String[55];
	/**
	 * Slot 48 is never filled, so getAttrName(48) returns null and no name maps to code 48.
	 */
	private static String[] attrNames   = new String[57];
	private static String[] valueNames  = new String[16];
    /**
     * TerminationListener treats codes 5 and 6 specially, so this order is part of the contract.
     */
    private static String[] actionNames = new String[11];
	
    /**
     * Runs once when the class loads, before any lookup; rootNames slot 5 stays null, leaving a
     * gap between "sapinstguilogon" (4) and "resourcepool" (6).
     */
    static 
    {
        rootNames[0] = "sapinstgui";
        rootNames[1] = "sapinstalert";
        rootNames[2] = "sapinstlog";
        rootNames[3] = "sapinstfile";
        rootNames[4] = "sapinstguilogon";
        rootNames[6] = "resourcepool";
        
        elemNames[0] = "dialogset";
        elemNames[1] = "dialog";
        elemNames[2] = "update";
        elemNames[3] = "title";
        elemNames[4] = "description";
        elemNames[5] = "icon";
        elemNames[6] = "navigator";
        elemNames[7] = "navigatoritem";
        elemNames[8] = "frame";
        elemNames[9] = "htmltext";
        elemNames[10] = "button";
        elemNames[11] = "catalog";
        elemNames[12] = "display-name";
        elemNames[13] = "user-info";
        elemNames[14] = "product";
        elemNames[15] = "components";
        elemNames[16] = "component";
        elemNames[17] = "status";
        elemNames[18] = "caption";
        elemNames[19] = "label";
        elemNames[20] = "field";
        elemNames[21] = "password";
        elemNames[22] = "check";
        elemNames[23] = "radiobox";
        elemNames[24] = "radio";
        elemNames[25] = "pulldown";
        elemNames[26] = "filebrowser";
        elemNames[27] = "progress";
        elemNames[28] = "table";
        elemNames[29] = "grid";
        elemNames[30] = "gridcolumn";
        elemNames[31] = "whatsthishelp";
        elemNames[32] = "value";
        elemNames[33] = "encrvalue";
        elemNames[34] = "boolvalue";
        elemNames[35] = "true";
        elemNames[36] = "false";
        elemNames[37] = "selectvalue";
        elemNames[38] = "logon";
        elemNames[39] = "logoff";
        elemNames[40] = "updateitem";
        elemNames[41] = "text";
        elemNames[42] = "column";
        elemNames[43] = "row";
        elemNames[44] = "cd-name";
        elemNames[45] = "action";
        elemNames[46] = "tooltiphelp";
        elemNames[47] = "dialogstatus";
        elemNames[48] = "progress-panel";
        elemNames[49] = "dirrequest";
        elemNames[50] = "file";
        elemNames[51] = "directory";
        elemNames[52] = "helpitem";
        elemNames[53] = "error";
        elemNames[54] = "currentprogress";
    
        attrNames[0] = "version";
        attrNames[1] = "sid";
        attrNames[2] = "init";
        attrNames[3] = "progress";
        attrNames[4] = "smart";
        attrNames[5] = "review";
        attrNames[6] = "alldone";
        attrNames[7] = "id";
        attrNames[8] = "current";
        attrNames[9] = "visible";
        attrNames[10] = "enabled";
        attrNames[11] = "depends";
        attrNames[12] = "dependsNot";
        attrNames[13] = "alignment";
        attrNames[14] = "bold";
        attrNames[15] = "highlight";
        attrNames[16] = "confirm";
        attrNames[17] = "type";
        attrNames[18] = "regexp";
        attrNames[19] = "minlength";
        attrNames[20] = "maxlength";
        attrNames[21] = "min";
        attrNames[22] = "max";
        attrNames[23] = "edit";
        attrNames[24] = "reason";
        attrNames[25] = "windowtitle";
        attrNames[26] = "fixedrows";
        attrNames[27] = "name";
        attrNames[28] = "rowId";
        attrNames[29] = "product-dir";
        attrNames[30] = "control-file";
        attrNames[31] = "output-dir";
        attrNames[32] = "os-type";
        attrNames[33] = "os";
        attrNames[34] = "db";
        attrNames[35] = "product";
        attrNames[36] = "release";
        attrNames[37] = "ppms-component";
        attrNames[38] = "ppms-component-release";
        attrNames[39] = "table";
        attrNames[40] = "default";
        attrNames[41] = "clearDialog";
        attrNames[42] = "directory";
        attrNames[43] = "upper";
        attrNames[44] = "numeric";
        attrNames[45] = "filename";
        attrNames[46] = "severity";
        attrNames[47] = "logoff";
        attrNames[49] = "width";
        attrNames[50] = "dirsonly";
        attrNames[51] = "separator";
        attrNames[52] = "basedir";
        attrNames[53] = "user";
        attrNames[54] = "total";
        attrNames[55] = "image-id";
        attrNames[56] = "text-id";
    
        valueNames[0] = "0.9";
        valueNames[1] = "horizontal";
        valueNames[2] = "vertical";
        valueNames[3] = "numeric";
        valueNames[4] = "upper";
        valueNames[5] = "string";
        valueNames[6] = "field";
        valueNames[7] = "pulldown";
        valueNames[8] = "check";
        valueNames[9] = "directory";
        valueNames[10] = "file";
        valueNames[11] = "nosmart";
        valueNames[12] = "true";
        valueNames[13] = "false";
        valueNames[14] = "yes";
        valueNames[15] = "no";
    
        actionNames[0] = "ACTION_NEXT";
        actionNames[1] = "ACTION_PREV";
        actionNames[2] = "ACTION_OK";
        actionNames[3] = "ACTION_LOG";
        actionNames[4] = "ACTION_CANCEL";
        actionNames[5] = "ACTION_STOP";
        actionNames[6] = "ACTION_RESET";
        actionNames[7] = "ACTION_ERROR";
        actionNames[8] = "ACTION_LOGOFF";
        actionNames[9] = "ACTION_RETRY";
        actionNames[10] = "ACTION_BROWSE";
    }
    
	
/**************************************************************************************************
 * Public methods
 **************************************************************************************************/

    public static int getRootType(String rootName)
    {
    	// Linear scan with -1 as the not-found result; the first match wins. The argument is the
    	// receiver of equals, so a null rootName throws NullPointerException, while null table
    	// slots simply never match.
    	int type = -1;
    	
    	
    	// The hard-coded bound must equal the array length; each lookup pair repeats its table
    	// size this way.
    	for (int i = 0; i < 7; i++)
    	{
    		if (rootName.equals(rootNames[i]))
    		{
                type = i;
    			break;
    		}
    	}
    	
    	return type;
    }		
	

    public static String getRootName(int type)
    {
    	String name = null;
    	
    	
    	// Out-of-range codes, including -1 from a failed lookup, return null instead of throwing;
    	// getRootName(5) also returns null because that slot is empty.
    	if (type > -1 && type < 7)
    	{
    		name = rootNames[type];
    	}
    	
    	return name;
    }
	
	
    public static int getElemType(String elemName)
    {
    	int type = -1;
    	
    	
    	// For example, "updateitem" stops the scan at i = 40 and "dialogstatus" at 47; names are
    	// matched case-sensitively.
    	for (int i = 0; i < 55; i++)
    	{
    		if (elemName.equals(elemNames[i]))
    		{
                type = i;
    			break;
    		}
    	}
    	
    	return type;
    }
	

    public static String getElemName(int type)
    {
    	String name = null;
    	
    	
    	// A code of 55 or more, or -1, yields null.
    	if (type > -1 && type < 55)
    	{
    		name = elemNames[type];
    	}
    	
    	return name;
    }
	

    public static int getAttrType(String attrName)
    {
    	int type = -1;
    	
    	
    	// Scans all 57 slots, including the empty slot 48, which equals never matches.
    	for (int i = 0; i < 57; i++)
    	{
    		if (attrName.equals(attrNames[i]))
    		{
                type = i;
    			break;
    		}
    	}
    	
    	return type;
    }
	

    public static String getAttrName(int type)
    {
    	String name = null;
    	
    	
    	// Accepts 0 to 56; 48 is in range but still returns null.
    	if (type > -1 && type < 57)
    	{
    		name = attrNames[type];
    	}
    	
    	return name;
    }
	

    public static int getValueType(String valueName)
    {
    	int type = -1;
    	
    	
    	// For example, "yes" returns 14 and "no" returns 15; "true" here is code 12, independent
    	// of element code 35 for the same word.
    	for (int i = 0; i < 16; i++)
    	{
    		if (valueName.equals(valueNames[i]))
    		{
                type = i;
    			break;
    		}
    	}
    	
    	return type;
    }
	

    public static String getValueName(int type)
    {
    	String name = null;
    	
    	
    	if (type > -1 && type < 16)
    	{
    		name = valueNames[type];
    	}
    	
    	return name;
    }
	
    
    public static int getActionType(String actionName)
    {
        int type = -1;
        
        
        // For example, "ACTION_CANCEL" returns 4; anything not in the table, including lowercase
        // variants, returns -1.
        for (int i = 0; i < 11; i++)
        {
            if (actionName.equals(actionNames[i]))
            {
                type = i;
                break;
            }
        }
        
        return type;
    }
    

    public static String getActionName(int type)
    {
        String name = null;
        
        
        // Returns null for codes outside 0 to 10.
        if (type > -1 && type < 11)
        {
            name = actionNames[type];
        }
        
        return name;
    } 
    
    
    /**
     * Only the first '&' is treated as the mnemonic marker; it is removed and the following
     * character becomes the mnemonic. For "Save &As", index is 5, the mnemonic is 'A', the caption
     * is "Save As" and the mnemonic index is 5, which is exactly where 'A' now sits. For "A&B&C",
     * the result is caption "AB&C" with mnemonic 'B'.
     */
    public static void setCaption(SDTCaptionComponent comp, String text)
    {
        String caption = null;
        // '#' is the mnemonic passed when the text holds no '&'.
        char mnemonic = '#';
        int index = text.indexOf('&');
        
        if (index != -1)
        {
            // The '&' must be followed by a character; a text ending in '&' makes charAt throw
            // StringIndexOutOfBoundsException.
            mnemonic = text.charAt(index + 1);
            // Text before the marker, then text after it, joined without the '&'.
            caption = text.substring(0, index);
            caption = caption + text.substring(index + 1, text.length());
        }
        else
        {
            caption = text;
        }
        comp.setCaption(caption, mnemonic);
        // Set even when no '&' was found, in which case the index passed is -1.
        comp.setMnemonicIndex(index);
    }
}
