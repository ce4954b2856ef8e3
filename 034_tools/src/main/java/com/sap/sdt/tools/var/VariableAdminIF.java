package com.sap.sdt.tools.var;

/**
 * VariableAdministrator. Administration of variable handlers.
 */
public interface VariableAdminIF
{
  /**
   * RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableAdminIF.java#1 $";

  /**
   * Returns handler for given namespace (identifier)
   * 
   * @param id namespace id
   * @return handler, null, if a (persistence) problem occurs
   */
  public VariableHandlerIF getVariableHandler(String id);

  /**
   * Returns handler for given namespace (identifier)
   * 
   * @param id namespace id
   * @return handler
   * @throws VariableHandlerException if a (persistence) problem occurs
   */
  public VariableHandlerIF getVariableHandlerE(String id) throws VariableHandlerException;

  /**
   * Returns handler for given namespace
   * 
   * @param namespace namespace
   * @return handler, null, if a (persistence) problem occurs
   */
  public VariableHandlerIF getVariableHandler(NameSpace namespace);

  /**
   * Returns handler for given namespace
   * 
   * @param namespace namespace
   * @return handler
   * @throws VariableHandlerException if a (persistence) problem occurs
   */
  public VariableHandlerIF getVariableHandlerE(NameSpace namespace) throws VariableHandlerException;

  /**
   * Returns handler for the specified group
   * 
   * @param group namespace group
   * @return handler, null, if a (persistence) problem occurs
   */
  public VariableHandlerIF getVariableHandler(NameSpaceGroup group);

  /**
   * Returns handler for the specified group
   * 
   * @param group namespace group
   * @throws VariableHandlerException
   */
  public VariableHandlerIF getVariableHandlerE(NameSpaceGroup group)
      throws VariableHandlerException;

  /**
   * Returns a read only handler for given namespace (identifier)
   * 
   * @param id namespace id
   * @return handler, null, if a (persistence) problem occurs
   */
  public VariableHandlerReadIF getVariableHandlerRead(String id);

  /**
   * Returns a read only handler for given namespace (identifier)
   * 
   * @param id namespace id
   * @return handler
   * @throws VariableHandlerException if a (persistence) problem occurs
   */
  public VariableHandlerReadIF getVariableHandlerReadE(String id) throws VariableHandlerException;

  /**
   * Returns a read only handler for given namespace
   * 
   * @param namespace namespace
   * @return handler, null, if a (persistence) problem occurs
   */
  public VariableHandlerReadIF getVariableHandlerRead(NameSpace namespace);

  /**
   * Returns a read only handler for given namespace
   * 
   * @param namespace namespace
   * @return handler
   * @throws VariableHandlerException if a (persistence) problem occurs
   */
  public VariableHandlerReadIF getVariableHandlerReadE(NameSpace namespace)
      throws VariableHandlerException;

  /**
   * Returns read only handler for the specified group
   * 
   * @param group namespace group
   * @return handler, null, if a (persistence) problem occurs
   */
  public VariableHandlerReadIF getVariableHandlerRead(NameSpaceGroup group);

  /**
   * Returns read only handler for the specified group
   * 
   * @param group namespace group
   * @throws VariableHandlerException
   */
  public VariableHandlerReadIF getVariableHandlerReadE(NameSpaceGroup group)
      throws VariableHandlerException;

  /**
   * Returns a local variable handler for the default local namespace.
   */
  public LocalVariableHandlerIF getLocalVariableHandler();

  /**
   * Returns a local variable handler for the given namespace.
   */
  public LocalVariableHandlerIF getLocalVariableHandler(String id);

  /**
   * Returns a local variable handler for the given namespace.
   */
  public LocalVariableHandlerIF getLocalVariableHandler(NameSpace parent, String id);

  /**
   * Saves variable handler.
   * 
   * @throws ConverterSaveException
   */
  public void save(VariableHandler handler) throws ConverterSaveException;

  /** Gets namespace. */
  public NameSpace getNameSpace(String id);

  /** Gets namespace. */
  public NameSpace getNameSpace(NameSpace parent, String name);

}
