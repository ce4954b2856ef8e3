/*
 * Keeps the application, dialog and templates directory paths of a configuration directory as
 * strings and publishes them under the ConfigDirectoryIF keys. JumpFileSystem fills one from the
 * absolute paths of its parent file system.
 */
package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

public class ConfigDirectory extends AbstractDataModelElement implements ConfigDirectoryIF  {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/ConfigDirectory.java#1 $";
	
	private String applDir;
	private String dialogDir;
	private String templatesDir;

	public ConfigDirectory() {
		super();
	}
	
	/**
	 * The arguments are positional strings, so swapping appl, dialog and templates still compiles
	 * but stores paths under the wrong keys.
	 */
	public ConfigDirectory(String appl, String dialog, String templates)
	{
		super();

		this.applDir = appl;
		this.dialogDir = dialog;
		this.templatesDir = templates;
	}
	
	public String getApplDir() {
		return this.applDir;
	}

	public String getDialogDir() {
		return this.dialogDir;
	}

	public String getTemplatesDir() {
		return this.templatesDir;
	}

	public void setApplDir(String string) {
		this.applDir = string;
	}

	public void setDialogDir(String string) {
		this.dialogDir = string;
	}

	public void setTemplatesDir(String string) {
		this.templatesDir = string;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	@Override
	protected Map getPropertyPairs()
	{
		// Returns a fresh map on each call, pairing "APPL", "DIALOG" and "TEMPLATES" with the
		// matching field names.
		Map	properties = new HashMap();
		properties.put(APPL, "applDir");
		properties.put(DIALOG, "dialogDir");
		properties.put(TEMPLATES, "templatesDir");
		return properties;
	}

}
