package com.sap.sdt.util.dyn;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Abstract basis class for all wrapper classes.
 */
public abstract class AbstractWrapper {
  /**  RCSINFO field of SCCS is to identify a class file with his source. */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/dyn/AbstractWrapper.java#1 $";

  /**
   * Internal, reused trace service.
   */
  TracerIF trc = TracerAdmin.getTracer();




  /**
   * Finds and loads the wrapped library.
   * 
   * @param  classLoader [0..1] ClassLoader to be used for class loading or <code>null</code> for using the
   *         class loader used to load the wrapper base class.
   * @throws LoadingException  A problem with loading and linking the wrapped class occured.
   */
  protected abstract void load(ClassLoader classLoader) throws LoadingException;


  /**
   * Factory method to create the wrapped object.
   * @throws WrapperException  A problem with the object creation occured.
   */
  protected abstract void newInstance()
      throws WrapperException;


  /**
   * Provides the name of the wrapped class.
   * @return The name of the wrapped class.
   */
  public abstract String getWrappedClassName();


  /**
   * Returns the wrapped object.
   * @return The wrapped object.
   */
  protected abstract Object getObject();




  /**
   * Invokes an instance method of the wrapped object without parameters.
   * 
   * @param  method The method to be invoked.
   * @throws WrappedMethodException There was an exception thrown by the wrapped (called) method.
   * @throws InvocationException  A problem within the invocation framework occurs: Security, detection
   *          and instantiation problems.
   * @return Return value of the called method.
   */
  protected final Object invoke(Method method)
      throws WrappedMethodException,
             InvocationException {
    // An empty array, not null, so the wrapped method is called with no arguments.
    return invoke(method, new Object[0]);
  }


  /**
   * Invokes an instance method of the wrapped object with one parameter.
   * 
   * @param  method The method to be invoked.
   * @param  arg1   Argument number 1.
   * @throws WrappedMethodException There was an exception thrown by the wrapped (called) method.
   * @throws InvocationException  A problem within the invocation framework occurs: Security, detection
   *          and instantiation problems.
   * @return Return value of the called method.
   */
  protected final Object invoke(Method method, Object arg1)
      throws WrappedMethodException,
             InvocationException {
    // A null argument becomes a one-element array holding null. It is passed as a single null
    // parameter.
    return invoke(method, new Object[] { arg1 });
  }


  /**
   * Invokes an instance method of the wrapped object with two parameters.
   * 
   * @param  method The method to be invoked.
   * @param  arg1   Argument number 1.
   * @param  arg2   Argument number 2.
   * @throws WrappedMethodException There was an exception thrown by the wrapped (called) method.
   * @throws InvocationException  A problem within the invocation framework occurs: Security, detection
   *          and instantiation problems.
   * @return Return value of the called method.
   */
  protected final Object invoke(Method method, Object arg1, Object arg2)
      throws WrappedMethodException,
             InvocationException {
    return invoke(method, new Object[] { arg1, arg2 });
  }


  /**
   * Invokes an instance method of the wrapped object with an array of arguments.
   * 
   * @param  method The method to be invoked.
   * @param  args   Arguments.
   * @throws WrappedMethodException There was an exception thrown by the wrapped (called) method.
   * @throws InvocationException  A problem within the invocation framework occurs: Security, detection
   *          and instantiation problems.
   * @return Return value of the called method.
   */
  @SuppressWarnings("boxing")
  protected final Object invoke(Method method, Object[] args)
      throws WrappedMethodException,
             InvocationException {

    // Checked exceptions, and runtime exceptions such as a null target for an instance method, are
    // caught below. Errors propagate unchanged.
    try {

      trc.debug(this.getClass(), "Invoking method {0}", method);

      // For a static method the object from getObject() is ignored.
      return method.invoke(getObject(), args);

    } catch (InvocationTargetException e1) {
      // The target exception is unwrapped, so callers see what the wrapped method threw rather
      // than the reflection wrapper.
      throw new WrappedMethodException(method, e1.getTargetException());
    } catch (Exception e3) {
      // Everything else is a failure of the reflective call itself, such as access or argument
      // mismatch, and is reported as an invocation problem.
      throw new InvocationException(method, e3);
    }

  }


}
