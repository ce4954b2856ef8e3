package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.ControlFactoryIF;
import com.sap.sdt.engine.core.communication.FactoryKey;
import com.sap.sdt.engine.core.communication.IDRegistry;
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
 * Server-side master of a control. Each client gets its own delegate, kept per ClientID. The proxy
 * from getDelegate() routes every call through invoke(). Subclasses keep copies of the values they
 * set so that updateDelegate can replay them to clients whose delegate is created later.
 */
public abstract class SDTBase
  implements InvocationHandler, SDTConstants
{

  //////////////////////////////////////////////////////////////////////////////
  // TYPE DEFINITIONS
  //


  /**
   * Source control revision information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTBase.java#1 $";

  /**
   * Constant used for exceptional method calls.
   */
  private static final int METHOD_UNKNOWN = -1;
  
  /**
   * Constant used for serialization purposes.
   */
  private static final int METHOD_SERIALIZE = 0;

  /**
   * Constant used for inbound calls (from the client).
   */
  private static final int METHOD_INBOUND = 1;

  /**
   * Constant used for outbound calls (to the client).
   */
  private static final int METHOD_OUTBOUND = 2;

  
  //////////////////////////////////////////////////////////////////////////////
  // ATTRIBUTES
  //


  /**
   * Logger.
   */
  protected /*NOT FINAL*/ LoggerIF log = null;

  /**
   * Tracer.
   */
  protected /*NOT FINAL*/ TracerIF trc = null;


  /**
   * Map of client IDs to the delegates of the respective clients.
   */
  private Map<ClientID, SDTBaseIF> delegates = null;

  /**
   * Proxy delegate dispatching calls to the client delegates.
   */
  private SDTBaseIF delegate = null;


  //////////////////////////////////////////////////////////////////////////////
  // INITIALIZATION
  //


  /**
   * Constructor.
   */
  protected SDTBase()
  {
    // Keyed by ClientID, so ClientID equals and hashCode decide whether a client reuses its
    // delegate or gets a new one.
    this.delegates = new HashMap<ClientID, SDTBaseIF>();
    this.log = Configuration.getLogger();
    this.trc = Configuration.getTracer();
  }


  //////////////////////////////////////////////////////////////////////////////
  // CALL HANDLING
  //


  /**
   * Dispatches the method call by creating the required return value or 
   * invoking at all clients.
   * 
   * @param proxy the proxy object that invoked the method
   * @param method the invoked method
   * @param args the arguments to the current method
   * @return the result for the executed method, <code>null</code> if the 
   * current method has no result value
   * @throws Throwable the exception that was thrown by the invoked method
   */
  public final Object invoke(Object proxy, Method method, Object[] args) 
    throws Throwable
  {
    // A void method goes to every client that has a delegate. A method with a result goes to the
    // current client only, because only one value can be returned.
    switch(getMethodType(method)) {
      case METHOD_SERIALIZE:
        // Reached when replace() calls DelegateContainerIF.get(cid) on one of these proxies.
        // args[0] is the client whose real delegate is wanted.
        return invokeSerializeCall((ClientID)args[0]);
      case METHOD_INBOUND:
        return invokeInboundCall(method, args);
      case METHOD_OUTBOUND:
        invokeOutboundCall(method, args);
        return null;
      default:
        throw new IllegalArgumentException("Illegal method type");
    }
  }


  /**
   * Returns the proxy delegate dispatching calls to the client delegates.
   * 
   * @return the proxy <code>SDTBaseIF</code> implementation
   */
  public final SDTBaseIF getDelegate()
  {
    // Created on first use and cached, so every later call returns the same proxy.
    if(this.delegate == null) {
      this.delegate = delegate(getInterface());
    }
    return this.delegate;
  }


  /**
   * Returns the Delegate for the specified client.
   * 
   * @param cid <code>ClientID</code> to return the <code>SDTBaseIF</code> for
   * @return the <code>SDTBaseIF</code> for the <code>ClientID</code>
   */
  public final SDTBaseIF getDelegate(ClientID cid)
  {
    if(!this.delegates.containsKey(cid)) {
      this.trc.debug(getClass(), "Creating delegate for " + cid);
      SDTBaseIF newDelegate = createDelegate(cid);
      // The entry goes into the map before updateDelegate runs. The subclass getDelegate(cid)
      // calls inside updateDelegate then find it instead of creating a second delegate.
      this.delegates.put(cid, newDelegate);
      // register new delegate instance and this instance
      SDTObjectDirectory.put(newDelegate, this);
      // Replays all stored state to the new delegate, so a client that connects late sees the same
      // values as the others.
      updateDelegate(cid);
    }
    return this.delegates.get(cid);
  }


  /**
   * Returns true if the instance has a delegate for a certain client.
   * 
   * @param cid <code>ClientID</code> for which the delegate question is asked
   * @return <code>true</code> if the instance has a delegate controlling the client
   */
  public final boolean hasDelegate(ClientID cid)
  {
    return this.delegates.containsKey(cid);
  }


  /**
   * Destroys the delegate at the client with the specified client ID.
   * 
   * @param cid <code>ClientID</code> to destroy delegate for
   */
  public final void destroyDelegate(ClientID cid)
  {
    this.trc.debug(getClass(), "Destroying delegate for " + cid);
    try {
      // Runs first so subclasses can release per-client resources, such as listener registrations,
      // while the delegate still exists. A veto leaves the factory, the directory and the map
      // untouched.
      deleteDelegate(cid);
    }
    catch(DeleteVetoedException dvE) {
      this.trc.debug(getClass(), "Delete vetoed: target={0} client={1}", new Object[] {dvE.getTarget(), dvE.getClient()});
      // veto: abort & do not remove objects from worker table
      return;
    }
    // The factory call and the directory call both look the delegate up in the map, so the map
    // entry must be removed last.
    getFactory(cid).delete(this.delegates.get(cid));
    SDTObjectDirectory.remove(this.delegates.get(cid));
    this.delegates.remove(cid);
  }


  //////////////////////////////////////////////////////////////////////////////
  // ABSTRACT METHODS
  //


  /**
   * Returns the interface implemented by the specialized base class. This method
   * is called while initializing the <code>delegate</code> object, which will
   * then be upcasted to this interface type. 
   * <p>
   * Example for an implementation:
   * <code>
   * public Class getInterface() {
   *   return SDTButtonIF.class;
   * }
   * </code>
   * 
   * @return the interface implemented by the base class
   */
  protected abstract Class<?> getInterface();


  /**
   * Dynamically creates the delegate for the transparent handling of the 
   * interface. The method has to be implemented by the specialized instance.
   * <p>
   * Example for an implementation:
   * <code>
   * public SDTBaseIF createDelegate(ClientID cid) {
   *   return (SDTBaseIF)getFactory(cid).createButton();
   * }
   * </code>
   * 
   * @param cid the <code>ClientID</code> to create the delegate for
   * @return the delegate for the client
   */
  protected abstract SDTBaseIF createDelegate(ClientID cid);


  /**
   * This method updates a client delegate with all set values. Note that the 
   * implementation of this method has to respect the parent lineage of calls,
   * i.e. it has to start with the child's updateDelegate.
   */
  protected abstract void updateDelegate(ClientID cid);


  /**
   * This method may initiate destruction state-specific fields of a control.
   * Note that this method gets called before the controls are actually 
   * destroyed at the client.
   * 
   * @param cid ClientID to delete the delegate for
   * @throws DeleteVetoedException thrown if the delegate may not be
   *     deleted.
   */
  protected abstract void deleteDelegate(ClientID cid) throws DeleteVetoedException;


  /**
   * This method has to be implemented for each specialized instance. It is 
   * responsible for calling <code>delegate.get(ID);</code> and returning the 
   * corresponding value.
   * <p>
   * <tt>
   * protected Object invokeSerializeCall(ClientID cid) {<br>
   * &nbsp;&nbsp;return executeSerializeCall(cid);
   * }
   * </tt>
   * 
   * @param cid the <code>ClientID</code> value this delegate is controlling
   * @return the <code>Object</code> stored by the delegate
   */
  protected abstract Object invokeSerializeCall(ClientID cid);


  /**
   * This method handles all calls with return value, i.e. <code>isVisible()</code>
   * or <code>equals()</code> methods. The method has to be implemented for each
   * specialized instance, which basically sums up to 
   * <tt>Object retValue = <i>executeInboundCall</i>(method, args);return retValue;</tt>
   * <p>
   * Example for an implementation:
   * <tt>
   * protected Object invokeInboundCall(Method method, Object[] args) 
   *   throws Throwable
   * {
   * &nbsp;Object retValue = executeInboundCall(method, args);
   * &nbsp;return retValue;
   * }
   * </tt>
   * 
   * @param method the <code>Method</code> to invoke
   * @param args arguments to the method
   * @return the returned value
   * @throws Throwable in case of problems
   */
  protected abstract Object invokeInboundCall(Method method, Object[] args)
    throws Throwable;


  /**
   * This method handles all calls with no return value, i.e. <code>setVisible()</code>.
   * The method has to be implemented for each specialized instance, which 
   * basically sums up to <tt><i>executeOutboundCall</i>(method, args);</tt>
   * <p>
   * Example for an implementation:
   * <tt>
   * protected void invokeOutboundCall(Method method, Object[] args)
   *   throws Throwable
   * {
   * &nbsp;executeOutboundCall(method, args);
   * }
   * </tt>
   * 
   * @param method the <code>Method</code> to invoke
   * @param args arguments to the method
   * @throws Throwable in case of problems
   */
  protected abstract void invokeOutboundCall(Method method, Object[] args)
    throws Throwable;


  //////////////////////////////////////////////////////////////////////////////
  // METHOD EXECUTION
  //


  /**
   * This method should be called from the <code>invokeSerializeCall()</code> method. 
   * It retrieves the delegate for the respective <code>ClientID</code>.
   *  
   * @param cid the <code>ClientID</code> value this delegate is controlling
   * @return the <code>Object</code> stored by the delegate
   */
  protected final Object executeSerializeCall(ClientID cid)
  {
    return invokeGet(cid);
  }


  /**
   * This method executes a method on all concrete delegates.
   *  
   * @param method the <code>Method</code> to invoke
   * @param args arguments to the method
   * @throws Throwable in case of problems
   */
  protected final void executeOutboundCall(Method method, Object[] args)
    throws Throwable
  {
    // Only clients that already have a delegate receive the call; later clients get the value
    // through updateDelegate. The arguments are rebuilt for each client, because any proxy among
    // them must become that client's own delegate.
    for (Iterator<ClientID> it = this.delegates.keySet().iterator(); it.hasNext();) {
      ClientID cid = it.next();
      Object[] newArgs = replace(cid, args);
      this.trc.debug(getClass(), "Invoking " + method.getName() + " on " + cid);
      // The delegate must implement the interface that declares method. An exception from the
      // delegate is unwrapped from InvocationTargetException and rethrown.
      try {
        method.invoke(getDelegate(cid), newArgs);
      }
      catch(InvocationTargetException itE) {
        throw itE.getTargetException();
      }
    }
  }


  /**
   * This method executes a method for the current client only. This method
   * has to be called from a worker thread, as it assumes the state of the 
   * thread/common communication.
   * 
   * @param method the <code>Method</code> to invoke
   * @param args arguments to the method
   * @return the <code>Object</code> value of the delegate call
   * @throws Throwable in case of problems
   */
  protected final Object executeInboundCall(Method method, Object[] args)
    throws Throwable
  {
    // always call for current client, therefore get from registry
    ClientID cid = IDRegistry.getCurrentClient();
    // The current client is bound to the thread, so a null here means the call did not come from a
    // worker thread.
    if(cid == null) {
      throw new IllegalThreadStateException("inbound method must be called from worker thread");
    }
    Object[] newArgs = replace(cid, args);
    this.trc.debug(getClass(), "Invoking " + method.getName() + " on " + cid);
    // Creates and initializes this client's delegate on demand if it has none yet.
    try {
      return method.invoke(getDelegate(cid), newArgs);
    }
    catch(InvocationTargetException itE) {
      throw itE.getTargetException();
    }
  }


  /**
   * Returns the generic client-server factory with the <code>SDT</code> key.
   * 
   * @param cid the <code>ClientID ID</code> to return <code>ControlFactoryIF</code> for
   * @return the <code>ControlFactoryIF</code> to create and delete controls
   */
  protected final SDTControlFactoryIF getFactory(ClientID cid)
  {
    // One factory per client and server pair. The "SDT" key selects the control factory, and the
    // server part is always this server's ID.
    return (SDTControlFactoryIF)getFactory("SDT", 
                                           cid, 
                                           SDTServerAdmin.getInstance().getID());
  }


  /**
   * Returns the generic client-server factory with the specified key.
   * 
   * @param facKey the <code>FactoryKey</code> part
   * @param cid the <code>ClientID ID</code> to return <code>ControlFactoryIF</code> for
   * @param sid the <code>ServerID</code> specifying the current server
   * @return the <code>ControlFactoryIF</code> to create and delete controls
   */
  protected final ControlFactoryIF getFactory(String facKey, 
      ClientID cid, 
      ServerID sid)
  {
    FactoryKey fK = new FactoryKey(facKey, cid, sid);
    return Configuration.getControlFactory(fK);
  }


  /**
   * Handle object destruction. Destroys all delegates that are not vetoed
   * and then calls <code>super.finalize()</code>.
   */
  @Override
  protected final void finalize()
    throws Throwable
  {
    Configuration.getTracer().debug(getClass(), "Finalizing.");
    // Calls the private overload, which destroys every delegate except those whose deletion is
    // vetoed.
    destroyDelegate();
    super.finalize();
  }


  //////////////////////////////////////////////////////////////////////////////
  // INTERNAL METHODS
  //


  /**
   * Returns the type of a method call by analyzing the return type and the
   * parameters of the method. Note that "inbound" calls always return a value,
   * whereas "outbound" calls never return an object.
   * 
   * @param method the method to analyze
   * @return the method type
   */
  private int getMethodType(Method method)
  {
    // Must be tested before the return type. get(ClientID) returns a value and would otherwise be
    // dispatched as an inbound call.
    if(isGet(method)) {
      return METHOD_SERIALIZE;
    }
    if(method.getReturnType() != Void.TYPE) {
      return METHOD_INBOUND;
    }
    if(method.getReturnType() == Void.TYPE) {
      return METHOD_OUTBOUND;
    }
    return METHOD_UNKNOWN;
  }


  /**
   * Returns true if a method is a "get" method.
   * 
   * @param method the method to analyze
   * @return true if the method is a "get" method, false otherwise
   */
  private boolean isGet(Method method)
  {
    // Only the exact signature get(ClientID) counts. Any other method named get is classified by
    // its return type.
    if(!method.getName().equals("get")) {
      return false;
    }
    Class<?>[] params = method.getParameterTypes();
    if(params.length == 1 &&
        params[0] == ClientID.class)
    {
      return true;
    }
    return false;
  }


  /**
   * Handles invocation of "get" methods.
   */
  private Object invokeGet(ClientID cid)
  {
    return (Object)getDelegate(cid);
  }


  /**
   * This method is used to create the delegate container.
   * 
   * @param iface the class to proxy the interface for
   * @return a delegate for the interface
   */
  private SDTBaseIF delegate(Class<?> iface)
  {
    SDTBaseIF container = null;
    // The proxy class is defined in the interface's class loader, so DelegateContainerIF must be
    // visible from that loader as well.
    ClassLoader cl = iface.getClassLoader();
    Class<?>[] classes = new Class[] 
      {iface, DelegateContainerIF.class};
    // The proxy also implements DelegateContainerIF. When it is passed as an argument, replace()
    // can swap it for the matching client delegate through get(cid).
    container = (SDTBaseIF)Proxy.newProxyInstance(cl, classes, this);
    return container;
  }
  

  /**
   * This method replaces all <code>DelegateContainerIF</code> elements in the
   * specified set of arguments, including nested arrays, with the container's
   * delegate for the specified client.
   * 
   * @param cid ID of the current client
   * @param args set of arguments to (possibly) replace
   * @return the replaced set of arguments
   */
  private Object[] replace(ClientID cid, Object[] args)
  {
    // Methods without parameters are invoked by the proxy with null args. Null is passed through
    // unchanged.
    if(args == null) {
      return null;
    }
    // The copy keeps the runtime component type, so the array still matches the parameter type,
    // and args is never modified. Example: for client c, {proxyA, "x", SDTButtonIF[]{proxyB}}
    // becomes {A's delegate for c, "x", SDTButtonIF[]{B's delegate for c}}. Primitive arrays are
    // not Object[] and are passed on as they are.
    Object[] newArgs = newArrayOfType(args);
    for(int i = 0; i < newArgs.length; i++) {
      if(args[i] instanceof Object[]) {
        newArgs[i] = replace(cid, (Object[])args[i]);
      } 
      else if(args[i] instanceof DelegateContainerIF) {
        newArgs[i] = ((DelegateContainerIF)args[i]).get(cid);
      } 
      else {
        newArgs[i] = args[i];
      }
    }
    return newArgs;
  }

  
  /**
   * Returns a new array of same type and size as the specified one.
   * 
   * @param a array to return new instance for
   * @throws NullPointerException if <code>a</code> is <code>null</code>
   * @return new instance of same size as argument
   */
  @SuppressWarnings("unchecked")
  private static <T> T[] newArrayOfType(T[] a)
  {
      return newArrayOfType(a, a.length);
  }

  
  /**
   * Returns a new array of same type and specified size as the specified one.
   * 
   * @param a array to return new instance for
   * @param size the size of the new array
   * @throws NegativeArraySizeException if <code>size</code> is negative
   * @throws NullPointerException if <code>a</code> is <code>null</code>
   * @return new instance of size <code>size</code>
   */
  @SuppressWarnings("unchecked")
  private static <T> T[] newArrayOfType(T[] a, int size)
  {
      a = (T[])Array.newInstance(a.getClass().getComponentType(), size);
      return a;
  }


  /**
   * Destroys all delegates. Note that target objects can veto against a delete;
   * delegates whose deletion is vetoed are kept.
   */
  private void destroyDelegate()
  {
    // A new map is built instead of removing entries during iteration, which would break the
    // keySet iterator. Vetoed delegates are the only ones kept.
    Map<ClientID, SDTBaseIF> protectedDelegates = new HashMap<ClientID, SDTBaseIF>();
    for (Iterator<ClientID> it = this.delegates.keySet().iterator(); it.hasNext();) {
      ClientID cid = it.next();
      try {
        deleteDelegate(cid);
      }
      catch(DeleteVetoedException dvE) {
        this.trc.debug(getClass(), "Delete vetoed: target={0} client={1}", new Object[] {dvE.getTarget(), dvE.getClient()});
        // veto: keep the delegate
        protectedDelegates.put(cid, this.delegates.get(cid));
        continue;
      }
      // Same order as destroyDelegate(ClientID): the subclass cleanup first, then the factory,
      // then the directory.
      getFactory(cid).delete(this.delegates.get(cid));
      SDTObjectDirectory.remove(this.delegates.get(cid));
    }
    this.delegates = protectedDelegates;
  }
}
