/*
 * Loads classes by name from a given set of jar files and uses reflection to create instances or
 * invoke methods on them. The constructor fixes a single class loader. Every later call that takes
 * a class name resolves it through that loader.
 */
package com.sap.sdt.jmt.util;

import com.sap.engine.offline.FileClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utility class for the loading of classes in runtime.
 */

public class ReflectionUtils  {
   
    private ClassLoader cl = null;
    
    public ReflectionUtils(String[] classPath)  {
        ClassLoader parentClassLoader = this.getClass().getClassLoader();
        // A null or empty path array means no extra jars, so classes come from this class's own
        // loader.
        if (classPath==null || classPath.length==0) {
            cl = parentClassLoader;
        }
        else {
            cl = new FileClassLoader(
                                      parentClassLoader, "Reflection Tool File Class Loader");
            ((FileClassLoader)cl).addJars(classPath);
        }
    }
    
    public Object initialize(String className) 
        throws IllegalAccessException, ClassNotFoundException,
            InstantiationException {

        // Class.newInstance needs an accessible no-argument constructor.
        return cl.loadClass(className).newInstance();
      }
    
    public Object initialize(String className, Class[] parameterTypes, 
        Object[] initArgs) throws IllegalArgumentException, 
            InstantiationException, InvocationTargetException, 
            NoSuchMethodException, ClassNotFoundException,
            IllegalAccessException {
        return cl.loadClass(className).getConstructor(parameterTypes).newInstance(initArgs);
    }
 
    
    public Object executeMethod(Object obj, String methodName, 
        Class[] parameterTypes,  Object[] args) 
    throws SecurityException, NoSuchMethodException,
    IllegalAccessException, InvocationTargetException {

        // The lookup uses the object's runtime class, and getMethod finds only public methods,
        // including inherited ones.
        Method m = obj.getClass().getMethod(methodName,parameterTypes);
        return m.invoke(obj, args);
    }
    
    public Object executeStaticMethod(String className, String methodName, Class[] parameterTypes, Object[] args) 
        throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException {
        // A null target is passed to invoke, so only static methods can be called this way.
        return cl.loadClass(className).getMethod(methodName,parameterTypes).invoke(null,args);
    }
 
}
