package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTComponentIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks one perspective's views in list order, which view is active, each view's stored popup,
 * title, status and menus, and the perspective menus, which are enabled only while the perspective
 * is active.
 */
public class SDTPerspectiveManager {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/mgmt/SDTPerspectiveManager.java#2 $";

    private List entries;

    private SDTViewIF activeView;

    private SDTPerspectiveIF perspective;

    private boolean isPerspectiveActive = false;

    private List perspectiveMenus;

    public SDTPerspectiveManager(SDTPerspectiveIF perspective) {
        this.perspective = perspective;
    }

    /*****************************************************************************************************
     * * View general managing
     ****************************************************************************************************/
    public void registerView(SDTViewIF view) {
        // The list is created on the first registration; cycling and entry lookups need at least
        // one registered view.
        if (entries == null)
            entries = new ArrayList();
        entries.add(new ViewEntry(view));
        // The first registered view becomes active at once; later ones wait until they are
        // activated.
        if (activeView == null)
            activate(view);
    }

    public void registerView(SDTViewIF view, int pos) {
        if (entries == null)
            entries = new ArrayList();
        // Unlike the single-argument form, this never activates the view. pos must be from 0 to
        // the current size, or add throws IndexOutOfBoundsException.
        entries.add(pos, new ViewEntry(view));
    }

    public void activateNextView() {
        int next = 0;
        if (activeView != null) {
            // Wraps around: with three views and index 2 active, next goes back to 0.
            next = entries.indexOf(getEntry(activeView)) + 1;
            if (next > entries.size() - 1)
                next = 0;
        }
        SDTViewIF view = ((ViewEntry) entries.get(next)).getView();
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
        SDTViewIF view = ((ViewEntry) entries.get(prev)).getView();
        activate(view);
    }
    
    public void activate(SDTViewIF view) {
        //deactivate and remember previous view
        if ((activeView != null) && isActive(view)) {
            deactivate(activeView);
        }
        // For a view that is not registered, this is the last entry, whose popup, status, title
        // and menus are then applied.
        ViewEntry entry = getEntry(view);
        //now we know the activeView
        activeView = view;
        //popup handling
        if (entry.getPopup() != null)
            view.showPopup( entry.getPopup() );
        //activate the switched view
        view.activate();
        //status bar title handling
        String status = entry.getViewStatus();
        // A null status leaves the perspective's current status text unchanged.
        if (status != null)
            perspective.setStatus( status );
        //view title handling
        String title = entry.getGuiTitle();
        // The title is pushed only when the perspective has a parent to show it.
        if ((title != null) && (perspective.getParent() != null) )
            perspective.getParent().setTitle( title );
        //menu handling
        entry.enableMenus( true );
    }
    

    public void deactivate(SDTViewIF view) {
    	if (view != null) {
            //deactivate it 
            ViewEntry entry = getEntry(view);
            // pushPopup puts the same popup back on this entry, so the next activate of this view
            // shows it again.
            if (entry.getPopup() != null ) { 
                //fetch popup
                SDTMessageBoxIF popup = entry.getPopup();
                //hide the popup
                view.hidePopup();
                //push popup to be restored later
                pushPopup(view, popup);
            }
            //call view perspective to deactivate
            view.deactivate();
            //disable menues
            entry.enableMenus( false );
    	}
    }
    
    public boolean isActive(SDTViewIF viewIF) {
        if (activeView != null) {
            // A view counts as active only while the perspective is active as well.
            return ((isPerspectiveActive) && activeView.equals(viewIF));
        }
        //there's no other view yet - so this must be the new active view
        return true;
    }

    /*****************************************************************************************************
     * * Popups
     ****************************************************************************************************/
    public void pushPopup(SDTViewIF viewIF, SDTMessageBoxIF popup) {
        ViewEntry entry = getEntry(viewIF);
        // entry is null only when no views are registered.
        if (entry != null)
            entry.pushPopup(popup);
    }
    public void popPopup(SDTViewIF viewIF) {
        ViewEntry entry = getEntry(viewIF);
        if (entry != null)
            entry.popPopup();
    }    
    
    /*****************************************************************************************************
     * * Title/Status/Menues
     ****************************************************************************************************/

    public void setGuiTitle(SDTViewIF viewIF, String title) {
        ViewEntry entry = getEntry(viewIF);
        if (entry != null) {
            entry.setGuiTitle(title);
        }
        // The window title changes at once only for the active view of an active perspective;
        // otherwise the stored title is applied on the next activate.
        if (isActive(viewIF) && (isPerspectiveActive) && (perspective.getParent() != null))
            perspective.getParent().setTitle(title);
    }

    public void setViewStatus(SDTViewIF viewIF, String status) {
        ViewEntry entry = getEntry(viewIF);
        if (entry != null)
            entry.setViewStatus(status);
        if (isActive(viewIF) && (isPerspectiveActive))
            perspective.getParent().setStatus(status);
    }

    public void addViewMenu(SDTViewIF viewIF, SDTComponentIF menu) {
        ViewEntry entry = getEntry(viewIF);
        if (entry != null) {
            entry.addViewMenu(menu);
            // A menu added to a background view, or while the perspective is inactive, starts
            // disabled.
            entry.enableMenus( isActive(viewIF) && isPerspectiveActive ); 
        }    
    }

    
    
    /*****************************************************************************************************
     * * Perspective management
     ****************************************************************************************************/
    public void activate(SDTPerspectiveIF perspective) {
        //check if first view was set active
        if (activeView == null) {
            if (entries != null && entries.size() > 0) {
                activeView = ((ViewEntry) entries.get(0)).getView();
                // activeView is set before the call, and the perspective flag is set only at the
                // end, so this activation skips the deactivate step.
                activate(activeView);
            }    
        } else {
            //re-activate currenmty active view
            activate(activeView);
        }
        //perspective menu handling
        if (perspectiveMenus != null) {
            Iterator iter = perspectiveMenus.iterator();
            while (iter.hasNext()) {
                ((SDTMenuIF)iter.next()).setEnabled(true);
            }    
        }    
        //store perspective to be active
        isPerspectiveActive = true;
    }
    
    public void deactivate(SDTPerspectiveIF perspective) {
        //deactivate the currently active view
        if (activeView != null) {
            // activeView is kept, so the next perspective activation restores this view with its
            // popup.
            deactivate(activeView);
        }    
        //perspective menu handling
        if (perspectiveMenus != null) {
            Iterator iter = perspectiveMenus.iterator();
            while (iter.hasNext()) {
                ((SDTMenuIF)iter.next()).setEnabled(false);
            }    
        }    
        //store perspective to be inactive
        isPerspectiveActive = false;
    }

    public void addMenu(SDTMenuIF menu) {
        if (perspectiveMenus == null)
            perspectiveMenus = new ArrayList();
        perspectiveMenus.add(menu);
    }
    
    /**
     * The live list, or null until the first addMenu.
     */
    public List getMenus() {
        return perspectiveMenus;
    }
    
    /*****************************************************************************************************
     * * private helper methods
     ****************************************************************************************************/
    private ViewEntry getEntry(SDTViewIF view) {
        ViewEntry entry = null;
        // Matches with equals and returns the first hit.
        for (int i = 0; i < entries.size(); i++) {
            entry = (ViewEntry) entries.get(i);
            if (entry.getView().equals(view)) {
                return entry;
            }

        }
        //not found: falls back to the last entry (null if there are no entries)
        return entry;
    }

    /*****************************************************************************************************
     * * ViewEntry class
     ****************************************************************************************************/
    private static class ViewEntry {

        /**
         * Title and status are copied from the view at registration and then kept here, so later
         * changes made directly on the view are not seen.
         */
        private SDTViewIF view = null;
        private SDTMessageBoxIF popup = null;
        private String guiTitle = null;
        private String viewStatus = null;
        private List menus = null;
        
        ViewEntry(SDTViewIF _view) {
            view = _view;
            guiTitle = _view.getGuiTitle();
            viewStatus = view.getStatus();
        }

        private void pushPopup(SDTMessageBoxIF popup) {
            // Holds one popup only; pushing replaces the previous one, and popPopup clears it.
            this.popup = popup;
        }
        
        private SDTMessageBoxIF getPopup() {
            return popup;
        }

        private void popPopup() {
            popup = null;
        }

        private SDTViewIF getView() {
            return view;
        }

        public String getGuiTitle() {
            return guiTitle;
        }

        public void setGuiTitle(String string) {
            guiTitle = string;
        }
        
        public void addViewMenu(SDTComponentIF menu) {
            if (menus == null)
                menus = new ArrayList();
            menus.add(menu);
        }
        
        public List getMenus() {
            return menus;
        }    

        public String getViewStatus() {
           return viewStatus;
        }

        public void setViewStatus(String string) {
           viewStatus = string;
        }
        
        public void enableMenus(boolean enable) {
            List menus = getMenus();
            if (menus != null) {
                Iterator it = menus.iterator();
                while (it.hasNext()) {
                    ((SDTComponentIF)it.next()).setEnabled(enable);
                }    
            }    
        }        
        
    }

}
