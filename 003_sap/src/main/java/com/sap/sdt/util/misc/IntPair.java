package com.sap.sdt.util.misc;

/**
 * This class represents a pair of int values.
 */

public class IntPair
{

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/IntPair.java#2 $";
	/**
	 * Constructor for single values.
	 */

	public IntPair(int val)
	{
		values = new int[1];
		values[0] = val;
	}
	
	/**
	 * Constructor for pairs of values.
	 */
	
	public IntPair(int val1, int val2)
	{
		values = new int[2];
		
		// Stored sorted so values[0] is always the low end; equal arguments give (v,v).
		if(val1 < val2)
		{
			values[0] = val1;
			values[1] = val2;
		}
		else
		{
			values[0] = val2;
			values[1] = val1;
		}
	}
	
	/**
	 * For a single number values, this method returns 
	 * the number itself.
	 * For a pair of numbers, this method returns 
	 * the lower number of the pair.
	 */
	 
	public int getLow()
	{
		// Both constructors set values, so they never leave this branch reachable.
		if (values == null) return 0;
		return values[0];
	}
	
	/**
	 * For a single number values, this method returns 
	 * the number itself.
	 * For a pair of numbers, this method returns 
	 * the higher number of the pair.
	 */
	 
	public int getHigh()
	{
		if (values == null) return 0;
		return values[values.length - 1];
	}
	
	/**
	 * Returns if another number is matched by
	 * this number or the pair of numbers including
	 * the value of this object.
	 */
	
	public boolean contains(int other)
	{
		if(values == null)
		{
			return false;
		}
		if(values.length == 1)
		{
			return (other == values[0]);
		}
		else if(values.length == 2)
		{
			return ((values[0] <= other) && (other <= values[1]));
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Returns if another number is equal to
	 * this number or one of the pair of numbers.
	 */
	
	public boolean matchesOne(int other)
	{
		if (values == null)
		{
			return false;
		}
		// Only the endpoints match: (2,5) contains 3, but matchesOne(3) is false.
		for (int i = 0; i < values.length; i++)
		{
			if (other == values[i])
			{
				return true;
			}
		}
		return false;
	}
	 
	/**
	 * gives a comprehensive String.
	 */
	 
	public String toString()
	{
		// A single value prints as "(v,v)".
		return "(" + getLow() + "," + getHigh() + ")";
	}
	 
	// My single- or pair of values.
	// The first value is always the lower value of the pair of values.
	private int[] values = null;
}
