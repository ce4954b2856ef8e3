/*
 * Builds the main menu bar from three menus: administration with connect, disconnect and exit
 * entries, navigate with next and previous view entries, and a perspective menu that starts
 * disabled. Each of the five entries is a GuiAction bound to the single ActionListener passed in
 * and carries a GuiConstants command string, so that listener can tell the entries apart only by
 * command. The getters hand out the stored actions. The setters change only the stored fields and
 * never touch the menus built in the constructor.
 */
package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.util.MenuCreator;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Main menu of the SDT GUI perspective.
 */
public class GuiMenuBar extends JMenuBar implements ResourceConstants
{
    //-----------------------------------------------------------------------
    //** Constants
    //-----------------------------------------------------------------------

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/GuiMenuBar.java#2 $";

    //-----------------------------------------------------------------------
    //** Constructors
    //-----------------------------------------------------------------------

    public GuiMenuBar(ActionListener listener)
    {
            this.listener = listener;
            JMenu menuAdmin = MenuCreator.createJMenu("ADMINISTRATION");
            // All five actions get null as third argument; the command string given second is the
            // kind of value that actionPerformed implementations in this package compare against.
            connectAction = new GuiAction(listener, GuiConstants.CONNECT_CMD, null);
            disconnectAction = new GuiAction(listener, GuiConstants.DISCONNECT_CMD, null);
            exitAction = new GuiAction(listener, GuiConstants.EXIT_CMD, null);
            JMenu menuNavigate = MenuCreator.createJMenu("NAVIGATE");
            nextViewAction = new GuiAction(listener, GuiConstants.NEXT_VIEW_CMD, null);
            previousViewAction = new GuiAction(listener, GuiConstants.PREVIOUS_VIEW_CMD, null);
            MenuCreator.addSubmenuTo(menuAdmin, connectAction, 0);
            MenuCreator.addSubmenuTo(menuAdmin, disconnectAction, 0);
            menuAdmin.addSeparator();
            MenuCreator.addSubmenuTo(menuAdmin, exitAction, 0);
            MenuCreator.addSubmenuTo(menuNavigate, nextViewAction, 0);
            MenuCreator.addSubmenuTo(menuNavigate, previousViewAction, 0);
            menuPerspective = MenuCreator.createJMenu("PERSPECTIVE");
            // The perspective menu is created empty and disabled; this class never enables or
            // fills it, and only exposes it through getMenuPerspective and setMenuPerspective.
            getMenuPerspective().setEnabled(false);

            // register menu
            add(menuAdmin);
            // Menus appear on the bar in the order they are added: administration, then navigate,
            // then perspective.
            add(menuNavigate);
            add(menuPerspective);
    }

    //-----------------------------------------------------------------------
    //** Public methods
    //-----------------------------------------------------------------------

    public GuiAction getConnectAction()
    {
            return connectAction;
    }

    public GuiAction getDisconnectAction()
    {
            return disconnectAction;
    }

    public GuiAction getExitAction()
    {
            return exitAction;
    }

    public GuiAction getNextViewAction()
    {
            return nextViewAction;
    }

    public GuiAction getPreviousViewAction()
    {
            return previousViewAction;
    }

    /**
     * Replaces only the reference later returned by getConnectAction; the menu entry built from
     * the original action in the constructor stays as it was. The other four setters behave the
     * same way.
     */
    public void setConnectAction(GuiAction action)
    {
            connectAction = action;
    }

    public void setDisconnectAction(GuiAction action)
    {
            disconnectAction = action;
    }

    public void setExitAction(GuiAction action)
    {
            exitAction = action;
    }

    public void setNextViewAction(GuiAction action)
    {
            nextViewAction = action;
    }

    public void setPreviousViewAction(GuiAction action)
    {
            previousViewAction = action;
    }

    public JMenu getMenuPerspective()
    {
            return menuPerspective;
    }

    /**
     * Replaces the field but not the menu already added to the bar, so afterwards
     * getMenuPerspective can return a menu that is not on the bar.
     */
    public void setMenuPerspective(JMenu menu)
    {
            menuPerspective = menu;
    }

    //-----------------------------------------------------------------------
    //** Private members
    //-----------------------------------------------------------------------

    // action members
    private GuiAction connectAction;
    private GuiAction disconnectAction;
    private GuiAction exitAction;
    private GuiAction nextViewAction;
    private GuiAction previousViewAction;

    // event handlers
    private ActionListener listener;

    // menu member
    private JMenu menuPerspective;
}
