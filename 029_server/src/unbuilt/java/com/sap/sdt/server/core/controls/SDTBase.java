package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.FactoryKey;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.mgmt.SDTObjectDirectory;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDTBase class is the parent of all SDT objects. The class uses
 * dynamic proxies to replicate the behaviour of a single object into
 * multiple objects on multiple clients. The master object keeps one
 * delegate per ClientID; calls on the proxy are replicated on all
 * delegates, except "get(ClientID)", which returns the delegate of a
 * single client.
 */
public abstract class SDTBase
    implements InvocationHandler, SDTConstants
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTBase.java#1 $";

    /**
     * Object constructor
     */
    protected SDTBase()
    {
        delegates = new HashMap<ClientID, SDTBaseIF>();
        log = Configuration.getLogger();
        trc = Configuration.getTracer();
    }

    /**
     * Perform the invocation of the given method on all attached delegates.
     *
     * @param  proxy  the proxy instance that the method was invoked on
     * @param  method the <code>Method</code> instance corresponding to
     * the interface method invoked on the proxy instance.  The declaring
     * class of the <code>Method</code> object will be the interface that
     * the method was declared in, which may be a superinterface of
     * the proxy interface that the proxy class inherits the method
     * through.
     * @param args an array of objects containing the values of the
     * arguments passed in the method invocation on the proxy instance,
     * or <code>null</code> if interface method takes no arguments.
     * Arguments of primitive types are wrapped in instances of the
     * appropriate primitive wrapper class, such as
     * <code>java.lang.Integer</code> or <code>java.lang.Boolean</code>.
     *
     * @return the value to return from the method invocation on the
     * proxy instance.  If the declared return type of the interface
     * method is a primitive type, then the value returned by
     * this method must be an instance of the corresponding primitive
     * wrapper class; otherwise, it must be a type assignable to the
     * declared return type.  If the value returned by this method is
     * <code>null</code> and the interface method's return type is
     * primitive, then a NullPointerException
     * will be thrown by the method invocation on the proxy instance.  If
     * the value returned by this method is otherwise not compatible with
     * the interface method's declared return type as described above, a
     * ClassCastException will be thrown by the method invocation on
     * the proxy instance.
     *
     * @throws  Throwable the exception to throw from the method
     * invocation on the proxy instance.  The exception's type must be
     * assignable either to any of the exception types declared in the
     * <code>throws</code> clause of the interface method or to the
     * unchecked exception types <code>java.lang.RuntimeException</code>
     * or <code>java.lang.Error</code>.  If a checked exception is
     * thrown by this method that is not assignable to any of the
     * exception types declared in the <code>throws</code> clause of
     * the interface method, then an
     * {@link UndeclaredThrowableException}
     * containing the exception that was thrown by this method will be
     * thrown by the method invocation on the proxy instance.
     *
     * @see UndeclaredThrowableException
     *
     */
    public final Object invoke(
        final Object proxy,
        final Method method,
        final Object[] args)
    throws Throwable
    {
        if (isGet(method))
        {
            // get(ClientID) is never replicated. It returns the one delegate for that client,
            // creating it if needed.
            return getDelegate((ClientID) args[0]);
        }

        Object result = null;
        // The proxy always implements DelegateContainerIF, so dC.get(cid) comes back through
        // invoke to getDelegate(cid).
        final DelegateContainerIF dC = (DelegateContainerIF) proxy;
        // HashMap order is unspecified, so the returned result is the last client's, picked
        // arbitrarily. With no clients the result is null, which fails for a primitive return
        // type.
        final Iterator it = delegates.keySet().iterator();
        while (it.hasNext())
        {
            final ClientID cid = (ClientID) it.next();
            // Proxy arguments are replaced by this client's delegates.
            final Object[] newArgs = replace(cid, args);
            trc.debug(getClass(), "Invoking " + method.getName() + " on " + cid);
            // A delegate's exception is unwrapped from InvocationTargetException and rethrown. It
            // ends the loop, so the remaining clients are skipped.
            try
            {
                result = method.invoke(dC.get(cid), newArgs);
            }
            catch (InvocationTargetException itE)
            {
                throw itE.getTargetException();
            }
        }
        return result;
    }

    /**
     * Get client independed implementation for this object.
     * @return the delegate instance
     */
    public final SDTBaseIF getDelegate()
    {
        if (delegate == null)
        {
            // Created once, on first use, and reused for the life of this object.
            delegate = delegate(getInterface());
        }

        return delegate;
    }

    /**
     * Get client dependent implementation for this object.
     * Lazy initialition of the object.
     * Should be called only by the <CODE>invoke</CODE> operation.
     */
    public final SDTBaseIF getDelegate(final ClientID cid)
    {
        // The delegate is put into the map before updateDelegate runs. Otherwise updateDelegate's
        // delegate(cid) calls would land here again and create it a second time.
        if (!delegates.containsKey(cid))
        {
            trc.debug(getClass(), "Creating delegate for " + cid);
            // chreate a new delegate, using the abstract operation
            final SDTBaseIF newDelegate = createDelegate(cid);
            // remember the delegate for this client
            delegates.put(cid, newDelegate);
            // and register the dynamic proxy in the server object directory
            SDTObjectDirectory.put(newDelegate, this);
            // now init the delegate with the current properties
            updateDelegate(cid);
        }
        return (SDTBaseIF) delegates.get(cid);
    }

    /**
     * Check for the existence of the delegate for this object.
     * @return true, if a delegate has been created for this object
     */
    public final boolean hasDelegate(final ClientID cid)
    {
        return delegates.containsKey(cid);
    }

    /**
     * Release the delegate to free system ressources
     */
    public final void destroyDelegate(final ClientID cid)
    {
        trc.debug(getClass(), "Destroying delegate for " + cid);
        try
        {
            // On a veto the delegate stays in the map and in the object directory.
            deleteDelegate(cid);
        }
        catch (DeleteVetoedException dvE)
        {
            // delete has been vetoed
            trc.debug(getClass(), "Delete vetoed: target=\u007b0\u007d client=\u007b1\u007d", new Object[]{dvE.getTarget(),dvE.getClient()});
            return;
        }
        // The factory delete and the directory removal both read the map entry, so the entry is
        // removed last.
        getFactory(cid).delete((SDTBaseIF) delegates.get(cid));

        // and now unregister the dynamic proxy from the server object directory
        SDTObjectDirectory.remove((SDTBaseIF) delegates.get(cid));
        delegates.remove(cid);
    }

    /**
     * This abstract method specifies the interface the dynamic proxy
     * will implement and is therefore the interface to the actually
     * rendered controls.<p>
     * @return the delegate class type
     */
    protected abstract Class getInterface();

    /**
     * This abstract method is intended to perform the creation of the
     * client side delegate for this object. Depending on the state of the
     * delegate the typical implementation may be more or less complex, but
     * the following statement would be a minimal base implementation:
     * <pre>
     *  return getFactory(cid).createTextField();
     * </pre>
     *
     * @return the delegate SDTBaseIF instance
     * @param  cid the client id
     */
    protected abstract SDTBaseIF createDelegate(final ClientID cid);

    /**
     * Initialize the delegate.
     * @param  cid the client id
     */
    protected abstract void updateDelegate(final ClientID cid);

    /**
     * Delete the delegate.
     *
     * @param  cid the client id
     * @exception DeleteVetoedException if the delete operation is vetoed
     */
    protected abstract void deleteDelegate(final ClientID cid)
    throws DeleteVetoedException;

    /**
     * This methodoperation returns the control factory for the given
     * client. Should be called only for lazy instantiation of delegates
     * like in updateDelegate.
     * @param cid the client id
     * @return the control factory
     */
    protected final SDTControlFactoryIF getFactory(
        final ClientID cid)
    {
        // The factory is selected by the fixed key together with this client's id and the server's
        // id.
        final String key = "SDT";
        final ServerID sid = SDTServerAdmin.getInstance().getID();
        final FactoryKey fK = new FactoryKey(key, cid, sid);
        return (SDTControlFactoryIF) Configuration.getControlFactory(fK);
    }

    /**
     * The finalizer (the safety net for the operator :-)
     * guarantees that the delegate will be always released
     */
    protected final void finalize()
    throws Throwable
    {
        Configuration.getTracer().debug(getClass(), "Finalizing.");
        // Destroys every client delegate when the object is collected. Vetoed delegates remain in
        // the map.
        destroyDelegate();
        super.finalize();
    }

    /**
     * Check wether the passed method is the "get(ClientID)" function
     * of the DelegateContainerIF interface.
     * @return true if the method is a "get(ClientID)"
     */
    private boolean isGet(
        final Method method)
    {
        // Only the name "get" with exactly one ClientID parameter counts. Any other get is
        // replicated like a normal call.
        if (!method.getName().equals("get"))
        {
            return false;
        }
        final Class[] params = method.getParameterTypes();
        if (params.length == 1 && params[0] == ClientID.class)
        {
            return true;
        }
        return false;
    }

    /**
     * Create a dynamic proxy for this object.
     * @param iface the interface the dynamic proxy should implement
     * @return the delegate dynamic proxy instance
     */
    private SDTBaseIF delegate(
        final Class iface)
    {
        SDTBaseIF container = null;
        final ClassLoader cl = iface.getClassLoader();
        // Both interfaces are implemented, so subclasses can cast getDelegate() to
        // DelegateContainerIF as well as to their own interface.
        final Class[] classes = { iface, DelegateContainerIF.class };
        container = (SDTBaseIF) Proxy.newProxyInstance(cl, classes, this);
        return container;
    }

    /**
     * Replace the arguments by the approriate delegate for the given ClientID
     */
    private Object[] replace(ClientID cid, Object[] args)
    {
        // Methods without arguments receive null, which Method.invoke accepts.
        if (args == null) return null;

        // The runtime array type is kept. For example, an SDTButtonIF[2] of proxies becomes an
        // SDTButtonIF[2] of this client's delegates.
        final Object[] newArgs = newArrayOfType(args);
        for (int i = 0; i < newArgs.length; i++)
        {
            if (args[i] instanceof Object[])
            {
                newArgs[i] = replace(cid, (Object[]) args[i]);
            }
            else if (args[i] instanceof DelegateContainerIF)
            {
                // A proxy is replaced by its delegate for this client, which is created if
                // missing.
                newArgs[i] = ((DelegateContainerIF) args[i]).get(cid);
            }
            else
            {
                newArgs[i] = args[i];
            }
        }

        return newArgs;
    }

    /*
     * Destroy all delegates
     * If delete is vetoed the delegate is not removed
     * The new delegate map is assigned to the current
     */
    private void destroyDelegate()
    {
        // Vetoed entries are gathered into a new map, which replaces the old one after the loop,
        // so the old map is never changed while it is iterated.
        final Map protectedDelegates = new HashMap<ClientID, SDTBaseIF>();
        final Iterator it = delegates.keySet().iterator();
        while (it.hasNext())
        {
            final ClientID cid = (ClientID) it.next();
            try
            {
                deleteDelegate(cid);
            }
            catch (DeleteVetoedException dvE)
            {
                // protect this delegate from delete operation
                trc.debug(getClass(), "Delete vetoed: target=\u007b0\u007d client=\u007b1\u007d", new Object[]{dvE.getTarget(),dvE.getClient()});
                protectedDelegates.put(cid, delegates.get(cid));
                continue;
            }
            getFactory(cid).delete((SDTBaseIF) delegates.get(cid));
            SDTObjectDirectory.remove((SDTBaseIF) delegates.get(cid));
        }
        delegates = protectedDelegates;
    }

    /**
     * Create a new array with the type of the passed one but without any
     * contents.
     * @param a  array to get the type of, cannot be null
     * @return a new one
     */
    private static <T> T[] newArrayOfType(T[] a)
    {
        return newArrayOfType(a, a.length);
    }

    /**
     * Create a new array with the type of the passed one but without any
     * contents.
     * @param a  array to get the type of, cannot be null
     * @param size the length of the new array
     * @return a new one
     */
    private static <T> T[] newArrayOfType(T[] a, int size)
    {
        // The new array has the same component type and is filled with nulls, for example
        // String[3] gives a new String[3].
        a = (T[]) Array.newInstance(a.getClass().getComponentType(), size);
        return a;
    }

    protected LoggerIF log = null;

    protected TracerIF trc = null;

    private Map delegates = null;

    private SDTBaseIF delegate = null;
}
