/*
 * A view that lays out its children with an AlignableLayout and forwards its title, status, popups
 * and menus to the perspective that owns it. The parent is set with setParent. Title, status and
 * menus are forwarded only when a parent is set, but the popup calls and mouse clicks always call
 * it. activate and deactivate notify listeners, which are registered lazily, with an
 * ActivationEvent.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.ui.event.ActivationChangedListener;
import com.sap.sdt.gui.core.swing.ui.event.ActivationEvent;

import java.awt.event.MouseEvent;
import java.util.Vector;

public class GuiView extends GuiContainer
                     implements SDTViewIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiView.java#2 $";

    protected SDTPerspectiveIF parent = null;
    protected String guiTitle;
    protected String status;
    private Vector activationListeners;

    /**
     * Horizontal and vertical gaps come from the shared GuiSettings.
     */
    public GuiView()
    {
        int hgap = GuiSettings.getInstance().getInt("layout.horizontal.gap");  
        int vgap = GuiSettings.getInstance().getInt("layout.vertical.gap");        
    	peer().setLayout(new AlignableLayout(hgap, vgap));
    }
    
    public void setParent(SDTPerspectiveIF parent)
    {
        this.parent = parent;
    }

    public SDTPerspectiveIF getParent()
    {
        return parent;
    }

    /**
     * The title is stored even without a parent, so getGuiTitle works before setParent is called.
     */
    public void setGuiTitle(String guiTitle)
    {
        if (parent != null)
        {
            getParent().setGuiTitle(this, guiTitle);
        }
        this.guiTitle = guiTitle;
    }

    public String getGuiTitle()
    {
        return guiTitle;
    }
    public void setStatus(String status)
    {
        if (parent != null)
        {
            getParent().setStatus(this, status);
        }
        this.status = status;
    }

    public String getStatus()
    {
        return status;
    }

    /**
     * Goes straight to the parent, so setParent must be called before this method and hidePopup.
     */
    public void showPopup(SDTMessageBoxIF popup)
    {
        getParent().showPopup(this, popup);
    }

    public void hidePopup()
    {
        getParent().hidePopup(this);
    }

    public void close()
    {

    }

    public void activate()
    {
        // 1 marks activation
        fireActivationChanged(new ActivationEvent(1, this));
    }

    public void deactivate()
    {
        // 0 marks deactivation
        fireActivationChanged(new ActivationEvent(0, this));
    }

    public void addActivationChangedListener(ActivationChangedListener listener)
    {
        if (activationListeners == null)
        {
            activationListeners = new Vector();
        }

        activationListeners.addElement(listener);
    }

    public void addMenu(SDTMenuIF menu)
    {
        if (parent != null)
        {
            parent.addMenu(this, menu);
        }
    }

    /**
     * The item is passed through the parent's addMenu, the same call addMenu uses.
     */
    public void addMenuItem(SDTMenuItemIF menu)
    {
        if (parent != null)
        {
            parent.addMenu(this, menu);
        }
    }

    /**
     * Clicking an inactive view makes the perspective manager activate it; a click on the already
     * active view does not activate it again.
     */
    protected void performMouseClicked(MouseEvent e)
    {
        super.performMouseClicked(e);
        
        if (!getParent().getPerspectiveManager().isActive(this))
        {
        	getParent().getPerspectiveManager().activate(this);
        }
	}

    /**
     * Listeners are called in the order they were added. A listener added twice is called twice,
     * and with no listeners nothing happens.
     */
    private void fireActivationChanged(ActivationEvent e)
    {
        if (activationListeners != null)
        {
            for (int i = 0; i < activationListeners.size(); i++)
            {
                ActivationChangedListener next = (ActivationChangedListener)activationListeners.elementAt(i);
                next.activationChanged(e);
            }
        }
    }
}
