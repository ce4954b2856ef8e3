package com.sap.sdt.util.misc;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Facade for simplification and encapsulation of reflection.
 * 
 */
public class ReflectionFacade {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/ReflectionFacade.java#1 $";

  /**
   * Classloader
   */
  private ClassLoader classLoader;


  /**
   * Returns the classloader.
   * 
   * @return The classloader being used.
   */
  public ClassLoader getClassLoader () {
    // This is null until setClassLoader is called, and every className-based overload depends on
    // it.
    return classLoader;
  }


  /**
   * Defines the classloader to use.
   * 
   * @param loader The classloader being used.
   */
  public void setClassLoader (ClassLoader loader) {
    // Later loads use the new loader; Class objects already returned stay tied to the loader that
    // defined them.
    this.classLoader = loader;
  }


  /**
   * Loads the specified class using the currently defined classloader. 
   * 
   * @param className Class name of the class to load.
   * @return The loaded class.
   * @throws ClassNotFoundException Failed loading class.
   * @throws NullPointerException Classloader not defined.
   */
  public Class loadClass(String className) throws ClassNotFoundException, NullPointerException {
    // A null loader makes this throw NullPointerException. ClassLoader.loadClass does not
    // initialize the class; static initializers run on first instantiation or static access.
    return getClassLoader().loadClass(className);
  }


  /**
   * Loads an array of the specified class.
   * 
   * @param className Class name of the component type of the array.
   * @return The class object.
   * @throws ClassNotFoundException Failed loading class.
   * @throws NullPointerException Classloader not defined.
   */
  public Class loadArrayClass(String className) throws ClassNotFoundException, NullPointerException {
    return loadArrayClass(loadClass(className));
  }


  /**
   * Loads an array of the specified class.
   * 
   * @param clazz The component type of the array.
   * @return The class object.
   * @throws ClassNotFoundException Failed loading class.
   * @throws NullPointerException The passed class is null.
   */
  public Class loadArrayClass(Class clazz) throws ClassNotFoundException, NullPointerException {
    // A zero-length array is created only to obtain its class. For example, String yields the
    // String[] class, and passing an array class adds one more dimension. A null component type
    // throws NullPointerException.
    return Array.newInstance(clazz, 0).getClass();
  }

  /**
   * Loads a method of the specified class.
   *  
   * @param className Class name of the class.
   * @param methodName Method name to load.
   * @param params Parameter types of the method to load.
   * @return The method object.
   * @throws ClassNotFoundException Failed loading class.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws NullPointerException Classloader not defined.
   */
  public Method getMethod(String className, String methodName, Class[] params) throws
      ClassNotFoundException,
      NoSuchMethodException, 
      NullPointerException {
    // Requires a classloader to be set; the class is loaded again on each call.
    return getMethod(loadClass(className), methodName, params);
  }


  /**
   * Loads a method of the specified class.
   *  
   * @param clazz The class.
   * @param methodName Method name to load.
   * @param params Parameter types of the method to load.
   * @return The method object.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws NullPointerException Argument clazz is null.
   */
  public Method getMethod(Class clazz, String methodName, Class[] params) throws
      NoSuchMethodException,
      NullPointerException {
    // Class.getMethod finds only public methods, inherited ones included. Parameter types must
    // match exactly, not merely be assignable, and a null params array means no parameters.
    return clazz.getMethod(methodName, params);
  }


  /**
   * Loads a constructor of the specified class.
   * 
   * @param className Class name of the class.
   * @param params Parameter types of the constructor to load.
   * @return A constructor object.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws ClassNotFoundException Failed loading class.
   * @throws NullPointerException Classloader not defined.
   */
  public Constructor getContructor(String className, Class[] params) throws
      NoSuchMethodException,
      ClassNotFoundException {
    // Requires a classloader to be set; both the class and the constructor are resolved on every
    // call.
    return getContructor(loadClass(className), params);
  }


  /**
   * Loads a constructor of the specified class.
   * 
   * @param clazz The class.
   * @param params Parameter types of the constructor to load.
   * @return A constructor object.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws NullPointerException Argument clazz is null.
   */
  public Constructor getContructor(Class clazz, Class[] params) throws
      NoSuchMethodException {

    // getConstructor finds only public constructors declared by this class itself; superclass
    // constructors are never returned.
    return clazz.getConstructor(params);
  }


  /**
   * Loads an instance of the specified class and creates a new instance thereof. Note: To reuse the instance for 
   * different objects is faster if you use the methods with the constructor.
   * 
   * @param className Class name of the class.
   * @param params Parameter types of the constructor to load.
   * @param args Arguments for the constructor.
   * @return The new instance.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws InstantiationException Failed creating a new instance.
   * @throws IllegalAccessException Security error.
   * @throws IllegalArgumentException Illegal argument types.
   * @throws InvocationTargetException Method throws an exception.
   * @throws ClassNotFoundException Failed loading class.
   */
  public Object getInstance(String className, Class[] params, Object[] args) throws
      NoSuchMethodException,
      InstantiationException,
      IllegalAccessException,
      IllegalArgumentException,
      InvocationTargetException,
      ClassNotFoundException {
    // Loads the class and looks up the constructor on every call. For repeated creation, fetch the
    // Constructor once and use the Constructor overload.
    return getInstance(loadClass(className), params, args);
  }


  /**
   * Loads an instance of the specified class and creates a new instance thereof. Note: To reuse the instance for 
   * different objects is faster if you use the methods with the constructor.
   * 
   * @param clazz The class.
   * @param params Parameter types of the constructor to load.
   * @param args Arguments for the constructor.
   * @return The new instance.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws InstantiationException Failed creating a new instance.
   * @throws IllegalAccessException Security error.
   * @throws IllegalArgumentException Illegal argument types.
   * @throws InvocationTargetException Method throws an exception.
   */
  public Object getInstance(Class clazz, Class[] params, Object[] args) throws
      NoSuchMethodException,
      InstantiationException,
      IllegalAccessException,
      IllegalArgumentException,
      InvocationTargetException {

    // The constructor is selected by params, and args must match those types. Primitive arguments
    // are passed boxed.
    return getInstance(getContructor(clazz, params), args);
  }


  /**
   * Loads an instance of the specified class and creates a new instance thereof. Note: The use of 
   * this method is faster than loading allways the method.
   * 
   * @param constructor The constructor of the dedicated class.
   * @param params Arguments for the constructor.
   * @return The new instance.
   * @throws InstantiationException Failed creating a new instance.
   * @throws InvocationTargetException Method throws an exception.
   * @throws IllegalAccessException Security error.
   * @throws IllegalArgumentException Illegal argument types.
   */
  public Object getInstance(Constructor constructor, Object[] params) throws
      InstantiationException,
      InvocationTargetException,
      IllegalAccessException,
      IllegalArgumentException {

    // Any exception thrown by the constructor arrives wrapped in InvocationTargetException. An
    // abstract class gives InstantiationException instead.
    return constructor.newInstance(params);
  }


  /**
   * Loads and returns the value of the field of the specified class and its object.
   * 
   * @param clazz The class where to load the field from.
   * @param obj Object where to load the field from. If you want to get a static field you pass null.
   * @param fieldName Name of the field.
   * @return The field value.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws IllegalAccessException Security error.
   * @throws InvocationTargetException Method throws an exception.
   * @throws IllegalArgumentException Illegal argument types.
   * @throws NullPointerException Argument clazz is null.
   */
  public Object getField(Class clazz, Object obj, String fieldName) throws
      NoSuchMethodException,
      IllegalAccessException,
      InvocationTargetException,
      IllegalArgumentException,
      NullPointerException {

    // The value is not read from a field directly but through a public no-argument JavaBean-style
    // getter.
    Method getterMethod = null;

    // Try with get
    try {
      // Property "name" maps to getName(). Upper-casing uses the English locale so the result does
      // not depend on the default locale. An empty fieldName throws
      // StringIndexOutOfBoundsException here.
      String getterName = "get" + fieldName.substring(0, 1).toUpperCase(Locale.ENGLISH) + fieldName.substring(1);
      getterMethod = getMethod(clazz, getterName, null);
    } catch (NoSuchMethodException e) {

      // Try with is
      String getterName = "is" + fieldName.substring(0, 1).toUpperCase(Locale.ENGLISH) + fieldName.substring(1);
      // Fallback for boolean-style getters, e.g. "enabled" becomes isEnabled(); the return type is
      // not checked. If this lookup also fails, its NoSuchMethodException reaches the caller.
      getterMethod = getMethod(clazz, getterName, null);
    }

    // obj may be null only when the getter is static; an instance getter with a null obj throws
    // NullPointerException.
    return getterMethod.invoke(obj, (Object[])null);
  }


  /**
   * Loads and returns the value of the field of the specified object. Note: If you have to reuse the field this method
   * is slower as the other methods. 
   * 
   * @param obj Object where to load the field from.
   * @param fieldName Name of the field.
   * @return The field value.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws IllegalAccessException Security error.
   * @throws InvocationTargetException Method throws an exception.
   * @throws IllegalArgumentException Illegal argument types.
   * @throws NullPointerException Argument obj is null.
   */
  public Object getField(Object obj, String fieldName) throws
      NoSuchMethodException,
      IllegalAccessException,
      InvocationTargetException,
      IllegalArgumentException,
      NullPointerException {
    // The runtime class of obj is searched, so getters declared only on a subclass are found as
    // well.
    return getField(obj.getClass(), obj, fieldName);
  }


  /**
   * Invokes the method of the specified object with the specified parameters. Note: Use this method if you have to 
   * methods for several objects in order to get a better performance.
   * 
   * @param method Method to invoke.
   * @param obj Object for which the method will be executed. If you want to invoke a static  method you pass null.
   * @param params Parameters of the method.
   * @return The return value of the method.
   * @throws IllegalAccessException Security error.
   * @throws InvocationTargetException Method throws an exception.
   * @throws IllegalArgumentException Illegal argument types.
   * @throws NullPointerException Argument method is null.
   */
  public Object invokeMethod(Method method, Object obj, Object[] params) throws
      IllegalAccessException,
      InvocationTargetException,
      IllegalArgumentException,
      NullPointerException {
    // Primitive arguments must be passed boxed. A primitive result comes back boxed, and a void
    // method returns null.
    return method.invoke(obj, params);
  }


  /**
   * Invokes the method of the specified object with the specified parameters. Note: Use this method if you have only to 
   * load the method once for the execution on one object.
   * 
   * @param className Class name of the class.
   * @param methodName Method name to load.
   * @param methodParams Parameter types of the method to load.
   * @param obj Object for which the method will be executed. If you want to invoke a static  method you pass null.
   * @param params Parameters of the method.
   * @return The return value of the method.
   * @throws ClassNotFoundException Failed loading class.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws IllegalAccessException Security error.
   * @throws InvocationTargetException Method throws an exception.
   * @throws IllegalArgumentException Illegal argument types.
   * @throws NullPointerException Classloader not defined.
   */
  public Object invokeMethod(String className, String methodName, Class[] methodParams, Object obj,
      Object[] params) throws
      ClassNotFoundException,
      NoSuchMethodException,
      IllegalAccessException,
      InvocationTargetException,
      IllegalArgumentException,
      NullPointerException {
    // Requires a classloader to be set; the class and the method are resolved again on every call.
    return invokeMethod(loadClass(className), methodName, methodParams, obj, params);
  }


  /**
   * Invokes the method of the specified object with the specified parameters. Note: Use this method if you have only to 
   * load the method once for the execution on one object.
   * 
   * @param clazz The class.
   * @param methodName Method name to load.
   * @param methodParams Parameter types of the method to load.
   * @param obj Object for which the method will be executed. If you want to invoke a static  method you pass null.
   * @param params Parameters of the method.
   * @return The return value of the method.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws IllegalAccessException Security error.
   * @throws InvocationTargetException Method throws an exception.
   * @throws IllegalArgumentException Illegal argument types.
   * @throws NullPointerException Argument clazz is null.
   */
  public Object invokeMethod(Class clazz, String methodName, Class[] methodParams, Object obj,
      Object[] params) throws
      NoSuchMethodException,
      IllegalAccessException,
      InvocationTargetException,
      IllegalArgumentException,
      NullPointerException {
    // The Method is looked up on every call; for repeated invocation, cache it and use the Method
    // overload.
    return invokeMethod(getMethod(clazz, methodName, methodParams), obj, params);
  }


  /**
   * Invokes the method of the specified object with the specified parameters. Note: Use this method if you have only to 
   * load the method once for the execution on one object.
   * 
   * @param methodName Method name to load.
   * @param methodParams Parameter types of the method to load.
   * @param obj Object for which the method will be executed.
   * @param params Parameters of the method.
   * @return The return value of the method.
   * @throws NoSuchMethodException A particular method does not exist.
   * @throws IllegalAccessException Security error.
   * @throws InvocationTargetException Method throws an exception.
   * @throws IllegalArgumentException Illegal argument types.
   * @throws NullPointerException Argument obj is null.
   */
  public Object invokeMethod(String methodName, Class[] methodParams, Object obj, Object[] params) throws
      NoSuchMethodException,
      IllegalAccessException,
      InvocationTargetException,
      IllegalArgumentException,
      NullPointerException {
    // The lookup uses obj's runtime class, so methodParams must exactly match a public method
    // signature visible on that class.
    return invokeMethod(getMethod(obj.getClass(), methodName, methodParams), obj, params);
  }
}
