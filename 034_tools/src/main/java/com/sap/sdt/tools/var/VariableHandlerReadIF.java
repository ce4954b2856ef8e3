package com.sap.sdt.tools.var;

import com.sap.sdt.util.serial.SerialException;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

/** Defines the common read only interface of Variable Handler classes for variables in one namespace.
 */
public interface VariableHandlerReadIF {

	/**
	 * In VariableHandler, getVariableNames comes back sorted because the names are TreeMap keys,
	 * and serialize writes variables in that order. Qualified names passed to getVariableRead or
	 * handlesVariable are answered by the handler of their namespace.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableHandlerReadIF.java#1 $";
	
	/** Returns the namespace of this variable handler */
	public NameSpace getNameSpace();
		
	/** Return the variable with the specified name in this variable handler for read access.
	  @param name the name of the requested variable
	  @return the Variable found or null if no such variable exists
	  */
	public VariableReadIF getVariableRead(String name);

	/** Return the variable with the specified name in this variable handler for read access.
	  @param name the name of the requested variable
	  @return the Variable found
	  @throws VariableNotFoundException if no variable with the specifed name exists in this handler 
	  */
	public VariableReadIF getVariableReadE(String name) throws VariableNotFoundException;

	/** 
	 * Returns <code>true</code> if this handler contains a variable with the specified name, <code>false</code> otherwise.
	 * @param name the name of the variable to search for
	 * @return true if the variable was found, false otherwise
	 */
	public boolean handlesVariable(String name);

	/**
	 * Returns an array of the names of all variables in this handler.
	 * @return an array containing the names of all variables in this handler.
	 */
	public String[] getVariableNames();
	
	/**
	 * Generates an XMLElement with the name <code>serialID</code> for this <code>LocalVaraibleHandler</code>.
	 * The returned XMLElement will contain a set of child elements. Each child element represents a variable belonging to this
	 * handler and contains the variable's variable type as element name and each attribute as an attribute.
	 * The root element and the child elements itself don't have a body.
	 */
	public XMLElementIF serialize(XMLElementFactoryIF xmlFactory) 
	throws SerialException;
}
