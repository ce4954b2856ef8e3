/*
 * Loads every image the GUI shows once, as shared static ImageIcon constants, from resource files
 * stored beside this class. Each constant calls get while the class initializes, so all files are
 * read the first time the class is used, in the order the fields appear. If any resource cannot be
 * found, the class fails to initialize and none of the constants can be used.
 */
package com.sap.sdt.gui.core.images;

import javax.swing.ImageIcon;

/**
 * Holds references to all images used
 *
 */
public class ImageHolder {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/images/ImageHolder.java#1 $";

	/**
	 * The sap like icon for the SDT
	 */
	public final static ImageIcon SDT_ICON = get("icon.gif");

	/**
	 * Bare names like this resolve against the package directory of ImageHolder
	 * (com/sap/sdt/gui/core/images) on the class path.
	 */
	public final static ImageIcon SAPLOGO_SMALL_ICON = get("sap_small.gif");

	public final static ImageIcon NETWEAVER_IMAGE = get("netweaver.jpg");

	/**
	 * Header pieces are PNG files while most icons are GIF or JPEG; get passes any of them to
	 * ImageIcon, so only the file name matters here.
	 */
	public final static ImageIcon HEADER_IMAGE_LEFT = get("page_header_left.png");
	
	public final static ImageIcon HEADER_IMAGE_MID = get("page_header_mid.png");

	public final static ImageIcon HEADER_IMAGE_RIGHT = get("page_header_right.png");

	public final static ImageIcon ABOUT_BOX_IMAGE = get("about_box.jpg");
	
		public final static ImageIcon TIME_ICON = get("time.gif");

	public final static ImageIcon WATER_ICON = get("water.jpg");

	public final static ImageIcon SC_ICON = get("sca.gif");

	public final static ImageIcon DC_ICON = get("S_WFWICP.gif");

	public final static ImageIcon UNDEPLOYED_SC_ICON = get("S_BWMDPI.gif");

	public final static ImageIcon UNDEPLOYED_DC_ICON = get("S_WFWIRE.gif");

	public final static ImageIcon MODIFIED_SC_ICON = get("feature_warning.gif");

	public final static ImageIcon PRODUCT_ICON = get("product.gif");

	public final static ImageIcon USAGE_TYPE_ICON = get("usage_type.gif");

	public final static ImageIcon VIEW_TABLE_ICON = get("view_table.gif");

	public final static ImageIcon REFRESH_LOGS_ICON = get("refresh.gif");

	public final static ImageIcon TOGGLE_LINEWRAPPING_ICON = get("linewrap.gif");

	public final static ImageIcon REFRESH_LOG_ICON = get("icon_reference.gif");

	public final static ImageIcon FIRST_ROW_ICON = get("S_TOT_UP.gif");

	public final static ImageIcon PREV_PAGE_ICON = get("S_PAGEUP.gif");

	public final static ImageIcon PREV_ROW_ICON = get("S_B_NXTI.gif");

	public final static ImageIcon NEXT_ROW_ICON = get("S_B_PRVI.gif");

	public final static ImageIcon NEXT_PAGE_ICON = get("S_PAGEDO.gif");

	public final static ImageIcon LAST_ROW_ICON = get("S_TOT_DO.gif");

	public final static ImageIcon OPEN_ICON = get("folder_open.gif");

	public final static ImageIcon CLOSED_ICON = get("folder_closed.gif");

	public final static ImageIcon COPY_ICON = get("S_F_COPY.gif");

	public final static ImageIcon SELECT_ALL_ICON = get("S_B_MRKA.gif");

	public final static ImageIcon AUTO_SCROLL_ICON = get("S_F_LSTP.gif");

	public final static ImageIcon PRINT_ICON = get("S_B_PRNT.gif");

	public final static ImageIcon SEARCH_ICON = get("S_B_SRCH.gif");

	public final static ImageIcon FILTER_ICON = get("S_B_FILT.gif");

	/**
	 * Severity icons come one per log level; nothing in this class maps levels to icons, so a new
	 * level needs both a file and a constant here.
	 */
	public final static ImageIcon SEVERITY_ERROR_ICON = get("error.gif");

	public final static ImageIcon SEVERITY_WARNING_ICON = get("warning.gif");

	public final static ImageIcon SEVERITY_INFO_ICON = get("info.gif");

	public final static ImageIcon SEVERITY_DEBUG_ICON = get("debug.gif");

	public final static ImageIcon SEVERITY_FATAL_ICON = get("fatal.gif");

	public final static ImageIcon SEVERITY_PATH_ICON = get("path.gif");

	public final static ImageIcon PREVIOUS_ICON = get("previous.gif");

	public final static ImageIcon PREVIOUS_DISABLED_ICON = get("previous_disabled.gif");

	public final static ImageIcon NEXT_ICON = get("next.gif");

	public final static ImageIcon NEXT_DISABLED_ICON = get("next_disabled.gif");

	public final static ImageIcon ERROR_MESSAGE_ICON = get("error_message.gif");
	
	public final static ImageIcon INFO_MESSAGE_ICON = get("info_message.gif");

	public final static ImageIcon WARNING_MESSAGE_ICON = get("warning_message.gif");

	public final static ImageIcon QUESTION_MESSAGE_ICON = get("question_message.gif");

	public final static ImageIcon REQUIRED_ICON = get("required.gif");


	/**
	 * Each constant holds one ImageIcon instance that is shared by every component that displays
	 * it.
	 */
	public final static ImageIcon STATE_INITIAL_ICON = get("step_initial.png");

	public final static ImageIcon STATE_RUNNING_ICON = get("step_running.png");

	public final static ImageIcon STATE_COMPLETED_ICON = get("step_completed.png");

	public final static ImageIcon LINE3D_ICON = get("line3d.png");

	public final static ImageIcon USAGE_TYPE_ICON_DISABLED_ICON = get("usage_type_desabled.gif");

	public final static ImageIcon FUNCTIONAL_ELEMENT_ICON = get("functional_element.gif");

	public final static ImageIcon FUNCTIONAL_ELEMENT_DISABLED_ICON = get("functional_element_disabled.gif");

	// testcallface
	public final static ImageIcon TEST_HEADER_LEFT_IMG = get("test/test_header_left_img.jpg");
	
	/**
	 * A name with a subfolder also resolves under the images package, here in its test directory.
	 */
	public final static ImageIcon TEST_HEADER_LEFT_CENTER_IMG = get("test/test_header_left_center_img.jpg");

	public final static ImageIcon TEST_HEADER_RIGHT_CENTER_IMG = get("test/test_header_right_center_img.jpg");

	public final static ImageIcon TEST_HEADER_RIGHT_IMG = get("test/test_header_right_img.jpg");
	

	/**
	 * Resolves the name with Class.getResource, relative to this class's package unless it starts
	 * with a slash, and wraps the URL in a new ImageIcon, which loads the image at once. A missing
	 * file makes getResource return null, and the ImageIcon constructor then throws, which aborts
	 * class initialization.
	 */
	private static ImageIcon get(String image) {
		return new ImageIcon(ImageHolder.class.getResource(image));
	}

	/**
	 * Declared after get, but static fields still initialize in textual order, so these two load
	 * last; calling get from earlier initializers is legal because it is a method, not a field.
	 */
	public final static ImageIcon EXPANDED_ICON = get("expanded.gif");

	public final static ImageIcon COLLAPSED_ICON = get("collapsed.gif");
}
