/*
 * Tree node for a component step. It marks its wrapped data with type 1 and picks its icon from
 * two 4×4 tables, one for expanded and one for collapsed nodes. Rows are indexed by condition and
 * columns by state. The column order (error, OK, skip, plain) matches the state texts 0 to 3 in
 * getStateToString.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.engine.ext.sapinst.controls.SAPinstStepBrowserNode;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import javax.swing.Icon;

/**
 * Componenten  StepBrowser tree node.
 */
public class ComponentTreeNode  extends AbstractTreeNode {
    public static final String RCSINFO ="$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/ComponentTreeNode.java#2 $";
	
    /**
     * Create a new instance with a reference to specified node data.
     * 
     * @param data tree node data
     */
    public ComponentTreeNode(SAPinstStepBrowserNode data) {
        // The base constructor copies the name and stores the data first. The type is then written
        // to that shared data object, so every holder of the same data sees type 1.
        super(data);
        // node type: component
        data.setType(1);

    }

    /**
     * Row 1 holds the REPEAT variants and row 2 the SKIP variants. Row 3 repeats row 0, so
     * condition 3 shows the same icons as condition 0.
     */
    private static Icon[][] expanded_icons = {
        {
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ERROR_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_OK_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ICON
        },
        {
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ERROR_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_OK_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIP_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_REPEAT_ICON
        },
        {
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ERROR_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_OK_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIP_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIPP_ICON
        },
        {
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ERROR_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_OK_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ICON
        }
    };
    
    /**
     * Same layout as expanded_icons with the CLOSED images, including row 3 duplicating row 0.
     */
    private static Icon[][] non_expanded_icons = {
             {
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ERROR_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_OK_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIP_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ICON 
             },
             {
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ERROR_REPEAT_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_OK_REPEAT_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIP_REPEAT_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_REPEAT_ICON
             },
             {
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ERROR_SKIP_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_OK_SKIP_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIP_SKIP_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIPP_ICON                 
             },
             {
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ERROR_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_OK_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIP_ICON,
                 ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ICON
             }
    };
    
    /**
     * The parameters are state then condition, but the lookup indexes [condition][state]. There is
     * no range check, so a value outside 0 to 3 throws ArrayIndexOutOfBoundsException. Example:
     * state 1, condition 2 and collapsed gives non_expanded_icons[2][1], the COMP_CLOSED_OK_SKIP
     * icon.
     */
    public Icon getIcon(int state, int condition, boolean expanded) {
       if (expanded)
           return expanded_icons[condition][state];
       return non_expanded_icons[condition][state];
    }

};
