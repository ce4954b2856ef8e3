/*
 * Holds a reflected method as serializable data (declaring class, name and parameter class
 * descriptors) so it can be turned back into a Method later through a given class loader. The
 * constructor also records whether a caller must wait for a response.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.diag.JavaException;

import java.io.Serializable;
import java.lang.reflect.Method;

/***********************************************************************
 * 
 * Description:  Helper class to handle methods
 *
 **********************************************************************/
class MethodDesc implements Serializable
{
private ClassDesc cls = null;
private String name = null;
private ClassDesc[] params = null;
/**
 * Field <code>needsResponse</code> if set, the result of this method is
 * needed by the caller.
 */
private boolean  needsResponse = false;

MethodDesc( Method method)
{
  cls = new ClassDesc( method.getDeclaringClass());
  name = method.getName();
  
Class[] types = method.getParameterTypes();  
  
  params = new ClassDesc[ types.length];
  for ( int i = 0; i < params.length; i++)
  {
    params[ i] = new ClassDesc( types[ i]);
  }
  
  // A response is needed if the method returns a non-void value or declares any exception type, so
  // void m() throws IOException needs one and plain void m() does not.
  needsResponse = hasReturnValue( method) || hasExceptions( method);  
}

public String toString()
{
StringBuffer str = new StringBuffer();

  str.append( cls.toString() + "." + name + "(");
  // With no parameters the result ends in empty parentheses; otherwise parameters are
  // comma-separated with no spaces.
  if ( params != null && params.length > 0)
  {
    str.append( params[ 0].toString());
    for ( int i = 1; i < params.length; i++)
    {
      str.append( "," + params[ i].toString());
    }
  }
  str.append( ")");
  
  return str.toString();
}

Method getMethod(ClassLoader cL) throws ProxyException
{
  try
  {
  Class[] types = new Class[ params.length];
  
    for ( int i = 0; i < types.length; i++)
    {
      types[ i] = params[ i].getCls(cL);
    }
    
    // Class.getMethod finds only public methods, inherited ones included; lookup failures below
    // are wrapped in ProxyException.
    return cls.getCls(cL).getMethod( name, types);
  }
  catch ( ClassNotFoundException cnfE)
  {
    throw new ProxyException( new JavaException( cnfE));
  }
  catch ( NoSuchMethodException nsmE)
  {
    throw new ProxyException( new JavaException( nsmE));
  }
}

/**
 * Method <code>needsResponse</code> defines if the results of execution
 * are needed by the caller
 * 
 * @return a <code>boolean</code> value
 */
boolean needsResponse()
{
  return needsResponse;
}

private boolean hasReturnValue(Method method)
{
  return ( method.getReturnType() != void.class);
}

private boolean hasExceptions(Method method)
{
  return ( method.getExceptionTypes().length != 0);
}

}
