package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTViewIF;

/** 
 * A view is a root container with a name which identifies it.
 */
public abstract class SDTView extends SDTRootContainer
{
	// constructor
	public SDTView() 
	{
		super(10);
	}
	
	public void setParent(SDTContainer parent)
	{
		// A null parent detaches the view without any type check.
		if (parent == null)
		{
			super.setParent(null);
			return;
		}
		// only a few container types are accepted as parent
		switch (parent.getType())
		{
			// Types 1, 10 and 11 are accepted. 10 is the type this class passes to its own
			// constructor, so views may nest.
			case 1 :
			case 10 :
			case 11 :
				super.setParent(parent);
				break;
			default :
				throw new IllegalArgumentException("illegal parent type: " + parent.getClass());
		}
	}

	/**
	 * Set the name of the view.
	 * <p>
	 * Once set, the name must not be changed to a different value.
	 * 
	 * @param name the name of the view to set
	 */
	final public void setName(String name)
	{
		// Setting the same name again is allowed. Passing null after a name has been set throws.
		if (this.name != null && ! this.name.equals(name))
			throw new IllegalArgumentException("view name is already set and must not be redefined");
		this.name = name;
	}

	/**
	 * Retrieve the name of the view.
	 * 
	 * @return the name of the view
	 */
	final public String getName()
	{
		return name;
	}
	
	// overwritten for type checking
	protected Class<?> getInterface()
	{
		return SDTViewIF.class;
	}
	
	protected void updateDelegate(ClientID cli)
	{
		delegate(cli).setName(name);
		super.updateDelegate(cli);
	}
	// utilities
	final private SDTViewIF delegate(ClientID cli)
	{
		return (SDTViewIF) getDelegate(cli);
	}
	
	// fields
	private String name;
}
