/*
 * Wraps a Swing component as a container control, so that adding or removing a child control links
 * its parent and moves its Swing peer into or out of this control's peer. A container listener on
 * the peer walks each newly added component subtree. It attaches the inherited mouse listener to
 * every component in it and the same container listener to every nested container, so clicks and
 * releases anywhere below this control reach its mouse hooks. Removal walks the subtree the same
 * way and detaches both listeners.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTContainerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JComponent;

abstract class GuiContainer
  extends GuiControl
  implements SDTContainerIF {

  //*******************************************************************************************************************
  // STATIC MEMBERS
  //*******************************************************************************************************************

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiContainer.java#1 $";

  //*******************************************************************************************************************
  // INSTANCE MEMBERS
  //*******************************************************************************************************************

  //===================================================================================================================
  // Variables
  //-------------------------------------------------------------------------------------------------------------------

  protected ContainerL containerL = new ContainerL();

  //===================================================================================================================
  // Constructors
  //-------------------------------------------------------------------------------------------------------------------

  protected GuiContainer(JComponent peer) {
    super(peer);

    // Only components added after this point raise componentAdded, so children already inside the
    // peer when it is wrapped are not walked.
    peer.addContainerListener(containerL);
  }

  //===================================================================================================================
  // Implement SDTContainerIF
  //-------------------------------------------------------------------------------------------------------------------

  public void add(SDTControlIF c) {
    // The cast requires every control added here to be a GuiControl; any other implementation
    // throws ClassCastException.
    c.setParent(this);

    peer.add(((GuiControl)c).getPeer());
  }

  public void remove(SDTControlIF c) {
    // Removal mirrors add in reverse: the peer leaves the Swing tree first, then the parent link
    // is cleared.
    peer.remove(((GuiControl)c).getPeer());

    c.setParent(null);
  }

  public void removeAll() {
    // Swing fires componentRemoved for each child, so listeners are detached, but the child
    // controls' parent links are not cleared here.
    peer.removeAll();
  }

  //===================================================================================================================
  // methods
  //-------------------------------------------------------------------------------------------------------------------

  private void addListenersRecursively(Component c) {
    c.addMouseListener(mouseL);

    if (c instanceof Container) {
      Container cont = (Container)c;

      // Removing before adding keeps a container visited twice from holding containerL twice,
      // because AWT accepts duplicate listener registrations.
      cont.removeContainerListener(containerL);
      cont.addContainerListener(containerL);

      // A subtree added in one call raises a single event for its root, so descendants already
      // inside it are reached only through this recursion.
      Component[] children = cont.getComponents();
      for (int i=0; i < children.length; i++) {
        addListenersRecursively(children[i]);
      }
    }
  }

  private void removeListenersRecursively(Component c) {
    c.removeMouseListener(mouseL);

    if (c instanceof Container) {
      Container cont = (Container)c;

      // Detaching happens top-down, so once the walk finishes no part of the removed subtree
      // forwards events to this control.
      cont.removeContainerListener(containerL);

      Component[] children = cont.getComponents();
      for (int i=0; i < children.length; i++) {
        removeListenersRecursively(children[i]);
      }
    }
  }

  //===================================================================================================================
  // local classes
  //-------------------------------------------------------------------------------------------------------------------

  private class ContainerL
    extends ContainerAdapter {

    /**
     * Fires for direct children of any container that carries containerL, which includes nested
     * containers reached by the recursive walk.
     */
    public void componentAdded(ContainerEvent e) {
      addListenersRecursively(e.getChild());
    }

    public void componentRemoved(ContainerEvent e) {
      removeListenersRecursively(e.getChild());
    }

  }

}
