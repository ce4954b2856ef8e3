/*
 * Turns XML service definition files into a ServiceMapper. getMapper starts a fresh mapper and
 * processes the files in list order. Each top-level service element becomes a BuilderPair, made
 * from its name, alias, builder and description children, and is added to the mapper. Other
 * top-level elements are skipped. The first unreadable file or invalid entry stops the build with
 * MapperBuilderException, after the error is logged.
 */
package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.aserv.exception.DuplicateServiceNameException;
import com.sap.sdt.ucp.aserv.exception.InvalidMapEntryException;
import com.sap.sdt.ucp.aserv.exception.MapperBuilderException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.xml.IllegalTagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLIllegalAttributeValueException;
import com.sap.sdt.util.xml.XMLIllegalContentValueException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ServiceMapperBuilder implements XmlConstantsIF, LoggingEnabledIF, AServTraceIF, MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ServiceMapperBuilder.java#1 $";
	
	LoggerIF log = new NullLogger();
	
	/**
	 * Shared target of the overloads that take no mapper argument; it is replaced on each
	 * getMapper call.
	 */
	private ServiceMapper mapper = new ServiceMapper();

	protected ServiceMapperBuilder(){
	}
	
	public void setLogger(LoggerIF _log) {
		log = _log;
	}

	public LoggerIF getLogger() {
		return log;
	}
	
	/**
	 * Because the mapper is reset first, entries from earlier calls are never carried into the
	 * result.
	 */
	protected ServiceMapper getMapper(List fileNameList) throws MapperBuilderException {
	    resetMapper();
	    addEntriesFromFileList(fileNameList);
		trc.info(this.getClass(),"ServiceMapper created from files {0}", SString.toCommaString(fileNameList));
	    return mapper;
	}

	void resetMapper(){
		mapper = new ServiceMapper();
	}

	void addEntriesFromFileList(List fileNameList) throws MapperBuilderException {
    String fileName = null;
    for(Iterator it = fileNameList.iterator();it.hasNext();){
          fileName = (String)it.next();
          addEntriesFromFile(fileName);
    }    
	}
	
	/**
	 * A parse failure is logged, followed by a message naming the file, and then wrapped with the
	 * file name. The same handling applies to DiagException failures while an entry is being
	 * added.
	 */
	void addEntriesFromFile(String fileName) throws MapperBuilderException {
	  XMLElementIF sdtContainer = null;
    trc.info(this.getClass(),"Processing file {0}: {1}.", fileName,"");
	  log.info(this.getClass(),"msg.ucp.aserv.ctrl.0001",fileName);
       try {
	     sdtContainer = XMLAdmin.createXMLElement(fileName);
       }
       catch(XMLException ex){
         log.error(this.getClass(),ex);  	     
	     log.info(this.getClass(),"msg.ucp.aserv.ctrl.0006",fileName);
	     throw new MapperBuilderException(fileName, ex);
	   }
	   XMLElementIF subElem = null;
	   for(Iterator it = sdtContainer.getSubElements(); it.hasNext();){
	     subElem = (XMLElementIF)it.next();
	     // Element names are turned into the integer IDs of XmlConstantsIF, so only the service
	     // tag triggers an entry here.
	     switch(DtdConstants.constants.getID(subElem.getName())){
	     case SDTD_TAG_SERVICE:
	       try{
	         addServiceMapEntry(subElem);
	       }catch (DiagException ex){
		     log.error(this.getClass(), ex);
		     log.info(this.getClass(), "msg.ucp.aserv.ctrl.0006", fileName);
		     throw new MapperBuilderException(fileName, ex);
	       }
	       break;
	     default:
	       break;
	     }
	   }
	   log.info(this.getClass(),"msg.ucp.aserv.ctrl.0002",fileName);	  
	}

	/**
	 * Convenience overload that targets the builder's current mapper.
	 */
	void addServiceMapEntries(List xElemList) throws DuplicateServiceNameException, InvalidMapEntryException {
		addServiceMapEntries(xElemList,mapper);
	}

  
	void addServiceMapEntry(XMLElementIF xElem) throws DuplicateServiceNameException, InvalidMapEntryException {
		addServiceMapEntry(xElem,mapper);
	}

	protected void addServiceMapEntries(List xElemList, ServiceMapper mapper) throws DuplicateServiceNameException, InvalidMapEntryException {
		XMLElementIF xElem = null;
	    for(Iterator it=xElemList.iterator();it.hasNext();){
	    	xElem = (XMLElementIF)it.next();
			addServiceMapEntry(xElem, mapper);
	    }
	}

	protected void addServiceMapEntry(XMLElementIF xElem, ServiceMapper mapper) throws DuplicateServiceNameException, InvalidMapEntryException {
	      // A null mapper makes the call a no-op and does not even parse the element.
	      if (mapper == null) return;
	      mapper.addBuilderPair(createServiceMapEntry(xElem));
	}
	  
	/**
	 * Reads the required name attribute, then scans the child elements. For example, service name
	 * X with requestDescriptionBuilder A, requestExecutorBuilder B and alias Y yields
	 * BuilderPair(X, {Y}, A, B). A missing or empty name fails, and so does any child tag other
	 * than the four accepted ones. If a builder or description tag repeats, the last one wins.
	 * Aliases are collected in a set, so repeated aliases collapse to one.
	 */
	protected BuilderPair createServiceMapEntry(XMLElementIF xElem) throws InvalidMapEntryException {
		XMLElementIF subElem = null;
		String serviceName = null;
		Set<String> aliasNames = new HashSet<String>();
        String rdBuilderClassName = null;
        String exBuilderClassName = null;
        String description = null;
        
	    trc.info(this.getClass(),"Processing tag {0}",SDTD_TAG_SERVICE_STR);
	    try {
          serviceName = xElem.getAttrString(SDTD_A_NAME_STR);
	    }catch (XMLException ex){
	      trc.error(ServiceMapperBuilder.class, ex);
	      trc.info(ServiceMapperBuilder.class, "Tag \"{0}\" does not contain attr \"{1}\"", SDTD_TAG_SERVICE_STR, SDTD_A_NAME_STR);
		  throw new InvalidMapEntryException(serviceName, ex);
	    }
	    // A present but empty name attribute is rejected just like a missing one.
	    if (serviceName.length() == 0) {
	    	XMLIllegalAttributeValueException e = new XMLIllegalAttributeValueException(xElem, SDTD_A_NAME_STR, serviceName);
		    trc.error(ServiceMapperBuilder.class, e);
	    	throw new InvalidMapEntryException(serviceName, e);
	    }
	    for(Iterator it = xElem.getSubElements();it.hasNext();){
	      subElem = (XMLElementIF)it.next();
	      switch(DtdConstants.constants.getID(subElem.getName())){
	        case SDTD_TAG_RD_BUILDER:
	          rdBuilderClassName = subElem.getContentTrimmed();
	          break;
	        case SDTD_TAG_EX_BUILDER:
	          exBuilderClassName = subElem.getContentTrimmed();
	          break;
	        case SDTD_TAG_DESCRIPTION:
	          description = subElem.getContentTrimmed();
	          break;
	        case SDTD_TAG_ALIAS:
	        	aliasNames.add(subElem.getContentTrimmed());
	        	break;
	        // Unlike the top-level scan, an unexpected child element here is an error, not
	        // skipped.
	        default:
	           IllegalTagException e = new IllegalTagException(subElem, xElem);
	           throw new InvalidMapEntryException(serviceName, e);
	      }
	    }
	    log.info(this.getClass(),"msg.ucp.aserv.ctrl.0003",serviceName, description);
	    log.info(this.getClass(),"msg.ucp.aserv.ctrl.0004",rdBuilderClassName);
	    log.info(this.getClass(),"msg.ucp.aserv.ctrl.0005",exBuilderClassName);
	    // Both builder class names must be present and non-empty; the description may be missing.
	    if (rdBuilderClassName == null || rdBuilderClassName.length() == 0){
	      XMLIllegalContentValueException e = new XMLIllegalContentValueException(xElem,rdBuilderClassName);
          throw new InvalidMapEntryException(serviceName, e);
	    }
	    if (exBuilderClassName == null || exBuilderClassName.length() == 0){
	      XMLIllegalContentValueException e = new XMLIllegalContentValueException(xElem,exBuilderClassName);
          throw new InvalidMapEntryException(serviceName, e);
	    }
	    BuilderPair bp = new BuilderPair(serviceName, aliasNames, rdBuilderClassName, exBuilderClassName);
        trc.info(this.getClass(),"Processing tag {0} finished.", SDTD_TAG_SERVICE_STR);
	    return bp;
	  }
}
