/*
 * Forms a node in a tree of controls that holds child controls and keeps each child's delegate
 * attached to its own container delegate. Adding or removing a child updates three things together
 * under the list's lock: the local list, the child's parent link and the container delegate.
 * Refresh, lock, highlight, update and validation calls are passed down to every child. For a
 * given client, delegates are built with this container's own settings first and then its
 * children. They are torn down children first and this container last.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTContainerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;

import java.util.Iterator;
import java.util.Vector;

public abstract class SDTContainer extends SDTControl
{
  protected SDTContainer(int type)
  {
    super(type);
    // Every loop below synchronizes on this list, so an add or remove cannot interleave with a
    // traversal.
    this.controls = new Vector();
    this.isEnabled = true;
  }

  public final void setEnabled(boolean enable)
  {
  }

  public void setLocked(boolean locked) {
    synchronized (this.controls) {
      Iterator it = this.controls.iterator();
      while (it.hasNext()) {
        SDTControl control = (SDTControl)it.next();
        control.setLocked(locked);
      }
    }
    // Children are locked before this container's own flag is set through SDTControl.
    super.setLocked(locked);
  }

  public final void refresh()
  {
    synchronized (this.controls) {
      Iterator it = this.controls.iterator();
      while (it.hasNext()) {
        SDTControl control = (SDTControl)it.next();
        control.refresh();
      }
    }
    // Children refresh before this container's own delegate does.
    delegate().refresh();
  }

  public void add(SDTControl widget)
  {
    trc.entering(getClass(), "add", new Object[] { widget });
    synchronized (this.controls) {
      this.controls.add(widget);
      widget.setParent(this);
      // The child's delegate is attached to this container's delegate while the lock is held, so
      // the list and the delegate tree change together.
      delegate().add((SDTControlIF) widget.getDelegate());
    }
    trc.exiting(getClass());
  }

  public void remove(SDTControl widget)
  {
    trc.entering(getClass(), "remove", new Object[] { widget });
    synchronized (this.controls) {
      this.controls.remove(widget);
      widget.setParent(null);
      delegate().remove((SDTControlIF) widget.getDelegate());

      // A progress panel that is taken out of the tree has its slide show stopped.
      if ((widget instanceof SDTProgressPanel))
        ((SDTProgressPanel)widget).stopSlideShow();
    }
    trc.exiting(getClass());
  }

  public void removeAll() {
    synchronized (this.controls) {
      Iterator it = this.controls.iterator();
      SDTControl elem = null;
      while (it.hasNext()) {
        elem = (SDTControl)it.next();
        elem.setParent(null);
        delegate().remove((SDTControlIF) elem.getDelegate());
        if ((elem instanceof SDTProgressPanel))
          ((SDTProgressPanel)elem).stopSlideShow();
      }
      // The list is cleared only after the loop, because removing elements while the iterator is
      // live would make its next step fail.
      this.controls.removeAllElements();
    }
  }

  public Vector<SDTControl> getControls() {
    return this.controls;
  }

  public boolean validate()
  {
    boolean isValid = true;
    synchronized (this.controls) {
      Iterator it = this.controls.iterator();
      while (it.hasNext()) {
        SDTControl control = (SDTControl)it.next();
        // The &= does not short-circuit, so every child is validated even after one fails. For
        // results true, false, true the answer is false and all three ran. An empty container
        // yields true.
        isValid &= control.validate();
      }
    }
    return isValid;
  }

  public void updateControl() {
    synchronized (this.controls) {
      Iterator it = this.controls.iterator();
      while (it.hasNext()) {
        SDTControl control = (SDTControl)it.next();
        control.updateControl();
      }
    }
  }

  public final void setHighlighted(boolean set)
  {
    synchronized (this.controls) {
      Iterator it = this.controls.iterator();
      while (it.hasNext()) {
        SDTControl control = (SDTControl)it.next();
        control.setHighlighted(set);
      }
    }
  }

  protected void updateDelegate(ClientID client)
  {
    // The base applies this control's stored settings to the client's delegate before the
    // children's client delegates are attached to it.
    super.updateDelegate(client);
    synchronized (this.controls) {
      Iterator it = this.controls.iterator();
      while (it.hasNext()) {
        SDTControl control = (SDTControl)it.next();
        delegate(client).add((SDTControlIF) control.getDelegate(client));
      }
    }
  }

  protected void deleteDelegate(ClientID client) {
    synchronized (this.controls) {
      Iterator it = this.controls.iterator();
      while (it.hasNext()) {
        SDTControl control = (SDTControl)it.next();
        delegate(client).remove((SDTControlIF) control.getDelegate(client));
        control.destroyDelegate(client);
      }
    }
    // Child delegates are detached and destroyed before this container's own client delegate is
    // torn down.
    super.deleteDelegate(client);
  }

  private SDTContainerIF delegate()
  {
    return (SDTContainerIF) getDelegate();
  }

  private SDTContainerIF delegate(ClientID client)
  {
    return (SDTContainerIF) getDelegate(client);
  }

  protected Vector<SDTControl> controls = null;
}
