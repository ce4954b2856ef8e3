package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTListenerIF;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 * Base class for listeners. It holds weak references to the controls that use it, so it does not
 * keep them alive. While any live control still has a delegate for a client, it refuses to delete
 * its own delegate for that client.
 */
public abstract class SDTListener extends SDTBase {

  //
  // C L A S S  V A R I A B L E S
  //

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTListener.java#1 $";

  //
  // M E M B E R  V A R I A B L E S
  //

  private Vector<WeakReference<SDTControl>> targets = new Vector<WeakReference<SDTControl>>();
  /**
   * Cleared references are queued here and dropped from targets on the next add or remove.
   */
  private ReferenceQueue<SDTControl>        refQueue = new ReferenceQueue<SDTControl>();

  //
  // P R O T E C T E D   M E T H O D S
  //

  protected SDTListener() {
    super();
    }

  protected void updateDelegate(ClientID cid) {
    delegate(cid).setTarget(this);
    }

  /**
   * Throws for the first live target that still has a delegate for cid. That control's delegate
   * must be deleted first.
   */
  protected void deleteDelegate(ClientID cid)
    throws DeleteVetoedException {
    for(int i=0;i<targets.size();i++) {
      SDTControl target = targets.get(i).get();
      // a cleared weak reference yields null
      if(target != null && target.hasDelegate(cid)) {
        throw new DeleteVetoedException(target, cid);
        }
      }
    }

  //
  // "F R I E N D LY"  M E T H O D S
  //

  /*package*/ void addTarget(SDTControl control) {
    synchronized(targets) {
      expungeStaleEntries();
      targets.add(new WeakReference<SDTControl>(control, this.refQueue));
      }
    }

  /*package*/ void removeTarget(SDTControl control) {
    synchronized(targets) {
      expungeStaleEntries();
      // Only the first matching entry is removed, so a control added twice needs two removes.
      for(int i=0;i<targets.size();i++) {
        if(control == targets.get(i).get()) {
          targets.remove(i);
          break;
          }
        }
      }
    }

  //
  // P R I V A T E  M E T H O D S
  //

  private void expungeStaleEntries() {
    Reference<? extends SDTControl> r;
    while((r = refQueue.poll()) != null) {
      // Vector.remove(Object) uses equals, which is identity for a Reference, so exactly the
      // queued entry is removed.
      targets.remove(r);
      }
    }

  private SDTListenerIF delegate(ClientID cid) {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTListenerIF)cntr.get(cid);
    }
  
  }
