package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Server side implementation of the menu class.
 */
public final class SDTMenu extends SDTCaptionComponent {

	// --- private static class ---

	/**
	 * Inner class used to store separators in the internal list.
	 */
	private static class Separator {
		/**
		 * Contructor.
		 */
		public Separator() {
			// nothing to do
		}
	}

	// --- constructor ---

	/**
	 * Constructor.
	 */
	public SDTMenu() {
		super(20);

		// The list holds SDTMenu, SDTMenuItem and Separator entries in insertion order. That order
		// is replayed to each new client delegate.
		menus = new ArrayList<Object>();
	}

	// --- implemented abstract methods ---

	@Override
	public void updateControl() {
		// nothing to do
	}

	// --- public methods to change data of the component ---

	/**
	 * Add a menu item to this menu.
	 * 
	 * @param item the menu item
	 */
	public void addMenuItem(final SDTMenuItem item) {
		// Only the local list update is synchronized, and the delegate call runs outside the lock.
		synchronized (menus) {
			menus.add(item);
		}
		delegate().addMenuItem((SDTMenuItemIF) item.getDelegate());
	}

	/**
	 * Add a menu to this menu.
	 * 
	 * @param item the menu
	 */
	public void addMenu(final SDTMenu item) {
		synchronized (menus) {
			menus.add(item);
		}
		delegate().addMenu((SDTMenuIF) item.getDelegate());
	}

	/**
	 * Add a separator to this menu.
	 */
	public void addSeparator() {
		synchronized (menus) {
			// Each call adds a new Separator object, so separators are told apart by identity and
			// repeated separators are allowed.
			menus.add(new Separator());
		}
		delegate().addSeparator();
	}

	/**
	 * Set the tool tip for this menu.
	 * 
	 * @param toolTip the tool tip
	 */
	public void setToolTip(final String toolTip) {
		this.toolTip = toolTip;

		delegate().setToolTip(toolTip);
	}

	/**
	 * Return the menu with given caption.
	 * If nothing found, null is returned.
	 * 
	 * @param caption the caption of the menu
	 * @return the menu if found, null otherwise
	 */
	public SDTMenu getMenu(final String caption) {
		SDTMenu result = null;
		synchronized (menus) {
			final Iterator<Object> it = menus.iterator();
			while (it.hasNext()) {
				final Object target = it.next();
				// The first submenu whose caption equals the argument wins, and items and
				// separators are skipped. A submenu with a null caption causes a
				// NullPointerException.
				if (target instanceof SDTMenu) {
					final SDTMenu menu = (SDTMenu) target;
					if (menu.getCaption().equals(caption)) {
						result = menu;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Return the menu item with given caption.
	 * If nothing found, null is returned.
	 * 
	 * @param caption the caption of the menu item
	 * @return the menu item if found, null otherwise
	 */
	public SDTMenuItem getMenuItem(final String caption) {
		SDTMenuItem result = null;
		synchronized (menus) {
			final Iterator<Object> it = menus.iterator();
			while (it.hasNext()) {
				final Object target = it.next();
				// The first menu item whose caption equals the argument wins, and submenus and
				// separators are skipped.
				if (target instanceof SDTMenuItem) {
					final SDTMenuItem menuItem = (SDTMenuItem) target;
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
	 * Returns all elements to which the menu is filled.
	 * Valid element types that can occur here are {@link SDTMenu}, {@link SDTMenuItem}
	 * and {@link Separator}.
	 * 
	 * @return the content of the menu
	 */
	public List<Object> getMenuContent() {
		synchronized (menus) {
			// A copy is returned so that callers can iterate without the lock. The element objects
			// themselves are shared.
			return new ArrayList<Object>(menus);
		}
	}

	/**
	 * Remove the specified menu item from this menu.
	 * 
	 * @param item the menu item to remove
	 */
	public void removeMenuItem(final SDTMenuItem item) {
		synchronized (menus) {
			// Only the first equal entry is removed. An item not in the list leaves the list
			// unchanged, but the delegate is still called.
			menus.remove(item);
		}
		delegate().removeMenuItem((SDTMenuItemIF) item.getDelegate());
	}

	/**
	 * Remove the specified menu from this menu.
	 * 
	 * @param item the menu to remove
	 */
	public void removeMenu(final SDTMenu item) {
		synchronized (menus) {
			menus.remove(item);
		}
		delegate().removeMenu((SDTMenuIF) item.getDelegate());
	}

	// --- implemented abstract methods from base class ---

	@Override
	protected Class<?> getInterface() {
		return SDTMenuIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(final ClientID cid) {
		return getFactory(cid).createMenu();
	}

	@Override
	protected void updateDelegate(final ClientID cid) {
		// A tool tip that was never set is forwarded as null.
		delegate(cid).setToolTip(toolTip);
		// add menu / separator elements that were already added before the connection was established to the delegate
		final Iterator<Object> it = menus.iterator();
		// Replaying the entries in list order gives a new client the same layout, separators
		// included.
		while (it.hasNext()) {
			final Object menu = it.next();
			if (menu instanceof SDTMenu) {
				delegate(cid).addMenu((SDTMenuIF) ((SDTMenu) menu).getDelegate(cid));
			} else if (menu instanceof SDTMenuItem) {
				delegate(cid).addMenuItem((SDTMenuItemIF) ((SDTMenuItem) menu).getDelegate(cid));
			} else if (menu instanceof Separator) {
				// A separator has no delegate of its own.
				delegate(cid).addSeparator();
			}
		}

		super.updateDelegate(cid);
	}

	// --- delegate handling ---

	@Override
	protected void deleteDelegate(final ClientID cid) {
		// remove menu items that have already be added and destroy them
		for (final Iterator<Object> it = menus.iterator(); it.hasNext();) {
			final Object menu = it.next();
			// Separators have no delegate, so only submenus and items are detached and then
			// destroyed, each in that order.
			if (menu instanceof SDTMenu) {
				delegate(cid).removeMenu((SDTMenuIF) ((SDTMenu) menu).getDelegate(cid));
				((SDTMenu) menu).destroyDelegate(cid);
			} else if (menu instanceof SDTMenuItem) {
				delegate(cid).removeMenuItem((SDTMenuItemIF) ((SDTMenuItem) menu).getDelegate(cid));
				((SDTMenuItem) menu).destroyDelegate(cid);
			}
		}
		// The menu's own delegate is removed last, after its children.
		super.deleteDelegate(cid);
	}

	// delegate handling

	private SDTMenuIF delegate() {
		return (SDTMenuIF) getDelegate();
	}

	private SDTMenuIF delegate(final ClientID cid) {
		return (SDTMenuIF) getDelegate(cid);
	}

	// --- private members ---

	// holds the tool tip for this component
	private String toolTip = null;
	// the elements added to this menu
	private List<Object> menus = null;
}
