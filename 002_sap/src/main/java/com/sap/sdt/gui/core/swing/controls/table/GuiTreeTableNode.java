/*
 * Swing tree node that wraps a data node and shows its selection through a tristate checkbox,
 * whose state is copied back into the data. The constructor mirrors the whole data subtree
 * recursively, one child node per data child. setSelected pushes a selection down through all
 * descendants. decideToSetOrRemoveStar pushes the effect up: it sets the nodes on the path from
 * the root to UNDECIDED, then recomputes them from the deepest upward, marking a node CHECKED when
 * all its children are checked or NOT_SELECTED when none of them is selected.
 */
package com.sap.sdt.gui.core.swing.controls.table;

import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;
import com.sap.sdt.gui.core.swing.controls.GuiTristateCheckBox;
import com.sap.sdt.util.value.SelectableTreeNodeValue.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class GuiTreeTableNode extends DefaultMutableTreeNode {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/GuiTreeTableNode.java#1 $";

    private static final long serialVersionUID = -2737025420243012219L;
    private SDTTreeTableNode data;
    private GuiTristateCheckBox checkBox;
    /**
     * Records only the last flag passed to setSelected; the checkbox state can later change on its
     * own through decideToSetOrRemoveStar.
     */
    private boolean isSelected = false;

    public GuiTreeTableNode(SDTTreeTableNode data) {
        this.data = data;
        // The checkbox starts from the state stored in the data, and init then builds the
        // children, each with its own checkbox.
        this.checkBox = new GuiTristateCheckBox(data.getState());
        init(data);
    }

    public String getName() {
        // The name is the first cell of the row data.
        return (String) data.getData().getCells().get(0);
    }

    public SDTTreeTableNode getData() {
        // Every read syncs the checkbox state into the data first, so callers always see the
        // displayed state.
        data.setState(checkBox.getState());
        return data;
    }

    public void setData(SDTTreeTableNode node) {
        // Replaces only the wrapped data; the checkbox and child nodes built from the old data
        // stay as they are.
        data = node;
    }

    private void init(SDTTreeTableNode data) {
        for (int i = 0; i < data.getChildCount(); i++) {
            GuiTreeTableNode node = new GuiTreeTableNode(
                    (SDTTreeTableNode) data.getChildren().get(i));
            add(node);
        }
    }

    public GuiTristateCheckBox getCheckBox() {
        return checkBox;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        checkBox.setSelected(isSelected);
        // The state is read back from the checkbox rather than derived from the flag.
        data.setState(checkBox.getState());
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                GuiTreeTableNode node = (GuiTreeTableNode) e.nextElement();
                // The recursion reaches every descendant, so selecting a node selects its whole
                // subtree.
                node.setSelected(isSelected);
                node.getData().setState(node.getCheckBox().getState());
            }
        }
    }

    public void decideToSetOrRemoveStar() {
        GuiTreeTableNode parent = (GuiTreeTableNode) this.getParent();
        // Does nothing for the root, which has no parent.
        if (parent != null) {
            /*
             * If selected node is unselected then star state of all nodes from
             * root to the node will be reset, else all the those ancestors for
             * which all the children are checked, the star will be reset
             */
            if (this.getCheckBox().getState() == State.NOT_SELECTED) {

                // The enumeration runs from the root down to this node, including both, so this
                // node is also set to UNDECIDED here and then restored on the next statement.
                Enumeration enumerationFromTheRoot = pathFromAncestorEnumeration(this
                        .getRoot());
                while (enumerationFromTheRoot.hasMoreElements()) {
                    GuiTreeTableNode node = (GuiTreeTableNode) enumerationFromTheRoot
                            .nextElement();
                    node.getCheckBox().setState(State.UNDECIDED);
                }

                this.getCheckBox().setState(State.NOT_SELECTED);

                // It will be ok to make all the parents upto the root
                // unselected only if all its immediate children are unselected
                boolean allChildrensAreNotChecked = true;
                // The loop counts this node together with its siblings.
                int siblingsCount = this.getParent().getChildCount();
                for (int i = 0; i < siblingsCount; i++) {
                    GuiTreeTableNode node = (GuiTreeTableNode) this.getParent()
                            .getChildAt(i);
                    if (node.getCheckBox().getState() != State.NOT_SELECTED) {
                        allChildrensAreNotChecked = false;
                        break;
                    }

                }

                // The nodes on the path are checked from the deepest upward, so a parent emptied
                // at this step can in turn clear its own parent. For root > A > leaf, unchecking
                // the leaf makes A NOT_SELECTED, and then the root. If A has another child that is
                // still checked, A and the root stay UNDECIDED.
                if (allChildrensAreNotChecked) {
                    Enumeration enumerationFromRoot = pathFromAncestorEnumeration(this
                            .getRoot());
                    List ancestorNodesArray = new ArrayList();
                    while (enumerationFromRoot.hasMoreElements()) {

                        GuiTreeTableNode ancestorNode = (GuiTreeTableNode) enumerationFromRoot
                                .nextElement();
                        ancestorNodesArray.add(ancestorNode);

                    }

                    //iterate in reverse order for resetting all the star marked
                    // ancestor nodes
                    Collections.reverse(ancestorNodesArray);
                    for (Iterator iterator = ancestorNodesArray.iterator(); iterator
                            .hasNext();) {
                        GuiTreeTableNode ancestorNode = (GuiTreeTableNode) iterator
                                .next();
                        boolean allAncestorChildrenAreNotChecked = true;
                        int ancestorNodeChildrenCount = ancestorNode
                                .getChildCount();
                        for (int i = 0; i < ancestorNodeChildrenCount; i++) {
                            GuiTreeTableNode ancestorChild = (GuiTreeTableNode) ancestorNode
                                    .getChildAt(i);
                            //keep stars for all those ancestor nodes, which
                            // have marked descendants.
                            if (ancestorChild.getCheckBox().getState() != State.NOT_SELECTED) {
                                allAncestorChildrenAreNotChecked = false;
                                break;
                            }
                        }
                        if (allAncestorChildrenAreNotChecked) {
                            ancestorNode.getCheckBox().setState(
                                    State.NOT_SELECTED);
                        }
                    }
                }
            }
            // This is a separate check rather than an else branch, but a node left NOT_SELECTED
            // above never enters it. A node starting as UNDECIDED matches neither branch and
            // changes nothing.
            if (this.getCheckBox().getState() == State.CHECKED) {

                Enumeration enumerationFromRoot = pathFromAncestorEnumeration(this
                        .getRoot());
                List ancestorNodesArray = new ArrayList();
                while (enumerationFromRoot.hasMoreElements()) {
                    GuiTreeTableNode ancestorNode = (GuiTreeTableNode) enumerationFromRoot
                            .nextElement();
                    // Every node on the path, this one included, is first set to UNDECIDED before
                    // being recomputed.
                    ancestorNode.getCheckBox().setState(State.UNDECIDED);
                    ancestorNodesArray.add(ancestorNode);

                }
                //iterate in reverse order for marking all the eligible
                // ancestor nodes marked with *.
                Collections.reverse(ancestorNodesArray);

                // Evaluating the deepest node first means each parent sees its children's
                // recomputed states. A leaf has no children, so it counts as all checked and
                // becomes CHECKED again. For root > A > {x, y} with x and y checked, A and then
                // the root become CHECKED; if y is not checked, both stay UNDECIDED. A checked
                // node whose own children are not all checked also ends UNDECIDED.
                for (Iterator iterator = ancestorNodesArray.iterator(); iterator
                        .hasNext();) {
                    GuiTreeTableNode ancestorNodetoBeEvaluated = (GuiTreeTableNode) iterator
                            .next();

                    boolean allAncestorChildrenAreChecekd = true;
                    int ancestorNodeChildrenCount = ancestorNodetoBeEvaluated
                            .getChildCount();
                    for (int i = 0; i < ancestorNodeChildrenCount; i++) {
                        GuiTreeTableNode ancestorChild = (GuiTreeTableNode) ancestorNodetoBeEvaluated
                                .getChildAt(i);
                        if (ancestorChild.getCheckBox().getState() != State.CHECKED) {
                            allAncestorChildrenAreChecekd = false;
                            break;
                        }
                    }
                    if (allAncestorChildrenAreChecekd) {
                        ancestorNodetoBeEvaluated.getCheckBox().setState(
                                State.CHECKED);
                    }
                }
            }
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

}
