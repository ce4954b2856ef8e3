package com.sap.sdt.server.ext.jump;

import com.sap.sdt.server.ext.jump.adapter.JUpgradeAdapter;

/**
 * JUpgrade service.
 * 
 * 
 */
public class JUpgradeService extends AbstractJumpService
{
	// ------ Constants ------

	/**
	 * Tool name.
	 */
	private final static String NAME = "JUMP";

	/**
	 * Adapter class name.
	 */
	private final static String CLASS = "com.sap.sdt.server.adapter.jump.JUpgradeAdapter";

	// ------ Constructors ------

	/**
	 * Constructor. The adapter will be automatically created.
	 * 
	 * @param hostname
	 *            Host on which the server will be running
	 * @param port
	 *            TCP port
	 */
	public JUpgradeService(final String hostname, final int port)
	{
		// The super constructor must run first because it builds toolInfo, which the adapter
		// takes.
		super(NAME, CLASS, hostname, port);

		// Create adapter
		adapter = new JUpgradeAdapter(this, toolInfo);
	}

	// ------ implements AbstractJumpService ------

	/**
	 * Returns the tool name.
	 * 
	 * @return @see com.sap.sdt.server.ext.jump.AbstractJumpService#getName()
	 */
	protected String getName()
	{
		// The tool name is "JUMP", not the class name; it is also passed to the base class at
		// construction.
		return NAME;
	}

	/**
	 * Returns the adapter class.
	 * 
	 * @return @see
	 *         com.sap.sdt.server.ext.jump.AbstractJumpService#getAdapterClass()
	 */
	protected String getAdapterClass()
	{
		return CLASS;
	}

}
