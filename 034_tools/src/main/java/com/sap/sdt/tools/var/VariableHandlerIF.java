package com.sap.sdt.tools.var;

/** Defines the interface for a handler for variables in one namespace.
 * <br> Note: The method <code>reload</code> will also reload all modified varaibles in childs of the namespace.
 */
public interface VariableHandlerIF extends LocalVariableHandlerIF {

	/**
	 * In VariableHandler, save skips its own store when nothing changed but always descends into
	 * persistence-capable child namespaces. removeAllVariables marks the handler changed even when
	 * it was already empty.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableHandlerIF.java#1 $";


	/** Store the current content of this handler in the variable storage.
	  Variables that are no longer present in the handler are removed from the storage, too.
	  Thread safe against modifications on the namespace. It will hold a read lock on the internal varaible storage.
	  */
	public void save() throws ConverterSaveException;
	
	/** Reload the content of this variable handler from the variable storage.
	  Variables from this handler that are no lsonger present in the variable are removed,
	  but for a changed variable the added varaible is cloned without changing the value
      (getVariable on this variable may return a different variable of the same type).
	  Thread safe against modifications on the namespace.
	  It will hold a write lock on the internal variable storage.
	  If the read operation fails, the content is left unchanged.
	  */
	public void reload() throws ConverterLoadException;
	
	/** Removes all variables from the variable handler.
	  */
	public void removeAllVariables();
}
