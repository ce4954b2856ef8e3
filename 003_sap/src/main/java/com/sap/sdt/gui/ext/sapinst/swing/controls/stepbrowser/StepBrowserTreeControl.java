/*
 * Shows a step hierarchy as a Swing tree, built from a root data node whose children become
 * component, dialog-step or installation-step tree nodes according to their type code. setTreeData
 * must run before most other methods, since they work through the model it creates; the filtered
 * views rebuild the whole tree from the model's stored data and then strip out one step type.
 * Selecting a node writes its details into the status control and rebuilds the context menu, whose
 * entries depend on the node's type, condition, siblings and the active step filter. Menu commands
 * return through actionPerformed to set step conditions or to insert and remove exit steps.
 * Expanded paths are remembered so a rebuild can reopen them, and a result list with a cursor
 * drives the back and forward search actions.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The tree is its own listener for selection, expansion, popup actions and mouse events; the
 * constructor registers only the selection, mouse and expansion listeners, so the empty
 * TreeModelListener methods receive nothing from it.
 */
public class StepBrowserTreeControl
extends JTree
implements TreeSelectionListener, TreeModelListener, TreeExpansionListener, ActionListener, MouseListener, ResourceConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/StepBrowserTreeControl.java#2 $";

    private String version = "Tree";
    //Private objects
    private JPopupMenu popUp = new JPopupMenu();
    /**
     * The eight actions are created once in initPopupItems and added to each rebuilt menu; each
     * carries the command string that actionPerformed compares against.
     */
    private GuiAction item_reset = null;
    private GuiAction item_repeat = null;
    private GuiAction item_skip = null;
    private GuiAction item_append_dlgup = null;
    private GuiAction item_append_dlgdown = null;
    private GuiAction item_append_instup = null;
    private GuiAction item_append_instdown = null;
    private GuiAction item_remove_step = null;

    /**
     * Null until setTreeData runs; the filter views, search and the bulk condition methods all go
     * through this field, so they need setTreeData to have run first.
     */
    private StepBrowserTreeModel model;
    private TreeSelectionModel selectionmodel;
    private StepBrowserStatusControl status;
    /**
     * The root data node from the last setTreeData call; the filter views rebuild from
     * model.getData() rather than from this field.
     */
    private StepBrowserNode data;
    private boolean show_display = true;

    private static final int COLLAPSE_ALL = 0;
    private static final int EXPAND_ALL = 1;
    private static final int EXPAND_ERRORS = 2;

    /**
     * Step filter codes kept in steps; build_PopUp compares against them to hide the insert
     * entries of a type the current view has removed. ALL_STEPS matches neither test, so it hides
     * nothing.
     */
    private static final int ALL_STEPS = 2;
    private static final int DLG_STEPS = 0;
    private static final int INST_STEPS = 1;
    private int steps = ALL_STEPS;

    /**
     * TreePaths added by treeExpanded and dropped by treeCollapsed; updateExpansion uses them to
     * reopen the same places after the tree is rebuilt with new node objects.
     */
    private ArrayList expandNodes = new ArrayList();

    /**
     * Null until init_searchButtons is called; init_Search checks for null, but search,
     * next_Result and previous_Result use them directly, so the buttons must be installed before
     * searching.
     */
    private GuiAction back;
    private GuiAction forward;


    /**
     * The status control passed here receives the node details written by showNodeInfo.
     */
    public StepBrowserTreeControl(StepBrowserStatusControl status){
        this.status = status;
        this.setBackground(new Color(255,255,245));
        this.setRootVisible(true);
        addTreeSelectionListener(this);
        addMouseListener(this);
        addTreeExpansionListener(this);
        initPopupItems();
    }

    /**
     * The command strings given here are exactly the ones actionPerformed matches; renaming one on
     * only one side makes its menu entry do nothing.
     */
    private void initPopupItems(){
        item_reset = new GuiAction(this,"RESET_STEP",ImageHolder.STEP_BROWSER_POPUP_RESET_ICON);
        item_repeat = new GuiAction(this,"REPEAT_STEP",ImageHolder.STEP_BROWSER_POPUP_REPEAT_ICON);
        item_skip = new GuiAction(this,"SKIP_STEP",ImageHolder.STEP_BROWSER_POPUP_SKIP_ICON);
        item_append_dlgup = new GuiAction(this,"ADD_DIALOG_UP",ImageHolder.STEP_BROWSER_POPUP_DLG_UP_ICON);
        item_append_dlgdown = new GuiAction(this,"ADD_DIALOG_DOWN",ImageHolder.STEP_BROWSER_POPUP_DLG_DOWN_ICON);
        item_append_instup = new GuiAction(this,"ADD_INST_EXIT_STEP_UP",ImageHolder.STEP_BROWSER_POPUP_INST_UP_ICON);
        item_append_instdown = new GuiAction(this,"ADD_INST_EXIT_STEP_DOWN",ImageHolder.STEP_BROWSER_POPUP_INST_DOWN_ICON);
        item_remove_step = new GuiAction(this,"REMOVE_STEP",ImageHolder.STEP_BROWSER_POPUP_RESET_ICON);
    }

    /**
     * Returns the last component of getSelectionPath, or null when nothing is selected; with
     * several rows selected only that one path is looked at.
     */
    public AbstractTreeNode get_SelectedNode(){
        TreePath tP = this.getSelectionPath();
        if(tP != null){
            AbstractTreeNode node = (AbstractTreeNode) tP.getLastPathComponent();
            return node;
        }
        return null;
    }

    /**
     * Builds a new renderer, root wrapper and model on each call, so any earlier tree nodes are
     * discarded. Children are then inserted recursively through addNode, the root is expanded and
     * remembered paths are reopened.
     */
    public void setTreeData(StepBrowserNode root){
        //set the cellrenderer
        this.setCellRenderer(new StepBrowserTreeCellRenderer());
        //convert the datanode into a treenode
        RootTreeNode root_to_add = new RootTreeNode(root);
        //save root
        this.data = root;
        //create new model
        model = new StepBrowserTreeModel(root_to_add,data);
        // The model is installed before the children are inserted, so the JTree sees each
        // insertion as a model event.
        this.setModel(model);
        //insert all childdren to the tree
        List children = root.getChildren();
        // A null child list leaves the tree holding only the root.
        if(children != null)
            for(int i = 0 ; i < children.size() ; i++) addNode((StepBrowserNode) children.get(i),root_to_add);
        // Opening the root keeps the first level visible; updateExpansion then reopens the paths
        // recorded before the rebuild.
        this.expandPath(new TreePath(root_to_add.getPath()));
        this.updateExpansion();
    }

    /**
     * Type 1 becomes a component node, 2 a dialog step and 3 an installation step; any other type
     * leaves node_to_add null, so that data node and its whole subtree are left out. Each child
     * goes in at index getChildCount, which keeps the data order: two children arrive at index 0,
     * then index 1.
     */
    private void addNode(StepBrowserNode node, AbstractTreeNode parent){
        int type = node.getType();
        AbstractTreeNode node_to_add = null;
        switch (type){
            case 1:
                node_to_add = new ComponentTreeNode(node);
                break;
            case 2:
                node_to_add = new StepDialogTreeNode(node);
                break;
            case 3:
                node_to_add = new StepInstTreeNode(node);
                break;
            default:break;
        }
        if(node_to_add != null && parent != null){
            model.insertNodeInto(node_to_add,parent,parent.getChildCount());
            List children = node.getChildren();
            if(children != null){
                for(int i = 0 ; i < children.size() ; i++) addNode((StepBrowserNode) children.get(i),node_to_add);
            }
        }
    }

    /**
     * With several rows selected, the menu always offers reset, repeat and skip. With one row it
     * depends on the node. If nothing is selected it returns with an empty menu. A component or
     * other non-step node gets all three condition actions. A step appended with condition 3 gets
     * only remove. Any other step gets the two condition actions it is not already in, plus insert
     * actions chosen from its position and its neighbours' types.
     */
    private void build_PopUp(){
        popUp = new JPopupMenu();
        if(this.getSelectionCount() > 1){
            popUp.add(item_reset);
            popUp.add(item_repeat);
            popUp.add(item_skip);
        }
        else{
            AbstractTreeNode tree_node = get_SelectedNode();
            if(tree_node == null) return;

            // Only the step branches use the parent; steps are always inserted under a parent by
            // addNode or append_to_step.
            DefaultMutableTreeNode tree_parent = (DefaultMutableTreeNode) tree_node.getParent();
            //if the step is a dialog or isntexe step(!!!not if the component!!!) show the conditions
            if(tree_node.getType() == 2 || tree_node.getType() == 3){
                //if the step was appended to the steps: show remove menuitem
                if(tree_node.getCondition() == 3){
                    popUp.add(item_remove_step);
                }
                else{
                    // Offers the two actions other than the current condition: for example,
                    // condition 1 (repeat) adds reset and skip.
                    switch (tree_node.getCondition()){
                        case 0: popUp.add(item_repeat);popUp.add(item_skip);break;
                        case 1: popUp.add(item_reset);popUp.add(item_skip);break;
                        case 2: popUp.add(item_reset);popUp.add(item_repeat);break;
                        default:break;
                    }
                    //if first child
                    if(tree_parent.getFirstChild().equals(tree_node)){
                        if(tree_node.getType() == 3){
                            if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgup);
                            if(this.getSteps() != DLG_STEPS) popUp.add(item_append_instup);
                            if(this.getSteps() != DLG_STEPS) popUp.add(item_append_instdown);
                        }
                        else{
                            if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgup);
                            // A dialog step that is first but not last looks at its next sibling:
                            // if that is an installation step, both dialog-below and
                            // installation-below are offered; otherwise only dialog-below is.
                            if(tree_parent.getLastChild().equals(tree_node) == false){
                                // Not null here, because the node is not the last child.
                                AbstractTreeNode new_temp = (AbstractTreeNode) tree_parent.getChildAfter(tree_node);
                                if(new_temp.getType() == 3){
                                    if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgdown);
                                    if(this.getSteps() != DLG_STEPS) popUp.add(item_append_instdown);
                                }
                                else if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgdown);
                            }
                            else{
                                // A dialog step that is the only child may have either kind
                                // inserted below it.
                                if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgdown);
                                if(this.getSteps() != DLG_STEPS) popUp.add(item_append_instdown);
                            }
                        }
                    }
                    //if last child
                    else if(tree_parent.getLastChild().equals(tree_node)){
                        if(tree_node.getType() == 3){
                            // Not null, because a last child that is not also the first has at
                            // least one sibling before it.
                            AbstractTreeNode new_temp = (AbstractTreeNode) tree_parent.getChildBefore(tree_node);
                            if(new_temp.getType() == 3){
                                if(this.getSteps() != INST_STEPS) popUp.add(item_append_instup);
                            }
                            else{
                                if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgup);
                                if(this.getSteps() != DLG_STEPS) popUp.add(item_append_instup);
                            }
                            popUp.add(item_append_instdown);
                        }
                        else{
                            // A dialog step at the end may take a dialog step on either side and
                            // an installation step after it.
                            if(this.getSteps() != INST_STEPS){
                                popUp.add(item_append_dlgup);
                                popUp.add(item_append_dlgdown);
                            }
                            if(this.getSteps() != DLG_STEPS) popUp.add(item_append_instdown);
                        }
                    }
                    //if in between -> decicion depending on the prev. and next
                    else{
                        // Both neighbours exist, because the node is neither the first nor the
                        // last child.
                        AbstractTreeNode new_before = (AbstractTreeNode) tree_parent.getChildBefore(tree_node);
                        AbstractTreeNode new_after = (AbstractTreeNode) tree_parent.getChildAfter(tree_node);
                        //selected inststep
                        if(tree_node.getType() == 3){
                            //previous is an inststep -> only an inststep can be added above
                            if(new_before.getType() == 3){
                                if(this.getSteps() != DLG_STEPS) popUp.add(item_append_instup);
                            }
                            else{
                                if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgup);
                                if(this.getSteps() != DLG_STEPS) popUp.add(item_append_instup);
                            }
                            if(this.getSteps() != INST_STEPS) popUp.add(item_append_instdown);
                        }
                        else{
                            if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgup);
                            // Below a dialog step, an installation step is offered only when the
                            // next sibling is already an installation step.
                            if(new_after.getType() == 3){
                                if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgdown);
                                if(this.getSteps() != DLG_STEPS) popUp.add(item_append_instdown);
                            }
                            else if(this.getSteps() != INST_STEPS) popUp.add(item_append_dlgdown);
                        }
                    }
                }
            }
            else{
                // Condition actions on a non-leaf node go through setComponentCondition, so they
                // change the whole subtree.
                popUp.add(item_reset);
                popUp.add(item_repeat);
                popUp.add(item_skip);
            }
        }
    }

    /**
     * Clears the status pane and writes labelled lines. Steps show name, type, state and
     * description; components show technical name, display name, id, state and description; type 0
     * shows only the version.
     */
    private void showNodeInfo(AbstractTreeNode node){
        status.clear_Textpane();
        if(node.getType() == 3 || node.getType() == 2){
            status.insert_Line_withPrefix("Name:   ",node.getData().getName(),1,1);
            status.insert_Line_withPrefix("Type:   ",node.getType() == 2 ? "dialog-step" : "isnt-step",1,1);
            status.insert_Line_withPrefix("State:  ",node.getStateToString(),1,2);
            status.insert_Line_withPrefix("Description: ",node.getData().getDescription(),1,3);
        }
        else if(node.getType() == 1){
            status.insert_Line_withPrefix("Tech-Name:     ",node.getData().getTech_name(),1,1);
            // Uses the tree node's name rather than the data name, so after show_componetTechname
            // this line shows the technical name.
            status.insert_Line_withPrefix("Display-Name:  ",node.getName(),1,1);
            status.insert_Line_withPrefix("ID:            ",node.getData().getId(),1,1);
            status.insert_Line_withPrefix("State:         ",node.getStateToString(),1,2);
            status.insert_Line_withPrefix("Description: ",node.getData().getDescription(),1,3);
        }
        else if(node.getType() == 0){
            status.insert_Line_withPrefix("Version: ",node.getData().getVersion(),1,3);
        }
    }

    /**
     * Collapses everything first, so afterwards only the paths leading to the matching components
     * are open.
     */
    public boolean expandERRORNodes(){
        //collapse all
        this.collapseAll();
        return this.expandERRORNodes((AbstractTreeNode) getModel().getRoot());
    }

    /**
     * Opens every type 1 node whose state is 0 at any depth. The returned flag is set only by
     * matches among this parent's direct children, because the recursive results are not combined
     * into it.
     */
    public boolean expandERRORNodes(AbstractTreeNode parent){
        boolean result = false;
        for(int i = 0 ; i < parent.getChildCount() ; i++){
            AbstractTreeNode node = (AbstractTreeNode) parent.getChildAt(i);
            if(node.getType() == 1 && node.getState() == 0){
                // expandPath also opens every ancestor on the path, so a deep match becomes
                // visible.
                this.expandPath(new TreePath(node.getPath()));
                result = true;
            }
            expandERRORNodes(node);
        }
        return result;
    }

    /**
     * Works from the model root whatever node is passed in. It collapses every path, then reopens
     * row 0 so the root's children stay visible, and takes keyboard focus.
     */
    private void collapseAll(AbstractTreeNode parent){
        TreeModel model = getModel();
        Object root = model.getRoot();
        if (root != null) {
            traverseTree(
            model,
            root,
            new TreePath(root),
            false);
            this.expandRow(0);
        }
        grabFocus();
    }

    /**
     * Visits children before applying the action to their own path, so on collapse the descendants
     * close before their ancestors. Any exception stops the walk for that subtree without
     * reporting.
     */
    private void traverseTree(TreeModel model,Object node,TreePath path,boolean doExpand) {
        try {
            int nChildren = model.getChildCount(node);
            if (nChildren > 0) {
                for (int i = 0; i < nChildren; i++) {
                    Object child = model.getChild(node, i);
                    traverseTree(
                        model,
                        child,
                        path.pathByAddingChild(child),
                        doExpand);
                }
            }
            if (doExpand) {
                this.expandPath(path);
            }
            else {
                this.collapsePath(path);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Public entry that collapses the entire tree starting from the model root.
     */
    public void collapseAll(){
        this.collapseAll((AbstractTreeNode) getModel().getRoot());
    }

    /**
     * Each path that expandAll opens fires treeExpanded, so every path ends up recorded in
     * expandNodes.
     */
    public void expandAll(){
        this.expandAll((AbstractTreeNode) getModel().getRoot());
    }

    private void expandAll(AbstractTreeNode parent){
        TreeModel model = getModel();
        Object root = model.getRoot();
        if (root != null) {
            traverseTree(
            model,
            root,
            new TreePath(root),
            true);
            this.expandRow(0);
        }
        grabFocus();
    }

    /**
     * Switches every component label to the data name. Repaint is needed because the labels change
     * without a model event. Search buttons are disabled, because the stored results no longer
     * match what is shown.
     */
    public void show_componetDisplayname(){
        init_Search();
        this.show_componetDisplayname((AbstractTreeNode) getModel().getRoot());
        this.repaint();
    }

    /**
     * Walks the whole subtree depth first; only type 1 nodes are renamed.
     */
    private void show_componetDisplayname(AbstractTreeNode parent){
        for(int i = 0 ; i < parent.getChildCount() ; i++){
            AbstractTreeNode node = (AbstractTreeNode) parent.getChildAt(i);
            if(node.getType() == 1) node.setName(node.getData().getName());
            show_componetDisplayname(node);
        }
    }

    /**
     * Same as the display-name variant, but labels components with their technical name.
     */
    public void show_componetTechname(){
        init_Search();
        this.showComponentTechName((AbstractTreeNode) getModel().getRoot());
        this.repaint();
    }

    private void showComponentTechName(AbstractTreeNode parent){
        for(int i = 0 ; i < parent.getChildCount() ; i++){
            AbstractTreeNode node = (AbstractTreeNode) parent.getChildAt(i);
            if(node.getType() == 1) node.setName(node.getData().getTech_name());
            showComponentTechName(node);
        }
    }

    /**
     * Rebuilds the full tree from the model's stored data, then prunes installation steps, records
     * the dialog filter and reopens remembered paths, which may have vanished with the pruned
     * steps. removeAll only clears Swing child components; the tree content is replaced by
     * setTreeData.
     */
    public void show_dlgSteps(){
        init_Search();
        //get tree in data
        removeAll();
        this.setTreeData(model.getData());
        this.show_dlgSteps((AbstractTreeNode) getModel().getRoot());
        this.setSteps(DLG_STEPS);
        this.updateExpansion();
        this.repaint();
    }

    /**
     * Walks the children from last to first, so removing index i never shifts a sibling not yet
     * visited. For children [dialog, inst, dialog]: i=2 stays, i=1 is removed, i=0 stays.
     */
    private void show_dlgSteps(AbstractTreeNode parent){
        for(int i = parent.getChildCount() - 1 ; i >= 0 ; i--){
            AbstractTreeNode node = (AbstractTreeNode) parent.getChildAt(i);
            show_dlgSteps(node);
            if(node.getType() == 3) model.removeNodeFromParent(node);
        }
    }

    /**
     * Same rebuild as the dialog view, but it removes dialog steps and sets INST_STEPS. Expanded
     * paths are reopened only by setTreeData, before the pruning.
     */
    public void show_instSteps(){
        init_Search();
        removeAll();
        this.setTreeData(model.getData());
        this.show_instSteps((AbstractTreeNode) getModel().getRoot());
        this.setSteps(INST_STEPS);
        this.repaint();
    }

    /**
     * Same backward walk as show_dlgSteps, so a removal never disturbs the indices still to be
     * visited.
     */
    private void show_instSteps(AbstractTreeNode parent){
        for(int i = parent.getChildCount() - 1 ; i >= 0 ; i--){
            AbstractTreeNode node = (AbstractTreeNode) parent.getChildAt(i);
            show_instSteps(node);
            if(node.getType() == 2) model.removeNodeFromParent(node);
        }
    }

    /**
     * Rebuilds from the stored data without pruning, so both step types return and the filter goes
     * back to ALL_STEPS.
     */
    public void show_allSteps(){
        init_Search();
        removeAll();
        this.setTreeData(model.getData());
        this.setSteps(ALL_STEPS);
    }

    /**
     * Compares paths by their string form, because a rebuilt tree holds new node objects that
     * TreePath.equals would not match. Nodes with the same labels along the same route are
     * therefore treated as the same path.
     */
    private void expandPath_(TreePath path,AbstractTreeNode root){
        TreePath compare_path = new TreePath(root.getPath());
        if(compare_path.toString().equals(path.toString())) this.expandPath(compare_path);
        for(int i = 0 ; i < root.getChildCount() ; i++){
            AbstractTreeNode node = (AbstractTreeNode) root.getChildAt(i);
            expandPath_(path,node);
        }
    }

    /**
     * Runs a full-tree walk for each remembered path, so its cost is remembered paths times tree
     * nodes.
     */
    private void updateExpansion(){
        for(int i = 0 ; i < expandNodes.size() ; i++){
            TreePath temp = (TreePath) expandNodes.get(i);;
            expandPath_(temp,(AbstractTreeNode) model.getRoot());
        }
    }

    /**
     * Only disables the buttons; the old result list and cursor stay until the next search.
     */
    private void init_Search(){
        if(back != null) back.setEnabled(false);
        if(forward != null) forward.setEnabled(false);
    }

    /**
     * Both actions must be non-null, because they are disabled here without a check.
     */
    public void init_searchButtons(GuiAction b, GuiAction f){
        back = b; forward = f;
        b.setEnabled(false);
        f.setEnabled(false);
    }

    /**
     * Starts a new result list with the cursor at 0, lets the model fill it from the root, and
     * selects the first hit. Forward is enabled only when more hits follow: 3 hits select hit 0
     * and enable forward, 1 hit selects it with both buttons off, and 0 hits select nothing.
     */
    public void search(String str){
        result = new ArrayList();
        br = 0;
        model.searchNodes((AbstractTreeNode) model.getRoot(),str,result);
        if(result.size() > 1){
            back.setEnabled(false);
            forward.setEnabled(true);
            AbstractTreeNode node = (AbstractTreeNode) result.get(0);
            this.setSelectionPath(new TreePath(node.getPath()));
        }
        else if(result.size() > 0){
            back.setEnabled(false);
            forward.setEnabled(false);
            AbstractTreeNode node = (AbstractTreeNode) result.get(0);
            this.setSelectionPath(new TreePath(node.getPath()));
        }
        else{
            back.setEnabled(false);
            forward.setEnabled(false);
        }
    }

    /**
     * Results of the last search and the index of the hit now selected; the enabled state of the
     * buttons is what keeps the index inside the list.
     */
    ArrayList result;
    int br;
    /**
     * Advances and selects, enables back, and disables forward on the last hit. With 3 hits: br 0
     * to 1, and 2 > 2 is false, so forward stays on; br 1 to 2, and 3 > 2, so forward turns off.
     */
    public void next_Result(){
        br++;
        AbstractTreeNode node = (AbstractTreeNode) result.get(br);
        this.setSelectionPath(new TreePath(node.getPath()));
        back.setEnabled(true);
        if(br + 1 > result.size() - 1) forward.setEnabled(false);
    }

    /**
     * Steps back and selects, enables forward, and disables back once br reaches 0.
     */
    public void previous_Result(){
        br--;
        AbstractTreeNode node = (AbstractTreeNode) result.get(br);
        this.setSelectionPath(new TreePath(node.getPath()));
        forward.setEnabled(true);
        if(br - 1 < 0) back.setEnabled(false);
    }

    /**
     * Sets every dialog and installation step to condition 1, repaints, and rebuilds the menu for
     * the current selection.
     */
    public void repeat_all_steps(){
        repeat_all_steps((AbstractTreeNode) model.getRoot());
        this.repaint();
        build_PopUp();
    }

    private void repeat_all_steps(AbstractTreeNode parent){
        for(int i = 0 ; i < parent.getChildCount() ; i++){
            AbstractTreeNode node = (AbstractTreeNode) parent.getChildAt(i);
            if(node.getType() == 2 || node.getType() == 3) node.setCondition(1);
            repeat_all_steps(node);
        }
        build_PopUp();
    }

    /**
     * Sets every step to condition 2; component conditions are left unchanged.
     */
    public void skip_all_steps(){
        skip_all_steps((AbstractTreeNode) model.getRoot());
        this.repaint();
        build_PopUp();
    }

    private void skip_all_steps(AbstractTreeNode parent){
        for(int i = 0 ; i < parent.getChildCount() ; i++){
            AbstractTreeNode node = (AbstractTreeNode) parent.getChildAt(i);
            if(node.getType() == 2 || node.getType() == 3) node.setCondition(2);
           skip_all_steps(node);
        }
    }

    /**
     * Sets every step back to condition 0, then repaints and rebuilds the menu.
     */
    public void reset_all_steps(){
        reset_all_steps((AbstractTreeNode) getModel().getRoot());
        this.repaint();
        build_PopUp();
    }

    private void reset_all_steps(AbstractTreeNode parent){
        for(int i = 0 ; i < parent.getChildCount() ; i++){
            AbstractTreeNode node = (AbstractTreeNode) parent.getChildAt(i);
            if(node.getType() == 2 || node.getType() == 3) node.setCondition(0);
           reset_all_steps(node);
        }
    }

    /**
     * A leaf changes only itself. Any other node, together with every node below it, gets the
     * condition, because setComponentCondition sets its parent argument on each recursive call.
     */
    public void reset_Node(AbstractTreeNode node){
        if(node.isLeaf()) node.setCondition(0);
        else this.setComponentCondition(node,0);
        this.repaint();
        build_PopUp();
    }

    /**
     * Sets the condition on the given node and, through recursion, on every descendant of any
     * type.
     */
    private void setComponentCondition(AbstractTreeNode parent, int condition){
        parent.setCondition(condition);
        for(int i = 0 ; i < parent.getChildCount() ; i++){
            AbstractTreeNode node = (AbstractTreeNode) parent.getChildAt(i);
            if(node.getType() == 2 || node.getType() == 3) node.setCondition(condition);
           setComponentCondition(node,condition);
        }
    }

    /**
     * Condition 1 is what build_PopUp reads as repeat, so afterwards it offers reset and skip.
     */
    public void repeat_Node(AbstractTreeNode node){
        if(node.isLeaf()) node.setCondition(1);
        else this.setComponentCondition(node,1);
        this.repaint();
        build_PopUp();
    }

    /**
     * Condition 2 is read as skip, so the rebuilt menu offers reset and repeat.
     */
    public void skip_Node(AbstractTreeNode node){
        if(node.isLeaf()) node.setCondition(2);
        else this.setComponentCondition(node,2);
        this.repaint();
        build_PopUp();
    }

    /**
     * Creates a new data node named after the selected step with a before or after suffix, marked
     * with state and condition 3, which build_PopUp treats as an appended step that can only be
     * removed. For a node at index 2, inserting before uses index 2 and pushes the node to 3;
     * inserting after uses index 3.
     */
    private void append_to_step(AbstractTreeNode node, boolean before, boolean dlg_step){
        String name;
        if(before) name = node.getName() + "_Exit(before)";
        else name = node.getName() + "_Exit(after)";
        AbstractTreeNode tree_node = null;
        DefaultMutableTreeNode tree_parent = (DefaultMutableTreeNode) node.getParent();
        StepBrowserNode data = new StepBrowserNode();
        data.setName(name);
        data.setState(3);
        data.setCondition(3);
        if(dlg_step) tree_node = new StepDialogTreeNode(data);
        else tree_node = new StepInstTreeNode(data);
        if(before) model.addNode(tree_node, (AbstractTreeNode) node.getParent(),tree_parent.getIndex(node));
        else model.addNode(tree_node,(AbstractTreeNode) node.getParent(),tree_parent.getIndex(node) + 1);
        this.repaint();
    }

    /**
     * The model removes the node; the menu is rebuilt by the selection event, if one follows.
     */
    private void remove_EXITstep(AbstractTreeNode tree_node){
        model.deleteNode(tree_node);
    }

    /**
     * Runs on every selection change. It shows details for the lead path and rebuilds the menu;
     * when the selection is cleared, the rebuilt single-selection menu stays empty.
     */
    public void	valueChanged(TreeSelectionEvent event){
        TreePath tP = this.getSelectionPath();
        if(tP != null){
            AbstractTreeNode node = (AbstractTreeNode) tP.getLastPathComponent();
            showNodeInfo(node);
        }
        build_PopUp();
    }

    public void treeNodesChanged(TreeModelEvent event){
    }

    public void treeNodesRemoved(TreeModelEvent event){
    }

    public void treeStructureChanged(TreeModelEvent event){
    }

    public void treeNodesInserted(TreeModelEvent event){
    }

    /**
     *
     * Private Attributes
     */
    private ArrayList expandstatus = new ArrayList();
    /**
     * Drops the collapsed path from the remembered list so a rebuild does not reopen it.
     */
    public void	treeCollapsed(TreeExpansionEvent event){
        TreePath path = event.getPath();
        for(int i = 0 ; i < expandNodes.size() ; i++){
            TreePath next = (TreePath) expandNodes.get(i);
            if(next.equals(path)) expandNodes.remove(next);
        }
    }

    /**
     * Records each newly expanded path once, including those opened from code by setTreeData,
     * expandAll or expandERRORNodes.
     */
    public void	treeExpanded(TreeExpansionEvent event){
        TreePath path = event.getPath();
        for(int i = 0 ; i < expandNodes.size() ; i++){
            TreePath next = (TreePath) expandNodes.get(i);
            if(next.equals(path)) return;
        }
        expandNodes.add(path);
    }

    /**
     *
     * Eventhandling for popupmenu
     */
    public void actionPerformed(ActionEvent e){
        // Reset, repeat and skip apply to every selected node when more than one is selected. The
        // insert and remove commands act only on the single selected node.
        String command = e.getActionCommand();
        if(command.equals("RESET_STEP")){
            if(this.getSelectionCount() > 1){
                TreePath[] paths = this.getSelectionPaths();
                for(int i = 0 ; i < paths.length ; i++){
                    AbstractTreeNode temp = (AbstractTreeNode) paths[i].getLastPathComponent();
                    reset_Node(temp);
                }
            }
            else reset_Node(get_SelectedNode());
        }
        else if(command.equals("REPEAT_STEP")){
            if(this.getSelectionCount() > 1){
                TreePath[] paths = this.getSelectionPaths();
                for(int i = 0 ; i < paths.length ; i++){
                    AbstractTreeNode temp = (AbstractTreeNode) paths[i].getLastPathComponent();
                    repeat_Node(temp);
                }
            }
            else repeat_Node(get_SelectedNode());
        }
        else if(command.equals("SKIP_STEP")){
            if(this.getSelectionCount() > 1){
                TreePath[] paths = this.getSelectionPaths();
                for(int i = 0 ; i < paths.length ; i++){
                    AbstractTreeNode temp = (AbstractTreeNode) paths[i].getLastPathComponent();
                    skip_Node(temp);
                }
            }
            else skip_Node(get_SelectedNode());
        }
        else if(command.equals("ADD_DIALOG_UP"))append_to_step(get_SelectedNode(),true,true);
        else if(command.equals("ADD_DIALOG_DOWN"))append_to_step(get_SelectedNode(),false,true);
        else if(command.equals("ADD_INST_EXIT_STEP_UP"))append_to_step(get_SelectedNode(),true,false);
        else if(command.equals("ADD_INST_EXIT_STEP_DOWN"))append_to_step(get_SelectedNode(),false,false);
        else if(command.equals("REMOVE_STEP"))remove_EXITstep(get_SelectedNode());
    }

    public void mouseClicked(MouseEvent event){
    }

    public void mouseEntered(MouseEvent event){
    }

    public void mouseExited(MouseEvent event){
    }

    public void mousePressed(MouseEvent e){
    }

    /**
     * The popup trigger is checked only on release. With fewer than two rows selected, the row
     * under the pointer becomes the selection. With several selected, a click on one of them keeps
     * the group and shows the multi-selection menu, while a click elsewhere selects just that row.
     * Clicks outside any row show nothing.
     */
    public void mouseReleased(MouseEvent e){
        if(e.isPopupTrigger()){
            if(this.getSelectionCount() < 2){
                TreePath treepath = this.getPathForLocation(e.getX(), e.getY());
                if(treepath != null){
                    this.setSelectionPath(treepath);
                    build_PopUp();
                    // The source is this tree, since the tree registers itself as the mouse
                    // listener.
                    popUp.show((JComponent)e.getSource(), e.getX(), e.getY());
                }
            }
            else{
                TreePath treepath = this.getPathForLocation(e.getX(), e.getY());
                if(treepath == null) return;
                TreePath[] paths = this.getSelectionPaths();
                boolean is_in = false;
                for(int i = 0 ; i < paths.length ; i++){
                    if(treepath.equals(paths[i])) is_in = true;
                }
                if(is_in){
                    if(treepath != null){
                        build_PopUp();
                        popUp.show((JComponent)e.getSource(), e.getX(), e.getY());
                    }
                }
                else{
                    if(treepath != null){
                        this.setSelectionPath(treepath);
                        build_PopUp();
                        popUp.show((JComponent)e.getSource(), e.getX(), e.getY());
                    }
                }
            }
        }
    }

    /**
     * Delegates entirely to the model; nothing in the tree changes.
     */
    public void getAllData(){
        model.getAllData();
    }

    /**
     * Current filter: 0 is dialog steps only, 1 is installation steps only, 2 is all steps.
     */
    public int getSteps(){
        return steps;
    }

    /**
     * Only records the code; the tree content is changed by the show_* methods that call this.
     */
    public void setSteps(int i){
        this.steps = i;
    }
}
