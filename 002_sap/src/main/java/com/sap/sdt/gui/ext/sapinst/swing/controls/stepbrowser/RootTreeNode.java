/*
 * Tree node for the root of the step browser. It tags its StepBrowserNode with type 0 and chooses
 * its icons from two static 3x4 tables, one for expanded display and one for collapsed display.
 * Each row repeats one icon in all four columns, so the state never changes the root icon; only
 * the condition (rows 0 to 2) and the expansion flag do.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import javax.swing.Icon;

public class RootTreeNode extends AbstractTreeNode
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/RootTreeNode.java#1 $";

    /**
     * Constructor for data to tree node mapping.
     * @param _data
     */
    public RootTreeNode(StepBrowserNode _data)
    {
        // The superclass constructor reads the name from _data, so _data must not be null.
        super(_data);
        // Writes type 0 into the StepBrowserNode passed in, replacing any type it carried, and
        // every other holder of that object sees the change.
        _data.setType(0);
    }
    /**
     * Icons indexed by condition, then state.
     */
    private static Icon non_expanded_icons[][] = 
    {        
            
        {                    
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_ICON},
        {
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON},
        {
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON}
                                                                        };
        
    /**
     * Same layout as non_expanded_icons, with rows by condition and four identical columns for
     * states 0..3, but using the OPEN variants.
     */
    private static Icon expanded_icons[][] = 
                                                                    {
                                                                    
            {                   
         	ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_ICON,
         	ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_ICON},
        {
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON},
        {
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON,
            ImageHolder.STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON}
                                                                        };

    /* (non-Javadoc)
     * @see com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser.AbstractTreeNode#getIcon(int, int, boolean)
     */
    public Icon getIcon(int state, int condition, boolean expanded)
    {
        // Example: condition 1, state 2 and collapsed give non_expanded_icons[1][2], the
        // ROOT_CLOSED_REPEAT icon, the same as for any other state. Only three rows exist here, so
        // the condition must be 0..2; condition 3 throws ArrayIndexOutOfBoundsException for a root
        // node.
        if ( expanded )
            return expanded_icons[condition][state];
        else
            return non_expanded_icons[condition][state];
    }

}
