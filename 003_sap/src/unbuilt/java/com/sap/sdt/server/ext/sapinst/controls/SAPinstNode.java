package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstNodeIF;
import com.sap.sdt.server.core.controls.SDTComponent;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class holds all relevant attributes and methods for a node control
 * used for a catalog tree.
 *  
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstNode.java#2 $
 */
public class SAPinstNode
      extends SDTComponent
      implements SAPinstConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstNode.java#2 $";

  /** Constructor */
  public SAPinstNode()
  {
    // children is never null, so addChild and the delegate methods iterate without checks.
    children = new Vector<SAPinstNode>();
  }

  public int getType()
  {
    return SAPINST_NODE;
  }
  
  /** Add another node as a child of this node */
  public void addChild(SAPinstNode child)
  {
    // The child is recorded locally in every case, so a delegate created later still receives it
    // in createDelegate.
    children.add(child);
    // immediately create a child node if lazy delegate creation is already active
    if (delegate != null)
    {
      delegate().addChild((SAPinstNodeIF)child.getDelegate());
    }
  }
  
  /**
   * Set a name that will be displayed in front of the user info.
   */
  public void setDisplayName(String name)
  {
    this.name = name;
    // immediately set the display name if lazy delegate creation is already active
    if (delegate != null)
    {
      delegate().setDisplayName(name);
    }
  }
  
  /**
   * Set a user info string for that node.
   */
  public void setUserInfo(String info)
  {
    this.info = info;
    // immediately add user info if lazy delegate creation is already active
    if (delegate != null)
    {
      delegate().setUserInfo(info);
    }
  }

  /**
   * Set the id for that node.
   */
  public void setID(String id)
  {
    this.id = id;
    // immediately set the id if lazy delegate creation is already active
    if (delegate != null)
    {
      delegate().setID(id);
    }
  }

  public void updateControl()
  {
  }

  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createSAPinstNode();
    // Each child's delegate is obtained and attached before this node's own id, name and user info
    // are pushed.
    Iterator it = children.iterator();
    while (it.hasNext())
    {
      SAPinstNode child = (SAPinstNode) it.next();
      delegate().addChild((SAPinstNodeIF)child.getDelegate());
    }
    delegate().setID(id);
    delegate().setDisplayName(name);
    delegate().setUserInfo(info);
  }

  protected void deleteDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    // Children are deleted first, recursively through their own delete, and this node's delegate
    // last.
    Iterator it = children.iterator();
    while (it.hasNext())
    {
      SAPinstNode child = (SAPinstNode) it.next();
      child.delete();
    }
    factory.delete(delegate);
  }
  
  private void add(SAPinstNode child)
  {
    children.add(child);
  }
  
  private final SAPinstNodeIF delegate()
  {
    return (SAPinstNodeIF)delegate;
  }
  
  /**
   * id, name and info stay null until set; createDelegate passes them on even when null.
   */
  private String  id = null;
  private String  name = null;
  private String  info = null;
  private Vector  children = null;
}
