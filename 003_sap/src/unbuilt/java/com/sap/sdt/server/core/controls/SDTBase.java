/*
 * Root of the server-side control wrappers. Each wrapper creates its engine-side delegate on first
 * use, registers the delegate and wrapper pair in SDTObjectDirectory, and unregisters the pair on
 * delete.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.mgmt.SDTObjectDirectory;

public abstract class SDTBase implements SDTConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTBase.java#2 $";
  
  /**
   * The first call builds the delegate through the subclass's createDelegate and maps the delegate
   * to this wrapper. Later calls return the same delegate.
   */
  public SDTBaseIF getDelegate()
    {
    if (delegate == null)
    {
      createDelegate();
      SDTObjectDirectory.put(delegate, this);
    }
    return delegate;
  }

  public void delete()
  {
    // Does nothing before a delegate exists. The delegate field is not reset to null afterwards.
    if (delegate != null)
    {
      SDTObjectDirectory.remove(delegate);
      deleteDelegate();
    }
  }

  public abstract void updateControl();

  protected abstract void createDelegate();
  protected abstract void deleteDelegate();

  protected void finalize()
  {
    delete();
  }

  protected SDTBaseIF delegate = null;
}
