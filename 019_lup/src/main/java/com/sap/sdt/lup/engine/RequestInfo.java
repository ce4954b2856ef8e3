/*
 * An immutable, serializable pair of request ID and RequestType. toString renders it as "id
 * (type)", for example "R1 (kernelPatchRequest)", and that is the label the view's tree and list
 * show.
 */
package com.sap.sdt.lup.engine;

import java.io.Serializable;

/**
 * A request of the executed request list, as shown to the GUI: its request ID and type.
 */
public final class RequestInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String id;
	private final RequestType type;

	public RequestInfo(String id, RequestType type)
	{
		this.id = id;
		this.type = type;
	}

	public String getId()
	{
		return id;
	}

	public RequestType getType()
	{
		return type;
	}

	public String toString()
	{
		return id + " (" + type + ")";
	}
}
