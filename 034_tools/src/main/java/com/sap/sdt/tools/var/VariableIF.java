package com.sap.sdt.tools.var;

/** Defines the interface write access of all variables. */
public interface VariableIF extends VariableReadIF {

	/**
	 * In VariableHandler, clone() supplies the copies handed to callers and listeners, and
	 * clone(name) supplies the copy stored under a key. Stored entries are keyed by that clone's
	 * getName().
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableIF.java#1 $";
	
	/** Sets the value of this variable. The type of this variable doesn't change.
      @throws VariableTypeMismatchException if the variable has already a type and the new value has different type
 	  */
	public void setValue(Object value);
	
	/** Sets the value of this variable. The type of this variable doesn't change.
	  * This modifier may be used for updating e.g. only a field if the the old value was an object.
      @throws VariableTypeMismatchException if the variable has already a type and the new value has different type
 	  */
	public void setValue(ValueModifierIF modifier);

	/** Sets one comment line for this variable. */
	public void setComment(String comment);

	/** Sets the comment lines for this variable.
	  @param comments an array of comment lines, no string may contain '\n'
	  @throws IllegalCommentLineException when one of the comment strings contains '\n'. */
	public void setComment(String[] comments);

	/** returns an identical varaible with unchanged name */
	public Object clone();

	/** returns an identical varaible with changed name */
	public Object clone(String name);

}
