/*
 * Adapts a Swing JTabbedPane to the engine's tabbed-pane interface. Each engine control passed in
 * is cast to GuiControl and its Swing peer becomes a tab. The index-based setters pass straight
 * through to the JTabbedPane, so their positions follow Swing's tab order.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTTabbedPaneIF;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/**
 * Title: NetWeaver Generic User Interface
 * Description: A Swing Gui control
 * This component represents a TabbedPane.
 */
public class GuiTabbedPane extends GuiComponent implements SDTTabbedPaneIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTabbedPane.java#2 $";

  private JTabbedPane tabbedpane;

  /**
   * Create a Swing peer TabbedPanel
   */
  public GuiTabbedPane() {
    super(new JTabbedPane ());
    tabbedpane = (JTabbedPane) peer;
    // This class never reads the property back; it only stores it on the peer.
    peer.putClientProperty("resizing", Boolean.TRUE);
  }

  /**
   * setEnabled(flag) sets all tabs enabled or disabled
   * depending on the flag param - true, false
   *
   * @param flag
   */
  public void setEnabled(boolean flag) {
    // Covers only the tabs present now; a tab added later starts enabled, as the test shows when
    // its button adds a tab after setEnabled(false).
    for (int i = 0; i < tabbedpane.getTabCount(); i++) {
      tabbedpane.setEnabledAt(i, flag);
    }
  }

  public boolean validate() {
    return true;
  }

  /**
   * A control that is not a GuiControl fails the cast with a ClassCastException.
   */
  public void add(SDTControlIF control, String caption) {
    tabbedpane.add(((GuiControl)control).getPeer(), caption);
  }
  
  /**
   * Positions are zero-based tab indices as in JTabbedPane; Swing rejects an index outside the
   * current tab count.
   */
  public void setEnabledAt(int position, boolean enabled) {
    tabbedpane.setEnabledAt(position, enabled);	
  }
  
  public void setSelectedIndex(int index) {
    tabbedpane.setSelectedIndex(index);	
  }
  
  public void setTitleAt(int position, String title) {
    tabbedpane.setTitleAt(position, title);	
  }  

  public void setToolTipAt(int position, String tooltip) {
    tabbedpane.setToolTipTextAt(position, tooltip);	
  }
  
  /**
   * No caption is passed, so the tab title is whatever JTabbedPane derives for the component.
   */
  public void add(SDTControlIF child) {
      tabbedpane.add(((GuiControl)child).getPeer());
  }

  public void remove(SDTControlIF control) {
      tabbedpane.remove(((GuiControl)control).getPeer());
  }

  public void removeAll() {
      tabbedpane.removeAll();
  }
  
  public static void test() {
    JFrame f = new JFrame();
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    GuiTabbedPane tab = new GuiTabbedPane();
    GuiPanel p = new GuiPanel();
    p.getPeer().add(new JButton("hahah"));
    tab.add(p, "Tab1");
    f.getContentPane().setLayout(new BorderLayout());
    GuiView view = new GuiView();
    view.getPeer().setLayout(new BorderLayout());
    tab.add(view, "Tab2");
    tab.setEnabled(false);
    JButton b = new JButton("test");
    b.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
            tab.add(new GuiView(), "Added");
            tab.setEnabledAt(0, false);
        }
    });
    f.getContentPane().add(b, "North");
    f.getContentPane().add(tab.getPeer(), "Center");
    f.setSize(200, 300);
    f.setVisible(true);
  }

}
