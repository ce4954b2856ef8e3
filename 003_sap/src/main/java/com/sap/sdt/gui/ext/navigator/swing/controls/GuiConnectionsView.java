/*
 * Shows a Tree inside a scroll pane that fills the view, with a Test button below it that opens a
 * dialog holding a message box built by GuiControlFactory. When the mouse is released over the
 * tree, the row under the pointer is selected and, on a popup trigger, the tree's popup menu
 * opens. activate moves keyboard focus to the tree.
 */
package com.sap.sdt.gui.ext.navigator.swing.controls;

import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.ext.navigator.controls.SDTConnectionsViewIF;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.controls.GuiControlFactory;
import com.sap.sdt.gui.core.swing.controls.GuiMessageBox;
import com.sap.sdt.gui.core.swing.controls.GuiView;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.Tree;
import com.sap.sdt.gui.ext.navigator.swing.controls.tree.TreeConstants;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * Implements the complete functionality for the navigation tree of
 * the view part.
 */
public class GuiConnectionsView extends GuiView 
                         implements TreeConstants, ResourceConstants, 
                                    SDTConnectionsViewIF {
    /**
     * This version string is provided under source version control.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/GuiConnectionsView.java#2 $";
    /**
     * The constructor creates the tree and only setTree replaces it; mouse handling and activate
     * use whatever this field holds.
     */
    private Tree tree;

    /**
     * public constructor to create view components and define the 
     * layout.
     */
    public GuiConnectionsView() {
		super();
        tree = new Tree(1);

        JScrollPane treeScroll = new JScrollPane(tree);
        peer.setLayout(new BorderLayout());
        peer().add(treeScroll, BorderLayout.CENTER);
        
        JButton b = new JButton("Test");
        peer().add(b, BorderLayout.SOUTH);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            // The factory result is cast to GuiMessageBox for its title and text setters, then
            // placed in a new dialog shown through the view's showDialog.
            GuiMessageBox m = (GuiMessageBox)GuiControlFactory.getInstance().createMessageBox();
            m.setTitle("GuiConnectionsView");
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
        // Releases from any other source get only the base handling in super.
        if (e.getSource().equals(tree)) {
            int row = tree.getRowForLocation(e.getX(), e.getY());
            // A row of -1 means the pointer is not over any node, so the selection and the popup
            // are left alone.
            if (row == -1) {
                return;
            } else {
                TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
                // The clicked node is selected before the popup opens, so menu actions see that
                // node as the selection.
                tree.setSelectionPath(selPath);
                if (e.isPopupTrigger()) {
                    tree.showPopupMenu(e);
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

    /**
     * sets the navigation tree to the given value
     */
    public void setTree(Tree tree) {
        this.tree = tree;
    }
    
    public void activate() {
        super.activate();
        // Focus goes to the tree after the base activation, so keyboard navigation works at once.
        tree.requestFocus();
    }
}
