/*
 * Loads every image a Swing installer interface uses, once, and publishes each as a public static
 * final ImageIcon. Each constant passes a path relative to this class's package to get. get
 * resolves the path through Class.getResource on a Class object cached in imageHolderClass, which
 * classForName supplies on the first call. Static initializers run top to bottom, so every image
 * is read when the class is first used, whether or not its icon is ever shown.
 */
package com.sap.sdt.gui.ext.sapinst.images;

import javax.swing.ImageIcon;

public class ImageHolder {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/images/ImageHolder.java#2 $";
	/**
	 * Relative names resolve against this class's package, so image.jpg is looked up as
	 * com/sap/sdt/gui/ext/sapinst/images/image.jpg on the class path. As the first initializer to
	 * run, this call is the one that fills imageHolderClass.
	 */
	public static final ImageIcon SAPINST_IMAGE = get("image.jpg");
	public static final ImageIcon SAPINST_HELP_ICON = get("help16.gif");
	/**
	 * A folder prefix resolves to a subfolder of the same package, so initialPanel/root.gif
	 * becomes com/sap/sdt/gui/ext/sapinst/images/initialPanel/root.gif.
	 */
	public static final ImageIcon ROOT = get("initialPanel/root.gif");
	public static final ImageIcon DIR_CLOSE = get("initialPanel/dirclose.gif");
	public static final ImageIcon DIR_OPEN = get("initialPanel/diropen.gif");
	public static final ImageIcon LEAF = get("initialPanel/leaf.gif");
	// log browser
	public static final ImageIcon LOG_BROWSER_OPEN_ICON = get("logBrowser/open.gif");
	/**
	 * Each path here must match a file under logBrowser in the images package exactly, including
	 * letter case, because resource entries inside a jar are matched case-sensitively.
	 */
	public static final ImageIcon LOG_BROWSER_PRINT_ICON = get("logBrowser/print.gif");
	public static final ImageIcon LOG_BROWSER_COPY_ICON = get("logBrowser/copy.gif");
	public static final ImageIcon LOG_BROWSER_SCROLL_ICON = get("logBrowser/scroll.gif");
	public static final ImageIcon LOG_BROWSER_ERROR_ICON = get("logBrowser/error.gif");
	public static final ImageIcon LOG_BROWSER_PHASE_ICON = get("logBrowser/phase.gif");
	public static final ImageIcon LOG_BROWSER_WARNING_ICON = get("logBrowser/warning.gif");
	public static final ImageIcon LOG_BROWSER_INFO_ICON = get("logBrowser/info.gif");
	public static final ImageIcon LOG_BROWSER_TRACE_ICON = get("logBrowser/trace.gif");
	public static final ImageIcon LOG_BROWSER_ICON = get("logBrowser/icon.gif");
	// stepBrowser
	public static final ImageIcon STEP_BROWSER_REPEAT_ICON = get("stepBrowser/toolbar/repeat.gif");
	/**
	 * Toolbar icons for the step browser live one level deeper, under stepBrowser/toolbar, while
	 * the tree and popup groups below use sibling folders.
	 */
	public static final ImageIcon STEP_BROWSER_SKIP_ICON = get("stepBrowser/toolbar/skip.gif");
	public static final ImageIcon STEP_BROWSER_RESET_ICON = get("stepBrowser/toolbar/reset.gif");
	public static final ImageIcon STEP_BROWSER_BACK_ICON = get("stepBrowser/toolbar/back.gif");
	public static final ImageIcon STEP_BROWSER_FORWARD_ICON = get("stepBrowser/toolbar/forward.gif");
	public static final ImageIcon STEP_BROWSER_SEARCH_ICON = get("stepBrowser/toolbar/search.gif");
	public static final ImageIcon STEP_BROWSER_DLG_ICON = get("stepBrowser/toolbar/dlg.gif");
	public static final ImageIcon STEP_BROWSER_INST_ICON = get("stepBrowser/toolbar/inst.gif");
	public static final ImageIcon STEP_BROWSER_ALL_ICON = get("stepBrowser/toolbar/all.gif");
	public static final ImageIcon STEP_BROWSER_COLLAPSE_ICON = get("stepBrowser/toolbar/collapse.gif");
	public static final ImageIcon STEP_BROWSER_EXPAND_ICON = get("stepBrowser/toolbar/expand.gif");
	public static final ImageIcon STEP_BROWSER_EXPAND_ALL_ICON = get("stepBrowser/toolbar/expandall.gif");

	/**
	 * Root nodes have an open and a closed form, each in plain, skip and repeat variants, six
	 * files in all.
	 */
	public static final ImageIcon STEP_BROWSER_TREE_ROOT_OPEN_ICON = get("stepBrowser/tree/rootopen.gif");
	public static final ImageIcon STEP_BROWSER_TREE_ROOT_OPEN_SKIP_ICON = get("stepBrowser/tree/rootopenskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_ROOT_OPEN_REPEAT_ICON = get("stepBrowser/tree/rootopenrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_ROOT_CLOSED_ICON = get("stepBrowser/tree/rootclosed.gif");
	public static final ImageIcon STEP_BROWSER_TREE_ROOT_CLOSED_SKIP_ICON = get("stepBrowser/tree/rootclosedskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_ROOT_CLOSED_REPEAT_ICON = get("stepBrowser/tree/rootclosedrepeat.gif");

	/**
	 * Dialog-step icons follow a grid: plain, ERROR, OK and SKIP bases, each with SKIP and REPEAT
	 * suffix variants, plus EXIT. The SKIPP constant loads dlgstepskipp.gif, a different file from
	 * dlgstepskip.gif, so the two spellings are not interchangeable.
	 */
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_EXIT_ICON = get("stepBrowser/tree/dlgstepexit.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_ICON     = get("stepBrowser/tree/dlgstep.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_SKIPP_ICON     = get("stepBrowser/tree/dlgstepskipp.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_REPEAT_ICON     = get("stepBrowser/tree/dlgsteprepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_ERROR_ICON     = get("stepBrowser/tree/dlgsteperror.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_ERROR_SKIP_ICON     = get("stepBrowser/tree/dlgsteperrorskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_ERROR_REPEAT_ICON     = get("stepBrowser/tree/dlgsteperrorrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_OK_ICON     = get("stepBrowser/tree/dlgstepok.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_OK_SKIP_ICON     = get("stepBrowser/tree/dlgstepokskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_OK_REPEAT_ICON     = get("stepBrowser/tree/dlgstepokrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_SKIP_ICON     = get("stepBrowser/tree/dlgstepskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_SKIP_SKIP_ICON = get("stepBrowser/tree/dlgstepskipskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_DLG_STEP_SKIP_REPEAT_ICON     = get("stepBrowser/tree/dlgstepskiprepeat.gif");

	/**
	 * Install-step icons repeat the dialog-step grid name for name, with inststep replacing
	 * dlgstep in each file name, so a change to one list usually needs the same change in the
	 * other.
	 */
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_EXIT_ICON = get("stepBrowser/tree/inststepexit.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_ICON     = get("stepBrowser/tree/inststep.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_SKIPP_ICON     = get("stepBrowser/tree/inststepskipp.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_REPEAT_ICON     = get("stepBrowser/tree/inststeprepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_ERROR_ICON     = get("stepBrowser/tree/inststeperror.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_ERROR_SKIP_ICON     = get("stepBrowser/tree/inststeperrorskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_ERROR_REPEAT_ICON     = get("stepBrowser/tree/inststeperrorrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_OK_ICON     = get("stepBrowser/tree/inststepok.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_OK_SKIP_ICON     = get("stepBrowser/tree/inststepokskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_OK_REPEAT_ICON     = get("stepBrowser/tree/inststepokrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_SKIP_ICON     = get("stepBrowser/tree/inststepskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_SKIP_SKIP_ICON = get("stepBrowser/tree/inststepskipskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_INST_STEP_SKIP_REPEAT_ICON     = get("stepBrowser/tree/inststepskiprepeat.gif");

	
	

	/**
	 * Closed component nodes use the same grid as the step icons with a compclosed prefix; tab
	 * alignment differs from the groups above but has no effect.
	 */
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_ERROR_ICON		= get("stepBrowser/tree/compclosederror.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_ERROR_SKIP_ICON	= get("stepBrowser/tree/compclosederrorskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_ERROR_REPEAT_ICON   = get("stepBrowser/tree/compclosederrorrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_OK_ICON		= get("stepBrowser/tree/compclosedok.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_OK_SKIP_ICON   	= get("stepBrowser/tree/compclosedokskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_OK_REPEAT_ICON	= get("stepBrowser/tree/compclosedokrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_ICON               = get("stepBrowser/tree/compclosed.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_SKIPP_ICON         = get("stepBrowser/tree/compclosedskipp.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_REPEAT_ICON        = get("stepBrowser/tree/compclosedrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_SKIP_ICON          = get("stepBrowser/tree/compclosedskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_SKIP_SKIP_ICON     = get("stepBrowser/tree/compclosedskipskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_CLOSED_SKIP_REPEAT_ICON   = get("stepBrowser/tree/compclosedskiprepeat.gif");
	
	/**
	 * Open component nodes mirror the closed set exactly, with compopen replacing compclosed in
	 * each file name.
	 */
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_ERROR_ICON		     = get("stepBrowser/tree/compopenerror.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_ERROR_SKIP_ICON	     = get("stepBrowser/tree/compopenerrorskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_ERROR_REPEAT_ICON     = get("stepBrowser/tree/compopenerrorrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_OK_ICON		     = get("stepBrowser/tree/compopenok.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_OK_SKIP_ICON         = get("stepBrowser/tree/compopenokskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_OK_REPEAT_ICON	     = get("stepBrowser/tree/compopenokrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_ICON                   = get("stepBrowser/tree/compopen.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_SKIPP_ICON             = get("stepBrowser/tree/compopenskipp.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_REPEAT_ICON            = get("stepBrowser/tree/compopenrepeat.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_SKIP_ICON              = get("stepBrowser/tree/compopenskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_SKIP_SKIP_ICON         = get("stepBrowser/tree/compopenskipskip.gif");
	public static final ImageIcon STEP_BROWSER_TREE_COMP_OPEN_SKIP_REPEAT_ICON       = get("stepBrowser/tree/compopenskiprepeat.gif");

	/**
	 * Although the constant name says TREE, the file is read from the toolbar folder under the
	 * name choise.gif; the path string, not the constant name, decides which file loads.
	 */
	public static final ImageIcon STEP_BROWSER_TREE_CHOICE_BUTTON_ICON = get("stepBrowser/toolbar/choise.gif");

	
// //// popup
	public static final ImageIcon STEP_BROWSER_POPUP_RESET_ICON = get("stepBrowser/popup/reset.gif");
	/**
	 * Popup icons come from stepBrowser/popup; reset, repeat and skip share file names with
	 * toolbar icons but are separate files in a different folder.
	 */
	public static final ImageIcon STEP_BROWSER_POPUP_REPEAT_ICON = get("stepBrowser/popup/repeat.gif");
	public static final ImageIcon STEP_BROWSER_POPUP_SKIP_ICON = get("stepBrowser/popup/skip.gif");
	public static final ImageIcon STEP_BROWSER_POPUP_DLG_UP_ICON   = get("stepBrowser/popup/dlgup.gif");
	public static final ImageIcon STEP_BROWSER_POPUP_DLG_DOWN_ICON = get("stepBrowser/popup/dlgdown.gif");
	public static final ImageIcon STEP_BROWSER_POPUP_INST_UP_ICON = get("stepBrowser/popup/instup.gif");
	public static final ImageIcon STEP_BROWSER_POPUP_INST_DOWN_ICON = get("stepBrowser/popup/instdown.gif");


// helper methods ------------------------------------------------------------
	private static ImageIcon get(String imageName) {
		// The conditional caches the Class: on the first call imageHolderClass is null, so
		// classForName looks it up and the assignment inside the condition stores it; every later
		// call reuses the stored value. getResource returns a URL, or null when no such resource
		// exists, and ImageIcon loads the image from that URL.
		return new ImageIcon((imageHolderClass == null ? (imageHolderClass = classForName("com.sap.sdt.gui.ext.sapinst.images.ImageHolder")) : imageHolderClass).getResource(imageName));
	}

	/**
	 * Declared after all icon constants and given no initializer, so it still holds its default
	 * null when the first get runs. Adding an initializer here would execute only after every icon
	 * had been loaded, too late to help get.
	 */
	static Class imageHolderClass;

	/* synthetic */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {	
			// ClassNotFoundException is checked and cannot escape a field initializer, so it is
			// rethrown as an unchecked NoClassDefFoundError with the original as its cause.
			// initCause returns Throwable, hence the cast. Being an Error, it leaves class
			// initialization as is rather than wrapped in ExceptionInInitializerError.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
