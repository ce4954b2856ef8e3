/*
 * Wraps work that must run on the AWT event dispatch thread. Inputs are passed in through
 * constructors and read inside run() with typed getters. Results are recorded inside run() with
 * addReturnValue and read afterwards with typed getters. startAndWait runs the work and blocks
 * until it finishes, running it inline when already on the dispatch thread. startLater only queues
 * it. Parameters and return values are instance state shared between the caller's thread and the
 * dispatch thread, so each instance serves one run and its results are read after startAndWait
 * returns.
 */
package com.sap.sdt.gui.core.swing.util;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides a convenience base class to be used as GUI serialized Runnable, which means
 * <ul>
 * <li>Runnable is executed through {@link EventQueue#invokeAndWait(Runnable)} or 
 * {@link EventQueue#invokeLater(Runnable)} in the GUI message loop.</li>
 * <li>Additional convenience methods for parameter passing and return values.</li>
 * </ul>
 * 
 * @see #startAndWait()
 * @see #startLater()
 */
public abstract class GuiRunnable implements Runnable 
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/util/GuiRunnable.java#2 $";
	
	private static Object[] EMPTY_ARRAY = new Object[0];

//_________________________________________________________________________________________________

	private Object[] parameters;
	/**
	 * Stays null until the first addReturnValue; each add appends, so indexes follow the order of
	 * the calls.
	 */
	private List returnValues;

//_________________________________________________________________________________________________

	public GuiRunnable()
	{
	}

//_________________________________________________________________________________________________

	public GuiRunnable( Object[] _parameters )
	{
		// Stored by reference, so changes the caller makes to the array later are visible to
		// run(). The no-argument constructor leaves this null, and every parameter getter then
		// throws NullPointerException.
		parameters = _parameters;
	}

//_________________________________________________________________________________________________

	public GuiRunnable( boolean parameter )
	{
		// Primitive overloads box the value into a one-element array, so it is read back at index
		// 0.
		this( new Object[] { parameter ? Boolean.TRUE : Boolean.FALSE } );
	}

//_________________________________________________________________________________________________

	public GuiRunnable( int parameter )
	{
		this( new Object[] { new Integer(parameter) } );
	}

//_________________________________________________________________________________________________

	public GuiRunnable( char parameter )
	{
		this( new Object[] { new Character(parameter) } );
	}

//_________________________________________________________________________________________________

	public GuiRunnable( Object parameter )
	{
		this( new Object[] { parameter } );
	}

//_________________________________________________________________________________________________

	protected boolean getBooleanParameter()
	{
		return getBooleanParameter(0);
	}

//_________________________________________________________________________________________________

	protected boolean getBooleanParameter( int parameterIndex )
	{
		// Throws ArrayIndexOutOfBoundsException for a bad index, ClassCastException if the element
		// is not a Boolean, and NullPointerException if it is null. The int and char getters
		// follow the same rules with their own types.
		return getBoolean(parameters[parameterIndex]);
	}

//_________________________________________________________________________________________________

	protected int getIntParameter()
	{
		return getIntParameter(0);
	}

//_________________________________________________________________________________________________

	protected int getIntParameter( int parameterIndex )
	{
		return getInt(parameters[parameterIndex]);
	}

//_________________________________________________________________________________________________

	protected char getCharParameter()
	{
		return getCharParameter(0);
	}

//_________________________________________________________________________________________________

	protected char getCharParameter( int parameterIndex )
	{
		return getChar(parameters[parameterIndex]);
	}

//_________________________________________________________________________________________________

	protected String getStringParameter()
	{
		return getStringParameter(0);
	}

//_________________________________________________________________________________________________

	protected String getStringParameter( int parameterIndex )
	{
		// Unlike the primitive getters, a null element is returned as null instead of failing.
		return getString(parameters[parameterIndex]);
	}

//_________________________________________________________________________________________________

	protected Object getParameter()
	{
		return getParameter(0);
	}

//_________________________________________________________________________________________________

	protected Object getParameter( int parameterIndex )
	{
		return parameters[parameterIndex];
	}

//_________________________________________________________________________________________________

	protected void addReturnValue( boolean value )
	{
		// Creates the list on first use and returns the same list afterwards, so earlier values
		// are kept.
		returnValues = createLazyList(returnValues);
		returnValues.add( (value) ? Boolean.TRUE : Boolean.FALSE );
	}

//_________________________________________________________________________________________________

	protected void addReturnValue( int value )
	{
		returnValues = createLazyList(returnValues);
		returnValues.add( new Integer(value) );
	}

//_________________________________________________________________________________________________

	protected void addReturnValue( char value )
	{
		returnValues = createLazyList(returnValues);
		returnValues.add( new Character(value) );
	}

//_________________________________________________________________________________________________

	protected void addReturnValue( Object value )
	{
		returnValues = createLazyList(returnValues);
		returnValues.add( value );
	}

//_________________________________________________________________________________________________

	public int sizeReturnValues()
	{
		// The only return-value accessor that copes with nothing having been added; the getters
		// below throw NullPointerException in that case.
		return (returnValues != null) ? returnValues.size() : 0;
	}

//_________________________________________________________________________________________________

	public boolean getBooleanReturnValue()
	{
		return getBooleanReturnValue(0);
	}

//_________________________________________________________________________________________________

	public boolean getBooleanReturnValue( int returnValueIndex )
	{
		// Fails with IndexOutOfBoundsException past the last value added, and with
		// ClassCastException if the value stored there is not a Boolean.
		return getBoolean(returnValues.get(returnValueIndex));
	}

//_________________________________________________________________________________________________

	public int getIntReturnValue()
	{
		return getIntReturnValue(0);
	}

//_________________________________________________________________________________________________

	public int getIntReturnValue( int returnValueIndex )
	{
		return getInt(returnValues.get(returnValueIndex));
	}

//_________________________________________________________________________________________________

	public char getCharReturnValue()
	{
		return getCharReturnValue(0);
	}

//_________________________________________________________________________________________________

	public char getCharReturnValue( int returnValueIndex )
	{
		return getChar(returnValues.get(returnValueIndex));
	}

//_________________________________________________________________________________________________

	public String getStringReturnValue()
	{
		return getStringReturnValue(0);
	}

//_________________________________________________________________________________________________

	public String getStringReturnValue( int returnValueIndex )
	{
		return getString(returnValues.get(returnValueIndex));
	}

//_________________________________________________________________________________________________

	public Object getReturnValue()
	{
		return getReturnValue(0);
	}

//_________________________________________________________________________________________________

	public Object getReturnValue( int returnValueIndex )
	{
		return returnValues.get(returnValueIndex);
	}

//_________________________________________________________________________________________________

	public void startAndWait()
	{
		// invokeAndWait throws an Error when called from the dispatch thread itself, so that case
		// runs inline. On this path an exception from run() reaches the caller directly.
		if ( EventQueue.isDispatchThread() )
		{
			// already on the event dispatch thread: run directly
			run();
		}
		else
		{
			try
			{
				// Blocks until run() has finished on the dispatch thread; return values added
				// there can be read once this returns.
				EventQueue.invokeAndWait(this);
			}
			catch ( InterruptedException e )
			{
				// The wait ended early, and run() may still be queued or in progress, so return
				// values may be missing or incomplete.
				System.err.println("GuiRunnable invokeAndWait() was interrupted:");
				e.printStackTrace();
			}
			catch ( InvocationTargetException e )
			{
				// The exception thrown by run() is wrapped here and only printed, not rethrown.
				// The caller carries on and can check sizeReturnValues to see what was produced.
				System.err.println("Exception during GuiRunnable.run() :");
				e.printStackTrace();
			}
		}
	}

//_________________________________________________________________________________________________

	public void startLater()
	{
		// Returns at once; return values are not there until the dispatch thread has executed
		// run().
		EventQueue.invokeLater(this);
	}

//_________________________________________________________________________________________________

	private boolean getBoolean( Object value )
	{
		// Each helper casts without checking; a wrong type gives ClassCastException, and a null
		// value gives NullPointerException for the primitive forms.
		return ((Boolean)value).booleanValue();
	}

//_________________________________________________________________________________________________

	private int getInt( Object value )
	{
		return ((Integer)value).intValue();
	}

//_________________________________________________________________________________________________

	private char getChar( Object value )
	{
		return ((Character)value).charValue();
	}

//_________________________________________________________________________________________________

	private String getString( Object value )
	{
		return (String)value;
	}

//_________________________________________________________________________________________________

	private List createLazyList( List list )
	{
		if ( list == null )
		{
			// Small initial capacity; ArrayList grows as more values are added.
			list = new ArrayList(1);
		}

		return list;
	}

}
