package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTContainerIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTRootContainerIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks one perspective's views in list order and which view is active. For the perspective and
 * each view it keeps an EntryContainer with the title, status, default button, dialogs, menus and
 * tool bar groups they set. The entries of the perspective and of its active view are applied to
 * the perspective's parent while the perspective is active; the menus are enabled only then.
 */
public class SDTPerspectiveManager {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/mgmt/SDTPerspectiveManager.java#2 $";

    private List entries;

    private EntryContainer perspectiveEntries;

    private SDTViewIF activeView;

    private SDTPerspectiveIF perspective;

    private boolean isPerspectiveActive = false;

    public SDTPerspectiveManager(SDTPerspectiveIF perspective) {
        this.perspective = perspective;
        entries = new ArrayList();
        perspectiveEntries = new EntryContainer(perspective);
    }

    /*****************************************************************************************************
     * * View general managing
     ****************************************************************************************************/
    public void registerView(SDTViewIF view) {
        entries.add(new EntryContainer(view));
        // The first registered view becomes active at once; later ones wait until they are
        // activated.
        if (activeView == null)
            activate(view);
    }

    public void registerView(SDTViewIF view, int pos) {
        // Unlike the single-argument form, this never activates the view. pos must be from 0 to
        // the current size, or add throws IndexOutOfBoundsException.
        entries.add(pos, new EntryContainer(view));
    }

    /**
     * An active view is deactivated first; no other view becomes active in its place.
     */
    public void unregisterView(SDTViewIF view) {
        EntryContainer entry = getEntry(view);
        if (entry == null)
            return;
        if (view.equals(activeView)) {
            deactivate(view);
            activeView = null;
        }
        entries.remove(entry);
    }

    public void activateNextView() {
        int next = 0;
        if (activeView != null) {
            // Wraps around: with three views and index 2 active, next goes back to 0.
            next = entries.indexOf(getEntry(activeView)) + 1;
            if (next > entries.size() - 1)
                next = 0;
        }
        SDTViewIF view = (SDTViewIF) ((EntryContainer) entries.get(next)).getContainer();
        activate(view);
        
    }

    public void activatePreviousView() {
        int prev = 0;
        if (activeView != null) {
            // With the first view active, prev becomes -1 and wraps to the last index.
            prev = entries.indexOf(getEntry(activeView)) - 1;
            if (prev < 0)
                prev = entries.size() - 1;
        }
        SDTViewIF view = (SDTViewIF) ((EntryContainer) entries.get(prev)).getContainer();
        activate(view);
    }
    
    /**
     * Makes the view the active one. While the perspective is active, the previous view's entries
     * are taken back, the view's entries are applied and the view is told; activating the view
     * that is already active does nothing.
     */
    public void activate(SDTViewIF view) {
        if (isActive(view))
            return;
        //deactivate the previous view
        if (activeView != null)
            deactivate(activeView);
        //now we know the activeView
        activeView = view;
        if (isPerspectiveActive) {
            apply(getEntry(view), true);
            view.activate();
        }
    }

    /**
     * Takes the view's entries back while it is the active view of the active perspective. The
     * view stays the active one, so the next perspective activation restores it.
     */
    public void deactivate(SDTViewIF view) {
        if (view != null && isActive(view)) {
            apply(getEntry(view), false);
            view.deactivate();
        }
    }

    /**
     * True for the perspective itself and for its active view, both only while the perspective is
     * active.
     */
    public boolean isActive(SDTRootContainerIF rC) {
        if (!isPerspectiveActive || rC == null)
            return false;
        return rC.equals(perspective) || rC.equals(activeView);
    }

    /*****************************************************************************************************
     * * Entries
     ****************************************************************************************************/
    public void setTitle(TitleEntry entry) {
        EntryContainer container = getEntry(entry.getRootContainer());
        if (container != null)
            container.setTitle(entry.getTitle());
    }

    public void setStatus(StatusEntry entry) {
        EntryContainer container = getEntry(entry.getRootContainer());
        if (container != null)
            container.setStatus(entry.getStatus());
    }

    public void setDefaultButton(ButtonEntry entry) {
        EntryContainer container = getEntry(entry.getRootContainer());
        if (container != null)
            container.setDefaultButton(entry.getButton());
    }

    public void showDialog(DialogEntry entry) {
        EntryContainer container = getEntry(entry.getRootContainer());
        if (container != null)
            container.addDialog(entry.getDialog());
    }

    public void hideDialog(DialogEntry entry) {
        EntryContainer container = getEntry(entry.getRootContainer());
        if (container != null)
            container.removeDialog(entry.getDialog());
    }

    /**
     * The menu itself is shown by the root container; it is enabled only while its container is
     * active.
     */
    public void addMenu(MenuEntry entry) {
        EntryContainer container = getEntry(entry.getRootContainer());
        if (container != null) {
            container.addMenu(entry.getMenu());
            entry.getMenu().setEnabled(isActive(entry.getRootContainer()));
        }
    }

    public void removeMenu(MenuEntry entry) {
        EntryContainer container = getEntry(entry.getRootContainer());
        if (container != null)
            container.removeMenu(entry.getMenu());
    }

    public void addToolBarButtonGroup(ToolBarEntry entry) {
        EntryContainer container = getEntry(entry.getRootContainer());
        if (container != null)
            container.addToolBarGroup(entry.getToolBar());
    }

    public void removeToolBarButtonGroup(ToolBarEntry entry) {
        EntryContainer container = getEntry(entry.getRootContainer());
        if (container != null)
            container.removeToolBarGroup(entry.getToolBar());
    }

    /*****************************************************************************************************
     * * Perspective management
     ****************************************************************************************************/
    public void activate() {
        //store perspective to be active
        isPerspectiveActive = true;
        apply(perspectiveEntries, true);
        //check if first view was set active
        if (activeView == null && entries.size() > 0)
            activeView = (SDTViewIF) ((EntryContainer) entries.get(0)).getContainer();
        //activate the remembered view
        if (activeView != null) {
            apply(getEntry(activeView), true);
            activeView.activate();
        }
    }
    
    public void deactivate() {
        //deactivate the currently active view; it is kept for the next activation
        if (activeView != null)
            deactivate(activeView);
        apply(perspectiveEntries, false);
        //store perspective to be inactive
        isPerspectiveActive = false;
    }

    /*****************************************************************************************************
     * * private helper methods
     ****************************************************************************************************/
    /**
     * Returns the entries of the perspective or of a registered view, null for any other container.
     */
    private EntryContainer getEntry(SDTRootContainerIF rC) {
        if (perspective.equals(rC))
            return perspectiveEntries;
        // Matches with equals and returns the first hit.
        for (int i = 0; i < entries.size(); i++) {
            EntryContainer entry = (EntryContainer) entries.get(i);
            if (entry.getContainer().equals(rC)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Applies the entries to the perspective's parent, or takes the dialogs and tool bar groups
     * back. Title, status and default button stay until the next container sets its own.
     */
    private void apply(EntryContainer entry, boolean activate) {
        if (entry == null)
            return;
        SDTContainerIF parent = perspective.getParent();
        if (parent instanceof SDTRootContainerIF) {
            SDTRootContainerIF target = (SDTRootContainerIF) parent;
            if (activate) {
                if (entry.getTitle() != null)
                    target.setTitle(entry.getTitle());
                if (entry.getStatus() != null)
                    target.setStatus(entry.getStatus());
                SDTButtonIF button = entry.getDefaultButton();
                if (button != null)
                    target.setDefaultButton(button);
            }
            Iterator it = entry.getDialogs().iterator();
            while (it.hasNext()) {
                SDTDialogIF dialog = (SDTDialogIF) it.next();
                if (activate)
                    target.showDialog(dialog);
                else
                    target.hideDialog(dialog);
            }
            it = entry.getToolBarGroup().iterator();
            while (it.hasNext()) {
                List group = (List) it.next();
                if (activate)
                    target.addToolBarButtonGroup(group);
                else
                    target.removeToolBarButtonGroup(group);
            }
        }
        //menu handling
        Iterator it = entry.getMenus().iterator();
        while (it.hasNext()) {
            ((SDTMenuIF) it.next()).setEnabled(activate);
        }
    }

}
