/*
 * Base for top-level containers that keep a title, status text, default button, open dialogs,
 * menus and toolbar button groups on the server and mirror them to client delegates. Public
 * methods update the stored state and the current delegate at once. updateDelegate replays
 * everything to a given client after the superclass has set up its part, ending with the open
 * dialogs. deleteDelegate tears down in reverse order (dialogs, toolbars, menus) before calling
 * the superclass. Dialogs get this container as parent while shown and lose it when hidden.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTRootContainerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class SDTRootContainer extends SDTContainer {
    protected SDTRootContainer(int type) {
        super(type);
        dialogs = new Vector<SDTDialog>();
        menus = new ArrayList<SDTMenu>();
        toolBars = new ArrayList<List<Object>>();
    }
    
    public final void setTitle(String title) {
        this.title = title;
        setTitle();
    }
    
    public final void setStatus(String status) {
        this.status = status;
        setStatus();
    }
    
    public final void setDefaultButton(SDTButton button) {
        this.defaultButton = button;
        setDefaultButton();
    }
    
    public final SDTButton getDefaultButton() {
        return defaultButton;
    }
    
    public final void showDialog(SDTDialog dialog) {
        // The parent is set before the dialog is listed and shown; hideDialog clears it only after
        // hiding.
        dialog.setParent(this);
        dialogs.add(dialog);
        show(dialog);
    }
    
    public final void hideDialog(SDTDialog dialog) {
        // Removes the first equal entry, so a dialog shown twice stays listed once after one hide.
        dialogs.remove(dialog);
        hide(dialog);
        dialog.setParent(null);
    }
    
    public void dialogToFront(SDTDialog dialog) {
    	dialog.toFront();
    }
    
    public final void addMenu(SDTMenu menu) {
        menus.add(menu);
        // The menu's mnemonic is registered as permanent in the shared mnemonics manager;
        // removeMenu unregisters it, so adds and removes must be paired.
        SDTMnemonicsManager.getInstance().addPermanentMnemonic(menu.getMnemonic());
        delegate().addMenu((SDTMenuIF)menu.getDelegate());
    }
 
    public final void removeMenu(SDTMenu menu){
        menus.remove(menu);
        SDTMnemonicsManager.getInstance().removePermanentMnemonic(menu.getMnemonic());
        delegate().removeMenu((SDTMenuIF)menu.getDelegate());
     }
     
    public final void addToolBarButtonsGroup(List<Object> list){
    	// The list object itself is stored and sent to delegates; removal matches it by equals.
    	toolBars.add(list);
        addToolBarButtons(list);
    }
     
    public final void removeToolBarButtonGroup(List<Object> list){
    	toolBars.remove(list);
        removeToolBarButtons(list);
    }
    public final void setWaitCursor(boolean isWaitCursor) {
        // Not stored, so clients whose delegates are built later do not get the wait cursor.
        delegate().setWaitCursor(isWaitCursor);
    }

    protected void updateDelegate(ClientID cid){
        // The superclass runs first, so its state is in place before title, menus, toolbars and
        // dialogs are applied.
        super.updateDelegate(cid);
        setTitle(cid);
        setStatus(cid);
        setDefaultButton(cid);
        addMenus(cid);
        addToolBarButtons(cid);
        showDialogs(cid);        
    }
    
    protected void deleteDelegate(ClientID cid){
        // Dialogs are hidden and their per-client delegates destroyed before toolbars and menus
        // are removed.
        hideDialogs(cid);
        removeToolBarButtons(cid);
        removeMenus(cid);
        super.deleteDelegate(cid);
    }

    private void setTitle() {
        // A null title is not sent, so setTitle(null) leaves the client's title unchanged; status
        // has no such check and forwards null.
        if (title != null) {
            delegate().setTitle(title);
        }
    }
    
    private void setTitle(ClientID cid) {
        if (title != null) {
            delegate(cid).setTitle(title);
        }
    }

    private void setStatus() {
        delegate().setStatus(status);
    }
    
    private void setStatus(ClientID cid) {
        delegate(cid).setStatus(status);
    }
    
    private void setDefaultButton() {
        if (defaultButton != null) {
            delegate().setDefaultButton((SDTButtonIF)defaultButton.getDelegate());
        }
    }
    
    private void setDefaultButton(ClientID cid) {
        if (defaultButton != null) {
            delegate(cid).setDefaultButton((SDTButtonIF)defaultButton.getDelegate(cid));
        }
    }
    
    private void showDialogs(ClientID cid) {
        // Replays the dialogs in the order they were shown.
        for(int i=0; i<dialogs.size(); i++) {
            SDTDialog dialog = dialogs.get(i);
            show(dialog, cid);
        }
    }
    
    private void show(SDTDialog dialog) {
        dialog.show();
        // The dialog's default button gets initial focus before the dialog delegate is shown.
        SDTButton defaultButton = dialog.getDefaultButton();
        if (defaultButton != null) {
            defaultButton.setInitialFocus(true);
        }
        delegate().showDialog((SDTDialogIF)dialog.getDelegate());
    }
    
    private void show(SDTDialog dialog, ClientID cid) {
        delegate(cid).showDialog((SDTDialogIF)dialog.getDelegate(cid));
    }
    
    private void hideDialogs(ClientID cid) {
        for(int i=0; i<dialogs.size(); i++) {
            SDTDialog dialog = dialogs.get(i);
            hide(dialog, cid);
        }
    }
    
    private void hide(SDTDialog dialog) {
        dialog.hide();
        delegate().hideDialog((SDTDialogIF)dialog.getDelegate());
    }
    
    private void hide(SDTDialog dialog, ClientID cid) {
        // The client's dialog delegate is hidden, then destroyed, while the dialog stays listed on
        // the server.
        delegate(cid).hideDialog((SDTDialogIF)dialog.getDelegate(cid));
        dialog.destroyDelegate(cid);
    }
    
    private void addMenus(ClientID cid) {
        Iterator<SDTMenu> menusIt = menus.iterator();
        while(menusIt.hasNext()) {
            SDTMenuIF menu = (SDTMenuIF)menusIt.next().getDelegate(cid);
            delegate(cid).addMenu(menu);
        }
    }
    
    private void removeMenus(ClientID cid) {
        Iterator<SDTMenu> menusIt = menus.iterator();
        while(menusIt.hasNext()) {
            SDTMenu menu = menusIt.next();
            delegate(cid).removeMenu((SDTMenuIF)menu.getDelegate(cid));
            // Each menu's client delegate is destroyed after it is removed from the root delegate.
            menu.destroyDelegate(cid);
        }
    }
    private void addToolBarButtons(ClientID cid) {
    	for(int i=0; i<toolBars.size(); i++) {
    		List<Object> list = toolBars.get(i);
    		addToolBarButtons(list, cid);
    	}
    }
    
    private void addToolBarButtons(List<Object> list) {
		delegate().addToolBarButtonGroup(list);
	}
	private void addToolBarButtons(List<Object> list, ClientID cid) {
		// Toolbar groups are passed as plain lists, not as per-client delegates like menus and
		// dialogs.
		delegate(cid).addToolBarButtonGroup(list);
	}
	private void removeToolBarButtons(ClientID cid) {
		for(int i=0; i<toolBars.size(); i++) {
		    List<Object> buttons = toolBars.get(i); 
		    removeToolBarButtons(buttons, cid);
		}
	}
	private void removeToolBarButtons(List<Object> buttons) {
	    delegate().removeToolBarButtonGroup(buttons);
	}
	private void removeToolBarButtons(List<Object> buttons, ClientID cid) {
	    delegate(cid).removeToolBarButtonGroup(buttons);
	 }

    private SDTRootContainerIF delegate() {
        return (SDTRootContainerIF)getDelegate();
    }
    
    private SDTRootContainerIF delegate(ClientID cid) {
        return (SDTRootContainerIF)getDelegate(cid);
    }
    
    private String title = null;
    private String status = null;
    private SDTButton defaultButton = null;
    private Vector<SDTDialog> dialogs = null;
    private List<SDTMenu> menus = null;
    private List<List<Object>> toolBars = null;
}
