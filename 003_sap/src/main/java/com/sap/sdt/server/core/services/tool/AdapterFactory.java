/*
 * Static factory that loads the class named by ToolInfo.getAdapterClass and calls its public
 * constructor that takes a single ToolInfo. Every reflection failure is printed and null is
 * returned, so callers must check the result. A loaded class that does not implement ToolAdapterIF
 * throws ClassCastException, which is not caught here.
 */
package com.sap.sdt.server.core.services.tool;

import com.sap.sdt.engine.core.services.tool.ToolInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class AdapterFactory 
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/AdapterFactory.java#2 $";
  
  private AdapterFactory() 
  {
  }
  
  public static ToolAdapterIF createTool(ToolInfo info)
  {
    ToolAdapterIF adapter = null;
    
    try
    {
      Class[] argTypes = { ToolInfo.class };      
      Class adapterClass = Class.forName(info.getAdapterClass());
      // getConstructor finds only a public constructor whose parameter list is exactly (ToolInfo).
      Constructor ctor = adapterClass.getConstructor(argTypes);
      adapter = (ToolAdapterIF)ctor.newInstance(info);
    }
    catch(ClassNotFoundException cnfE)
    {
      cnfE.printStackTrace();
    }
    catch(SecurityException sE)
    {
      sE.printStackTrace();
    }
    catch(NoSuchMethodException nsmE)
    {
      nsmE.printStackTrace();
    }
    catch(IllegalArgumentException iArgE)
    {
      iArgE.printStackTrace();
    }
    catch(InstantiationException iE)
    {
      iE.printStackTrace();
    }
    catch(IllegalAccessException iAccE)
    {
      iAccE.printStackTrace();
    }
    catch(InvocationTargetException itE)
    {
      // The adapter constructor itself threw; its exception is the cause of this one.
      itE.printStackTrace();
    }
    
    return adapter;
  }
}
