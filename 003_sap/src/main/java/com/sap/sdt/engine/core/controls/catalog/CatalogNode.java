package com.sap.sdt.engine.core.controls.catalog;

import com.sap.sdt.engine.core.controls.SDTConstants;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Node of a catalog tree: a key, a display name, and text plus an image id for the user info
 * field. Children keep insertion order.
 */
public class CatalogNode implements SDTConstants, Serializable
  {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/catalog/CatalogNode.java#1 $";

  private String	id        = null; // key of this node
  private String	name      = null; // name to display
  private String	info      = null; // used in user info field
  private String	imageID   = null; // image id for user info field
  private ArrayList	childs    = null; // child nodes


  public void addChild(CatalogNode child)
    {
    // The list is created on the first child, so getChildren returns null for a leaf. Null and
    // duplicate children are stored as given.
    if(childs == null)
      {
      childs = new ArrayList();
      }
    childs.add(child);
    }


  /**
   List of all children, or null if none were added.
   */
  public ArrayList getChildren()
    {
    return childs;
    }


  public void setDisplayName(String name)
    {
    this.name = name;
    }


  public String getDisplayName()
    {
    return name;
    }


  public void setUserInfo(String info)
    {
    this.info = info;
    }


  public String getUserInfo()
    {
    return info;
    }


  public void setUserInfoImageID(String id)
    {
    imageID = id;
    }


  public String getUserInfoImageID()
    {
    return imageID;
    }


  public void setID(String id)
    {
    this.id = id;
    }


  public String getID()
    {
    return id;
    }
  }
