package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.server.core.controls.DeleteVetoedException;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.server.core.help.SDTHelp;

/******************************************************************************
** Class R3upHelpResolver resolves IDs to text.
*/
class R3upHelpResolver extends SDTInternalListener {

  /** The version control identifier. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/R3upHelpResolver.java#1 $";

  /** The adapter */
  private final R3upAdapter adapter;
  /** The current help */
  private SDTHelp help = null;

  /**
  ** Constructor for class R3upHelpResolver. Create help.
  *
  * @param adapter  The adapter.
  */
  R3upHelpResolver(R3upAdapter adapter) {
    this.adapter = adapter;
    this.help = new SDTHelp();
  }

  /**
  ** Notification about an internal event.
  *
  * @param   event  Internal event.
  */
  public void eventPerformed(SDTInternalEvent event) {
    // The event parameter is cast to String, so any other parameter type throws
    // ClassCastException. The resolved text replaces the help's current text.
    String id = (String)event.getParameter();
    String text = adapter.getResourcePool().resolveTextID(id);
    help.setText(text);
  }

   /**
   ** Add dialog specific delegates for a new dialog.
   *
   * @param  cid  Client id.
   */
  protected void updateDelegate(ClientID cid) {
    // The superclass bookkeeping runs first, then the help creates its own delegate for the same
    // client.
    super.updateDelegate(cid);
    help.getDelegate(cid);
  }

   /**
   ** Delete dialog specific delegates for a no longer existing dialog.
   *
   * @param  cid  Client id.
   *
   * @throws DeleteVetoedException The delete could not be performed.
   */
  protected void deleteDelegate(ClientID cid) throws DeleteVetoedException {
    // If the superclass vetoes the delete, the exception skips the next line and the help delegate
    // for this client stays in place.
    super.deleteDelegate(cid);
    help.destroyDelegate(cid);
  }
}
