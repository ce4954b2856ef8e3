package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.gui.core.help.HelpEvent;
import com.sap.sdt.gui.core.help.HelpListener;
import com.sap.sdt.gui.core.swing.help.GuiHelp;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;

/**
 * Base class for all controls
 */
public abstract class GuiControl extends GuiBase implements
    SDTControlIF
{
    /***************************************************************************
    * The following string will be updated by repository
    ***************************************************************************/
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiControl.java#2 $";

    /** The peer component for all derived Controls. */
    protected JComponent peer = null;

    /**
     * Created on the first addHelpListener call; null means no listener has been registered.
     */
    protected ArrayList helpListeners = null;

    /**
     * The key listener for processing help functionally. This has to be an inner class
     * to allow somefunctions implemented in a list manager like propagating cursor key
     * events to their superior components
     */
    private class KeyL extends KeyAdapter
    {
        public void keyPressed(KeyEvent e)
        {
            // Delegates to an overridable method so that subclasses can extend key handling.
            performKeyPressed(e);
        }
    }

    /**
     * An instance of the KeyL class
     */
    protected KeyL keyL = new KeyL();

    /**
     * A MouseListener implementation. To notify the Controls of some input events.
     */
    private class MouseL implements MouseListener
    {
        public void mouseClicked(MouseEvent e)
        {
            performMouseClicked(e);
        }

        public void mousePressed(MouseEvent e)
        {}

        public void mouseReleased(MouseEvent e)
        {
            performMouseReleased(e);
        }

        public void mouseEntered(MouseEvent e)
        {}

        public void mouseExited(MouseEvent e)
        {

        }
    }

    /**
     * An object of the MouseL class
     */
    protected MouseL mouseL = new MouseL();
    /**
     * Something like a lock object for synchronized method execution on
     * a serialized basis.
     */
    protected Object sync = new Object();

    /**
     * A SDTInternalListenerIF object. Normally this one denotes the superior
     * list manager object if the derived class is a member of a list manager.
     */
    protected SDTInternalListenerIF resolver = null;

    /**
     * The text resource string representation for this Control.
     */
    protected String help = null;

    /**
     * The item id for the help text of this control
     */
    protected String helpItemID = null;

    /**
     * The resolved help text for the real purposes.
     */
    protected String resolvedHelp = null;

    /**
     * The additional help text
     */
    protected String additionalHelpText = "";

    /**
     * Dummy constructor, operates the peer component object.
     * @param comp JComponent
     */
    protected GuiControl(JComponent comp)
    {
        // The peer is checked before any use; every subclass relies on it being non-null.
        if (comp == null)
        {
            throw new IllegalArgumentException("component must not be null");
        }
        this.peer = comp;
        // Left alignment makes controls stacked in a BoxLayout line up on their left edges.
        peer.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Called before subclass fields are initialised, so those fields are still null at this
        // point. keyL and mouseL are GuiControl fields and are already set.
        GuiHelp.setHelp(this);
        comp.addKeyListener(keyL);
        comp.addMouseListener(mouseL);
    }

    /**
     * This method will be called when a mouse click event occured.
     * This method is intended to be overwritten by subclasses if such
     * functionality is needed.
     */
    protected void performMouseClicked(MouseEvent e)
    {}

    /**
     * This method will be called when a mouse release event occured.
     * This method is intended to be overwritten by subclasses if such
     * functionality is needed.
     */
    protected void performMouseReleased(MouseEvent e)
    {

    }

    /**
     * Every key input event in this and every derived component will be
     * proceeded here except the mnemonic keys
     * @param e KeyEvent
     */
    protected void performKeyPressed(KeyEvent e)
    {
        // Only F1 is handled here; other keys are ignored unless a subclass overrides this method.
        if (e.getKeyCode() == KeyEvent.VK_F1)
        {
            helpRequested();
        }
    }

    /**
     * Send a help request event
     */
    protected void helpRequested()
    {
        if (helpListeners == null)
        {
            return;
        }
        // Listeners are called in the order they were added, each with a new event. The size is
        // re-read on every pass, so a listener added during notification is also called.
        for (int i = 0; i < helpListeners.size(); i++)
        {
            ((HelpListener) helpListeners.get(i)).helpRequested(new HelpEvent(
                     this));
        }
    }

    /**
     * Function for optional overwriting
     */
    public void refresh()
    {}


    /**
     * Return this objects help string.
     * @return String
     */
    public String getHelp()
    {
        return help;
    }

    /**
     * Set the help text for this Control as string representation
     * stored in the resource table
     *
     * @param help String
     */
    public void setHelp(String help)
    {
        this.help = help;
    }

    /**
     * Set the help item id to cope with syntax
     * @param id String
     */
    public void setHelpItemID(String id)
    {
        this.helpItemID = id;
    }

    /**
     * Return the help item id to cope with syntax
     * @return String
     */
    public String getHelpItemID()
    {
        return helpItemID;
    }

    /**
     * Set the internal resolver object
     * @param resolver SDTInternalListenerIF
     */
    public void setResolver(SDTInternalListenerIF resolver)
    {
        this.resolver = resolver;
    }

    /**
     * Return the internal resolver object
     * @return SDTInternalListenerIF
     */
    public SDTInternalListenerIF getResolver()
    {
        return resolver;
    }

    /**
     * Return the additional help text
     * @return String
     */
    public String getAdditionalHelpText()
    {
        return additionalHelpText;
    }
    /**
     * Sets the additional help text
     * @param text String
     */
    public void setAdditionalHelpText(String text)
    {
        this.additionalHelpText = text;
    }


/**
     * Returns the peer component
     * @return JComponent
     */
    public JComponent getPeer()
    {
        return peer;
    }

    /**
     * Add a help listener to this object.
     * @param listener the help listener to be added
     */
    public void addHelpListener(HelpListener listener)
    {
        // The list is created lazily and duplicates are kept, so a listener added twice is
        // notified twice.
        if (helpListeners == null)
        {
            helpListeners = new ArrayList();
        }

        helpListeners.add(listener);
    }

    /**
     * Walks up from the peer to the first JRootPane. If the peer is not yet inside one, nothing
     * happens. Passing null clears the default button.
     */
    public void setDefaultButton(JButton bn)
    {
        Container parent = peer;
        while (parent != null)
        {
            if (parent instanceof JRootPane)
            {
                JRootPane rpn = (JRootPane) parent;
                rpn.setDefaultButton(bn);
                break;
            }
            parent = parent.getParent();
        }
    }

}
