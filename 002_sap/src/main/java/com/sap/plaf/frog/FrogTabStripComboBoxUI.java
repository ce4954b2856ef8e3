/*
 * Lets a tabbed pane show its tab titles as a drop-down list without a visible combo box:
 * showXIPopup opens the combo box's popup list at a point of the given pane. This UI listens to
 * its own combo box's popup and turns the show and hide notifications into action events. The
 * events go to the listeners in mActionListeners, in the order they were added, with the combo box
 * as source. When the list opens, its selection is set from the combo box so the current entry is
 * highlighted.
 */
package com.sap.plaf.frog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * UI of the tab list of FrogTabbedPaneUI: a combo box that is not shown itself, only its
 * popup list of the tab titles. The action listeners are told when the popup opens
 * ("showPopup") and closes ("hidePopup").
 */
public class FrogTabStripComboBoxUI extends BasicComboBoxUI implements PopupMenuListener {

    public static final String __PerforceId = "$Id$";

    private Vector mActionListeners = new Vector();

    public void installUI(JComponent c) {
        // The listener is added after super.installUI, which is where the comboBox field gets set.
        super.installUI(c);
        comboBox.addPopupMenuListener(this);
    }

    public void uninstallUI(JComponent c) {
        // Removed before super.uninstallUI, while comboBox still refers to the box being
        // uninstalled.
        comboBox.removePopupMenuListener(this);
        super.uninstallUI(c);
    }

    /**
     * @param listener receives "showPopup" and "hidePopup"
     */
    public void addActionListener(ActionListener listener) {
        mActionListeners.add(listener);
    }

    /**
     * Shows the tab list at (x, y) of the tabbed pane.
     */
    public void showXIPopup(int x, int y, JTabbedPane pane) {
        JList list = popup.getList();
        // Visible rows are the item count capped by the maximum row count and never below 1: with
        // a maximum of 8, 3 tabs show 3 rows and an empty box still shows 1.
        list.setVisibleRowCount(Math.max(1, Math.min(comboBox.getMaximumRowCount(), comboBox.getItemCount())));
        // the combo box has no size of its own, so the popup takes the size of the list
        JScrollPane scroller = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
        if (scroller != null) {
            scroller.setPreferredSize(null);
            scroller.setMinimumSize(null);
            scroller.setMaximumSize(null);
        }
        ((JPopupMenu)popup).show(pane, x, y);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        fireActionPerformed("showPopup");
        popup.getList().setSelectedIndex(comboBox.getSelectedIndex());
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        fireActionPerformed("hidePopup");
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    protected void fireActionPerformed(String command) {
        ActionEvent event = new ActionEvent(comboBox, ActionEvent.ACTION_PERFORMED, command);
        for (int i = 0; i < mActionListeners.size(); i++) {
            ((ActionListener)mActionListeners.elementAt(i)).actionPerformed(event);
        }
    }
}
