package com.sap.sdt.util.misc;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * Represents a first in first out structure for each type of
 * Object.
 */

public class Fifo
{
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/Fifo.java#2 $";

	/**
	 * puts a reference to an Object in the fifo
	 * @param  obj Reference to Object to be put in the fifo.
	 */

	public void put(Object obj)
	{
		// There is no synchronization; callers sharing a fifo across threads must lock it
		// themselves.
		list.addLast(obj);
	}

	/**
	 * gets the least recently put reference to an Object
	 * out of this fifo.
	 * throw NoSuchElementException if fifo is empty
	 */

	public Object get() throws NoSuchElementException
	{
		Object current = null;
		// getFirst throws on an empty list before removeFirst runs, so the fifo is left unchanged.
		current = list.getFirst();
		list.removeFirst();
		return current;
	}

	/**
	 * gets the least recently put reference out of
	 * this fifo or null if empty
	 */

	public Object saveGet()
	{
		Object current = null;
		try
		{
			current = list.getFirst();
			list.removeFirst();
		}
		catch (NoSuchElementException ex)
		{
			// null also results when null was put, so only isEmpty tells the cases apart.
			current = null;
		}
		return current;
	}

	/**
	 * return true if this fifo is empty
	 */

	public boolean isEmpty()
	{
		return (list.size()==0);
	}

	// fifo
	private LinkedList list = new LinkedList();
}
