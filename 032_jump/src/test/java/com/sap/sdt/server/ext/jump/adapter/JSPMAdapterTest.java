/*
 * Feeds the adapter a queue dialog as JSPM would send it, then edits the resulting GUI table the
 * way the GUI returns it. The adapter reads the table back, and the test checks the dialog it
 * would answer with after an XML round trip.
 */
package com.sap.sdt.server.ext.jump.adapter;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.dialog.DialogAdapter;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.dialog.TableInputDialog;
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.TableModel;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import org.junit.Test;

/**
 * JSPM from the server: the Specify Queue table as the JSPM service's adapter shows it in the
 * GUI and reads it back on Continue. The GUI returns the cells of its text columns as text and the
 * box of an unticked row as false; the dialog the adapter answers JSPM with keeps the typed keys
 * and leaves the unticked archive out.
 */
public class JSPMAdapterTest {

  @Test
  public void untickedRowComesBackToTheAdapterAndLeavesItsArchiveOut() throws Exception {
    // Key, Select and Name columns, typed Long, Boolean and String; both rows start ticked.
    ObjectTable queue = new ObjectTable(new String[] {"Key", "Select", "Name"},
        new Class[] {Long.class, Boolean.class, String.class}, 1);
    queue.add(new Object[] {Long.valueOf(1), Boolean.TRUE, "acme.org/ONE"});
    queue.add(new Object[] {Long.valueOf(2), Boolean.TRUE, "acme.org/TWO"});
    LocalVariableHandlerIF vh = VariableAdmin.getInstance().getLocalVariableHandler();
    vh.setVariable(new ObjectTableVariable("SPECIFY_QUEUE", queue));
    // The dialog refers to the table by its variable name, so SPECIFY_QUEUE must be set in the
    // handler first.
    TableInputDialog asked = new TableInputDialog("SpecifyQueueTable", new DialogAdapter(vh), "SPECIFY_QUEUE");

    // A view manager whose every method returns null, enough to build the adapter without a GUI.
    JSPMViewManagerIF views = (JSPMViewManagerIF) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {JSPMViewManagerIF.class}, (proxy, method, args) -> null);
    JSPMAdapter adapter = new JSPMAdapter(new NullLogger(), TracerAdmin.getTracer(), views);
    adapter.handleDataMsg(UtilDialogMessageFactory.toXML(asked));

    // the rows as the GUI returns them on Continue: the key column is a text column there
    SDTTable table = table(adapter.getDialogView());
    for (int i = 0; i < table.getRowCount(); i++) {
      List cells = table.getRow(i).getCells();
      // Key cells become text, as the GUI returns them. The assertion on row 1 then shows the text
      // "2" comes back as Long 2.
      cells.set(0, String.valueOf(cells.get(0)));
    }
    table.getRow(1).getCells().set(1, Boolean.FALSE);
    // Reached by reflection; this is the step that reads the edited table back into the adapter's
    // currentDialog.
    Method updateElements = AbstractJumpAdapter.class.getDeclaredMethod("updateElements");
    updateElements.setAccessible(true);
    updateElements.invoke(adapter);

    TableModel answer = ((TableInputDialog) UtilDialogMessageFactory.toDialog(
        UtilDialogMessageFactory.toXML(adapter.currentDialog))).getTableModel();
    assertEquals(Long.valueOf(2), answer.getValueAt(1, 0));
    assertEquals(Boolean.TRUE, answer.getValueAt(0, 1));
    assertEquals(Boolean.FALSE, answer.getValueAt(1, 1));
  }

  /**
   * Searches depth-first through nested containers and returns the first SDTTable, or null if
   * there is none.
   */
  private static SDTTable table(SDTContainer container) {
    for (SDTControl c : container.getControls()) {
      SDTTable t = c instanceof SDTTable ? (SDTTable) c : c instanceof SDTContainer ? table((SDTContainer) c) : null;
      if (t != null) {
        return t;
      }
    }
    return null;
  }
}
