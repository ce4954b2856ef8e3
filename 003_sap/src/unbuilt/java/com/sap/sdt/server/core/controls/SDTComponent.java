/*
 * Adds enabled state, locking, refresh and validation to single controls. Each is sent to the
 * delegate only when one exists.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.controls.SDTComponentIF;

public abstract class SDTComponent extends SDTControl
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTComponent.java#2 $";

  public void setEnabled(boolean isEnabled)
  {
      this.isEnabled = isEnabled;
      if (delegate != null)
        delegate().setEnabled(isEnabled);
  }

  /**
   * Locking only changes the delegate and leaves isEnabled unchanged. For example, enabled true
   * with locked true sends false, and then locked false sends true again.
   */
  public void setLocked(boolean isLocked)
  {
    if (delegate != null)
      delegate().setEnabled(isEnabled && !isLocked);
  }

  public void refresh()
  {
    if (delegate != null)
    {
      delegate().refresh();
    }
  }

  /**
   * Without a delegate, the component counts as valid.
   */
  public boolean validate()
  {
    boolean isValid = true;

    if (delegate != null)
    {
      isValid = delegate().validate();
    }

    return isValid;
  }

  protected void createDelegate()
  {
    // Sent before the superclass applies the resolver and help settings.
    delegate().setEnabled(isEnabled);
    super.createDelegate();
  }

  private final SDTComponentIF delegate()
  {
    return (SDTComponentIF)delegate;
  }
}
