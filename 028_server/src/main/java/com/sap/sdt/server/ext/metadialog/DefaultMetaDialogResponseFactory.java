package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;

/**
 * Factory whose responses never carry control-specific data.
 */
public class DefaultMetaDialogResponseFactory extends AbstractMetaDialogResponseFactory 
{

	public DefaultMetaDialogResponseFactory()
	{
		super();
	}
	
	//There is no custom data to be set
	@Override
	protected Object getCustomData(SDTControl control, MetaDialogResponse response) 
	{
		return null;
	}

}
