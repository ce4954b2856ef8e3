/*
 * Registry that maps service names and their aliases to BuilderPair entries. A primary name and
 * each alias become separate keys that point to the same pair, and serviceNameSet records every
 * key added. A name can be registered only once; a second registration is rejected. Lookups of
 * unknown names throw an exception instead of returning null.
 */
package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.ucp.aserv.exception.DuplicateServiceNameException;
import com.sap.sdt.ucp.aserv.exception.ServiceNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceMapper implements AServTraceIF {
 
	
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ServiceMapper.java#1 $";
	
	private List<String> fileNameList = new ArrayList<String>();
	
	private Set<String> serviceNameSet = new HashSet<String>();
	
	private Map<String, BuilderPair> serviceMap = new HashMap<String, BuilderPair>();

  public void addFileName(String fileName){
    if (fileName != null) {
      fileNameList.add(fileName);
    }
  }

  /**
   * Joins the file names with commas; for example, "a.xml" and "b.xml" give "a.xml,b.xml". It
   * returns null when no file name was added.
   */
  protected String getFileNameListStr(){
    String fNames = null;
    for(Iterator it = fileNameList.iterator();it.hasNext();){
      if (fNames == null){
        fNames = (String)it.next();
      }
      else {
        fNames = fNames + "," + (String)it.next();
      }
    }
    return fNames;
  }

	public BuilderPair getBuilderPair(String serviceName) throws ServiceNotFoundException{
		BuilderPair bp = null;
		bp = serviceMap.get(serviceName);
		if (bp == null) throw new ServiceNotFoundException(serviceName);
		return bp;
	}

	/**
	 * The primary name is registered before the aliases. A duplicate alias throws partway through,
	 * and the names already added stay registered.
	 */
	protected void addBuilderPair(BuilderPair bp) throws DuplicateServiceNameException{
	   addBuilderPair(bp.getServiceName(), bp);
	   for(Iterator it = bp.getAliasNames().iterator();it.hasNext();){
	     String aliasServiceName = (String)it.next();
	     addBuilderPair(aliasServiceName, bp);
	   }
	}

	  private void addBuilderPair(String serviceName, BuilderPair bp) throws DuplicateServiceNameException{
	    if (serviceMap.containsKey(serviceName)){
	      throw new DuplicateServiceNameException(serviceName);
	    }
	    serviceMap.put(serviceName, bp);
	    serviceNameSet.add(serviceName);
	}
  
  public boolean isServiceAvailable(String name){
  	return serviceMap.containsKey(name);
  }
  
  public Set<String> getServiceNameSet(){
  	return serviceNameSet;
  }
}
