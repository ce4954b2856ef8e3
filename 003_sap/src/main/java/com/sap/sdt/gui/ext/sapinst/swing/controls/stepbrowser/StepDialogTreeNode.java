package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import com.sap.sdt.engine.ext.sapinst.controls.StepBrowserNode;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import javax.swing.Icon;

/**
 * Tree node for a dialog step. Its icon depends only on the step's condition and state.
 */
public class StepDialogTreeNode extends AbstractTreeNode {

    /**
     * Revision/CheckIn information for  StepDialogTreeNode
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/StepDialogTreeNode.java#2 $";

    /**
     * Constructor for StepDialogTreeNode
     * 
     * @param data
     */
    public StepDialogTreeNode(StepBrowserNode data) {
        super(data);

        // Marks the data as type 2. StepInstTreeNode uses 3.
        data.setType(2);
    } // end of constructor

    /**
     * The two-dimensional icon-array for the several states of a DialogStep (e.g. executed with_error)
     * and depending also on other states (e.g. repeat after crash)  
     */
    private static Icon[][] icons = {

            {
                    // dialog step executed with_error is not repeated and NOT skipped
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_ERROR_ICON,
                    // dialog step executed without error is not repeated and NOT skipped 
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_OK_ICON,
                    // dialog step is skipped
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_SKIP_ICON,
                    // step is not interesting in statistic
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_ICON

            }, {
                    // dialog step executed with_error is repeated and NOT skipped
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_ERROR_REPEAT_ICON,
                    // dialog step executed without error is repeated and NOT skipped 
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_OK_REPEAT_ICON,
                    // dialog step is executed with_error and is skipped
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_SKIP_REPEAT_ICON,
                    // step is not interesting in statistic
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_REPEAT_ICON

            }, {
                    // dialog step executed with error and DELAYED SKIP
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_ERROR_SKIP_ICON,
                    // dialog step executed without error and DELAYED SKIP
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_OK_SKIP_ICON,
                    // dialog step executed with_error is skipped
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_SKIP_SKIP_ICON,
                    // step is not interesting in statistic
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_SKIPP_ICON

            }, {
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_EXIT_ICON, ImageHolder.STEP_BROWSER_TREE_DLG_STEP_EXIT_ICON,
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_EXIT_ICON,
                    ImageHolder.STEP_BROWSER_TREE_DLG_STEP_EXIT_ICON

            }

    };

    /**
     * Getter for the 'Icon' according to the 'state' and the 'condition' of the step and according to
     * the 'expanded' or as a leaf
     * @see com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser.AbstractTreeNode#getIcon(int, int, boolean)
     */
    public Icon getIcon(int state, int condition, boolean expanded) {
        // The row is the condition (0 to 3) and the column is the state (0 to 3). Example:
        // condition 1, state 0 gives the error-repeat icon. Row 3 shows the exit icon for every
        // state. expanded is ignored, and values outside 0..3 throw
        // ArrayIndexOutOfBoundsException.
        return icons[condition][state];
    } // end of method getIcon()

}
