package com.sap.sdt.gui.core.swing.util;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Special <code>JEditorPane</code> used to display static text.
 * No editing functionality is provided for this component.
 *
 *----------------------------------------------------------------------------------
 *
 */
public class JSelectableEditorPane extends JEditorPane {

  /** Rcs version number */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/JSelectableEditorPane.java#1 $";

  /**
   * Action which clicks the default button of the root pane.
   */
  private static final Action clickDefaultButtonAction = new ClickDefaultButtonAction();
  
  /**
   * Constructor
   */
  public JSelectableEditorPane() {
    super();
    init();
  }

  /**
   * Init the special text editor pane
   */
  private void init() {
    setEditable(false);
    setFocusable(true);
    // A null cursor makes the pane use its parent's cursor instead of the text cursor.
    setCursor(null);
    setOpaque(false);
    setMargin(new Insets(0,0,0,0));
    
    // register a click default button action
    registerKeyboardAction(clickDefaultButtonAction, 
        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
        JComponent.WHEN_FOCUSED);
  }




  /**
   * returns value of the focusTraversalKeysEnabled property. 
   * this property is necessary for changing focus by Tab, Shift-Tab keys.
   * The focusTraversalKeysEnabled property is true only if this component 
   * has focus.
   * 
   * @return true if focusTraversalKeys are enabled. 
   */
  public boolean getFocusTraversalKeysEnabled() {
    // SelectiveFocusPolicy asks this when choosing Tab targets, so the pane is skipped unless it
    // already owns focus. Tab and Shift-Tab still move focus away from it.
    return isFocusOwner();
  }  
  
  /**
   * Action used to associate the ENTER key with pushing the default button
   * when this editor pane has focus.
   */
  private static class ClickDefaultButtonAction extends AbstractAction {
    ClickDefaultButtonAction() {
      super();
    }

    public void actionPerformed(ActionEvent evt) {
      Container c = (Container) evt.getSource();
      JRootPane root = SwingUtilities.getRootPane(c);
      if (root != null) {
        JButton bn = root.getDefaultButton();
        if (bn != null) {
          // A zero press time clicks the button at once.
          bn.doClick(0);
        }
      }
    }
  }

}
