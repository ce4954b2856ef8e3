/*
 * Server-side model of an append-only text area. Each appended chunk is added to a stored string
 * and sent straight to the current delegate. A client delegate that is set up later gets the whole
 * stored text in one call.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTailAreaIF;

public final class SDTTailArea extends SDTComponent {

  public SDTTailArea() {
    super(28);
  }

  public void updateControl() {
    // not supported
  }

  public void appendText(String text) {
    this.text += text;
    delegate().appendText(text);
  }

  protected Class getInterface() {
    return SDTTailAreaIF.class;
  }

  protected SDTBaseIF createDelegate(ClientID cid) {
    return getFactory(cid).createTailArea();
  }

  protected void updateDelegate(ClientID cid) {
    // Sends everything appended so far in one call, so a delegate created after appends of "a"
    // then "b" receives "ab".
    delegate(cid).appendText(text);

    super.updateDelegate(cid);
  }

  private final SDTTailAreaIF delegate() {
    return (SDTTailAreaIF)getDelegate();
  }
  
  private final SDTTailAreaIF delegate(ClientID cid) {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTTailAreaIF)cntr.get(cid);
  }

  private String text = "";

}
