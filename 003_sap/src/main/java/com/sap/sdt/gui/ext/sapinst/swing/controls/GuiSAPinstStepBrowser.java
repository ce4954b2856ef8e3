/*
 * Builds a Swing step browser panel with a toolbar above a vertical split pane, which holds the
 * step tree on top and a status view below; the tree control is given the status control when it
 * is created. Every menu and toolbar GuiAction routes its command string back to actionPerformed
 * on this object. That method dispatches each command to the tree control, or forwards submit and
 * close to the registered SDT listener. The menu bar is built in the constructor but only attached
 * to a window once setParent receives a GuiDialog. Step data comes in through setRootNode and is
 * read back from the tree model; a static test shows a sample tree in a JFrame.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTContainerIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.engine.ext.sapinst.controls.SDTSAPinstStepBrowserIF;
import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.controls.GuiComponent;
import com.sap.sdt.gui.core.swing.controls.GuiDialog;
import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.MenuCreator;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;
import com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser.StepBrowserStatusControl;
import com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser.StepBrowserTreeControl;
import com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser.StepBrowserTreeModel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Acts as its own ActionListener, so every GuiAction created with this as target ends up in
 * actionPerformed.
 */
public class GuiSAPinstStepBrowser extends GuiComponent implements SDTSAPinstStepBrowserIF, ActionListener, ResourceConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/GuiSAPinstStepBrowser.java#1 $";
	/**
	 * 
	 * This is the container for the step browser.
	 * 
	 * It has 2 menues:
	 * 
	 * > System
	 * > Tools
	 * 
	 */
	
	private JMenuBar menubar;
	/**
	 * Stays null until setParent(Window) runs, so until then the find prompt has no owner window.
	 */
	private Window owner;


	
	private JRadioButtonMenuItem filter_dlg = null;
	private JRadioButtonMenuItem filter_inst = null;
	private JRadioButtonMenuItem filter_all = null;
	private JRadioButtonMenuItem filter_tech = null;
	private JRadioButtonMenuItem filter_display = null;
	private JPanel rootPanel;
	/**
	 * Holds only the toolbar, in its South slot, and sits in the North of the root panel.
	 */
	private JPanel controlPanel = new JPanel(new BorderLayout());
	private JSplitPane splitpane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	private StepBrowserTreeControl treecontrol;
	private JScrollPane scrollpaneTree;
	private StepBrowserStatusControl statuscontrol;
	private JScrollPane scrollpaneStatus;
	/**
	 * Stays null until setListener is called, and the submit and close commands dereference it, so
	 * setListener must come before either menu item is used.
	 */
	private SDTActionListenerIF listener = null;

	
	/**
	 * Dialog
	 * constructor
	 */
	public GuiSAPinstStepBrowser() {
		// The JPanel passed to GuiComponent becomes the peer, which is why the cast on the next
		// line holds.
		super(new JPanel());
		rootPanel = (JPanel) peer;
		statuscontrol = new StepBrowserStatusControl();
		// The status control is created first because the tree control's constructor takes it.
		treecontrol = new StepBrowserTreeControl(statuscontrol);
		// Runs only after both controls exist, because initGUI wraps them in scroll panes and
		// gives the tree control the search actions.
		initGUI();
	}

	/**
	 * Always accepts; nothing in this panel blocks validation.
	 */
	public boolean validate() {
		return true;
	}

	/**
	 * initialise user interface.
	 */
	private void initGUI() {
		rootPanel.setLayout(new BorderLayout());
		// Center gets all remaining space, so the split pane grows with the window while the
		// toolbar keeps its preferred height.
		rootPanel.add("North", controlPanel);
		rootPanel.add("Center", splitpane);

		/*****************************************
		 *              menubar
		 *****************************************/
		menubar = new JMenuBar();
		JMenu menuSystem = MenuCreator.createJMenu("SYSTEM");
		menubar.add(menuSystem);
		menuSystem.addSeparator();

		// submenues of system
		// submit and exit in menu system	
		GuiAction submitAndExitAction = new GuiAction(this, "SUBMIT_AND_EXIT", null);
		MenuCreator.addSubmenuTo(menuSystem, submitAndExitAction, 0);
		// exit
		GuiAction exitAction = new GuiAction(this, "CLOSE", null);
		MenuCreator.addSubmenuTo(menuSystem, exitAction, 0);

		JMenu menuTools = MenuCreator.createJMenu("TOOLS");
		menubar.add(menuTools);
		
		// The find, collapse and expand actions are reused for the toolbar below, so each menu
		// item and its button share one Action and its enabled state.
		GuiAction findAction = new GuiAction(this, "FIND", ImageHolder.STEP_BROWSER_SEARCH_ICON);
		MenuCreator.addSubmenuTo(menuTools, findAction, 0);
		menuTools.addSeparator();			
		GuiAction collapseAllAction = new GuiAction(this, "COLLAPSE_ALL", ImageHolder.STEP_BROWSER_COLLAPSE_ICON);
		MenuCreator.addSubmenuTo(menuTools, collapseAllAction, 0);
		GuiAction expandAllAction = new GuiAction(this, "EXPAND_ALL", ImageHolder.STEP_BROWSER_EXPAND_ALL_ICON);
		MenuCreator.addSubmenuTo(menuTools, expandAllAction, 0);
		GuiAction expandErrorsAction = new GuiAction(this, "EXPAND_ERRORS", ImageHolder.STEP_BROWSER_EXPAND_ICON);
		MenuCreator.addSubmenuTo(menuTools, expandErrorsAction, 0);
		menuTools.addSeparator();			
		
		/*****************************************
		 *                toolbar
		 *****************************************/
	    JToolBar toolbar = new JToolBar();
	    toolbar.setFloatable(false);
		toolbar.setBorder(new EtchedBorder());
		toolbar.add(collapseAllAction);
		toolbar.add(expandAllAction);
		toolbar.add(expandErrorsAction);	
		toolbar.addSeparator();
		toolbar.addSeparator();
		toolbar.add(findAction);
		//search ->
		
		GuiAction back_action = new GuiAction(this, "BACK", ImageHolder.STEP_BROWSER_BACK_ICON);
		// Back and forward appear only on the toolbar, not in any menu.
		GuiAction forward_action = new GuiAction(this, "FORWARD", ImageHolder.STEP_BROWSER_FORWARD_ICON);

		toolbar.add(back_action);
		toolbar.add(forward_action);
		//give treecontrol the searchbuttons to control the search notification
		treecontrol.init_searchButtons(back_action,forward_action);
		
		toolbar.addSeparator();
	
		// status and tree component
		
		scrollpaneTree   = new JScrollPane(treecontrol);
		scrollpaneStatus = new JScrollPane(statuscontrol);

		controlPanel.add("South", toolbar);

		// Resize weight 1.0 gives all extra height to the tree on top, and the divider starts 300
		// pixels from the top; continuous layout repaints both panes while the divider is dragged.
		splitpane.setBorder(new EmptyBorder(2, 0, 2, 0));
		splitpane.setOneTouchExpandable(false);
		splitpane.setContinuousLayout(true);
		splitpane.setTopComponent(scrollpaneTree);
		splitpane.setBottomComponent(scrollpaneStatus);
		splitpane.setResizeWeight(1.0d);
		splitpane.setDividerLocation(300);
		
	}

	/**
	 *	
	 *	Listener
	 *
	 */
	public void actionPerformed(ActionEvent e) {
		// callback from menu and toolbar actions

		String cmd = e.getActionCommand();
		
		// Commands are matched by exact string equality, and a command that matches no branch does
		// nothing.
		if (cmd.equals("REPEAT_ALL")) {
			treecontrol.repeat_all_steps();
		} else if (cmd.equals("SKIP_ALL")) {
			treecontrol.skip_all_steps();
		} else if (cmd.equals("RESET_ALL")) {
			treecontrol.reset_all_steps();
		} else if (cmd.equals("FIND")) {
			// showInputDialog returns null when the user cancels, and that null is passed to
			// search unchanged.
			treecontrol.search(JOptionPane.
				showInputDialog(owner, "Find what: ", "Find !", JOptionPane.QUESTION_MESSAGE));
		} else if (cmd.equals("COLLAPSE_ALL")) {
			treecontrol.collapseAll();
		} else if (cmd.equals("EXPAND_ERRORS")) {
			treecontrol.expandERRORNodes();
		} else if (cmd.equals("EXPAND_ALL")) {
			treecontrol.expandAll();
		} else if (cmd.equals("SUBMIT_AND_EXIT")) {
			// Neither submit nor close touches the window here; each only sends an SDTActionEvent,
			// with this browser as its source, to the listener, which decides what happens next.
			listener.actionPerformed(new SDTActionEvent(this, "ACTION_SUBMIT_STEPSTATE"));
		} else if (cmd.equals("CLOSE")) {
			listener.actionPerformed(new SDTActionEvent(this, "ACTION_ABORT_STEPSTATE"));
		} else if (cmd.equals("TECH_NAME_FILTER")) {
			filter_tech.setSelected(true);
			filter_display.setSelected(false);
			treecontrol.show_componetTechname();
		} else if (cmd.equals("DISPLAY_NAME_FILTER")) {
			filter_tech.setSelected(false);
			filter_display.setSelected(true);
			treecontrol.show_componetDisplayname();
		} else if (cmd.equals("DIALOGS_STEPS_FILTER")) {
			filter_dlg.setSelected(true);
			filter_inst.setSelected(false);
			filter_all.setSelected(false);			
			treecontrol.show_dlgSteps();
			treecontrol.requestFocus();
		} else if (cmd.equals("INSTALLATIONS_STEPS_FILTER")) {
			filter_dlg.setSelected(false);
			filter_inst.setSelected(true);
			filter_all.setSelected(false);
			treecontrol.show_instSteps();
			treecontrol.requestFocus();
		} else if (cmd.equals("ALL_STEPS_FILTER")) {
			filter_dlg.setSelected(false);
			filter_inst.setSelected(false);
			filter_all.setSelected(true);
			treecontrol.show_allSteps();
			treecontrol.requestFocus();
		} else if (cmd.equals("BACK")) {
			// Back and forward step through the results of the last search held by the tree
			// control.
			treecontrol.previous_Result();
		} else if (cmd.equals("FORWARD")) {
			treecontrol.next_Result();
		}
	}

	public void setRootNode(StepBrowserNode root) {
		// Replaces whatever tree was shown with the given root.
		treecontrol.setTreeData(root);
	}

	public StepBrowserNode getRootNode() {
		// Relies on the tree control's model being a StepBrowserTreeModel; any other model would
		// throw a ClassCastException here and in getExitSteps.
		return ((StepBrowserTreeModel) treecontrol.getModel()).getData();
	}

	public StepBrowserNode[] getExitSteps() {
		return ((StepBrowserTreeModel) treecontrol.getModel()).getExitSteps();
	}

	public void setEnabled(boolean isEnabled) {

	}

	@Override
	public void setInitialFocus() {
	}

	/**
	 * Gives the dialog the parent.
	 * has to be at init time
	 * 
	 */
	@Override
	public void setParent(SDTContainerIF parent) {
		// The super call runs first so the container link is kept for every parent type. Only
		// GuiDialog parents get window wiring, so with any other parent owner stays null and the
		// menu bar is never attached.
		super.setParent(parent);

		// case 1: Dialog ...
		if (parent instanceof GuiDialog) {
			Window w = ((GuiDialog) parent).getWindow();
			// The Window argument picks the private overload at compile time, so this is not a
			// recursive call.
			setParent(w);
		}
	}

	/**
	 * set parent depending on the type of the parent.
	 * Used if the parent is an dialog 
	 */
	private void setParent(Window w) {
		owner = w;
		SwingToolkit.setLocationRelativeTo(owner, null);
		// if you use dialog, the tree control will gain the focus after open dialog :-)
		owner.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				treecontrol.requestFocus();
			}
		});

		// JFrame and JDialog are RootPaneContainers; a plain Window gets no menu bar.
		if (w instanceof RootPaneContainer) {
			JRootPane rootPane = ((RootPaneContainer) w).getRootPane();
			rootPane.setJMenuBar(menubar);
		}
	}

	/**
	 * ajust listener for submit and exit
	 */
	public void setListener(SDTActionListenerIF listener) {
		this.listener = listener;
	}
	
	
	/*************************************************
	 * @TEST ONLY
	 *************************************************/
	
	
	// 	Used by Frame
	private static JFrame frameMain = null;
	
	/**
	 * Shows the browser in a JFrame with a fixed sample tree, reusing frameMain when it is set and
	 * otherwise creating a new frame.
	 */
	public static void test(){

		// 1. initialisation all components for GUI
		
		JFrame f = ((frameMain != null) ? frameMain : new JFrame("SAPinst Step Browser Test"));
		GuiSAPinstStepBrowser browser = new GuiSAPinstStepBrowser();
		
		/*	Test Tree:		
		 	
		 	 + Control flow (Root) 		type=0
		 	 +__ Tech 1					type=1
		 	 	+__ Step1			type=2
				
				+__ display 2				type=1
					+__ Step3			type=2 	
					+__ Step4			type=3
					
				+__ display 3				type=1
					+__ Step5			type=2
					+__ Step6			type=3 
				
					+__ display 4				type=1
						+__ Step8				type=2	
						+__ Step7			type=3    	 	 
     */
    
    StepBrowserNode root = new StepBrowserNode();
	root.setName("Control Flow");
	// In this sample, type 0 marks the root, 1 a grouping node, and 2 or 3 a step.
	root.setType(0);	
	root.setVersion("1.0");
	        	
	StepBrowserNode node1 = new StepBrowserNode();
	node1.setName("Tech1");
	node1.setType(1);
	root.addChild(node1);
	
			StepBrowserNode node2 = new StepBrowserNode();			
			node2.setType(2);
			node2.setName("Step1");			
			node1.addChild(node2);			 			
        	
			StepBrowserNode node3 = new StepBrowserNode();			
			node3.setName("display2");
			node3.setType(1);
			
			StepBrowserNode node4 = new StepBrowserNode();			
			node4.setType(2);
			node4.setName("Step3");			
			node3.addChild(node4);
		
			StepBrowserNode node5 = new StepBrowserNode();
			node5.setType(3);
			node5.setName("Step4");			
			node3.addChild(node5);			
		
		// node3 is attached to the root only after its own children, so the order in which the
		// tree is assembled does not matter as long as everything is linked before setRootNode.
		root.addChild(node3);
		
			StepBrowserNode node6 = new StepBrowserNode();
			node6.setName("display3");
			node6.setType(1);
			
			root.addChild(node6);	
			
					StepBrowserNode node7 = new StepBrowserNode();			
					node7.setType(2);
					node7.setName("Step5");			
					node6.addChild(node7);
				
					StepBrowserNode node8 = new StepBrowserNode();
					node8.setType(3);
					node8.setName("Step6");			
					node6.addChild(node8);
		
				StepBrowserNode node9 = new StepBrowserNode();
				node9.setName("display4");
				node9.setType(1);
				
						StepBrowserNode node10 = new StepBrowserNode();
						node10.setType(2);
						node10.setName("Step8");			
						node9.addChild(node10);

						StepBrowserNode node11 = new StepBrowserNode();
						node11.setType(3);
						node11.setName("Step7");			
						node9.addChild(node11);

				// display4 goes under display3 rather than under the root, which gives the deeper
				// nesting shown in the diagram.
				node6.addChild(node9);
		
				//fill tree at first time
				browser.setRootNode(root);

				
		// 2. initialisation all components for  finishing GUI
		browser.setParent(f);
		
		// 3. put all components together!!!
		f.setContentPane(browser.getPeer());
		
		// 4. show dialog
		f.pack();
		// pack sizes the frame from preferred sizes, and the 300 pixel divider location set in
		// initGUI applies within that layout.
		f.setVisible(true);
		
	}

	
	/**
	 * test main method
	 * @param args
	 */
	public static void main(String[] args) {

		// The settings singleton is obtained before test() builds any component.
		GuiSwingSettings.getInstance();
		
		test();
	}

	
}
