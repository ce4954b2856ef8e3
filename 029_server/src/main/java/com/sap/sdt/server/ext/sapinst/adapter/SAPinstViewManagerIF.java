/*
 * Interface extending the tool manager contract with the operations a SAPinst window manager
 * exposes: returning the currently active view, and requests to show log, about, log inquirer and
 * URL views; implementations are not shown here.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.corext.tool.adapter.ToolManagerIF;

public interface SAPinstViewManagerIF
    extends ToolManagerIF
    {




    ///////////////////////////////////////////////////////////////////////////
    //
    // Methods
    //
    ////////////////////////////////////////////////////////////////////////////




	/**
	 * Returns the view that is currently active in this window.
	 * @return the view.
	 */
	public SDTView getView();




	public void showLogView();




	public void showAboutInfo();




	public void setLogInquirerData(String componentName, String containerName);




	public void showLogInquirerView();




	/**
	 * Takes a name alongside the URL; how each is used is left to the implementation.
	 */
	public void showURL(String name, String url);
	}
