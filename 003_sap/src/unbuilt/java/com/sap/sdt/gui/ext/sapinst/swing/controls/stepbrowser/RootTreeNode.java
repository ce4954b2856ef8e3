/*
 * Tree node for the root of the step tree. It marks its wrapped data with type 0 and picks its
 * icon from two 3×4 tables, expanded or collapsed. Every row repeats a single icon, so the state
 * argument has no visible effect, and only condition and expansion matter.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.engine.ext.sapinst.controls.SAPinstStepBrowserNode;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import javax.swing.Icon;

/**
 * Root  StepBrowser tree node.
 */
public class RootTreeNode  extends AbstractTreeNode {
	    public static final String RCSINFO ="$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/RootTreeNode.java#2 $";
		
	    /**
	     * Create a new instance with a reference to specified node data.
	     * 
	     * @param data tree node data
	     */
	    public RootTreeNode(SAPinstStepBrowserNode data) {
	        // The name is copied by the base constructor before the type on the shared data is
	        // overwritten.
	        super(data);
	        // node type: root
	        data.setType(0);
	    }

	    /**
	     * Only three rows exist, one each for conditions 0, 1 and 2. Unlike ComponentTreeNode,
	     * there is no row for condition 3.
	     */
	    private static Icon[][] non_expanded_icons = {
	             {
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_ICON,
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_ICON,
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_ICON,
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_ICON
	             },
	             {
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON,
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON,
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON,
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON
	             },
	             {
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON,
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON,
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON,
	                 ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON
	             }
	    };
	    private static Icon[][] expanded_icons = {
	        {
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_ICON,
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_ICON,
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_ICON,
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_ICON
	       },
	       {
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON,
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON,
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON,
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON
	       },
	       {
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON,
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON,
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON,
	            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON
	       }
	    };
	    
	    /**
	     * Condition 3 or higher, or a state outside 0 to 3, throws ArrayIndexOutOfBoundsException.
	     * Example: condition 1, expanded, and any state from 0 to 3 gives the ROOT_OPEN_REPEAT
	     * icon.
	     */
	    public Icon getIcon(int state, int condition, boolean expanded) {
	       if (expanded)
	           return expanded_icons[condition][state];
	       return non_expanded_icons[condition][state];
	    }

}
