package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.gui.core.resources.ResourceManager;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class MenuCreator {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/MenuCreator.java#1 $";

    /**
     * Resource keys are built as MENU_ + name + suffix. For the name FILE the keys are
     * MENU_FILE_NAME and MENU_FILE_MNEMONIC.
     */
    private final static String MNEMONIC_SUFFIX          = "_MNEMONIC";
    private final static String ACCELERATOR_SUFFIX       = "_ACCELERATOR";
    private final static String SHORT_DESCRIPTION_SUFFIX = "_SHORT_DESCRIPTION";
    private final static String MENU_PREFIX              = "MENU_";
    private final static String NAME_SUFFIX              = "_NAME";
    
    public final static int MENU_ITEM_TYPE_DEFAULT = 0;
    public final static int MENU_ITEM_TYPE_RADIO_BUTTOM = 1;
    public final static int MENU_ITEM_TYPE_CHECKBOX = 2;
    
    /**
     * Looks up the resources for a menu name and creates a coresponding menu.
     * <p>
     * A menu alway consists of the following resources:<br></br>
     * 
     * <table>
     * <tr><td>MENU_***_NAME           </td><td>name of the menu                                            </td></tr>
     * <tr><td>MENU_***_MNEMONIC       </td><td>mnemonic of the menu which has to be pressed with ALT-key   </td></tr>
     * </table>
     * 
     * @param name  name used as prefix of the menu resources
     * @return menu as JMenu
     */
    public static JMenu createJMenu(String name) {
        JMenu menu = new JMenu(getName(name));
        String mnemonic = getMnemonic(name);
        // Only the first character of the mnemonic resource is used. A null or empty value leaves
        // the menu without a mnemonic.
        if (mnemonic != null && mnemonic.length() > 0) {
            menu.setMnemonic(mnemonic.charAt(0));
        }
        return menu;
    }
    
    /**
     * Adds a submenu to a menu
     * 
     * @param menu      the menu we are adding the menuitem to 
     * @param action    the action of the menuitem
     * @param type      the type of the menuitem (normal, radiobutton, checkbox)
     * @return          the created menuitem
     */
    public static JMenuItem addSubmenuTo(JMenu menu, Action action, int type) {
        JMenuItem item = null;
        
        switch (type) {
        case MENU_ITEM_TYPE_DEFAULT:
            item = new JMenuItem(action);
            break;
        case MENU_ITEM_TYPE_RADIO_BUTTOM:
            item = new JRadioButtonMenuItem(action);
            break;
        case MENU_ITEM_TYPE_CHECKBOX:
            item = new JCheckBoxMenuItem(action);
            break;
        default:
            break;    
        }
        
        menu.add(item);
        // The accessible description is the action's SHORT_DESCRIPTION value.
        item.getAccessibleContext().setAccessibleDescription((String)action.getValue(Action.SHORT_DESCRIPTION));
        
        return item;
    }
    
    /**
     * Creates a new Submenu which can be added to a JMenu
     * 
     * @param name          the name of the submenu
     * @param type          the type of the menu (normal, radiobutton, checkbox)
     * @return              the created menuitem
     */
    public static JMenuItem createMenuItem(String name, int type) {
        JMenuItem item = null;
        GuiAction action= new GuiAction(null, name, null);
        
        switch (type) {
        case MENU_ITEM_TYPE_DEFAULT:
            item = new JMenuItem(action);
            break;
        case MENU_ITEM_TYPE_RADIO_BUTTOM:
            item = new JRadioButtonMenuItem(action);
            break;
        case MENU_ITEM_TYPE_CHECKBOX:
            item = new JCheckBoxMenuItem(action);
            break;
        default:
            break;    
        }
        item.getAccessibleContext().setAccessibleDescription((String)action.getValue(Action.SHORT_DESCRIPTION));
        
        return item;
    }
    
    /**
     * Creates a new Submenu with a menu type "normal" which can be added to a JMenu
     * 
     * @param name          the name of the submenu
     * @return              the created menuitem
     */
    public static JMenuItem createMenuItem(String name) {
        return createMenuItem(name, MenuCreator.MENU_ITEM_TYPE_DEFAULT);
    }
    
    /**
     * Adds a submenu to a menu
     * 
     * @param menu      the menu we are adding the menuitem to 
     * @param menuItem  the submenu which will be added to the menu
     */
    public static void addSubmenuTo(JMenu menu, JMenuItem menuItem) {
        menu.add(menuItem);
    }
    
    // ============================================================
    // private methods
    // ============================================================
    
    private static String getName(String key) {
        return ResourceManager.getString(MenuCreator.MENU_PREFIX + key + MenuCreator.NAME_SUFFIX);
    }

    private static String getMnemonic(String key) {
        return ResourceManager.getString(MenuCreator.MENU_PREFIX + key + MenuCreator.MNEMONIC_SUFFIX);
    }

}
