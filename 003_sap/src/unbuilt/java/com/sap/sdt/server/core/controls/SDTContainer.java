/*
 * Server-side container that keeps its child controls in a Vector and passes lock, refresh,
 * validate and updateControl calls on to each child. Once the container's delegate exists, adding
 * or removing a child also adds or removes the child's delegate. createDelegate attaches the
 * delegates of all current children, creating any that do not exist yet.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.controls.SDTContainerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;

import java.util.Iterator;
import java.util.Vector;

public abstract class SDTContainer extends SDTControl
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTContainer.java#2 $";

  protected SDTContainer()
  {
    controls = new Vector();
    isEnabled = true;
  }

  /**
   * Containers ignore this call. isEnabled stays true, as set in the constructor.
   */
  public final void setEnabled(boolean isEnabled)
  {
    return;
  }

  public final void setLocked(boolean isLocked)
  {
    Iterator it = controls.iterator();
    while (it.hasNext())
    {
      SDTControl control = (SDTControl)it.next();
      control.setLocked(isLocked);
    }
  }

  /**
   * The children refresh before the container's own delegate does.
   */
  public final void refresh()
  {
    Iterator it = controls.iterator();
    while (it.hasNext())
    {
      SDTControl control = (SDTControl)it.next();
      control.refresh();
    }
    if (delegate != null)
    {
      delegate().refresh();
    }
  }

  public void add(SDTControl control)
  {
    controls.add(control);
    if (delegate != null)
    {
      delegate().add((SDTControlIF)control.getDelegate());
    }
  }

  /**
   * Removing a child also deletes it. If the child has no delegate, getDelegate creates one only
   * so that it can be removed.
   */
  public void remove(SDTControl control)
  {
    controls.remove(control);
    if (delegate != null)
    {
      delegate().remove((SDTControlIF)control.getDelegate());
    }
    control.delete();
  }

  /**
   * Unlike remove, this does not delete the children or detach their delegates one by one.
   */
  public void removeAll()
  {
    controls.removeAllElements();
    if (delegate != null)
    {
      delegate().removeAll();
    }
  }

  public Vector getControls()
  {
    return controls;
  }

  /**
   * Disabled children are skipped. The non-short-circuit & keeps validating after a failure, so
   * results true, false, true give false, with all three children validated.
   */
  public final boolean validate()
  {
    boolean isValid = true;

    Iterator it = controls.iterator();
    while (it.hasNext())
    {
      SDTControl control = (SDTControl)it.next();
      if (control.isEnabled())
      {
        isValid = isValid & control.validate();
      }
    }

    return isValid;
  }

  public void updateControl()
  {
    Iterator it = controls.iterator();
    while (it.hasNext())
    {
      SDTControl control = (SDTControl)it.next();
      control.updateControl();
    }
  }

  protected void createDelegate()
  {
    Iterator it = controls.iterator();
    while (it.hasNext())
    {
      SDTControl control = (SDTControl)it.next();
      delegate().add((SDTControlIF)control.getDelegate());
    }
    super.createDelegate();
  }

  /**
   * Detaches and deletes each child. The controls Vector keeps its entries.
   */
  protected void deleteDelegate()
  {
    Iterator it = controls.iterator();
    while (it.hasNext())
    {
      SDTControl control = (SDTControl)it.next();
      delegate().remove((SDTControlIF)control.getDelegate());
      control.delete();
    }
  }

  private final SDTContainerIF delegate()
  {
    return (SDTContainerIF)delegate;
  }

  protected Vector           controls = null;
}
