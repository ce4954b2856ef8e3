/*
 * Builds a Swing panel with a step tree above a status area, plus a menu bar, a toolbar and a
 * bottom "System" bar, and routes every menu and toolbar command back to this object's
 * actionPerformed. The constructor creates the status control first and hands it to the tree
 * control, then initGUI lays everything out. Most commands are forwarded to the tree control,
 * while the radio selections of the filter menus are kept consistent by hand in actionPerformed.
 * setOwner places the panel and menu bar into a frame and supplies the parent for the find dialog,
 * and setData/getData move the root StepBrowserNode into and out of the tree model.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls;

import com.sap.sdt.engine.ext.sapinst.controls.SAPinstStepBrowserIF;
import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.controls.GuiComponent;
import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.core.swing.util.MenuCreator;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;
import com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser.StepBrowserStatusControl;
import com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser.StepBrowserTreeControl;
import com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser.StepBrowserTreeModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Basic tree control for the List Of Phases and the related Status-texts
 */
public class SAPinstStepBrowser extends GuiComponent implements SAPinstStepBrowserIF, ActionListener, ResourceConstants {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/SAPinstStepBrowser.java#2 $";


// --- 1. variables -----------------------------------------------------------------------------------------------------------
    /**
     * Frame-Window in which the panel is shown.<br>
     * The menubar, title and the Size are set into this object
     */
    private JFrame                         owner;    
    /**
     * Panel with all controls
     */
    private JPanel                         rootPanel;

    
    // controlpanel with toolbarbuttons
    private JPanel      controlPanel    = new JPanel(new BorderLayout());
    private JPanel      status          = new JPanel();

    // split pane ist intended for horizontal dividing the tree and status control
    private JSplitPane 	splitpane       = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

    // tree +status
    private StepBrowserTreeControl  treecontrol;
    /**
     * Scroll panes that wrap the tree and status controls; both are created in initGUI and become
     * the top and bottom halves of the split pane.
     */
    private JScrollPane             scrollpaneTree;
    private StepBrowserStatusControl statuscontrol;
    private JScrollPane             scrollpaneStatus;
    
    // status bar at the bottom of the window: "System .."
    private JPanel      systemBar        = new JPanel(new BorderLayout());
    /**
     * The leading spaces indent the text inside the lowered bar at the bottom of the window.
     */
    private JLabel      systemtext       = new JLabel("   System");
    
    
    // menubar
    private JMenuBar    menubar;
    private boolean     show_dlg         = true;
    // entry for filter dialogs
    private JRadioButtonMenuItem filter_dlg     = null;
    // entry for filter installation steps
    private JRadioButtonMenuItem filter_inst    = null;
    // entry for filter all steps
    private JRadioButtonMenuItem filter_all     = null;
    /**
     * Component filter entries; display names start selected, and actionPerformed keeps exactly
     * one of the pair selected.
     */
    private JRadioButtonMenuItem filter_tech    = null;
    private JRadioButtonMenuItem filter_display = null;
    /**
     * Set to false only by the dialog-steps filter; the installation and all-steps filters set it
     * back to true, so its initial true matches the initial all-steps selection.
     */
    private boolean     but_dlg          = true;
    
    
/////////////////////////////////////////constructor////////////////////////////////////////////////////////////////////    
    public SAPinstStepBrowser() {
        // The cast relies on the inherited peer holding the JPanel passed to super here.
        super(new JPanel());
        rootPanel = (JPanel) peer;

       
        // The status control must exist before the tree control, because the tree control receives
        // it as its constructor argument.
        statuscontrol = new StepBrowserStatusControl();
    	treecontrol = new StepBrowserTreeControl(statuscontrol);     

        //Initialize graphics
        initGUI();
    }
////////////////////////////////////////constructor////////////////////////////////////////////////////////////////////    
    

    public boolean validate() {
        return true;
    }

////////////////////////////////populating constructor/////////////////////////////////////////////////////////////////    
    /**
     * Initialze the tree and the status fields
     */
    private void initGUI() {
        // Toolbar area goes north, the tree/status split in the center and the system bar south.
        rootPanel.setLayout(new BorderLayout());
        rootPanel.add(BorderLayout.NORTH, controlPanel);
        rootPanel.add(BorderLayout.CENTER, splitpane);
        rootPanel.add(BorderLayout.SOUTH, systemBar);


//      ---  Menue  ---
        menubar= new JMenuBar();

//      System-Menu
	    JMenu menuSystem = MenuCreator.createJMenu("SYSTEM");
      	menubar.add(menuSystem);
      	// The separator goes into the still empty menu, so it sits above the submit entry.
      	menuSystem.addSeparator();
      	
      	// No icon is given, and actionPerformed deliberately does nothing for this command.
      	GuiAction submitAndExitAction = 
      		new GuiAction(this, "SUBMIT_AND_EXIT", null);
      	MenuCreator.addSubmenuTo(menuSystem, submitAndExitAction, 
          	0);

//      Tools-Menu
	    JMenu menuTools = MenuCreator.createJMenu("TOOLS");
      	menubar.add(menuTools);

        // Find a step
	    GuiAction findAction = 
      		new GuiAction(this, "FIND", ImageHolder.STEP_BROWSER_SEARCH_ICON);
      	// Each GuiAction gets this object as its first argument, and the command strings used here
      	// are the ones actionPerformed compares against.
      	MenuCreator.addSubmenuTo(menuTools, findAction, 
          	0);    

      	menuTools.addSeparator();

      	// Collapse tree
	    GuiAction collapseAllAction = 
      		new GuiAction(this, "COLLAPSE_ALL", ImageHolder.STEP_BROWSER_COLLAPSE_ICON);
      	MenuCreator.addSubmenuTo(menuTools, collapseAllAction, 
          	0);    
        
      	GuiAction expandAllAction = 
      		new GuiAction(this, "EXPAND_ALL", ImageHolder.STEP_BROWSER_EXPAND_ALL_ICON);
      	MenuCreator.addSubmenuTo(menuTools, expandAllAction, 
          	0);    

      	GuiAction expandErrorsAction = 
      		new GuiAction(this, "EXPAND_ERRORS", ImageHolder.STEP_BROWSER_EXPAND_ICON);
      	MenuCreator.addSubmenuTo(menuTools, expandErrorsAction, 
          	0);    
      
      	menuTools.addSeparator();
        
        // Repeat all steps
	    GuiAction repeatAllAction = 
      		new GuiAction(this, "REPEAT_ALL", ImageHolder.STEP_BROWSER_REPEAT_ICON);
      	MenuCreator.addSubmenuTo(menuTools, repeatAllAction, 
          	0);    
        
        GuiAction skipAllAction = 
      		new GuiAction(this, "SKIP_ALL", ImageHolder.STEP_BROWSER_SKIP_ICON);
      	MenuCreator.addSubmenuTo(menuTools, skipAllAction, 
          	0);    
      
      	GuiAction resetAllAction = 
      		new GuiAction(this, "RESET_ALL", ImageHolder.STEP_BROWSER_RESET_ICON);
      	MenuCreator.addSubmenuTo(menuTools, resetAllAction, 
          	0);    
		
//      Filter-Menu
	    JMenu menuFilter = MenuCreator.createJMenu("FILTER");
      	menubar.add(menuFilter);

      	// SAPinstStepBrowser-Filter-Menu
      	JMenu menuBrowserFilter = MenuCreator.createJMenu("STEP_FILTER");
      	menuFilter.add(menuBrowserFilter);
      	
      	GuiAction dialogsFilterAction = 
      		new GuiAction(this, "DIALOGS_STEPS_FILTER", ImageHolder.STEP_BROWSER_DLG_ICON);
      	// The cast relies on mode 1 producing radio items; they are not put in a ButtonGroup here,
      	// which is why actionPerformed sets each item's selection itself.
      	filter_dlg = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuBrowserFilter, dialogsFilterAction, 
          	1);    
      	GuiAction installationsFilterAction = 
      		new GuiAction(this, "INSTALLATIONS_STEPS_FILTER", ImageHolder.STEP_BROWSER_INST_ICON);
      	filter_inst = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuBrowserFilter, installationsFilterAction, 
          	1); 
      	GuiAction allFilterAction = 
      		new GuiAction(this, "ALL_STEPS_FILTER", ImageHolder.STEP_BROWSER_ALL_ICON);
      	filter_all = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuBrowserFilter, allFilterAction, 
          	1); 
      	// Starts with all steps shown, consistent with but_dlg being true.
      	filter_dlg.setSelected(false);
        filter_inst.setSelected(false);
        filter_all.setSelected(true);

      	// Component-Filter-Menu
      	JMenu menuComponentFilter = MenuCreator.createJMenu("COMPONENT_FILTER");
      	menuFilter.add(menuComponentFilter);
      	
      	GuiAction display_nameFilterAction = 
      		new GuiAction(this, "DISPLAY_NAME_FILTER", null);
      	filter_display = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuComponentFilter, display_nameFilterAction, 
          	1);    
      	GuiAction tech_nameFilterAction = 
      		new GuiAction(this, "TECH_NAME_FILTER", null);
      	filter_tech = (JRadioButtonMenuItem)MenuCreator.addSubmenuTo(menuComponentFilter, tech_nameFilterAction, 
          	1); 
      	// Display names are selected at start, the same default the component filter handlers
      	// switch between.
      	filter_display.setSelected(true);
        filter_tech.setSelected(false);
        
    
//    ---  Toolbar  ---
        JToolBar toolbar = new JToolBar();
        // The toolbar stays docked at the top of the panel.
        toolbar.setFloatable(false);
		toolbar.setBorder(new EtchedBorder());

        // Expand/collaps        
        toolbar.add(collapseAllAction);
        toolbar.add(expandAllAction);
        toolbar.add(expandErrorsAction);
		toolbar.addSeparator();
        // Two separators in a row give a wider gap between the button groups.
        toolbar.addSeparator();

		// Search        
        toolbar.add(findAction);
		
		// Search buttons for the search in tree
        GuiAction back_action = new GuiAction(this, "BACK", 
        ImageHolder.STEP_BROWSER_BACK_ICON);
        GuiAction forward_action = new GuiAction(this, "FORWARD", 
        ImageHolder.STEP_BROWSER_FORWARD_ICON);
		toolbar.add(back_action);
		toolbar.add(forward_action);
		// The back and forward actions exist only on the toolbar, not in any menu, and are passed
		// to the tree control alongside its search.
		treecontrol.init_searchButtons(back_action, forward_action);
		toolbar.addSeparator();
        toolbar.addSeparator();

        // process      
        toolbar.add(repeatAllAction);
        toolbar.add(skipAllAction);
        toolbar.add(resetAllAction);
        toolbar.addSeparator();

        // --- Tree and Status ---        
        scrollpaneTree    = new JScrollPane(treecontrol);
        scrollpaneStatus  = new JScrollPane(statuscontrol);

        // --- place all together ---
        controlPanel.add(BorderLayout.SOUTH, toolbar);

        // Two pixels of space above and below, none at the sides.
        splitpane.setBorder(new EmptyBorder(2, 0, 2, 0));
        splitpane.setOneTouchExpandable(true);
        splitpane.setContinuousLayout(true);
        splitpane.setTopComponent(scrollpaneTree);
        splitpane.setBottomComponent(scrollpaneStatus);
        // A thin divider; one-touch expansion still lets the user collapse either half.
        splitpane.setDividerSize(3);
        
        systemBar.setBorder(new BevelBorder(BevelBorder.LOWERED));
        systemBar.add(BorderLayout.CENTER, systemtext);
        systemtext.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

        // Runs before the panel is laid out, so the split pane's height used for the computed
        // value is normally still 0.
        set_DividerLocation();

        // Asks for focus on the toolbar once the layout is assembled.
        toolbar.requestFocus();
    }
////////////////////////////////populating constructor/////////////////////////////////////////////////////////////////    

    
    // --- set the divider; the computed location is kept, a fixed position is applied ---
    private int     DividerLocation = 1;
	/**
	 * Share of the split pane height meant for the tree part.
	 */
	private double  faktor = 0.75 ;
    
    private void set_DividerLocation() {
		// For a 400-pixel-high split pane this gives (int)(400*0.75) = 300, but only the field
		// keeps it; the divider itself is set to 200 pixels.
		DividerLocation = (int)(splitpane.getHeight()*faktor);
        splitpane.setDividerLocation(200);
    }

    /**
     * Dispatches on the command string; a command that matches no branch has no effect.
     */
    public void actionPerformed(ActionEvent e) {
        // Perform action.
        String cmd = e.getActionCommand();

        if      (cmd.equals("REPEAT_ALL")){
            treecontrol.repeat_all_steps();
        }
        
        else if (cmd.equals("SKIP_ALL")){
            treecontrol.skip_all_steps();
        }
        
        else if (cmd.equals("RESET_ALL")){
            treecontrol.reset_all_steps();
        }
        
        else if (cmd.equals("FIND")){
            // The owner frame is the dialog's parent; cancelling the dialog returns null, which is
            // passed on to search unchanged.
            String searchstring = JOptionPane.showInputDialog(owner, "Find what: ", "Find !", JOptionPane.QUESTION_MESSAGE);
			treecontrol.search(searchstring);
        }
        
        else if (cmd.equals("COLLAPSE_ALL")){
            treecontrol.collapseAll();
        }
        
        else if (cmd.equals("EXPAND_ERRORS")){
            treecontrol.expandERRORNodes();
        }
        
        else if (cmd.equals("EXPAND_ALL")){
            treecontrol.expandAll();
        }
        
        else if (cmd.equals("SUBMIT_AND_EXIT")){
            // nothing to do here
        }
        
        else if (cmd.equals("TECH_NAME_FILTER")){
        	// Selecting one component filter deselects the other before the tree switches its
        	// labels.
        	filter_tech.setSelected(true);
        	filter_display.setSelected(false);
			treecontrol.show_componetTechname();
        }
        
        else if (cmd.equals("DISPLAY_NAME_FILTER")){
        	filter_tech.setSelected(false);
        	filter_display.setSelected(true);
			treecontrol.show_componetDisplayname();
        }
        
        else if (cmd.equals("DIALOGS_STEPS_FILTER")){
            // Each step filter selects its own item, clears the other two, changes the tree and
            // then gives the tree the keyboard focus.
            but_dlg = false;
        	filter_dlg.setSelected(true);
        	filter_inst.setSelected(false);
        	filter_all.setSelected(false);
			treecontrol.show_dlgSteps();
			treecontrol.requestFocus();
        }
        
        else if (cmd.equals("INSTALLATIONS_STEPS_FILTER")){
            but_dlg = true;
        	filter_dlg.setSelected(false);
        	filter_inst.setSelected(true);
        	filter_all.setSelected(false);
			treecontrol.show_instSteps();
			treecontrol.requestFocus();
        }
        
        else if (cmd.equals("ALL_STEPS_FILTER")){
            but_dlg = true;
        	filter_dlg.setSelected(false);
        	filter_inst.setSelected(false);
        	filter_all.setSelected(true);
			treecontrol.show_allSteps();
			treecontrol.requestFocus();
        }
        
        else if (cmd.equals("BACK")){
			// BACK and FORWARD move through the results of the last search in the tree control.
			treecontrol.previous_Result();
		}

        else if (cmd.equals("FORWARD")){
			treecontrol.next_Result();
		}
    }


    // Implementation SAPinstStepBrowserIF
    public StepBrowserNode getData() {
    	// The cast assumes the tree control's model is a StepBrowserTreeModel; the root is read
    	// from that model, not from a field here.
    	return ((StepBrowserTreeModel)treecontrol.getModel()).getData();
    }

    // Implementation SAPinstStepBrowserIF
    public void setData(StepBrowserNode root) {
        // The tree control takes over the given root; getData later returns it through the tree
        // model.
        treecontrol.setTreeData(root);
    }

    public void setEnabled(boolean isEnabled) {
    }

    /**
     * Must be called for the menu bar to appear, since it is attached to the frame only here; it
     * also puts the root panel into the frame's content pane and sets a 200 by 300 size.
     */
    public void setOwner(JFrame owner) {
    	this.owner = owner;
    	
    	owner.setTitle("StepBrowser");
    	owner.setJMenuBar(menubar);
    	owner.getContentPane().add(rootPanel);
    	owner.setSize(200,300);
    }
    
    public JFrame getOwner(){
    	return owner;
    }	

    
    /**
     * Builds a sample tree under a root, passes it to setData and only then shows the frame, so
     * the tree is filled before it appears.
     */
    public static void test() {
    	SAPinstStepBrowser browser = new SAPinstStepBrowser();
    	JFrame f = new JFrame();
    	browser.setOwner(f);
    
   	    StepBrowserNode root = new StepBrowserNode();
	    // The root is followed by three type-1 children; the first holds one type-2 step, the
	    // other two hold type-2 and type-3 steps.
	    root.setName("Odd");
        
        StepBrowserNode node1 = new StepBrowserNode();
        node1.setName("Tech1");
        node1.setType(1);
        root.addChild(node1);
            StepBrowserNode node2 = new StepBrowserNode();
            node2.setType(2);
            node2.setName("Step1");
            node1.addChild(node2);

        // This node is added to the root only after its own children, unlike node1, so children
        // can be attached in either order.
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
            // A type-1 node nested under another type-1 node, giving the tree a third level with
            // two steps of its own.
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
            node6.addChild(node9);
	    
        browser.setData(root);
    	f.setVisible(true);
    }

}
