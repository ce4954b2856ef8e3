/*
 * Shows a header image strip above a content area and places each added view into an inner form
 * panel. View registration and activation, and the title, status, default button, dialog and
 * toolbar requests, go to one SDTPerspectiveManager that is created on first use. The inherited
 * root-container method then runs only when the manager reports the entry's root container as
 * active. Menu changes always pass through. Activation changes reported by views become
 * VIEW_ACTIVATED or VIEW_DEACTIVATED internal events, which go to the listener given to
 * setActivationListener when one is set.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.controls.mgmt.ButtonEntry;
import com.sap.sdt.engine.core.controls.mgmt.DialogEntry;
import com.sap.sdt.engine.core.controls.mgmt.MenuEntry;
import com.sap.sdt.engine.core.controls.mgmt.SDTPerspectiveManager;
import com.sap.sdt.engine.core.controls.mgmt.StatusEntry;
import com.sap.sdt.engine.core.controls.mgmt.TitleEntry;
import com.sap.sdt.engine.core.controls.mgmt.ToolBarEntry;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.ActivationChangedListener;
import com.sap.sdt.gui.core.swing.util.ActivationEvent;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JZoomImage;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Represents a perspective. It provides a default layout consisting of a header image
 * and a form panel holding the views.
 * @see com.sap.sdt.engine.core.controls.mgmt.SDTPerspectiveManager
 */
public class GuiPerspective extends GuiRootContainer implements SDTPerspectiveIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiPerspective.java#1 $";

	/**
	 * One listener instance is shared by every view, so the same object is added in add and
	 * removed in remove. Subclasses reuse it for their own view handling.
	 */
	protected ViewActivatedListener vaL = new ViewActivatedListener();
	/**
	 * Field initializers run after the superclass constructor has set peer and before the
	 * constructor body calls createDefaultLayout, so layouts (including subclass overrides) can
	 * already use this panel.
	 */
	protected final JPanel pnPerspective = (JPanel) peer;
	private SDTPerspectiveManager manager;
	private SDTInternalListenerIF aL;

	private JPanel pnForm;

	/**
	 * Constructor
	 */
	public GuiPerspective() {
    	super(new JPanel());
    	createDefaultLayout();
	}

	/**
	 * Any control that is not a GuiView fails the cast with a ClassCastException before any
	 * registration happens. pnForm uses BorderLayout and the view is added without a constraint,
	 * so it goes to CENTER and only the most recently added view is laid out there. revalidate and
	 * repaint make the change visible on a panel that is already showing.
	 */
	public void add(SDTControlIF control) {
		GuiView view = (GuiView) control;
		this.getPerspectiveManager().registerView(view);
		view.addActivationChangedListener(vaL);
		control.setParent(this);
		pnForm.add(view.getPeer());
		pnForm.revalidate();
		pnForm.repaint();
    }

	/**
	 * Undoes add in reverse order: detach the peer, clear the parent, drop the listener, then
	 * unregister from the manager.
	 */
	public void remove(SDTControlIF control) {
		GuiView view = (GuiView) control;
		pnForm.remove(view.getPeer());
		control.setParent(null);
		view.removeActivationChangedListener(vaL);
		this.getPerspectiveManager().unregisterView(view);
	}
    
	/**
	 * Final, so every caller and subclass works with the same single manager, created with this
	 * perspective on the first call.
	 */
	public final SDTPerspectiveManager getPerspectiveManager() {
		if ( manager == null )
			manager = new SDTPerspectiveManager(this);
		return manager;
	}
	
	/**
	 * Passing null switches event forwarding off, because the view listener returns early while aL
	 * is null.
	 */
	public final void setActivationListener(SDTInternalListenerIF aL) {
		this.aL = aL;
	}

	public final void activate() {
		this.getPerspectiveManager().activate();
	}

	public final void deactivate() {
		this.getPerspectiveManager().deactivate();
	}

	public void activate(SDTViewIF view) {
		this.getPerspectiveManager().activate(view);
	}

	public void deactivate(SDTViewIF view) {
		this.getPerspectiveManager().deactivate(view);
	}
	
    /**
     * The manager always records the entry, even when the title is not shown. For example, a title
     * sent by a view the manager does not report as active is stored but does not reach the
     * inherited setTitle.
     */
    protected void setTitle(TitleEntry entryTitle) {
    	SDTPerspectiveManager pM = this.getPerspectiveManager();
    	pM.setTitle(entryTitle);
    	if ( pM.isActive(entryTitle.getRootContainer()) )
    		super.setTitle(entryTitle);
    }

    protected void setStatus(StatusEntry entryStatus) {
    	SDTPerspectiveManager pM = this.getPerspectiveManager();
    	pM.setStatus(entryStatus);
    	if ( pM.isActive(entryStatus.getRootContainer()) )
    		super.setStatus(entryStatus);
    }
    
    protected void setDefaultButton(ButtonEntry entryButton) {
    	SDTPerspectiveManager pM = this.getPerspectiveManager();
    	pM.setDefaultButton(entryButton);
    	if ( pM.isActive(entryButton.getRootContainer()) )
    		super.setDefaultButton(entryButton);
    }

    protected void showDialog(DialogEntry entryDlg) {
    	SDTPerspectiveManager pM = this.getPerspectiveManager();
    	pM.showDialog(entryDlg);
    	if ( pM.isActive(entryDlg.getRootContainer()) )
    		super.showDialog(entryDlg);
    }

    protected void hideDialog(DialogEntry entryDlg) {
    	SDTPerspectiveManager pM = this.getPerspectiveManager();
    	pM.hideDialog(entryDlg);
    	if ( pM.isActive(entryDlg.getRootContainer()) )
    		super.hideDialog(entryDlg);
    }

    /**
     * Unlike the title, status, button, dialog and toolbar methods, menus are applied to the
     * inherited container without checking whether the entry's root container is active.
     */
    protected void addMenu(MenuEntry entryMenu) {
    	SDTPerspectiveManager pM = this.getPerspectiveManager();
    	pM.addMenu(entryMenu);
    	super.addMenu(entryMenu);
    }

    protected void removeMenu(MenuEntry entryMenu) {
    	SDTPerspectiveManager pM = this.getPerspectiveManager();
    	pM.removeMenu(entryMenu);
    	super.removeMenu(entryMenu);
    }

    protected void addToolBarButtonGroup(ToolBarEntry entryToolBar) {
    	SDTPerspectiveManager pM = this.getPerspectiveManager();
    	pM.addToolBarButtonGroup(entryToolBar);
    	if ( pM.isActive(entryToolBar.getRootContainer()) )
    		super.addToolBarButtonGroup(entryToolBar);
    }

    protected void removeToolBarButtonGroup(ToolBarEntry entryToolBar) {
    	SDTPerspectiveManager pM = this.getPerspectiveManager();
    	pM.removeToolBarButtonGroup(entryToolBar);
    	if ( pM.isActive(entryToolBar.getRootContainer()) )
    		super.removeToolBarButtonGroup(entryToolBar);
    }
    
	/**
	 * Called from the constructor, so an override runs before the subclass's own field
	 * initializers; any field it assigns must not have an initializer, or the assignment would be
	 * overwritten.
	 */
	protected void createDefaultLayout () {
		
        this.peer().setLayout(new BorderLayout());
        this.peer().setBackground(GuiSwingSettings.getInstance().getBackground("netweaver"));
		
        JPanel pnHeaderImage = this.createHeaderImagePanel();
        this.peer().add(pnHeaderImage, BorderLayout.NORTH);

        this.addContent();
	}

	/**
	 * Only event types 1 and 0 produce an internal event; any other type is ignored. The event
	 * source is cast to SDTViewIF, so events must come from views.
	 */
	private class ViewActivatedListener implements ActivationChangedListener {
        public void activationChanged(ActivationEvent event) {
            if (aL == null) return;
            // type 1: view activated, type 0: view deactivated
            if (event.getType() == 1) {
				SDTViewIF view = (SDTViewIF) event.getSource();
				aL.eventPerformed(new SDTInternalEvent(GuiPerspective.this, "VIEW_ACTIVATED", view));
            }
            if (event.getType() == 0) {
				SDTViewIF view = (SDTViewIF) event.getSource();
				aL.eventPerformed(new SDTInternalEvent(GuiPerspective.this, "VIEW_DEACTIVATED", view));
            }
        }
    }

	/**
	 * The left image keeps its natural width in WEST, while the middle image fills whatever width
	 * CENTER leaves between the two edges.
	 */
	protected JPanel createHeaderImagePanel() {

		JPanel pn = new JPanel();
		pn.setLayout(new BorderLayout());
		pn.add(new JLabel(ImageHolder.HEADER_IMAGE_LEFT), BorderLayout.WEST);
		pn.add(new JZoomImage(ImageHolder.HEADER_IMAGE_MID), BorderLayout.CENTER);
		pn.add(new JZoomImage(ImageHolder.HEADER_IMAGE_RIGHT), BorderLayout.EAST);
		return pn;
	}

	/**
	 * pnForm is left-aligned because BoxLayout along Y_AXIS positions children by their X
	 * alignment. It is non-opaque so the panel background behind it shows through.
	 */
	private void addContent() {
		JPanel pnContent = new JPanel();
		pnContent.setLayout(new BoxLayout(pnContent, BoxLayout.Y_AXIS));
		pnContent.setBackground(GuiSwingSettings.getInstance().getBackground("netweaver"));
				
		pnForm = new JPanel();
		pnForm.setLayout(new BorderLayout());
    	pnForm.setAlignmentX(Component.LEFT_ALIGNMENT);
    	pnForm.setOpaque(false);
		pnContent.add(pnForm);

		this.peer().add(pnContent, BorderLayout.CENTER);
	}

	/**
	 * Returns the same peer as pnPerspective, typed as JPanel for layout calls.
	 */
	protected final JPanel peer() {
		return (JPanel) this.peer;
	}
	
}
