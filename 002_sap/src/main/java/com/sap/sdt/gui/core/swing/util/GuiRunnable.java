package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for running an arbitrary GUI related method.
 * Use method {@link #run()} for implementing the actions to be run.
 * The parameters are given to the constructor. For each parameter type,
 * there exists a method to get this parameter back from the object
 * return by {@link #getParameter(int)}
 * <p>
 * Getting return values from the GuiRunnables is possible as well.
 * This can be done by just using regular private member variables or thru the
 * respective methods <code>get<i>XYZ</i>(i)</code> returning the i'th
 * argument added by using {@link #addReturnValue}. The basic idea behind this
 * is: just add a new runnable where the parameter is the object on which the
 * GUI action should be executed. Than you can add as many return values as you
 * like (allthought one should keep the data returned as minimal as possible).
 * To marshall and unmarshall the parameters and return values objects are used;
 * the types of the objects and calls must match. This is of course the weak
 * point of this implementation and should be kept sure by design: one should
 * intentionally use equal code snippets for getting and adding parameters and
 * return values.
 * </p>
 *
 */
public abstract class GuiRunnable implements Runnable {
    /**
     * Placeholder for RCS Id string
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/GuiRunnable.java#1 $"; //$NON-NLS-1$

    /**
     * Stays null after the no-argument constructor, and every parameter getter then throws
     * NullPointerException. An index must lie within the array given to the constructor.
     */
    private Object[]       parameters;
    /**
     * Created on the first addReturnValue call. Values accumulate for the lifetime of the object:
     * running the same instance twice appends a second set, and index 0 still holds the first
     * run's value.
     */
    private List<Object>   returnValues;
    private LoggerIF       log;
    private TracerIF       trc;

    /**
     * Constructs a GuiRunnable with encapsulates GUI methods
     * 
     */
    public GuiRunnable() {
        // Fetched once per object and used only by startAndWait.
        log = Configuration.getLogger ();
        trc = Configuration.getTracer();
    }

    /**
     * Constructs a GuiRunnable with encapsulates GUI methods
     * 
     * @param parms parameters for the GUI methods; might be null
     */
    public GuiRunnable (Object[] parms) {
        this();
        parameters     = parms;
    }

    /**
     * Constructs a GuiRunnable with encapsulates GUI methods
     * 
     * @param parm parameter of type boolean for the GUI methods
     */
    public GuiRunnable (boolean parm) {
        // The getter must match the constructor's type. A runnable built with a boolean is read
        // with getBooleanParameter; getIntParameter on it throws ClassCastException.
        this (new Object [] {(parm ? Boolean.TRUE : Boolean.FALSE)});
    }

    /**
     * Constructs a GuiRunnable with encapsulates GUI methods
     * 
     * @param parm parameter of type int for the GUI methods
     */
    public GuiRunnable (int parm) {
        this (new Object [] {new Integer (parm)});
    }

    /**
     * Constructs a GuiRunnable with encapsulates GUI methods
     * 
     * @param parm parameter of type char for the GUI methods
     */
    public GuiRunnable (char parm) {
        this (new Object [] {new Character (parm)});
    }

    /**
     * Constructs a GuiRunnable with encapsulates GUI methods
     * 
     * @param parm parameter of type Object for the GUI methods
     */
    public GuiRunnable (Object parm) {
        this (new Object [] {parm});
    }


    /**
     * Return the boolean value of the 0'th parameter.
     * 
     * @return 0'th parameter as boolean
     */
    protected boolean getBooleanParameter() {
        return getBooleanParameter(0);
    }

    /**
     * Return the boolean value of the i'th parameter.
     * 
     * @param  parameterIndex number of parameter to be returned.
     * @return parameter <code>parameterIndex</code> as boolean
     */
    protected boolean getBooleanParameter(int parameterIndex) {
        // Throws ClassCastException if the parameter was not stored as a Boolean, and
        // NullPointerException if it is null.
        return getBoolean(parameters[parameterIndex]);
    }
    
    /**
     * Return the int value of the 0'th parameter.
     * 
     * @return 0'th parameter as int
     */
    protected int getIntParameter() {
        return getIntParameter(0);
    }

    /**
     * Return the int value of the i'th parameter.
     * 
     * @param  parameterIndex number of parameter to be returned.
     * @return parameter <code>parameterIndex</code> as int
     */
    protected int getIntParameter(int parameterIndex) {
        return getInt(parameters[parameterIndex]);
    }
    
    /**
     * Return the char value of the 0'th parameter.
     * 
     * @return 0'th parameter as char
     */
    protected char getCharParameter() {
        return getCharParameter(0);
    }

    /**
     * Return the char value of the i'th parameter.
     * 
     * @param  parameterIndex number of parameter to be returned.
     * @return parameter <code>parameterIndex</code> as char
     */
    protected char getCharParameter(int parameterIndex) {
        return getChar(parameters[parameterIndex]);
    }
    
    /**
     * Return the String value of the 0'th parameter.
     * 
     * @return 0'th parameter as String
     */
    protected String getStringParameter() {
        return getStringParameter(0);
    }

    /**
     * Return the String value of the i'th parameter.
     * 
     * @param  parameterIndex number of parameter to be returned.
     * @return parameter <code>parameterIndex</code> as String
     */
    protected String getStringParameter(int parameterIndex) {
        // A null parameter comes back as null; a parameter that is not a String throws
        // ClassCastException.
        return getString(parameters[parameterIndex]);
    }
    
    /**
     * Return the Object value of the 0'th parameter.
     * 
     * @return 0'th parameter as Object
     */
    protected Object getParameter() {
        return getParameter(0);
    }

    /**
     * Return the Object value of the i'th parameter.
     * 
     * @param  parameterIndex number of parameter to be returned.
     * @return parameter <code>parameterIndex</code> as Object
     */
    protected Object getParameter(int parameterIndex) {
        return parameters[parameterIndex];
    }


    /**
     * Add a return value of type boolean.
     * @param  value value for return value
     */
    protected void addReturnValue (boolean value) {
        returnValues = createLazyList (returnValues);
        returnValues.add ((value ? Boolean.TRUE : Boolean.FALSE));
    }

    /**
     * Add a return value of type int.
     * @param  value value for return value
     */
    protected void addReturnValue (int value) {
        returnValues = createLazyList (returnValues);
        returnValues.add (new Integer (value));
    }

    /**
     * Add a return value of type char.
     * @param  value value for return value
     */
    protected void addReturnValue (char value) {
        returnValues = createLazyList (returnValues);
        returnValues.add (new Character (value));
    }

    /**
     * Add a return value of type Object.
     * @param  value value for return value
     */
    protected void addReturnValue (Object value) {
        returnValues = createLazyList (returnValues);
        returnValues.add (value);
    }


    /**
     * Returns the number of return values set so far.
     * 
     * @return number of return values set.
     */
    public int sizeReturnValues () {
        // Returns zero when nothing was added, whereas every get...ReturnValue method throws
        // NullPointerException in that state.
        return (returnValues != null ? returnValues.size () : 0);
    }

    /**
     *  Returns the value of the 0-ith return value as boolean.
     *  
     * @return value boolean value of the 0-ith return value
     */
    public boolean getBooleanReturnValue () {
        return getBooleanReturnValue (0);
    }


    /**
     *  Returns the value of the given <code>returnValueIndex</code>-ith return value as boolean.
     *  
     * @param  returnValueIndex the number of the return value - must have been added before
     * @return value the boolean value of the <code>returnValueIndex</code>-th return value
     */
    public boolean getBooleanReturnValue (int returnValueIndex) {
        return getBoolean (returnValues.get (returnValueIndex));
    }

    /**
     *  Returns the value of the 0-ith return value as int.
     *  
     * @return value int value of the 0-ith return value
     */
    public int getIntReturnValue () {
        return getIntReturnValue (0);
    }

    /**
     *  Returns the value of the given <code>returnValueIndex</code>-ith return value as int.
     *  
     * @param  returnValueIndex the number of the return value - must have been added before
     * @return value int value of the given returnValueIndex
     */
    public int getIntReturnValue (int returnValueIndex) {
        return getInt (returnValues.get (returnValueIndex));
    }

    /**
     *  Returns the value of the 0-ith return value as char.
     *  
     * @return value char value of the 0-ith return value
     */
    public char getCharReturnValue () {
        return getCharReturnValue (0);
    }
    
   /**
     *  Returns the value of the given <code>returnValueIndex</code>-ith return value as char.
     *  
     * @param  returnValueIndex the number of the return value - must have been added before
     * @return value char value of the given returnValueIndex
     */
    public char getCharReturnValue (int returnValueIndex) {
        return getChar (returnValues.get (returnValueIndex));
    }
    
    /**
     *  Returns the value of the 0-ith return value as String.
     *  
     * @return value String value of the 0-ith return value
     */
    public String getStringReturnValue () {
        return getStringReturnValue (0);
    }
    
   /**
     *  Returns the value of the given <code>returnValueIndex</code>-ith return value as String.
     *  
     * @param  returnValueIndex the number of the return value - must have been added before
     * @return value String value of the given returnValueIndex
     */
    public String getStringReturnValue (int returnValueIndex) {
        return getString (returnValues.get (returnValueIndex));
    }
    
    /**
     * Returning the 0'st return value
     * @return Object return value
     */
    public Object getReturnValue () {
        return getReturnValue (0);
    }

    /**
     * Returning the i'st return value
     * @param i the number of the return value - must have been added before
     * @return Object return value
     */
    public Object getReturnValue (int i) {
        // The index must have been added before, otherwise IndexOutOfBoundsException is thrown.
        return returnValues.get (i);
    }


    /**
     * Executes the actions directly if called in the event dispatch thread,
     * otherwise in {@link EventQueue#invokeAndWait(Runnable)}
     */
    public void startAndWait() {
        // The caller's stack frame is looked up only while debug tracing is enabled.
        if (trc.beDebug(getClass())) {
            StackTraceElement stE = Thread.currentThread().getStackTrace()[3];
            String clsName = stE.getClassName();
            String methodName = stE.getMethodName();
            trc.debug(getClass(), "Invoking startAndWait() for " + clsName
                    + "." + methodName + " ...");
        }
        // On the event dispatch thread run() is called directly, because EventQueue.invokeAndWait
        // throws an Error when called from that thread. Exceptions from run() then reach the
        // caller unchanged.
        if (EventQueue.isDispatchThread()) {
            if (trc.beDebug(getClass())) {
                trc.debug(getClass(), "   ... in event thread.");
            }
            run();
            if (trc.beDebug(getClass())) {
                trc.debug(getClass(), "Finished.");
            }
        }
        else {
            try {
                if (trc.beDebug(getClass())) {
                    trc.debug(getClass(), "   ... out of event thread.");
                }
                // Blocks until run() has finished on the event thread, so return values added
                // there can be read once this returns.
                EventQueue.invokeAndWait (this);
                if (trc.beDebug(getClass())) {
                    trc.debug(getClass(), "Finished.");
                }
            }
            catch (InterruptedException e) {
                log.error (getClass(), "GuiRunnable invokeAndWait() was interrupted:");
            }
            catch (InvocationTargetException e) {
                // Off the event thread an exception from run() arrives wrapped and ends here. It is
                // logged and passed on to the caller, as on the event thread.
                Throwable cause = e.getCause();
                log.error (getClass(), "Exception during GuiRunnable.run() : " + cause);
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            }
        }
    }

    /**
     * Executes the actions in {@link EventQueue#invokeLater(Runnable)}
     */
    public void startLater() {
        // Returns at once. Return values exist only after the event thread has executed run(), so
        // reading them directly after this call may find none.
        EventQueue.invokeLater (this);
    }
    
    /**
     * Gets boolean from single Object.
     * We get a boolean here by wrapping a boolean as object and now
     * extract the boolean from that object.
     * 
     * @param value containing the boolean
     * @return The extracted boolean
     */
    private boolean getBoolean (Object value) {
        // Values round-trip through Object, so the cast fails with ClassCastException when a
        // different type was stored at that index.
        return ((Boolean) value).booleanValue ();
    }
    
   /**
     * Gets int from single Object.
     * We get an int here by wrapping an int as object and now
     * extract the int from that object.
     * 
     * @param value containing the int
     * @return The extracted int
     */
    private int getInt (Object value) {
        return ((Integer) value).intValue ();
    }

   /**
     * Gets char from single Object.
     * We get a char here by wrapping a char as object and now
     * extract the char from that object.
     * 
     * @param value containing the char
     * @return The extracted char
     */
    private char getChar (Object value) {
        return ((Character) value).charValue ();
    }

   /**
    *  Gets the string from single Object.
    *  We assume the Object is a String and cast it.
    *  
    * @param value containing the string as an Object
    * @return The extracted String
    */
    private String getString (Object value) {
        return (String) value;
    }

    /**
     * Creates a list if the given list <code>list</code> is null.
     * The list to create is a ArrayList having by default a size of 1
     * 
     * @param list the List to create if null
     * @return the created or passed in list
     */
    private List<Object> createLazyList (List<Object> list) {
        List<Object> l = list;
        // A capacity of 1 fits the common single return value; the list grows as more are added.
        if (l == null) l = new ArrayList<Object>(1);
        return l;
    }

}
