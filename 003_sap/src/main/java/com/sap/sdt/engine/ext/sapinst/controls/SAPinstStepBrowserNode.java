/*
 * Models one node of a step tree with int codes for type, condition and state, descriptive
 * strings, and links to parent and children. addChild builds the child list on demand and points
 * the child back at this node; setChildren does neither.
 */
package com.sap.sdt.engine.ext.sapinst.controls;

import java.util.ArrayList;
import java.util.List;

public  class SAPinstStepBrowserNode
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/sapinst/controls/SAPinstStepBrowserNode.java#2 $";

  public static final int TYPE_ROOT  = 0;
  public static final int TYPE_COMPONENT = 1;
  public static final int TYPE_STEP_DIALOG = 2;
  public static final int TYPE_STEP_INST = 3;
  /**
   * A new node starts in UNDEFINED_STATE with RESET_COND as its condition.
   */
  public static final int ERRROR_STATE = 0;
  public static final int OK_STATE = 1;
  public static final int SKIP_STATE = 2;
  public static final int UNDEFINED_STATE = 3;
  public static final int RESET_COND = 0;
  public static final int REPEAT_COND = 1;
  public static final int SKIP_COND = 2;
  public static final int EXIT_COND = 3;

  /**
   * Has no explicit default, so a new node has type 0, which equals TYPE_ROOT.
   */
  private int type;
  private int condition = RESET_COND;
  private int state = UNDEFINED_STATE;
  /**
   * Stays null until the first addChild or setChildren call, so getChildren on a leaf returns
   * null.
   */
  private List children;
  private SAPinstStepBrowserNode parent;
  private String name;
  private String tech_name;
  private String description;
  /**
   * id and version start as empty strings, while name, tech_name and description start as null.
   */
  private String id="";
  private String version="";
  
  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public List getChildren()
  {
    return children;
  }
  
  public int getCondition()
  {
    return condition;
  }
  
  /**
   * Stores the list as given; the parent links of its elements are left unchanged.
   */
  public void setChildren(List children)
  {
    this.children = children;
  }
  
  public void setCondition(int condition)
  {
    this.condition = condition;
  }

  public int getState()
  {
    return state;
  }

  public void setState(int state)
  {
    this.state = state;
  }
  
  public void addChild(SAPinstStepBrowserNode child)
  {
    // Creates the list on first use; a null child throws NullPointerException at setParent before
    // it is added.
    if ( children == null ) children = new ArrayList();
    child.setParent(this);
    children.add(child);
  }

  public String getName()
  {
    return name;
  }
  public void setName(String name)
  {
    this.name = name;
  }
  public String getTech_name()
  {
    return tech_name;
  }

  public void setTech_name(String tech_name)
  {
    this.tech_name = tech_name;
  }

  public SAPinstStepBrowserNode getParent()
  {
    return parent;
  }

  public void setParent(SAPinstStepBrowserNode parent)
  {
    this.parent = parent;
  }

  public String getDescription()
  {
    return description;
  }


  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getId() 
  {
    return id;
  }

  public void setId(String id) 
  {
    this.id = id;
  }

  public String getVersion() 
  {
    return version;
  }

  public void setVersion(String version) 
  {
    this.version = version;
  }


}
