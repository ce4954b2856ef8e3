/*
 * Holds the interface state of one root container: a title, a status text, a default button, and
 * lists of dialogs, menus and toolbar groups. The lists are created in the constructor, so add and
 * remove never meet a null list, while title, status and button stay null until set. The getters
 * return the live lists, so a caller's changes to them show up here directly.
 */
package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

import java.util.ArrayList;
import java.util.List;

public class EntryContainer
  {

  //----------------------------------------------------------------------------
  // Public Constructor
  //----------------------------------------------------------------------------

  public EntryContainer(SDTRootContainerIF container)
    {
    // The container is only handed out through the package-private getter, so only classes in this
    // package can read it.
    this.container  = container;
    dialogs         = new ArrayList();
    toolBarGroups   = new ArrayList();
    menus           = new ArrayList();

    }


  //----------------------------------------------------------------------------
  // Package Protected Methods
  //----------------------------------------------------------------------------

  SDTRootContainerIF getContainer()
    {
    return container;
    }


  //----------------------------------------------------------------------------
  // Public Methods
  //----------------------------------------------------------------------------

  public void setTitle(String title)
    {
    this.title = title;
    }


  public String getTitle()
    {
    return title;
    }


  public void setStatus(String status)
    {
    this.status = status;
    }


  public String getStatus()
    {
    return status;
    }


  public void setDefaultButton(SDTButtonIF button)
    {
    this.button = button;
    }


  public SDTButtonIF getDefaultButton()
    {
    return button;
    }


  /**
   * Duplicates are kept, so adding the same dialog twice stores two references and one remove call
   * drops only one of them.
   */
  public void addDialog(SDTDialogIF dialog)
    {
    dialogs.add(dialog);
    }


  public void removeDialog(SDTDialogIF dialog)
    {
    // Drops only the first element equal to the dialog by equals, and does nothing if none
    // matches.
    dialogs.remove(dialog);
    }


  public List getDialogs()
    {
    return dialogs;
    }


  public void addMenu(SDTMenuIF menu)
    {
    menus.add( menu);
    }


  public void removeMenu(SDTMenuIF menu)
    {
    menus.remove(menu);
    }


  public List getMenus()
    {
    return menus;
    }


  /**
   * The whole group is stored as a single element, so the outer list holds lists.
   */
  public void addToolBarGroup(List group)
    {
    toolBarGroups.add(group);
    }


  public void removeToolBarGroup(List group)
    {
    // List.equals compares elements in order, so this drops the first stored group with the same
    // elements, even if it is a different list object.
    toolBarGroups.remove(group);
    }


  public List getToolBarGroup()
    {
    return toolBarGroups;
    }


  //----------------------------------------------------------------------------
  // Private Attributes
  //----------------------------------------------------------------------------

  private SDTRootContainerIF container     = null;
  private String             title         = null;
  private String             status        = null;
  private SDTButtonIF        button        = null;
  private List               dialogs       = null;
  private List               menus         = null;
  private List               toolBarGroups = null;

  }
