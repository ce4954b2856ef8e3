/*
 * Contract for the top-level container, which takes HTML title and status text and shows or hides
 * dialogs. It also holds menus and toolbar button groups and switches a wait cursor.
 */
package com.sap.sdt.engine.core.controls;

import java.util.List;

public interface SDTRootContainerIF extends SDTContainerIF
{
	void setTitle(String htmlTitle);
    
    void setStatus(String htmlStatus);

	void setDefaultButton(SDTButtonIF defaultButton);

	void showDialog(SDTDialogIF dialog);

	void hideDialog(SDTDialogIF dialog);
    
    void addMenu(SDTMenuIF menu);
    
    void removeMenu(SDTMenuIF menu);

	void addToolBarButtonGroup(List buttonsGroup);

	void removeToolBarButtonGroup(List buttonsGroup);

	void setWaitCursor(boolean enable);
}
