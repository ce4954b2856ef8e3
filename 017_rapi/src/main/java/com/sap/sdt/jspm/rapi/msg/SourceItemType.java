/*
 * Defines a closed set of eleven SourceItemType instances, each holding one lower-case name that
 * toString returns, and turns a name back into its instance. getAll builds a fresh array of all
 * eleven in a fixed order, and parseResult, valueOf and parseElement all search that array with an
 * exact, case-sensitive string match. SourceItemArray uses the toString value as the key under
 * which it groups items.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/** 
 * SourceItemType specifies a type of source.
 * Supported Type are:
 * <p> <b>dir</b>
 * <p> <b>file</b>
 * <p> <b>dvd_j2ee</b>
 * <p> <b>dvd_bco</b>
 * <p> <b>locationpath</b>
 * <p> <b>core</b>
 * <p> <b>packages</b>
 * <p> <b>exclude</b>
 * <p> <b>pnotation</b>
 * <p> <b>credentials</b>
 * <p> <b>unknown</b>
 **/

public class SourceItemType extends AbstractEnumeratedElement {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/SourceItemType.java#1 $";
	public static final String TYPE_TAG = "type";
	public static final String TYPE_DIR_NAME 		= "dir";
	public static final String TYPE_FILE_NAME 		= "file";
	public static final String TYPE_DVD_J2EE_NAME 	= "dvd_j2ee";
	public static final String TYPE_DVD_BCO_NAME	= "dvd_bco";
	public static final String TYPE_LOCATION_PATH_NAME 	= "locationpath";
	public static final String TYPE_CORE_NAME 		= "core";
	public static final String TYPE_PACKAGES_NAME 	= "packages";
	public static final String TYPE_EXCLUDE_NAME 	= "exclude";
	public static final String TYPE_NOTATION_NAME 	= "pnotation";
	public static final String TYPE_CREDENTIALS_NAME= "credentials";
	public static final String TYPE_UNKNOWN_NAME	= "unknown";
	
	/**
	 * Size of the array getAll builds. It must equal the number of constants assigned there, or
	 * the last assignment fails: with 12 constants and 11 slots, writing codes[11] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int NO_TYPES = 11; // number of enumerated types
	
	/**
	 * The constructor is private, so these are the only instances and comparing them by identity
	 * is reliable.
	 */
	public final static SourceItemType
		TYPE_DIR			= new SourceItemType( TYPE_DIR_NAME ),
		TYPE_FILE 			= new SourceItemType( TYPE_FILE_NAME ),
		TYPE_DVD_J2EE		= new SourceItemType( TYPE_DVD_J2EE_NAME ),
		TYPE_DVD_BCO		= new SourceItemType( TYPE_DVD_BCO_NAME ),
		TYPE_LOCATION_PATH	= new SourceItemType( TYPE_LOCATION_PATH_NAME ),
		TYPE_CORE			= new SourceItemType( TYPE_CORE_NAME ),
		TYPE_PACKAGES		= new SourceItemType( TYPE_PACKAGES_NAME ),	
		TYPE_EXCLUDE		= new SourceItemType( TYPE_EXCLUDE_NAME ),
		TYPE_NOTATION		= new SourceItemType( TYPE_NOTATION_NAME ),
		TYPE_CREDENTIALS	= new SourceItemType( TYPE_CREDENTIALS_NAME ),
		TYPE_UNKNOWN		= new SourceItemType( TYPE_UNKNOWN_NAME );
	
	private final String enum_type;
	
	private SourceItemType(String name){enum_type = name;}
	
	/**
	 * Returns a new array on each call, so a caller that writes into it cannot change what later
	 * lookups search. This same array is handed to NoSuchSourceItemTypeException when a lookup
	 * fails.
	 */
	public static SourceItemType[] getAll(){
		SourceItemType[] codes = new SourceItemType[NO_TYPES];
		codes[0]= TYPE_DIR;
		codes[1]= TYPE_FILE;
		codes[2]= TYPE_DVD_J2EE;
		codes[3]= TYPE_DVD_BCO;
		codes[4]= TYPE_LOCATION_PATH;
		codes[5]= TYPE_CORE;
		codes[6]= TYPE_PACKAGES;
		codes[7]= TYPE_EXCLUDE;
		codes[8]= TYPE_NOTATION;	
		codes[9]= TYPE_CREDENTIALS;	
		codes[10]= TYPE_UNKNOWN;
		return codes;
	}

    /**
     * Instance form of parseResult required by the enumeration interface; the receiver plays no
     * part in the lookup.
     */
    public EnumerationElementIF parseElement(String s)
        throws NoSuchSourceItemTypeException
    {
		return parseResult(s);        
    }

    public EnumerationElementIF[] getElements()
    {
		return getAll();
    }
	
	/**
	 * Walks all eleven names in getAll order and returns the first equal one. Matching is
	 * case-sensitive, so "dir" returns TYPE_DIR while "DIR" fails. A null s throws
	 * NullPointerException at equals, and any other unmatched string throws
	 * NoSuchSourceItemTypeException.
	 */
	public static SourceItemType parseResult(String s)
		throws NoSuchSourceItemTypeException
	{
		SourceItemType[] all = getAll();
		for(int i=0; i < all.length; i++)
			if(s.equals(all[i].toString())){return all[i];}
		throw new NoSuchSourceItemTypeException(s,getAll());
	}

	/**
	 * Alias of parseResult, with the same exceptions.
	 */
	public static SourceItemType valueOf(String s) throws NoSuchSourceItemTypeException{
		return parseResult(s);
	}

	/**
	 * This name is what parseResult compares against and what SourceItemArray uses as its grouping
	 * key, so changing a name changes both.
	 */
	public String toString(){return enum_type;}
}
