/*
 * Checks that after setLogParser replaces a log manager's parser, a file selected on the client
 * reaches only the new parser. fake builds proxies that add every setTarget argument to one shared
 * list. The registered factory returns such a proxy from each create method, so creating the
 * viewer's delegate collects its server-side targets. The test then sends a file-selection event
 * to each LogFileSelectionListener among them and compares the parsed list.
 */
package com.sap.sdt.server.corext.logs;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.ControlFactoryIF;
import com.sap.sdt.engine.core.communication.FactoryKey;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTFileViewer;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * A log manager's viewer as a client sees it: the client's factory is a stand-in whose listener
 * delegates keep their server-side targets, so the test can send the client's events to them.
 */
public class LogManagerTest {

  /**
   * Each parse call adds "name:fileName"; for example, the parser named "new" given "SAPup.log"
   * adds "new:SAPup.log". setViewer does nothing.
   */
  private static LogParserIF parser(final String name, final List<String> parsed) {
    return new LogParserIF() {
      public void parse(String fileName) {
        parsed.add(name + ":" + fileName);
      }

      public void setViewer(SDTFileViewer viewer) {
      }
    };
  }

  private static Object fake(Class<?> type, final List<Object> targets) {
    return Proxy.newProxyInstance(LogManagerTest.class.getClassLoader(), new Class<?>[] {type},
        (proxy, m, args) -> {
          if (m.getName().equals("setTarget")) {
            targets.add(args[0]);
          }
          return m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? proxy == args[0] : null;
        });
  }

  @Test
  public void aFileSelectedAfterSetLogParserGoesToTheNewParser() {
    final List<Object> targets = new ArrayList<Object>();
    List<String> parsed = new ArrayList<String>();
    LogTreeProviderIF tree = (LogTreeProviderIF) fake(LogTreeProviderIF.class, targets);
    // The tree proxy records into the same targets list as the factory's proxies.
    LogManager manager = LogService.getInstance().getLogManager(parser("old", parsed), tree);
    manager.setLogParser(parser("new", parsed));

    ClientID cid = new ClientID();
    final FactoryKey key = new FactoryKey("SDT", cid, SDTServerAdmin.getInstance().getID());
    Configuration.addControlFactory((ControlFactoryIF) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {SDTControlFactoryIF.class, ControlFactoryIF.class},
        (proxy, m, args) -> m.getName().equals("getFactoryKey") ? key
            : m.getName().startsWith("create") ? fake(m.getReturnType(), targets) : null));
    try {
      SDTControlIF viewer = (SDTControlIF) manager.getViewer().getDelegate(cid);
      // The list can hold objects that are not file-selection listeners; only listeners get the
      // event, with the viewer's delegate as its source.
      for (Object target : targets) {
        if (target instanceof LogFileSelectionListener) {
          ((LogFileSelectionListener) target).eventPerformed(
              new SDTInternalEvent(viewer, "ACTION_FILE_SELECTED", "SAPup.log"));
        }
      }
      // Any call to the old parser, or a second call, adds an entry and fails the exact
      // comparison.
      assertEquals(List.of("new:SAPup.log"), parsed);
    } finally {
      Configuration.removeControlFactory(key);
    }
  }
}
