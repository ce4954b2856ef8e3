package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model that backs the Step Browser tree.
 */
public class StepBrowserTreeModel extends DefaultTreeModel {

    /**
     * Revision/CheckIn information for  StepBrowserTreeModel
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/StepBrowserTreeModel.java#2 $";

    /**
     * Data object of tree
     */
    StepBrowserNode data;

    /**
     * Constructor for StepBrowserTreeModel
     * 
     * @param root
     * @param data
     */
    public StepBrowserTreeModel(TreeNode root, StepBrowserNode data) {
        // root backs the Swing tree. data is a separate StepBrowserNode tree that addNode
        // and deleteNode keep in step with it.
        super(root);

        this.data = data;
    } // end of constructor

    /**
     * Inserts 'newChild' into 'parent' at position 'index'
     * 
     * @param newChild
     * @param parent
     * @param index
     * @see javax.swing.tree.DefaultTreeModel#insertNodeInto(MutableTreeNode, MutableTreeNode, int)
     */
    public void insertNodeInto(AbstractTreeNode newChild, AbstractTreeNode parent, int index) {
        super.insertNodeInto(newChild, parent, index);
    } // end of method insertNodeInto()

    /**
     * Inserts 'newChild' into the tree and adds its data to the data of 'parent'
     *
     */
    public void addNode(AbstractTreeNode newChild, AbstractTreeNode parent, int index) {
        // The Swing node is inserted first. If parent's data is not found under data, result is
        // null and addChild throws after the tree has already changed.
        insertNodeInto(newChild, parent, index);

        StepBrowserNode result = getParent(data, parent.getData());

        result.addChild(newChild.getData());
    } // end of method addNode()

    /**
     * Depth-first search of searchIn's subtree using equals. It returns the first match, or null
     * when nothing matches.
     */
    private StepBrowserNode getParent(StepBrowserNode searchIn, StepBrowserNode data) {
        if (searchIn.equals(data)) {
            return searchIn;
        }

        StepBrowserNode ch = null;
        List l = searchIn.getChildren();
        int i = 0;
        if (l != null) {
            while (i < l.size()) {
                ch = getParent((StepBrowserNode) searchIn.getChildren().get(i), data);
                if (ch != null) {
                    return ch;
                }
                i++;
            }
        }
        return ch;
    }

    /**
     * Adds every node under root, root included, whose name starts with prefix ignoring case, in
     * pre-order. An empty prefix matches all nodes. A null name throws.
     */
    public void searchNodes(AbstractTreeNode root, String prefix, List result) {
        prefix = prefix.toUpperCase();

        if (root.getName().toUpperCase().startsWith(prefix)) {
            result.add(root);
        }

        for (int count = root.getChildCount(), i = 0;i < count;++i) {
            searchNodes((AbstractTreeNode) root.getChildAt(i), prefix, result);
        }
    }

    /**
     * Removes the node from the Swing model, then its data from the data parent's child list. A
     * node without a parent makes removeNodeFromParent throw before the data is touched.
     */
    public void deleteNode(AbstractTreeNode node) {
        removeNodeFromParent(node);

        node.getData().getParent().getChildren().remove(node.getData());
    }

    public StepBrowserNode getData() {
        return data;
    }

    public void setData(StepBrowserNode node) {
        data = node;
    }

    /**
     * Returns the nodes that carry an exit direction, in tree order.
     */
    public StepBrowserNode[] getExitSteps() {
        List exitSteps = new ArrayList();
        getExitSteps(data, exitSteps);
        return (StepBrowserNode[]) exitSteps.toArray(new StepBrowserNode[exitSteps.size()]);
    }

    private void getExitSteps(StepBrowserNode parent, List exitSteps) {
        if (parent.getExitDirection() != null) {
            exitSteps.add(parent);
        }
        List l = parent.getChildren();
        if (l != null) {
            for (int i = 0; i < l.size(); i++) {
                getExitSteps((StepBrowserNode) l.get(i), exitSteps);
            }
        }
    }

    public void getAllData() {
        getAllData(data);
    }

    private void getAllData(StepBrowserNode parent) {
        List l = parent.getChildren();
        StepBrowserNode ch = null;
        int i = 0;

        if (l != null) {
            for (i = 0;i < l.size();i++) {
                ch = (StepBrowserNode) parent.getChildren().get(i);
                getAllData(ch);
            }
        }
    }

}
