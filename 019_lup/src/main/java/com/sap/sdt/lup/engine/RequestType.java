/*
 * A serializable request type name whose equals and hashCode compare only the name, so two
 * instances with the same name count as the same type in the view's tree lookup. A null name makes
 * equals and hashCode throw NullPointerException.
 */
package com.sap.sdt.lup.engine;

import java.io.Serializable;

/**
 * A request type handled by the lifecycle update service (for example kernelPatchRequest), as
 * shown to the GUI.
 */
public final class RequestType implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String name;

	public RequestType(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public boolean equals(Object o)
	{
		return (o instanceof RequestType) && name.equals(((RequestType) o).name);
	}

	public int hashCode()
	{
		return name.hashCode();
	}

	public String toString()
	{
		return name;
	}
}
