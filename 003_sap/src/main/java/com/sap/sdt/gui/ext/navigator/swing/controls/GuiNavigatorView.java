/*
 * Provides the navigation tree view: a Tree in a scroll pane fills the panel, and a Test button
 * below it opens a dialog with a message box. When the mouse is released on a row, that row is
 * selected and, on a popup trigger, the tree's popup menu opens and focus is requested for the
 * tree. Shift+F10 on the tree opens the same menu from the keyboard. activate focuses the tree,
 * and deactivate only delegates to GuiView.
 */
package com.sap.sdt.gui.ext.navigator.swing.controls;

import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTNavigationViewIF;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.controls.GuiControlFactory;
import com.sap.sdt.gui.core.swing.controls.GuiMessageBox;
import com.sap.sdt.gui.core.swing.controls.GuiView;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.Tree;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.TreeConstants;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * Implements the major part of the plugin working as navigation tree.
 */
public class GuiNavigatorView extends GuiView 
                         implements TreeConstants, ResourceConstants, 
                                    SDTNavigationViewIF {
    /**
     * This version string is provided under source version control.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/GuiNavigatorView.java#2 $";
    private Tree tree;
    private JButton b = new JButton("Test");
    /**
     * public constructor to create view components and define the 
     * layout.
     */
    public GuiNavigatorView() {
		super();
        tree = new Tree(0);

        JScrollPane treeScroll = new JScrollPane(tree);
        peer.setLayout(new BorderLayout());
        peer().add(treeScroll, BorderLayout.CENTER);
        
		peer().add(b, BorderLayout.SOUTH);
        b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
            // The factory result is cast to GuiMessageBox for its setters, wrapped in a new dialog
            // and shown through showDialog.
            GuiMessageBox m = (GuiMessageBox)GuiControlFactory.getInstance().createMessageBox();
            m.setTitle("Navigator View");
            m.setMessageText("Text ......");
            SDTDialogIF d = GuiControlFactory.getInstance().createDialog();
            d.setContent(m);
            showDialog(d);
			}
        });
    }

    /**
     * Influences the popup menu behaviour of the tree.
     */
    protected void performMouseReleased(MouseEvent e) {
        super.performMouseReleased(e);
        // Releases from other sources get only the base handling in super.
        if (e.getSource().equals(tree)) {
            int row = tree.getRowForLocation(e.getX(), e.getY());
            // -1 means there is no node under the pointer, so the release changes nothing.
            if (row == -1) {
                return;
            } else {
                TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
                // Selecting the node first lets the popup act on the clicked node.
                tree.setSelectionPath(selPath);
                if (e.isPopupTrigger()) {
                    tree.showPopupMenu(e);
					tree.requestFocus();
                }
            }            
        } 
    }
    
    /**
     * @return tree the navigation tree element
     */
    public Tree getTree() {
        return tree;
    }
    
    public void activate() {
        super.activate();
        // Focus goes to the tree after the base activation, so keys reach it without a click.
        tree.requestFocus();
    }
    
	public void deactivate() {
		super.deactivate();
	}

	/**
	 * Called whenever a key has been pressed. See java.awt.event.KeyEvent
	 * for a reference to the key codes.
	 */
	protected void performKeyPressed(KeyEvent e) {
		// The base handling runs first; the event is consumed only afterwards, so super always
		// sees the key.
		super.performKeyPressed(e);
		Object source = e.getSource();
		int keyCode = e.getKeyCode();

		// Shift + F10
		if (source instanceof Tree) {
			boolean isShift = e.isShiftDown();
			// 121 equals KeyEvent.VK_F10, and Shift must be held, so F10 alone does nothing here.
			if ( ( isShift && (keyCode == 121) )) {
				// The no-argument form is used because a key press gives no click location the way
				// the mouse path does.
				tree.showPopupMenu();
				// Consuming the event marks the key as handled for later listeners of the same
				// event.
				e.consume();
			}
		}
	}
}
