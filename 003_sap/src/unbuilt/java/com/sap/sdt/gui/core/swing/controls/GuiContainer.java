package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTContainerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JPanel;

/**
 * Base class for all container objects
 */
abstract class GuiContainer
    extends GuiControl implements SDTContainerIF
{
    /***************************************************************************
    * The following string will be updated by repository
    ***************************************************************************/
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiContainer.java#2 $";

    /**
     * The same object as the inherited peer, kept with its JPanel type.
     */
    private final JPanel panel;

    /** The container listener which registers the listeners on added children. */
    protected ContainerL containerL = new ContainerL();

    /**
     * Constructs the object
     */
    public GuiContainer()
    {
        super(new JPanel());
        this.panel = (JPanel)peer;
        // Each child added later has its whole subtree given the mouse listener, so clicks
        // anywhere inside are reported to this control.
        peer().addContainerListener(containerL);
    }

    /**
     * Returns the peer component
     * @return JPanel
     */
    protected JPanel peer()
    {
        return panel;
    }
    /**
     * Adds a child control
     * @param child SDTControlIF
     */
    public void add(SDTControlIF child)
    {
        // The child must be a GuiControl. Adding it fires componentAdded, which walks the child's
        // subtree.
        peer.add(((GuiControl)child).getPeer());
    }
    /**
     * Removes a child control
     * @param child SDTControlIF
     */
    public void remove(SDTControlIF child)
    {
        peer.remove(((GuiControl)child).getPeer());
    }
    /**
     * Removes all child controls
     */
    public void removeAll()
    {
        // Swing fires componentRemoved for each child, so the listeners are taken off every
        // removed subtree.
        peer.removeAll();
    }


    /**
     * This helper method recursively adds MouseListener objectsto every
     * subcomponent of the given component
     * @param c Component
     */
    private void addListenersRecursively(Component c)
    {
        // The recursion depth follows the nesting depth of the component tree.
        c.addMouseListener(mouseL);
        if (c instanceof Container)
        {
            Container cont = (Container) c;
            // Removing before adding ensures the container listener is registered only once, even
            // if this container is reached again.
            cont.removeContainerListener(containerL);
            cont.addContainerListener(containerL);
            Component[] children = cont.getComponents();
            for (int i = 0; i < children.length; i++)
            {
                addListenersRecursively(children[i]);
            }

        }
    }

    /**
     * This method is responsibile for removing all added listeners
     * form the specified component
     *
     * @param c Component
     */
    private void removeListenersRecursively(Component c)
    {
        // Each call removes one registration of the mouse listener.
        c.removeMouseListener(mouseL);
        if (c instanceof Container)
        {
            Container cont = (Container) c;
            cont.removeContainerListener(containerL);
            Component[] children = cont.getComponents();
            for (int i = 0; i < children.length; i++)
            {
                removeListenersRecursively(children[i]);
            }

        }
    }

    /**
     * The container adapter for recursive add of input listener
     * @see java.awt.Container & java.awt.event.ContainerAdapter
     */
    private class ContainerL extends ContainerAdapter
    {
        public void componentAdded(ContainerEvent e)
        {
            addListenersRecursively(e.getChild());
        }

        public void componentRemoved(ContainerEvent e)
        {
            removeListenersRecursively(e.getChild());
        }

    }
}
