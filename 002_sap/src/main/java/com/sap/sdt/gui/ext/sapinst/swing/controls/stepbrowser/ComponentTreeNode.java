/*
 * Tree node for component entries in the step browser. On construction it tags its StepBrowserNode
 * with type 1, and it picks its icon from two static 4x4 tables, one for expanded display and one
 * for collapsed display. getIcon indexes the chosen table by condition first and state second, so
 * both values must lie in 0..3. The columns follow the state order used by getStateToString in
 * AbstractTreeNode: 0 error, 1 OK, 2 skip, 3 no state.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import javax.swing.Icon;

public class ComponentTreeNode extends AbstractTreeNode
    {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/ComponentTreeNode.java#1 $";

    /**
     * Constructor for data to tree node mapping.
     * @param _data
     */
    public ComponentTreeNode(StepBrowserNode _data)
        {
        // The superclass constructor reads the name from _data, so _data must not be null, and
        // that name string becomes this node's user object.
        super(_data);
        // The type is written straight into the StepBrowserNode passed in, so any other holder of
        // that object also sees type 1, and whatever type the data carried before is overwritten.
        _data.setType(1);
        }
    

    /**
     * Icons indexed by condition, then state.
     */
    private static Icon expanded_icons[][] =
        {
            {
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ERROR_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_OK_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ICON },
            {
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ERROR_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_OK_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIP_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_REPEAT_ICON },
            {
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ERROR_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_OK_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIP_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIPP_ICON },
            {
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ERROR_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_OK_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_OPEN_ICON },
                                                                                                                        };
    
    /**
     * Icons indexed by condition, then state.
     */
    private static Icon non_expanded_icons[][] =
        {
            {
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ERROR_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_OK_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ICON },
            {
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ERROR_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_OK_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIP_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_REPEAT_ICON },
            {
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ERROR_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_OK_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIP_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIPP_ICON },
            {
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ERROR_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_OK_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_COMP_CLOSED_ICON },
                                                                                                                          };
    
    /* (non-Javadoc)
     * @see com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser.AbstractTreeNode#getIcon(int, int, boolean)
     */
    public Icon getIcon(int state, int condition, boolean expanded)
        {
        // Example: state 1, condition 0 and expanded true select expanded_icons[0][1], the
        // COMP_OPEN_OK icon. A state or condition outside 0..3 throws
        // ArrayIndexOutOfBoundsException. Row 3 repeats row 0 in both tables, so condition 3 shows
        // the same icons as condition 0.
        if ( expanded )
            return expanded_icons[condition][state];
        else
            return non_expanded_icons[condition][state];
        }
    
    }
