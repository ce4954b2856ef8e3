package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.gui.core.resources.ResourceConstants;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Menu bar with a file menu containing the exit action.
 *
 *---------------------------------------------------------------------
 *
 */
public class JGuiMenuBar extends JMenuBar implements ResourceConstants {

  /** Rcs version number */
  public  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/JGuiMenuBar.java#1 $";

  private GuiAction exitAction;
  
  /**
   * Constructor
   */
  public JGuiMenuBar(ActionListener listener) {
    
    // create the file menu
    JMenu menuAdmin = MenuCreator.createJMenu("FILE");

    // The given listener handles Exit, the only item placed in the File menu.
    exitAction      = new GuiAction(listener, "EXIT", null);
    MenuCreator.addSubmenuTo(menuAdmin, exitAction, 0);

    // add sub menus to menu bar
    add(menuAdmin);
  }
  
  
}
