package com.sap.sdt.gui.core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test driver, run in its own JVM: starts the GUI (SDTGui main with the given arguments) and acts
 * as its user: waits for the logon screen of the service, enters user, phone and the password
 * (twice where it is asked for the first time), presses "Log On" and waits for the service's
 * perspective. Prints what it saw (LOGON, PERSPECTIVE lines) and ends with 0, or with 2 when a
 * step did not come within its time. With -Dprobe.serverLogon the server is not up yet: the probe
 * waits for the GUI's server logon screen (SERVER LOGON), reads a line (the server is up) and
 * presses its "Log on".
 */
public final class GuiProbe {

  public static void main(final String[] args) throws Exception {
    new Thread(new Runnable() {
      public void run() {
        SDTGui.main(args);
      }
    }, "SDTGui").start();

    if (System.getProperty("probe.serverLogon") != null) {
      Window screen = waitFor("Log on", 60);
      System.out.println("SERVER LOGON " + labels(screen));
      new java.io.BufferedReader(new java.io.InputStreamReader(System.in)).readLine();
      final AbstractButton logOnServer = button(screen, "Log on");
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          logOnServer.doClick();
        }
      });
    }
    Window logon = waitFor("Log On", 60);
    System.out.println("LOGON " + labels(logon));
    final List<JTextComponent> fields = new ArrayList<JTextComponent>();
    fields(logon, fields);
    final AbstractButton logOn = button(logon, "Log On");
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        String[] values = {"Alice", "0815", "Secret1x", "Secret1x"};
        for (int i = 0; i < fields.size() && i < values.length; i++) {
          fields.get(i).setText(values[i]);
        }
        logOn.doClick();
      }
    });
    waitFor("Tool", 90);
    // the perspective's menus come one after another; Help is the last
    Window persp = waitFor("Help", 30);
    System.out.println("PERSPECTIVE " + menus(persp) + " " + labels(persp));

    // Help > Notes: the notes service has the GUI open the note's URL in a browser, which the GUI
    // asks for; the browser given (home/browser, a script of the test) writes the URL it gets.
    final JMenuBar bar = ((javax.swing.RootPaneContainer) persp).getRootPane().getJMenuBar();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        for (int m = 0; m < bar.getMenuCount(); m++) {
          JMenu help = bar.getMenu(m);
          for (int i = 0; help != null && help.isVisible() && "Help".equals(help.getText()) && i < help.getItemCount(); i++) {
            if (help.getItem(i) != null && "Notes".equals(help.getItem(i).getText())) {
              help.getItem(i).doClick();
            }
          }
        }
      }
    });
    long end = System.currentTimeMillis() + 30000;
    Window ask = null;
    while (ask == null && System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && labels(w).contains("HTML Browser Path:")) {
          ask = w;
        }
      }
      Thread.sleep(300);
    }
    if (ask != null) {
      final List<JTextComponent> path = new ArrayList<JTextComponent>();
      fields(ask, path);
      final AbstractButton ok = button(ask, "OK");
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          path.get(0).setText(System.getProperty("user.home") + "/browser");
          ok.doClick();
        }
      });
      System.out.println("BROWSER asked");
      Thread.sleep(2000);
    }
    System.exit(0);
  }

  /** Waits for a shown frame with a button or menu of this text. */
  private static Window waitFor(String text, int seconds) throws InterruptedException {
    long end = System.currentTimeMillis() + seconds * 1000L;
    while (System.currentTimeMillis() < end) {
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && w instanceof Frame && (button(w, text) != null || menus(w).contains(text))) {
          return w;
        }
      }
      Thread.sleep(300);
    }
    for (Window w : Window.getWindows()) {
      System.out.println("SHOWN " + w.isShowing() + " " + labels(w));
    }
    System.out.println("MISSING " + text);
    System.exit(2);
    return null;
  }

  private static AbstractButton button(Component c, String text) {
    if (c instanceof AbstractButton && !(c instanceof JMenu) && c.isShowing() && text.equals(((AbstractButton) c).getText())) {
      return (AbstractButton) c;
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        AbstractButton b = button(k, text);
        if (b != null) {
          return b;
        }
      }
    }
    return null;
  }

  private static List<String> menus(Window w) {
    List<String> names = new ArrayList<String>();
    JRootPane root = w instanceof javax.swing.RootPaneContainer ? ((javax.swing.RootPaneContainer) w).getRootPane() : null;
    JMenuBar bar = root == null ? null : root.getJMenuBar();
    if (bar != null) {
      for (int i = 0; i < bar.getMenuCount(); i++) {
        if (bar.getMenu(i) != null && bar.getMenu(i).isVisible()) {
          names.add(bar.getMenu(i).getText());
        }
      }
    }
    return names;
  }

  private static List<String> labels(Component c) {
    List<String> texts = new ArrayList<String>();
    if (c instanceof JLabel && c.isShowing() && ((JLabel) c).getText() != null) {
      texts.add(((JLabel) c).getText());
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        texts.addAll(labels(k));
      }
    }
    return texts;
  }

  private static void fields(Component c, List<JTextComponent> out) {
    if (c instanceof JTextComponent && c.isShowing() && ((JTextComponent) c).isEditable()) {
      out.add((JTextComponent) c);
    }
    if (c instanceof Container) {
      for (Component k : ((Container) c).getComponents()) {
        fields(k, out);
      }
    }
  }
}
