/*
 * Builds a GuiToolPerspective with its navigator and connections views, one server and one
 * adapter, then connects two instances of the same tool and checks the connections tree as
 * instances are disconnected. The tree runs from the root to the server node, then the tool node,
 * then one node per instance. The second test stands in a proxy client admin and service so that
 * Disconnect All goes through the same call the navigator service makes back into the perspective.
 * The static admin of Configuration is saved and restored around that test.
 */
package com.sap.sdt.gui.ext.navigator.swing.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.SDTGuiAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.ext.navigator.NavigatorServiceIF;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.ToolInstanceNode;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.ToolNode;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.Tree;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import javax.swing.JMenuItem;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import org.junit.Before;
import org.junit.Test;

/**
 * The navigator perspective's connections tree as the navigator service drives it: connectGui adds a
 * connected instance, disconnectGui removes the instance it names.
 */
public class GuiToolPerspectiveTest {

  private GuiToolPerspective perspective;
  private Tree connections;
  private final ServerID server = new ServerID();
  private final ToolAdapterInfo adapter = new ToolAdapterInfo("R3up", "Adapter", "r3up", 3200);
  /**
   * Both instances use the same adapter and differ only in port, so they end up under the same
   * tool node.
   */
  private final ToolInfo first = new ToolInfo(adapter, 3201, null);
  private final ToolInfo second = new ToolInfo(adapter, 3202, null);

  @Before
  public void connectTwoInstances() {
    perspective = new GuiToolPerspective();
    perspective.addView(new GuiNavigatorView());
    perspective.addView(new GuiConnectionsView());
    perspective.addServer(server, "localhost", 4721);
    perspective.addAdapterType(server, adapter);
    perspective.connectToolInstance(server, first);
    perspective.connectToolInstance(server, second);
    // The tree is read from the connections view only after both views are added and both
    // instances are connected.
    connections = ((GuiConnectionsView)perspective.connectionView).getTree();
  }

  private ToolNode toolNode() {
    // Child 0 of the root is the server node, and its child 0 is the one tool node.
    return (ToolNode)((TreeNode)connections.getModel().getRoot()).getChildAt(0).getChildAt(0);
  }

  @Test
  public void disconnectRemovesTheNamedInstanceWhateverIsSelected() {
    ToolNode tool = toolNode();
    assertEquals(2, tool.getChildCount());
    // With nothing selected, only the instance named by its ID is removed; the remaining child is
    // the second instance.
    perspective.disconnectToolInstance(server, first.getID());   // nothing selected
    assertEquals(1, tool.getChildCount());
    ToolInstanceNode left = (ToolInstanceNode)tool.getChildAt(0);
    assertEquals(second.getID(), left.getToolID());

    perspective.connectToolInstance(server, first);
    connections.setSelectionPath(new TreePath(left.getPath()));  // the other instance selected
    perspective.disconnectToolInstance(server, first.getID());
    assertEquals(1, tool.getChildCount());
    // assertSame shows that the selected node object itself was kept, not replaced by a new node.
    assertSame(left, tool.getChildAt(0));
  }

  /**
   * Disconnect All on a tool node of the connections view disconnects the GUI from each of its
   * instances; the service answers each disconnectGui as NavigatorService does.
   */
  @Test
  public void disconnectAllOnTheToolNodeDisconnectsEveryInstance() throws Exception {
    final ClientID client = new ClientID();
    // Answers disconnectGui only for this client, compared by identity, by removing the named
    // instance from the perspective, in place of the service's call back into the GUI.
    final NavigatorServiceIF service = (NavigatorServiceIF)Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {NavigatorServiceIF.class}, (p, m, a) -> {
          if (m.getName().equals("disconnectGui") && a[0] == client) {
            perspective.disconnectToolInstance(server, (ToolID)a[1]);
          }
          return null;
        });
    // getID gives the client and getService gives the proxy service; any other method returns
    // null.
    SDTGuiAdminIF admin = (SDTGuiAdminIF)Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {SDTGuiAdminIF.class}, (p, m, a) ->
          m.getName().equals("getID") ? client : m.getName().equals("getService") ? service : null);
    // The field is read through reflection, because only a setter is used here, and its old value
    // is put back in finally so that later tests see the earlier admin.
    Field held = Configuration.class.getDeclaredField("admin");   // the client or the server admin
    held.setAccessible(true);
    Object before = held.get(null);
    Configuration.setClientAdmin(admin);
    try {
      ToolNode tool = toolNode();
      connections.setSelectionPath(new TreePath(tool.getPath()));
      // Disconnect All is expected as the first entry of the tool menu, which is shown for the
      // selected tool node.
      JMenuItem disconnectAll = (JMenuItem)connections.getToolMenu().getComponent(0);
      assertEquals("Disconnect All", disconnectAll.getText());
      disconnectAll.doClick();
      // Each instance was removed through the service proxy, so the tool node has no children
      // left.
      assertEquals(0, tool.getChildCount());
    } finally {
      held.set(null, before);
    }
  }
}
