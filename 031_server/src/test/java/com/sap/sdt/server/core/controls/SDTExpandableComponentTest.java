/*
 * Checks that making a client delegate for an SDTExpandableComponent that was never hidden calls
 * setVisible on the client's component exactly once, with true. A dynamic proxy registered in
 * Configuration serves as the client's factory and hands out a recording proxy component. The
 * finally block removes that factory, so later tests in the same JVM don't find it.
 */
package com.sap.sdt.server.core.controls;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.ControlFactoryIF;
import com.sap.sdt.engine.core.communication.FactoryKey;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTExpandableComponentIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * An expandable component's delegate for a client: what the server sends when the client's
 * delegate is made. The client's factory is a stand-in that records the calls.
 */
public class SDTExpandableComponentTest {

  @Test
  public void aComponentNeverHiddenIsSentVisible() {
    final List<Object> visible = new ArrayList<Object>();
    // The proxy answers hashCode with a constant and equals by identity, so it can sit in
    // hash-based collections. Every other method returns null, which only works for void or object
    // return types.
    final SDTExpandableComponentIF client = (SDTExpandableComponentIF) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {SDTExpandableComponentIF.class},
        (proxy, m, args) -> {
          if (m.getName().equals("setVisible")) {
            visible.add(args[0]);
          }
          return m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? proxy == args[0] : null;
        });
    ClientID cid = new ClientID();
    // The factory reports this key through getFactoryKey, and removeControlFactory takes the same
    // key.
    final FactoryKey key = new FactoryKey("SDT", cid, SDTServerAdmin.getInstance().getID());
    Configuration.addControlFactory((ControlFactoryIF) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {SDTControlFactoryIF.class, ControlFactoryIF.class},
        (proxy, m, args) -> m.getName().equals("getFactoryKey") ? key
            : m.getName().equals("createExpandableComponent") ? client : null));
    try {
      new SDTExpandableComponent().getDelegate(cid);
      // The exact list [TRUE] fails on a missing call, a second call or a call with false.
      assertEquals(List.of(Boolean.TRUE), visible);
    } finally {
      Configuration.removeControlFactory(key);
    }
  }
}
