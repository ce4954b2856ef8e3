package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.serial.SerialException;
import com.sap.sdt.util.serial.SerialID;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;

import javax.swing.event.ChangeListener;

/**
 * Special Handler for namespace groups.
 */

public class VariableGroupHandler implements VariableHandlerIF
{
  //////////////////////////////////////////////////////////////
  // Data Members
  //////////////////////////////////////////////////////////////
  /** RCS information */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableGroupHandler.java#1 $";

  /**
   * The shared namespace handler; every call is delegated to it with the group prefix added.
   */
  private VariableHandler   handler;

  private NameSpaceGroup    group;

  //////////////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////////////
  /**
   * Standard constructor.
   */
  public VariableGroupHandler(VariableHandler handler, NameSpaceGroup group)
  {
    this.handler = handler;
    this.group = group;
  }

  //////////////////////////////////////////////////////////////
  // Methods
  //////////////////////////////////////////////////////////////
  /**
   * Returns original namespace (without prefix).
   */
  public NameSpace getNameSpace()
  {
    return handler.getNameSpace();
  }

  /**
   * Returns variable with the desired name without it's prefix.
   * 
   * @param name Variable name without prefix.
   */
  public VariableIF getVariableE(String name) throws VariableNotFoundException
  {
    // The variable is looked up under its prefixed name and handed back through clone(name) with
    // the unprefixed name.
    VariableIF var = handler.getVariableE(group.getVariableFullName(name));
    return (VariableIF)var.clone(name);
  }

  /**
   * Returns variable with the desired name without it's prefix.
   * 
   * @param name Variable name without prefix.
   */
  public VariableIF getVariable(String name)
  {
    try
    {
      return getVariableE(name);
    }
    catch (VariableNotFoundException varEx)
    {
    }
    return null;
  }

  /**
   * Set variable given without it's prefix.
   * 
   * @param variable Variable with name without prefix.
   */
  public void setVariable(VariableIF variable)
  {
    // The name without the prefix is taken from the variable and stored under the prefixed name.
    handler.doSetVariable(group.getVariableFullName(variable.getName()), variable);
  }
  
  
  /**
   * Tests whether handler covers specified variable.
   */
  public boolean handlesVariable(String name)
  {
    return handler.handlesVariable(group.getVariableFullName(name));
  }
  
  /**
   * Return array of variable names without it's prefix.
   */
  public String[] getVariableNames()
  {
    // Only names starting with the prefix belong to the group. With prefix "p.", the names "p.a"
    // and "x" give just "a". An empty prefix returns every name.
    String[] names = handler.getVariableNames();
    String prefix = group.getPrefix();
    int prefixLength = prefix.length();
    ArrayList groupList = new ArrayList();
    for (int i = 0; i < names.length; i++)
    {
      if (names[i].startsWith(prefix))
      {
        groupList.add(names[i].substring(prefixLength));
      }
    }
    String[] groupNames = new String[groupList.size()];
    groupNames = (String[]) groupList.toArray(groupNames);
    return groupNames;
  }

  /**
   * Adds all variables of given handler.
   * @param other handler with variables to add
   * @throws VariableAlreadyExistsException if a variable already exists.
   */
  public void addAllE(LocalVariableHandlerIF other) throws VariableAlreadyExistsException
  {
    // An empty handler may report null names; nothing is added then.
    String[] vNames = other.getVariableNames();
    if (vNames==null)
    {
      return;
    }
    for (int i=0;i<vNames.length;i++)
    {
      // Stops at the first name that already exists, and variables added before it stay added.
      this.addVariableE(other.getVariable(vNames[i]));
    }
  }
  
  /**
   * Add variable to this handler.
   * @param variable Variable is added, variable name will get prefixed.
   * @throws VariableAlreadyExistsException if variable already exists.
   */
  public void addVariableE(VariableIF variable) throws VariableAlreadyExistsException
  {
    handler.addVariableE(group.getVariableFullName(variable.getName()), variable);
  }

  /**
   * Add variable to this handler.
   * @param variable Variable is added, variable name will get prefixed.
   * @return true, if operation was successful.
   * Return false if variable already exists.
   */
  public boolean addVariable(VariableIF variable)
  {
    try
    {
      addVariableE(variable);
      return true;
    }
    catch(VariableAlreadyExistsException varEx)
    {
    }
    return false;
  }

  /**
   * Removes variable from this handler.
   * @param name Name of variable to remove.
   * @throws VariableNotFoundException if this handler does not host the variable.
   */
  public void removeVariableE(String name) throws VariableNotFoundException
  {
    handler.removeVariableE(group.getVariableFullName(name));
  }

  /**
   * Removes variable from this NameSpace.
   * @param name Name of variable to remove.
   * @return true, if operation was successful.
   */
  public boolean removeVariable(String name)
  {
    return handler.removeVariable(group.getVariableFullName(name));
  }

  /**
   * Stores changed variable.
   * @param variable changed variable.
   * @throws VariableNotFoundException if this handler does not host the variable.
   */
  public void updateVariableE(VariableIF variable) throws VariableNotFoundException
  {
    handler.updateVariableE(group.getVariableFullName(variable.getName()), variable);
  }

  /**
   * Stores changed variable.
   * @param variable changed variable.
   * @return false, if operation was not succesful (e.g. variable
   * does not exist.
   */
  public boolean updateVariable(VariableIF variable)
  {
    try
    {
      this.updateVariableE(variable);
      return true;
    }
    catch(VariableNotFoundException varEx)
    {
    }
    return false;
  }
  
  /**  @see VariableHandlerIF#reload()*/
  public void reload() throws ConverterLoadException
  {
    handler.reload();
  }
  
  /** @see VariableHandlerIF#save()*/
  public void save()  throws ConverterSaveException
  {
    handler.save();
  }

  /** @see Object#hashCode() */
  public int hashCode()
  {
    // Based on the group while equals is identity. This is consistent, because only the same
    // object is equal, and it has one group.
    return group.hashCode();
  }

  /** @see Object#equals(Object) */
  public boolean equals(Object obj)
  {
    return super.equals(obj);
  }
  
  /** @see com.sap.sdt.tools.var.VariableHandlerReadIF#getVariableReadE(java.lang.String) */
  public VariableReadIF getVariableReadE(String name)
    throws VariableNotFoundException
  {
    // Unlike getVariableE, no clone(name) is applied; the variable comes from the handler as it is
    // found.
    return handler.getVariableReadE(group.getVariableFullName(name));
  }

  /** @see com.sap.sdt.tools.var.VariableHandlerReadIF#getVariableRead(java.lang.String) */
  public VariableReadIF getVariableRead(String name)
  {
    return handler.getVariableRead(group.getVariableFullName(name));
  }
  
  /** @see com.sap.sdt.tools.var.VariableHandlerIF#addChangeListener(javax.swing.event.ChangeListener) */
  public void addChangeListener(ChangeListener listener)
  {
    // Registered together with the group, so the listener is tied to this group and not to the
    // whole namespace.
    handler.addChangeListener(listener, group);
  }

  /** @see com.sap.sdt.tools.var.VariableHandlerIF#addChangeListener(javax.swing.event.ChangeListener,java.lang.String) */
  public void addChangeListener(ChangeListener listener, String name)
  {
    handler.addChangeListener(listener, group.getVariableFullName(name));
  }

  /** @see com.sap.sdt.tools.var.VariableHandlerIF#removeChangeListener(javax.swing.event.ChangeListener) */
  public void removeChangeListener(ChangeListener listener)
  {
    // Delegated without the group, so removal goes through the shared handler directly.
    handler.removeChangeListener(listener);
  }
  
  //////////////////////////////////////////////////////////////
  // Serialization Methods
  //////////////////////////////////////////////////////////////
  /** @see com.sap.sdt.util.serial.SerialIF#getSerialID() */
  public SerialID getSerialID()
  {
    // The same ID as a plain handler, so a serialized group looks like a handler element.
    return new SerialID("VariableHandler");
  }

  /** @see com.sap.sdt.util.serial.SerialIF#serialize(XMLElementFactoryIF)*/
  public XMLElementIF serialize(XMLElementFactoryIF xmlFactory) throws SerialException
  {
    try
    {
      XMLElementIF rootElem = xmlFactory.createXMLElement();
      rootElem.setName(getSerialID().getID());
      // The name written is the full namespace, but the variables written are only those of the
      // group, under their unprefixed names.
      rootElem.setAttr("name", getNameSpace().toString());
      String names[] = getVariableNames();
      for (int i=0;i<names.length;i++)
      {
        VariableIF var = getVariable(names[i]);
        // Every variable must be an AbstractVariable, or the cast throws ClassCastException.
        XMLElementIF varElem = ((AbstractVariable)var).serialize() ;
        rootElem.add(varElem);
      }
      return rootElem;
    }
    catch(DiagException diage)
    {
      throw new SerialException(diage);
    }
  }

  /** @see VariableHandlerIF#removeAllVariables() */
  public void removeAllVariables()
  {
    String[] names = getVariableNames();
    for (int i = 0; i < names.length; i++)
    {
      removeVariable(names[i]);
    }
  }
}
