package com.sap.sdt.tools.var;

/** Defines the common read only interface of all variable classes.
 */
public interface VariableReadIF {

	/**
	 * getVariableRead in VariableHandler returns clones, so a VariableReadIF held by a caller does
	 * not follow later changes in the handler.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableReadIF.java#1 $";
	

	/** returns the name of this variable */
	public String getName();
	
	/** returns the type name of this variable */
	public String getType();
	
	/** returns the value of this variable or NULL if it has no value */
	public Object getValue();
	
	/** returns the comment lines for this variable Variable or NULL if it has no comment */
	public String[] getComment();

	/** returns true if this variable has a comment */
	public boolean hasComment();
	
	/** returns true if this variable can be encrypted (is e.g. a String) and the storage encrypts such variables. */
	public boolean encryptsValue();

}
