package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTDynamicControlIF;
import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicSplitPaneDivider;

/**
 * <code>GuiDynamicControl</code> is a SplitPane where the
 * left/top part holds the static part. The right/bottom part contains
 * the dynamic part. The dynamic part shows up as a toolbar holding
 * the Hide button and the content of the dynamic part.
 */
public class GuiDynamicControl extends GuiControl
  implements SDTDynamicControlIF {

  /**
   * Field initializers run after super() returns, so peer already holds the JSplitPane passed to
   * the superclass.
   */
  private JSplitPane pane = (JSplitPane)peer;
  /**
   * Stays 0 until setOrientation is called. JSplitPane.VERTICAL_SPLIT is 0, so the default matches
   * the vertical pane built in the constructor.
   */
  private int orientation;

  private SDTControlIF dynamic;
  private JPanel dPart;
  private JComponent dContent;

  private int divider_location; // remember the divider location while the divider gets invisible
  private BasicSplitPaneDivider divider; // needed for hiding

  public GuiDynamicControl() {
    super(new JSplitPane(JSplitPane.VERTICAL_SPLIT));

    // The divider is one of the split pane's child components. If none is a BasicSplitPaneDivider,
    // divider stays null, and showAction and hideAction both dereference it.
    for(int i=0; i<pane.getComponentCount(); i++) {
      Component c = pane.getComponent(i);

      if(c instanceof BasicSplitPaneDivider) {
        divider = (BasicSplitPaneDivider)c;
      }
    }
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTDynamicControlIF#getDynamicPart()
   */
  public SDTControlIF getDynamicPart(){
    return dynamic;
  }

  /**
   * Set the content part that hides itself via a button. The dynamic
   * part becomes the right component for a horizontal split and the
   * bottom component otherwise.
   */
  public void setDynamicPart(SDTControlIF dynamic)  {
    this.dynamic = dynamic;

    // The argument must be a GuiControl, because its Swing peer becomes the content.
    setDynamicPartContent(((GuiControl)dynamic).getPeer());

    if(orientation == JSplitPane.HORIZONTAL_SPLIT) {
      pane.setRightComponent(dPart);
    }
    else {
      pane.setBottomComponent(dPart);
    }
  }

  private JPanel initDynamicPart() {
    JPanel dPanel = new JPanel();
    dPanel.setLayout(new BorderLayout());
    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
    toolBar.setRollover(true);
    toolBar.setLayout(new BorderLayout());
    // the hide button
    JButton b = new JButton("hide");
    b.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        hideAction();
      }
    });

    b.putClientProperty("buttontype", "AppToolbar");
    toolBar.putClientProperty("toolbarType", new Integer(4));

    toolBar.add(b, BorderLayout.EAST);

    dPanel.add(toolBar, BorderLayout.PAGE_START);

    // content
    dContent = new JPanel();
    // This is only a placeholder. setDynamicPartContent removes it before adding the real content
    // at CENTER.
    dPanel.add(dContent, BorderLayout.SOUTH);

    return dPanel;
  }

  /**
   * Precondition: setDynamicPart must have run first, since dPart is only created there.
   */
  private void showAction() {
    // doesnt do anything if dynamic part is already visible
    if(dPart.isVisible()) return;

    dPart.setVisible(true);

    // 0 means no location was remembered yet, so the pane falls back to 150 pixels.
    if(divider_location == 0) {
      divider_location = 150;
    }

    pane.setDividerLocation(divider_location);

    // divider must get visible again in order to resize
    divider.setVisible(true);
  }

  private void hideAction() {
    // remember divider location
    divider_location = pane.getDividerLocation();
    
    dPart.setVisible(false);

    // trick: make the divider invisible
    divider.setVisible(false);
  }

  // set the new content of the dynamic part
  private void setDynamicPartContent(JComponent component) {
    if(dPart == null) {
      dPart = initDynamicPart();
    }

    // On the first call this removes the placeholder panel built by initDynamicPart.
    dPart.remove(dContent);

    dContent = component;

    dPart.add(dContent, BorderLayout.CENTER);
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTControlIF#setEnabled(boolean)
   */
  public void setEnabled(boolean enabled) {
    // n/a
  }

  /**
   * Set the orientation of the split pane.
   * 
   * @see com.sap.sdt.engine.core.controls.SDTDynamicControlIF#setOrientation(int)
   */
  public void setOrientation(int orientation) {
    this.orientation = orientation;
    pane.setOrientation(orientation);
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTDynamicControlIF#setStaticPart(com.sap.sdt.engine.core.controls.SDTControlIF)
   */
  public void setStaticPart(SDTControlIF staticPart){
    // The static part is placed according to the orientation at call time, so call setOrientation
    // first.
    if(orientation == JSplitPane.HORIZONTAL_SPLIT) {
      pane.setLeftComponent(((GuiControl)staticPart).getPeer());
    }
    else {
      pane.setTopComponent(((GuiControl)staticPart).getPeer());
    }
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTDynamicControlIF#showDynamicPart()
   */
  public void showDynamicPart(){
    showAction();
  }

  /**
   * @see com.sap.sdt.engine.core.controls.SDTDynamicControlIF#hideDynamicPart()
   */
  public void hideDynamicPart(){
    hideAction();
  }

  // *************************************************************************
  // test method:
  // *************************************************************************
  public static void test() {
    GuiSettings.getInstance();

    JFrame f = new JFrame();
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    final GuiDynamicControl c = new GuiDynamicControl();

    GuiPanel p = new GuiPanel();
    JButton b = new JButton("show");

    final GuiPanel testD = new GuiPanel();

    c.setDynamicPart( new GuiPanel());
    c.showDynamicPart();

    testD.getPeer().add(new JButton("set"));

    b.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        c.setDynamicPart(testD);
        c.showDynamicPart();
      }
    });

    p.getPeer().add(b);
    c.setStaticPart(p);

    f.getContentPane().add(c.getPeer());
    
    f.setSize(400,500);
    f.setVisible(true);
  }
}
