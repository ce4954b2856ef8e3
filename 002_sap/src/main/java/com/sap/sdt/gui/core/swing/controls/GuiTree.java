/*
 * Shows a hierarchy of SDTTreeNode data in a JTree, wrapped by GuiTreeNode and placed in a scroll
 * pane inside the outer panel. addTreeData builds the tree, expands every node and installs a
 * listener that records the data of the node the user selects. getSelectedObject then returns that
 * data, or null before any selection. The JTree and its scroll pane are created only in
 * addTreeData.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTTreeIF;
import com.sap.sdt.engine.core.controls.tree.SDTTreeNode;
import com.sap.sdt.gui.core.swing.controls.tree.GuiTreeNode;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Peer for a Swing tree.
 * 
 */
public class GuiTree extends GuiComponent implements SDTTreeIF {
	// outer peer
	private final JPanel pn;
	// inner peer
	private JTree                		tree = null;
	private JScrollPane         		treeView = null;
	private SDTTreeNode                 selectedStep = null;
	
	public GuiTree() {
		super(new JPanel());
		pn = (JPanel) peer;
	}

	public void addTreeData(SDTTreeNode root) {
		init(root);
	}
	
	public SDTTreeNode getSelectedObject() {
		return selectedStep;
	}
	
	private void setSelectedStep(SDTTreeNode selectedStep) {
		this.selectedStep = selectedStep;
	}

	public void setEnabled(boolean enabled){
		tree.setEnabled(enabled);
	}
	public boolean validate(){
		return true;
	}

	private void init(SDTTreeNode root) {
		// Clears the recorded selection so a new data set does not report a node from the previous
		// one.
		setSelectedStep(null);
		pn.setLayout(new BorderLayout(0,10));
		tree = new JTree(getTreeRoot(root));
		// Hiding the root makes its children appear as the top-level entries.
		tree.setRootVisible(false);
		tree.addTreeSelectionListener(new GuiTreeSelectionListener());
		// Single selection means the last selected path component is the one selected node that
		// the listener reads.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setFont(GuiSwingSettings.getInstance().getFont("catalog.label"));
		expandAll();
		
		treeView = new JScrollPane(tree);
		// Only vertical scrolling is offered, and the bar appears only when the expanded tree is
		// taller than the view.
		treeView.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		treeView.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		pn.add(treeView);
	}
	
	private GuiTreeNode getTreeRoot(SDTTreeNode data) {
		return new GuiTreeNode(data);
	}

	/**
	 * Recursively expand all tree nodes
	 */
	@SuppressWarnings("unchecked")
	private void expandAll(TreePath treePath) {
	    // Depth-first: each child path is expanded before its parent. The casts require every node
	    // in the model to be a DefaultMutableTreeNode.
	    Object node = treePath.getLastPathComponent();
	    if (((DefaultMutableTreeNode) node).getChildCount() >= 0) {
	      for (Enumeration e = ((DefaultMutableTreeNode) node).children(); e.hasMoreElements(); ) {
	        DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
	        TreePath path = treePath.pathByAddingChild(n);
	        expandAll(path);
	      }
	    }
	    tree.expandPath(treePath);
	}
	private void expandAll(){
		// Starts the recursion at the model root, so every node of the tree ends up expanded.
		expandAll(new TreePath(tree.getModel().getRoot()));
	}

	// TreeSelectionListener
	private class GuiTreeSelectionListener implements TreeSelectionListener {
		
		public void valueChanged(TreeSelectionEvent e) {
			GuiTreeNode treeNode = (GuiTreeNode) tree.getLastSelectedPathComponent();

			// A null component occurs when the selection is cleared; the early return then keeps
			// the previously recorded data.
			if (treeNode == null) return;
			
			setSelectedStep(treeNode.getData());
		}

	}	
	
	/**
	 * Call this method to start the test.
	 */
	public static void test() {
    	JFrame f;
    	
    	// When main has run, its frame with exit-on-close is reused; otherwise a new frame is
    	// created.
    	if (frameMain != null) {
    		f = frameMain;
    	} else {
            f = new JFrame("GuiInterventionBox Test");
    	}
    	
    	test(f);
	}
	
	public static void test(JFrame testFrame)
	{	
	}
	
	private static JFrame frameMain = null;
	
    public static void main(String[] args) 
    {
        // Initialize the swing look and feel
    	// Call GuiSwingSettings.getInstance() from main()
    	// before creating the first Swing component!
        GuiSwingSettings.setAccessible(false);
        GuiSwingSettings.getInstance();
        
    	frameMain = new JFrame("GuiTree Test");
        frameMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        test();
    }
}
