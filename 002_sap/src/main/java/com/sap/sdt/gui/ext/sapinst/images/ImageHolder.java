package com.sap.sdt.gui.ext.sapinst.images;

import javax.swing.ImageIcon;

/** This class is used for caching purpose of images, no new OA has to be made just to
  * use the different images.<br>
  * Images are loaded from the imagepath according to the image names.<br>
  */
public class ImageHolder {
    /**
     * This is a compile-time constant, so reading it is inlined and does not initialise the class.
     * Touching any icon field loads every icon below, in textual order.
     */
    public static final String    RCSINFO                                          = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/ext/sapinst/images/ImageHolder.java#1 $"; 

    ///////////////////////////////////////////////////////
    // Control Images

    /** Standard image for the root node in a tree.
      */
    public static final ImageIcon ROOT                                             = get("initialPanel/root.gif");
    /** Standard image for a closed node in a tree.
      */
    public static final ImageIcon DIR_CLOSE                                        = get("initialPanel/dirclose.gif");
    /** Standard image for an open node in a tree.
      */
    public static final ImageIcon DIR_OPEN                                         = get("initialPanel/diropen.gif");
    /** Standard image for a leaf in a tree.
      */
    public static final ImageIcon LEAF                                             = get("initialPanel/leaf.gif");
    /** Standard image for the step explorer toolbar button BACK.
      */
    public static final ImageIcon STEP_BROWSER_BACK_ICON                           = get("stepBrowser/toolbar/back.gif");
    /** Standard image for the step explorer toolbar button FORWARD.
      */
    public static final ImageIcon STEP_BROWSER_FORWARD_ICON                        = get("stepBrowser/toolbar/forward.gif");
    /** Standard image for the step explorer toolbar button SEARCH.
      */
    public static final ImageIcon STEP_BROWSER_SEARCH_ICON                         = get("stepBrowser/toolbar/search.gif");
    /** Standard image for the step explorer toolbar button COLLAPSE.
      */
    public static final ImageIcon STEP_BROWSER_COLLAPSE_ICON                       = get("stepBrowser/toolbar/collapse.gif");
    /** Standard image for the step explorer toolbar button EXPAND.
      */
    public static final ImageIcon STEP_BROWSER_EXPAND_ICON                         = get("stepBrowser/toolbar/expand.gif");
    /** Standard image for the step explorer toolbar button EXPAND ALL.
      */
    public static final ImageIcon STEP_BROWSER_EXPAND_ALL_ICON                     = get("stepBrowser/toolbar/expandall.gif");

    /** Standard iamge for a open node in the step explorer tree.
      */
    public static final ImageIcon STEP_BROWSER_TREE_ROOT_OPEN_ICON                 = get("stepBrowser/tree/rootopen.gif");
    /** Standard iamge for a open node in the step explorer tree where skip functionality
      * is already set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON            = get("stepBrowser/tree/rootopenskip.gif");
    /** Standard iamge for a open node in the step explorer tree where repeat functionality
      * is already set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON          = get("stepBrowser/tree/rootopenrepeat.gif");
    /** Standard iamge for a closed node in the step explorer tree.
      */
    public static final ImageIcon STEP_BROWSER_TREE_ROOT_CLOSED_ICON               = get("stepBrowser/tree/rootclosed.gif");
    /** Standard iamge for a closed node in the step explorer tree where skip functionality
      * is already set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON          = get("stepBrowser/tree/rootclosedskip.gif");
    /** Standard iamge for a closed node in the step explorer tree where repeat functionality
      * is already set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON        = get("stepBrowser/tree/rootclosedrepeat.gif");

    /** Standard iamge for an exit node of type dialog in the step explorer tree.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_EXIT_ICON             = get("stepBrowser/tree/dlgstepexit.gif");
    /** Standard iamge for a node of type dialog in the step explorer tree.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_ICON                  = get("stepBrowser/tree/dlgstep.gif");
    /** Standard iamge for a node of type dialog in the step explorer tree 
      * where skip skip functionality is already set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_SKIPP_ICON            = get("stepBrowser/tree/dlgstepskipp.gif");
    /** Standard iamge for a node of type dialog in the step explorer tree 
      * where repeat functionality is already set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_REPEAT_ICON           = get("stepBrowser/tree/dlgsteprepeat.gif");

    /** Standard iamge for a node of type dialog in the step explorer tree where error occured.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_ERROR_ICON            = get("stepBrowser/tree/dlgsteperror.gif");
    /** Standard iamge for a node of type dialog in the step explorer tree where error occured and
      * skip functionality is also set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_ERROR_SKIP_ICON       = get("stepBrowser/tree/dlgsteperrorskip.gif");
    /** Standard iamge for a node of type dialog in the step explorer tree where error occured and
      * repeat functionality is also set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_ERROR_REPEAT_ICON     = get("stepBrowser/tree/dlgsteperrorrepeat.gif");

    /** Standard iamge for a node of type dialog in the step explorer tree where the node was
      * executed successfully.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_OK_ICON               = get("stepBrowser/tree/dlgstepok.gif");
    /** Standard iamge for a node of type dialog in the step explorer tree where the node was
      * executed successfully and skip functionality is also set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_OK_SKIP_ICON          = get("stepBrowser/tree/dlgstepokskip.gif");
    /** Standard iamge for a node of type dialog in the step explorer tree where the node was 
      * executed successfully and repeat functionality is also set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_OK_REPEAT_ICON        = get("stepBrowser/tree/dlgstepokrepeat.gif");

    /** Standard iamge for a node of type dialog in the step explorer tree where the node was skipped.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_SKIP_ICON             = get("stepBrowser/tree/dlgstepskip.gif");
    /** Standard iamge for a node of type dialog in the step explorer tree where 
      * skip functionality is already set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_SKIP_SKIP_ICON        = get("stepBrowser/tree/dlgstepskipskip.gif");
    /** Standard iamge for a node of type dialog in the step explorer tree where 
      * repeat functionality is already set.
      */
    public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_SKIP_REPEAT_ICON      = get("stepBrowser/tree/dlgstepskiprepeat.gif");

    /**
     * Same state suffixes as the DLG_STEP icons above, loaded from the matching inststep files.
     */
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_EXIT_ICON            = get("stepBrowser/tree/inststepexit.gif");
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_ICON                 = get("stepBrowser/tree/inststep.gif");
    /**
     * SKIPP and the SKIP_* names further down refer to different files (inststepskipp.gif vs
     * inststepskip.gif). Renaming one onto the other would make two constants share an image.
     */
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_SKIPP_ICON           = get("stepBrowser/tree/inststepskipp.gif");
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_REPEAT_ICON          = get("stepBrowser/tree/inststeprepeat.gif");

    /**
     * Each state group has a plain icon plus _SKIP and _REPEAT variants, matching the file
     * suffixes "", "skip" and "repeat".
     */
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_ERROR_ICON           = get("stepBrowser/tree/inststeperror.gif");
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_ERROR_SKIP_ICON      = get("stepBrowser/tree/inststeperrorskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_ERROR_REPEAT_ICON    = get("stepBrowser/tree/inststeperrorrepeat.gif");

    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_OK_ICON              = get("stepBrowser/tree/inststepok.gif");
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_OK_SKIP_ICON         = get("stepBrowser/tree/inststepokskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_OK_REPEAT_ICON       = get("stepBrowser/tree/inststepokrepeat.gif");

    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_SKIP_ICON            = get("stepBrowser/tree/inststepskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_SKIP_SKIP_ICON       = get("stepBrowser/tree/inststepskipskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_SKIP_REPEAT_ICON     = get("stepBrowser/tree/inststepskiprepeat.gif");

    /**
     * The COMP groups have no EXIT variant. There are closed and open sets, each with ERROR, OK,
     * plain and SKIP groups.
     */
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_ERROR_ICON            = get("stepBrowser/tree/compclosederror.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_ERROR_SKIP_ICON       = get("stepBrowser/tree/compclosederrorskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_ERROR_REPEAT_ICON     = get("stepBrowser/tree/compclosederrorrepeat.gif");

    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_OK_ICON               = get("stepBrowser/tree/compclosedok.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_OK_SKIP_ICON          = get("stepBrowser/tree/compclosedokskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_OK_REPEAT_ICON        = get("stepBrowser/tree/compclosedokrepeat.gif");

    /**
     * The plain group uses the SKIPP spelling (compclosedskipp.gif), which is distinct from the
     * SKIP group below.
     */
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_ICON                  = get("stepBrowser/tree/compclosed.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_SKIPP_ICON            = get("stepBrowser/tree/compclosedskipp.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_REPEAT_ICON           = get("stepBrowser/tree/compclosedrepeat.gif");

    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_SKIP_ICON             = get("stepBrowser/tree/compclosedskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_SKIP_SKIP_ICON        = get("stepBrowser/tree/compclosedskipskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_SKIP_REPEAT_ICON      = get("stepBrowser/tree/compclosedskiprepeat.gif");

    /**
     * Mirrors the COMP_CLOSED groups with compopen files, in the same group order.
     */
    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_ERROR_ICON            = get("stepBrowser/tree/compopenerror.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_ERROR_SKIP_ICON       = get("stepBrowser/tree/compopenerrorskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_ERROR_REPEAT_ICON     = get("stepBrowser/tree/compopenerrorrepeat.gif");

    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_OK_ICON               = get("stepBrowser/tree/compopenok.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_OK_SKIP_ICON          = get("stepBrowser/tree/compopenokskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_OK_REPEAT_ICON        = get("stepBrowser/tree/compopenokrepeat.gif");

    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_ICON                  = get("stepBrowser/tree/compopen.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_SKIPP_ICON            = get("stepBrowser/tree/compopenskipp.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_REPEAT_ICON           = get("stepBrowser/tree/compopenrepeat.gif");

    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_SKIP_ICON             = get("stepBrowser/tree/compopenskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_SKIP_SKIP_ICON        = get("stepBrowser/tree/compopenskipskip.gif");
    public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_SKIP_REPEAT_ICON      = get("stepBrowser/tree/compopenskiprepeat.gif");

    /**
     * Popup menu icons, read from the stepBrowser/popup folder rather than stepBrowser/tree.
     */
    public static final ImageIcon STEP_BROWSER_POPUP_RESET_ICON                     = get("stepBrowser/popup/reset.gif");
    public static final ImageIcon STEP_BROWSER_POPUP_REPEAT_ICON                    = get("stepBrowser/popup/repeat.gif");
    public static final ImageIcon STEP_BROWSER_POPUP_SKIP_ICON                      = get("stepBrowser/popup/skip.gif");
    public static final ImageIcon STEP_BROWSER_POPUP_INST_UP_ICON                   = get("stepBrowser/popup/instup.gif");
    public static final ImageIcon STEP_BROWSER_POPUP_INST_DOWN_ICON                 = get("stepBrowser/popup/instdown.gif");
    public static final ImageIcon STEP_BROWSER_POPUP_DLG_UP_ICON                    = get("stepBrowser/popup/dlgup.gif");
    public static final ImageIcon STEP_BROWSER_POPUP_DLG_DOWN_ICON                  = get("stepBrowser/popup/dlgdown.gif");
    public static final ImageIcon STEP_BROWSER_TREE_CHOICE_BUTTON_ICON              = get("stepBrowser/toolbar/choise.gif");
    public static final ImageIcon STEP_BROWSER_REPEAT_ICON                          = get("stepBrowser/toolbar/repeat.gif");
    public static final ImageIcon STEP_BROWSER_SKIP_ICON                            = get("stepBrowser/toolbar/skip.gif");
    public static final ImageIcon STEP_BROWSER_RESET_ICON                           = get("stepBrowser/toolbar/reset.gif");
    public static final ImageIcon STEP_BROWSER_DLG_ICON                             = get("stepBrowser/toolbar/dlg.gif");
    public static final ImageIcon STEP_BROWSER_INST_ICON                            = get("stepBrowser/toolbar/inst.gif");
    public static final ImageIcon STEP_BROWSER_ALL_ICON                             = get("stepBrowser/toolbar/all.gif");

    public static final ImageIcon LOG_BROWSER_OPEN_ICON                             = get("logBrowser/open.gif");
    public static final ImageIcon LOG_BROWSER_PRINT_ICON                            = get("logBrowser/print.gif");
    public static final ImageIcon LOG_BROWSER_COPY_ICON                             = get("logBrowser/copy.gif");
    public static final ImageIcon LOG_BROWSER_SCROLL_ICON                           = get("logBrowser/scroll.gif");
    public static final ImageIcon LOG_BROWSER_ERROR_ICON                            = get("logBrowser/error.gif");
    public static final ImageIcon LOG_BROWSER_PHASE_ICON                            = get("logBrowser/phase.gif");
    public static final ImageIcon LOG_BROWSER_WARNING_ICON                          = get("logBrowser/warning.gif");
    public static final ImageIcon LOG_BROWSER_INFO_ICON                             = get("logBrowser/info.gif");
    public static final ImageIcon LOG_BROWSER_TRACE_ICON                            = get("logBrowser/trace.gif");
    public static final ImageIcon LOG_BROWSER_ICON                                  = get("logBrowser/icon.gif");

    /**
     * Each constant calls this once, so there is one shared ImageIcon per constant. A relative
     * name resolves against this class's package. For example, "stepBrowser/popup/skip.gif"
     * becomes com/sap/sdt/gui/ext/sapinst/images/stepBrowser/popup/skip.gif on the classpath.
     */
    private static ImageIcon get(String imageName) {
        // A missing resource makes getResource return null, and new ImageIcon((URL) null) throws a
        // NullPointerException. Since this runs in the static initializer, that surfaces as
        // ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
        // The ImageIcon constructor waits until the image has loaded.
        return new ImageIcon(ImageHolder.class.getResource(imageName));
    }
    
}
