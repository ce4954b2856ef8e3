package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a menu.
 */
public final class SDTMenu extends SDTCaptionComponent {

  //
  // C L A S S  V A R I A B L E S
  // CONSTANTS

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTMenu.java#1 $";

  /**
   * A marker stored in menus, so that separators keep their position among items and submenus when
   * delegates are rebuilt.
   */
  private static class Separator {
    }

  //
  // M E M B E R   V A R I A B L E S
  //

  private String       toolTip = null;
  /**
   * Holds SDTMenu, SDTMenuItem and Separator entries in display order. Changes and lookups lock on
   * this list.
   */
  private List<Object> menus   = null;

  //
  // P U B L I C   M E T H O D S
  //

  public SDTMenu() {
    super(20);
    this.menus = new ArrayList<Object>();
    }

  public void updateControl() {
    }

  /**
   *
   * @param   item    A menu item
   */
  public void addMenuItem(SDTMenuItem item) {
    // Only the list change is locked. The delegate call is made outside the lock.
    synchronized(this.menus) {
      this.menus.add(item);
      }
    delegate().addMenuItem((SDTMenuItemIF)item.getDelegate());
    }

  /**
   *
   * @param   item    A menu
   */
  public void addMenu(SDTMenu item) {
    synchronized(this.menus) {
      this.menus.add(item);
      }
    delegate().addMenu((SDTMenuIF)item.getDelegate());
    }

  public void addSeparator() {
    synchronized(this.menus) {
      this.menus.add(new Separator());
      }
    delegate().addSeparator();
    }

  /**
   *
   * @param   toolTip The tool tip text
   */
  public void setToolTip(String toolTip) {
    this.toolTip = toolTip;
    delegate().setToolTip(toolTip);
    }

  /**
   * Returns the first submenu whose caption equals the argument, or null. Items and separators are
   * skipped.
   */
  public SDTMenu getMenu(String caption) {
    SDTMenu result = null;
    synchronized(this.menus) {
      for (Object target:this.menus) {
        if (target instanceof SDTMenu) {
          SDTMenu menu = (SDTMenu)target;
          if (menu.getCaption().equals(caption)) {
            result = menu;
            break;
            }
          }
        }
      } 
    return result;
    }

  public SDTMenuItem getMenuItem(String caption) {
    SDTMenuItem result = null;
    synchronized(this.menus) {
      for (Object target:this.menus) {
        if (target instanceof SDTMenuItem) {
          SDTMenuItem menuItem = (SDTMenuItem)target;
          if (menuItem.getCaption().equals(caption)) {
            result = menuItem;
            break;
            }
          }
        }
      }
    return result;
    }

  /**
   * Returns a copy, so callers can iterate without holding the lock, and changes to the copy leave
   * the menu untouched.
   */
  public List<Object> getMenuContent() {
    List<Object> content;
    
    synchronized(this.menus) {
      content = new ArrayList<Object>(this.menus);
      }
    return content;
    }

  /**
   * List.remove drops the first equal entry. If the entry is absent the list is unchanged, but the
   * delegate is still told to remove it.
   */
  public void removeMenuItem(final SDTMenuItem item) {
    synchronized(this.menus) {
      this.menus.remove(item);
      }
    delegate().removeMenuItem((SDTMenuItemIF)item.getDelegate());
    }

  public void removeMenu(final SDTMenu item) {
    synchronized(this.menus) {
      this.menus.remove(item);
      }
    delegate().removeMenu((SDTMenuIF)item.getDelegate());
    }

  //
  // P R O T E C T E D   M E T H O D S
  //

  /**
   *
   * @return  The type of interface of the delegate
   */
  protected Class getInterface() {
    return SDTMenuIF.class;
    }

  /**
   *
   * @return  Returns the created delegate
   */
  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createMenu();
    }

  /**
   * Replays the entries in stored order so the client sees the same layout, using each child's
   * delegate for this client.
   */
  protected void updateDelegate(ClientID cid) {
    delegate(cid).setToolTip(this.toolTip);
    for (Object menu:this.menus) {
      if (menu instanceof SDTMenu) {
        delegate(cid).addMenu((SDTMenuIF)((SDTMenu)menu).getDelegate(cid));
        }
      else if (menu instanceof SDTMenuItem) {
        delegate(cid).addMenuItem((SDTMenuItemIF)((SDTMenuItem)menu).getDelegate(cid));
        }
      else if (menu instanceof Separator) {
        delegate(cid).addSeparator();
        }
      }
    super.updateDelegate(cid);
    }

  /**
   * Children are detached and their delegates destroyed before the superclass deletes this menu's
   * delegate. Separators have no delegate, so they need no cleanup.
   */
  protected void deleteDelegate(ClientID cid) {
    for (Object menu:this.menus) {
      if (menu instanceof SDTMenu) {
        delegate(cid).removeMenu((SDTMenuIF)((SDTMenu)menu).getDelegate(cid));
        ((SDTMenu)menu).destroyDelegate(cid);
        }
      else if (menu instanceof SDTMenuItem) {
        delegate(cid).removeMenuItem((SDTMenuItemIF)((SDTMenuItem)menu).getDelegate(cid));
        ((SDTMenuItem)menu).destroyDelegate(cid);
        }
      }
    super.deleteDelegate(cid);
    }

  //
  // P R I V A T E  M E T H O D S
  //

  private final SDTMenuIF delegate() {
    return (SDTMenuIF)getDelegate();
    }

  private final SDTMenuIF delegate(ClientID cid) {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTMenuIF)cntr.get(cid);
    }

  }
