package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.swing.ui.GuiAction;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Class to generate {@link javax.swing.JMenu}.
 * Menu captions will be retrieved from the resource bundle.
 */
public class MenuCreator 
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/util/MenuCreator.java#2 $";

	private static final String MNEMONIC_SUFFIX          = "_MNEMONIC";
	private static final String ACCELERATOR_SUFFIX       = "_ACCELERATOR";
	private static final String SHORT_DESCRIPTION_SUFFIX = "_SHORT_DESCRIPTION";
	private static final String MENU_PREFIX              = "MENU_";
	public  static final String NAME_SUFFIX              = "_NAME";

	public static final int     MENU_ITEM_TYPE_DEFAULT      = 0;
	public static final int     MENU_ITEM_TYPE_RADIO_BUTTOM = 1;
	public static final int     MENU_ITEM_TYPE_CHECKBOX     = 2;

	/**
	 * Creates and returns a new menu with the given menu id.
	 */
	public static JMenu createJMenu( String menuId )
	{
		// Keys are built from the id. For example, id "FILE" reads caption "MENU_FILE_NAME" and
		// mnemonic "MENU_FILE_MNEMONIC".
		JMenu menu = new JMenu(ResourceManager
												.getString(MENU_PREFIX + menuId + NAME_SUFFIX));
		String mnemonic = ResourceManager.getString(MENU_PREFIX + menuId + MNEMONIC_SUFFIX);
		// A missing or empty mnemonic leaves the menu without one; only the first character is
		// used.
		if(mnemonic != null && mnemonic.length() > 0)
		{
			menu.setMnemonic(mnemonic.charAt(0));
		}
		return menu;
	}

	/**
	 * Add given action as a new menu item to the given menu. 
	 */
	public static JMenuItem addSubmenuTo( JMenu menu, Action action, int menuItemType )
	{
		// menuItemType is expected to be one of the three MENU_ITEM_TYPE constants.
		JMenuItem result=null;
		switch (menuItemType){
			case MENU_ITEM_TYPE_DEFAULT:
				result=new JMenuItem(action);
				break;
			case MENU_ITEM_TYPE_RADIO_BUTTOM:
				result= new JRadioButtonMenuItem(action);
				break;
			case  MENU_ITEM_TYPE_CHECKBOX:
				result=new JCheckBoxMenuItem(action);
				break;
			default:
				break;
		}
		menu.add(result);
		// The action's short description becomes the item's accessible description.
		result.getAccessibleContext().setAccessibleDescription((String)action.getValue(Action.SHORT_DESCRIPTION));
		return result;
	}

	/**
	 * Returns a new Menuitem for the given menu id.
	 */
	public static JMenuItem createMenuItem( String menuId, int menuItemType )
	{
		JMenuItem result=null;
		// The item's texts and description come from the GuiAction created for menuId.
		GuiAction action=new GuiAction( null, menuId, null);
		switch (menuItemType){
			case MENU_ITEM_TYPE_DEFAULT:
				result=new JMenuItem(action);
				break;
			case MENU_ITEM_TYPE_RADIO_BUTTOM:
				result= new JRadioButtonMenuItem(action);
				break;
			case  MENU_ITEM_TYPE_CHECKBOX:
				result=new JCheckBoxMenuItem(action);
				break;
			default:
				break;
		}
		// Unlike addSubmenuTo(JMenu, Action, int), this item is not attached to any menu; the
		// caller adds it.
		result.getAccessibleContext().setAccessibleDescription((String)action.getValue(Action.SHORT_DESCRIPTION));
		return result;
	}

	/**
	 * Returns a new Menuitem for the given menu id.
	 */
	public static JMenuItem createMenuItem( String menuId )
	{
		// 0 is MENU_ITEM_TYPE_DEFAULT, giving a plain JMenuItem.
		return createMenuItem(menuId, 0);
	}

	/**
	 * Adds a Mennuitem to a given menu.
	 */
	public static void addSubmenuTo( JMenu menu, JMenuItem item )
	{
		menu.add(item);
	}
}
