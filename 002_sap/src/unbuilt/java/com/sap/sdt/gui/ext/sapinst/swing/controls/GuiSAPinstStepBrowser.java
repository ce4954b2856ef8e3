/*
 * A step browser panel with a toolbar on top and a vertical split below it: a tree of steps above
 * a status view. The constructor creates the status control first and then the tree control that
 * takes it. initGUI then builds a menu bar and a toolbar from GuiAction objects whose command
 * names match the strings compared in actionPerformed. actionPerformed dispatches on the command
 * string: tree operations go to the tree control, while SUBMIT_AND_EXIT and CLOSE are passed on to
 * the listener given in setListener, so setListener must be called before those commands are used.
 * The menu bar is not part of the panel. It is installed only when setParent receives a GuiDialog
 * whose window is a RootPaneContainer, and that same path calls setOwner. Tree data goes in
 * through setRootNode and is read back through the tree's StepBrowserTreeModel.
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
 * The central StepBrowser-GUI class, which handles the user-actions on the Browser. 
 * 
 *
 */
public class GuiSAPinstStepBrowser extends GuiComponent implements SDTSAPinstStepBrowserIF, ActionListener, ResourceConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/GuiSAPinstStepBrowser.java#1 $";

	//****************ATTRIBUTES*********************************************************************************	
	private JMenuBar menubar;
	/**
	 * The window used as parent of the Find dialog. It is set by setOwner and stays null until
	 * then.
	 */
	private Window owner;
	/**
	 * Radio items whose selection actionPerformed keeps mutually exclusive by hand for the name
	 * and step filter commands.
	 */
	private JRadioButtonMenuItem filter_dlg = null, filter_inst = null, filter_all = null, filter_tech = null, filter_display = null;
	private JPanel rootPanel; 
	/**
	 * Holds the toolbar at its SOUTH and is itself placed at the NORTH of the root panel.
	 */
	private JPanel controlPanel = new JPanel(new BorderLayout());
	/**
	 * The tree scroll pane goes on top and the status scroll pane at the bottom.
	 */
	private JSplitPane splitpane = new JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT);
	private StepBrowserTreeControl treecontrol;
	private JScrollPane scrollpaneTree;		
	private StepBrowserStatusControl statuscontrol;
	private JScrollPane scrollpaneStatus;
	/**
	 * Receives the submit and abort events built in actionPerformed.
	 */
	private SDTActionListenerIF listener =null;
	



// ********************INITIALIZATION****************************************************************************************	

	/***********************************************************************************************************
	 * Constructor
	 * 
	 */
	public GuiSAPinstStepBrowser() {
		super(new JPanel());
		// The JPanel handed to super is kept as rootPanel so initGUI can lay it out.
		rootPanel = (JPanel) peer ;

		//create view-elements
		statuscontrol = new StepBrowserStatusControl();
		// statuscontrol has to exist before this line because the tree control's constructor takes
		// it.
		treecontrol = new StepBrowserTreeControl(statuscontrol);
		initGUI();

	}


	/* (non-Javadoc)
	 * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#validate()
	 */
	public boolean validate() {
		// There are no input values to check, so validation always succeeds.
		return true;
	}


	/***********************************************************************************************************
	 * Creates the GUI components for the StepBrowser
	 * 
	 */
	private void initGUI() {
		rootPanel.setLayout(new BorderLayout());
		rootPanel.add(BorderLayout.NORTH,controlPanel);
		rootPanel.add(BorderLayout.CENTER,splitpane);

		//create Menubar 
		menubar = new JMenuBar();
		// submenu SYSTEM
		JMenu menuSystem = MenuCreator.createJMenu("SYSTEM");
		menubar.add(menuSystem);
		// Menu entry SUBMIT
		menuSystem.addSeparator();
		// The command strings given to each GuiAction, such as SUBMIT_AND_EXIT, are the ones
		// actionPerformed compares against.
		GuiAction submitAndExitAction =new GuiAction(this,"SUBMIT_AND_EXIT",null);
		MenuCreator.addSubmenuTo(menuSystem, submitAndExitAction, 0);
		// Menu entry CLOSE
		GuiAction exitAction =new GuiAction(this,"CLOSE",null);
		MenuCreator.addSubmenuTo(menuSystem, exitAction, 0);


		// submenu TOOLS
		JMenu menuTools = MenuCreator.createJMenu("TOOLS");
		menubar.add(menuTools);

		// Menu entry SEARCH
		GuiAction findAction = new GuiAction(this , "FIND",ImageHolder.STEP_BROWSER_SEARCH_ICON);
		MenuCreator.addSubmenuTo(menuTools, findAction, 0);

		menuTools.addSeparator();

		// Menu entry COLLAPSE_All
		GuiAction collapseAllAction =new GuiAction(this,"COLLAPSE_ALL",ImageHolder.STEP_BROWSER_COLLAPSE_ICON);
		MenuCreator.addSubmenuTo(menuTools, collapseAllAction, 0);
		// Menu entry EXPAND_All
		GuiAction expandAllAction =new GuiAction(this,"EXPAND_ALL",ImageHolder.STEP_BROWSER_EXPAND_ALL_ICON);
		MenuCreator.addSubmenuTo(menuTools, expandAllAction, 0);
		// Menu entry EXPAND_ERRORS
		GuiAction expandErrorsAction =new GuiAction(this,"EXPAND_ERRORS",ImageHolder.STEP_BROWSER_EXPAND_ICON);
		MenuCreator.addSubmenuTo(menuTools, expandErrorsAction, 0);
		menuTools.addSeparator();

		//create Toolbar
		JToolBar toolbar= new JToolBar();
		toolbar.setFloatable(false);
		toolbar.setBorder(new EtchedBorder());

		//buttons COLLAPSE_All,EXPAND_ALL,EXPAND_ERRORS
		toolbar.add(collapseAllAction);
		toolbar.add(expandAllAction);
		toolbar.add(expandErrorsAction);
		toolbar.addSeparator();
		toolbar.addSeparator();

		//button SEARCH
		toolbar.add(findAction);
		GuiAction back_action = new GuiAction(this , "BACK",ImageHolder.STEP_BROWSER_BACK_ICON);
		GuiAction forward_action = new GuiAction(this , "FORWARD",ImageHolder.STEP_BROWSER_FORWARD_ICON);
		toolbar.add(back_action);
		toolbar.add(forward_action);
		// BACK and FORWARD appear only on the toolbar. They are passed to the tree control
		// together with its search handling.
		treecontrol.init_searchButtons(back_action, forward_action);
		toolbar.addSeparator();

		scrollpaneTree =  new JScrollPane(treecontrol);
		scrollpaneStatus = new JScrollPane(statuscontrol);

		controlPanel.add(BorderLayout.SOUTH,toolbar);
		splitpane.setBorder(new EmptyBorder(2,0,2,0));
		splitpane.setOneTouchExpandable(false);
		splitpane.setContinuousLayout(true);
		splitpane.setTopComponent(scrollpaneTree);
		splitpane.setBottomComponent(scrollpaneStatus);
		// A resize weight of 1.0 gives all extra height to the tree. The divider starts 300 pixels
		// from the top.
		splitpane.setResizeWeight(1.0);
		splitpane.setDividerLocation(300);
	}






	/*******************************************************************************************************
	 * Delegate the Events to the corresponding objects
	 * @param e The ActionEvent on it's way
	 */
	public void actionPerformed(ActionEvent e) {
		// An ordered chain of string comparisons. For example, EXPAND_ERRORS leads to
		// expandERRORNodes, and a command that matches no branch does nothing.
		String cmd = e.getActionCommand();

		//delegate Actionevents to Tree
		if (cmd.equals("REPEAT_ALL")) { 
			treecontrol.repeat_all_steps();
		}
		else if (cmd.equals("SKIP_ALL")) {
			treecontrol.skip_all_steps();
		}
		else if (cmd.equals("RESET_ALL")) {              
			treecontrol.reset_all_steps();
		}
		else if (cmd.equals("FIND")) {
			// With owner as parent, the dialog is shown over the step browser window; with a null
			// owner JOptionPane falls back to its default frame.
			treecontrol.search(JOptionPane.showInputDialog( owner
					, "Find what: "
					,"Find !"
					,JOptionPane.QUESTION_MESSAGE ));



		}
		else if (cmd.equals("COLLAPSE_ALL")) {
			treecontrol.collapseAll();
		}
		else if (cmd.equals("EXPAND_ERRORS")) {
			treecontrol.expandERRORNodes();
		}
		else if (cmd.equals("EXPAND_ALL")) {
			treecontrol.expandAll();
		}
		else if (cmd.equals("SUBMIT_AND_EXIT")) {
			// Submit and close both report to the parent through the listener instead of closing
			// anything here. This branch sends ACTION_SUBMIT_STEPSTATE.
			listener.actionPerformed(new SDTActionEvent(this,"ACTION_SUBMIT_STEPSTATE"));
		}
		else if (cmd.equals("CLOSE")) {
			// Closing is reported as an abort, so the step states are not submitted.
			listener.actionPerformed(new SDTActionEvent(this,"ACTION_ABORT_STEPSTATE"));
		}
		else if (cmd.equals("TECH_NAME_FILTER")) {
			// Exactly one of the two name filters ends up selected: technical names or display
			// names.
			filter_tech.setSelected(true);
			filter_display.setSelected(false);
			treecontrol.show_componetTechname();
		}
		else if (cmd.equals("DISPLAY_NAME_FILTER")) {
			filter_tech.setSelected(false);
			filter_display.setSelected(true);
			treecontrol.show_componetDisplayname();
		}
		else if (cmd.equals("DIALOGS_STEPS_FILTER")) {
			// Exactly one of the three step filters ends up selected, and focus goes back to the
			// tree so that keyboard navigation continues there.
			filter_dlg.setSelected(true);
			filter_inst.setSelected(false);
			filter_all.setSelected(false);
			treecontrol.show_dlgSteps();
			treecontrol.requestFocus();
		}
		else if (cmd.equals("INSTALLATIONS_STEPS_FILTER")) {
			filter_dlg.setSelected(false);
			filter_inst.setSelected(true);
			filter_all.setSelected(false);
			treecontrol.show_instSteps();
			treecontrol.requestFocus();

		}
		else if (cmd.equals("ALL_STEPS_FILTER")) {
			filter_dlg.setSelected(false);
			filter_inst.setSelected(false);
			filter_all.setSelected(true);
			treecontrol.show_allSteps();
			treecontrol.requestFocus();

		}
		else if (cmd.equals("BACK")) {
			// Moves through the results of the last search.
			treecontrol.previous_Result();
		}
		else if (cmd.equals("FORWARD")) {
			treecontrol.next_Result();
		}


	}

	/********************************************************************************************************
	 * TreeModel daten befüllen
	 * 
	 * @param root data - die daten für den tree
	 */
	public void setRootNode(StepBrowserNode root) {
		// Replaces the whole tree content with the hierarchy under root.
		treecontrol.setTreeData(root);
	}



	/********************************************************************************************************
	 * TreeModel rootnode abfragen
	 * 
	 * @return root data - die daten die im tree stecken
	 */
	public StepBrowserNode getRootNode() {
		// The cast relies on the tree control using a StepBrowserTreeModel as its model.
		return ((StepBrowserTreeModel)treecontrol.getModel()).getData();

	}

	/*******************************************************************************************************+
	 * gibt einen array aus nodes zurück,die alle an einem exit-point beendet sind
	 * 
	 * @return steparray - die entsprechenden exit-nodes des Controlflows im Tree MVC
	 * 
	 */
	public StepBrowserNode[] getExitSteps(){
		// The model works out which nodes ended at an exit point; this method only passes that
		// result on.
		return ((StepBrowserTreeModel)treecontrol.getModel()).getExitSteps();
	}




	/* (non-Javadoc)
	 * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#setEnabled(boolean)
	 */
	public void setEnabled(boolean isEnabled) {
		// NA
	}



	/* (non-Javadoc)
	 * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#setInitialFocus()
	 */
	public void setInitialFocus() {
		//NA
	}


	public void setParent(SDTContainerIF parent) {
		// The base class records the parent before the menu bar is attached.
		super.setParent(parent);

		// Only a GuiDialog parent whose window is a RootPaneContainer gets the menu bar and an
		// owner. Any other parent leaves both unset.
		if (parent instanceof GuiDialog) {
			Window w = ((GuiDialog)parent).getWindow();

			if (w instanceof RootPaneContainer) {
				JRootPane rootPane = ((RootPaneContainer)w).getRootPane();

				// The menu bar goes into the window's root pane, because the panel itself has no
				// place for one.
				rootPane.setJMenuBar(menubar);

				setOwner(w);
			}

		}

	}




	/***************************************************************************************************************
	 * setzt das Fenster des Step Browsers und positioniert es.
	 * sobald das Fenster geoeffnet ist, erhaelt der Tree den Fokus
	 * 
	 * @param owner das fenster , das diesem model zugeordnet werden soll
	 */
	public void setOwner(Window owner){
		// The window is stored first, so the Find dialog can use it as parent.
		this.owner=owner;

		// setze fensterposition 
		SwingToolkit.setLocationRelativeTo(owner, null);

		// Focus is requested in windowOpened because a component can only take focus once its
		// window is showing.
		owner.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e){
				// focus auf tree setzen
				treecontrol.requestFocus();
			}

		});

	}

	/***************************************************************************************************************
	 * setzt den listener zur kommunikation zurueck zum parent
	 * 
	 * @param listener der listener, der die aktionen des step browsers erhaelt
	 */
	public void setListener(SDTActionListenerIF listener) {
		// Must be set before SUBMIT_AND_EXIT or CLOSE is triggered, since those branches call the
		// listener directly.
		this.listener=listener;

	}


	// --- Test


	public static void test()
	{
		// Builds a sample tree: a root of type 0 holds groups of type 1, and each group holds
		// steps of types 2 and 3.
		GuiSAPinstStepBrowser browser = new GuiSAPinstStepBrowser();
		JFrame f = new JFrame();
		// Calling setOwner directly skips setParent, so this test window gets no menu bar.
		browser.setOwner(f);

		//die daten anlegen
		StepBrowserNode root = new StepBrowserNode();
		root.setName("Control Flow");
		root.setType(0);
		root.setVersion("1.0");

		StepBrowserNode node = new StepBrowserNode();
		node.setName("Tech1");
		node.setType(1);
		root.addChild(node);


		StepBrowserNode node2 = new StepBrowserNode();
		node2.setType(2);
		node2.setName("Step1");
		node.addChild(node2);

		node = new StepBrowserNode();
		node.setName("display2");
		node.setType(1);
		node2 =  new StepBrowserNode();
		node2.setType(2);
		node2.setName("Step3");
		node.addChild(node2);

		node2 =  new StepBrowserNode();
		node2.setType(3);
		node2.setName("Step4");
		node.addChild(node2);
		root.addChild(node);


		node = new StepBrowserNode();
		node.setName("display3");
		node.setType(1);
		root.addChild(node);
		StepBrowserNode display3 = node;

		node2 =  new StepBrowserNode();
		node2.setType(2);
		node2.setName("Step5");
		node.addChild(node2);

		node2 =  new StepBrowserNode();
		node2.setType(3);
		node2.setName("Step6");
		node.addChild(node2);


		node = new StepBrowserNode();
		node.setName("display4");
		node.setType(1);
		node2 =  new StepBrowserNode();
		node2.setType(2);
		node2.setName("Step8");
		node.addChild(node2);
		node2 =  new StepBrowserNode();
		node2.setType(3);
		node2.setName("Step7");
		node.addChild(node2);
		// display4 is attached under display3 instead of the root, which adds a deeper nesting
		// level.
		display3.addChild(node);

		browser.setRootNode(root);

		f.setVisible(true);
		// Kept so that main can set the close operation after test returns.
		m_fMain = f;
	}

	private static JFrame m_fMain;
	/**
	 * This is a PC starter method
	 * 
	 * @param args  not used
	 */
	public static void main(String[] args)
	{
		// initialize the L&F class
		GuiSwingSettings.getInstance();

		test();
		// Closing the test frame ends the program.
		m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}


}
