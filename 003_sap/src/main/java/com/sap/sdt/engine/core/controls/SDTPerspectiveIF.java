package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.mgmt.SDTPerspectiveManager;

import java.util.List;

/**
 * Belongs to one SDTGuiIF, its parent, and holds views. Status and menus can be set for the
 * perspective as a whole or for a single view; title and pop-ups are set per view only. The
 * per-view addMenu accepts any SDTComponentIF, but the perspective-wide one requires an SDTMenuIF.
 * getMenus returns a raw List. activate and deactivate apply only to a perspective that already
 * exists.
 */
public interface SDTPerspectiveIF extends SDTContainerIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTPerspectiveIF.java#2 $";

	/**
	 * Sets the parent of the perspective.
	 * @param parent parent of the perspective.
	 */
	void setParent(SDTGuiIF parent);

	/**
	 * Returns the parent of the perspective.
	 * @return parent of the perspective.
	 */
	SDTGuiIF getParent();

	/**
	 * Adds a view to the perspective.
	 * @param view view to add.
	 */
	void addView(SDTViewIF view);

	/**
	 * Sets the title which is specific to the view.
	 * @param view view for which to set the title.
	 * @param title title to set.
	 */
	void setGuiTitle(SDTViewIF view, String title);

	/**
	 * Sets the status which is specific to a certain view
	 * @param view view for which to set the status.
	 * @param status status to set.
	 */
	void setStatus(SDTViewIF view, String status);

	/**
	 * Sets the status of the perspective.
	 * @param status status to set.
	 */
	void setStatus(String status);

	/**
	 * Returns the perspective manager of the perspective.
	 * @return perspective manager of the perspective.
	 */
	SDTPerspectiveManager getPerspectiveManager();

	/**
	 * Adds a menu to the perspective.
	 * @param menu menu to add.
	 */
	void addMenu(SDTMenuIF menu);

	/**
	 * Adds a menu for a specific view to the perspective.
	 * @param view view for which to add the menu.
	 * @param menu menu to add.
	 */
	void addMenu(SDTViewIF view, SDTComponentIF menu);

	/**
	 * Returns the list of menus of the perspective.
	 * @return list of menus of the perspective.
	 */
	List getMenus();

	/**
	 * Shows a pop-up for the view.
	 * @param view view for which to show the pop-up.
	 * @param messageBox message box pop-up to show.
	 */
	void showPopup(SDTViewIF view, SDTMessageBoxIF messageBox);

	/**
	 * Hides the pop-up for the view.
	 * @param view view for which to hide the pop-up.
	 */
	void hidePopup(SDTViewIF view);

	/**
     * Activates the perspective if it is already created but not active.
     */
	void activate();

	/**
     * Deactivates the perspective if it is already created and active.
     */
	void deactivate();
}
