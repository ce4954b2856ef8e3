/*
 * Collects the application package requests of type "utlextraction" and converts each into a
 * UTLExtractionReqDesc. The constructor takes the file system, the services configuration file and
 * the phase logger from the properties. getExtractionRequests reads the known service names from
 * that configuration file, gathers the request files in the application directory, asks the
 * resulting request admin for the utlextraction request lists and converts every request in them.
 * Four checked exception types are wrapped into UTLRequestsBuildingException with key MASERV_E004.
 * The logger is used without a null check, so a phase logger has to be set before requests are
 * built.
 */
package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.aserv.req.UTLExtractionReqDesc;
import com.sap.sdt.j2ee.aserv.req.UTLExtractionReqDescBuilder;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.ucp.aserv.build.ApplPackRequestAdmin;
import com.sap.sdt.ucp.aserv.build.ApplPackRequestBuilder;
import com.sap.sdt.ucp.aserv.build.RequestIF;
import com.sap.sdt.ucp.aserv.build.RequestListIF;
import com.sap.sdt.ucp.aserv.ctrl.ServiceDirector;
import com.sap.sdt.ucp.aserv.exception.InitServiceFailedException;
import com.sap.sdt.ucp.aserv.exception.InvalidApplPackRequestException;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.ucp.aserv.exception.UnknownTypeException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UTLExtractionsBuilder implements MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/UTLExtractionsBuilder.java#1 $";
  
  protected TracerIF trc = TracerAdmin.getTracer();
  protected FileSystemIF fileSystem = null;
  protected LoggerIF logger = null;
  /**
   * The single file from which ServiceDirector reads the known service names.
   */
  private File servicesConfig = null;

  public UTLExtractionsBuilder(UTLExtractionBuilderProps props) 
  {
    this.fileSystem = props.getFileSystem();
    this.servicesConfig = props.getApplServiceFile();
    this.logger = props.getPhaseLogger();
  }

  public List getExtractionRequests() throws UTLRequestsBuildingException 
  {
    try
    {      
      ApplPackRequestBuilder  apBuilder = new ApplPackRequestBuilder(logger);
      // The known service names are registered on the builder before the admin is created from the
      // request files.
      apBuilder.addRequestTypesToSet(getKnownServices());
      ApplPackRequestAdmin    apa = apBuilder.createApplPackRequestAdmin(getApplConfigFiles());
      apa.setLogger(this.logger);
      // The same type string appears in the log messages, so all three must change together.
      List                    list = apa.getRequestListsForType("utlextraction");    
      // This counts request lists, not requests; the request total is logged after the loop.
      logger.info(getClass(), MsgIdConstants.MASERV_0100, String.valueOf(list.size()), "utlextraction");        
    
      List<UTLExtractionReqDesc> requests = new ArrayList<UTLExtractionReqDesc>();
      UTLExtractionReqDescBuilder utlRequestDescrBuilder = new UTLExtractionReqDescBuilder();
    
      for (int i=0; i<list.size(); i++)
      {
        RequestListIF utlextractionList = (RequestListIF)list.get(i);
        Iterator it = utlextractionList.iterator();
      
        while (it.hasNext()) 
        {
          RequestIF request = (RequestIF) it.next();
          // The cast expects the descriptor builder to return a UTLExtractionReqDesc; any other
          // type raises ClassCastException, which is not among the exceptions wrapped below.
          UTLExtractionReqDesc desc = (UTLExtractionReqDesc)utlRequestDescrBuilder.getReqDesc(request, request.getApplName(), request.getApplVendor(), null);
          logger.info(getClass(), MsgIdConstants.MASERV_0101, desc.getApplName()); // log the service requests
          requests.add(desc);
        }
      }
      logger.info(getClass(), MsgIdConstants.MASERV_0102, String.valueOf(requests.size()), "utlextraction");
      return requests;
    } catch (InvalidApplPackRequestException e) 
    {
      // All four failure types get the same message key; only the wrapped cause tells them apart.
      throw new UTLRequestsBuildingException(MsgIdConstants.MASERV_E004, e);
    } catch (UnknownTypeException e) 
    {
      throw new UTLRequestsBuildingException(MsgIdConstants.MASERV_E004, e);
    } catch (ReqDescBuilderException e) 
    {
      throw new UTLRequestsBuildingException(MsgIdConstants.MASERV_E004, e);
    } catch (InitServiceFailedException e) 
    {
      throw new UTLRequestsBuildingException(MsgIdConstants.MASERV_E004, e);
    }  
  }

  /**
   * 
   * @return absolute paths of the request files in the application directory
   * @throws InvalidApplPackRequestException
   */
  protected List<String> getApplConfigFiles() throws InvalidApplPackRequestException 
  {
    File applFilesDir = fileSystem.getApplDir();
    Map requestFiles = new HashMap();
    // Fills the map with request files keyed by ApplPackKeyIF; only the File values are used, in
    // HashMap iteration order, so the order of the returned list is not fixed.
    ApplPackRequestBuilder.analyzeRequestDir(applFilesDir, requestFiles);
    Iterator it = requestFiles.keySet().iterator();
    List<String> fileList = new ArrayList<String>();
    while (it.hasNext()) {
    ApplPackKeyIF key = (ApplPackKeyIF)it.next();
    File xmlFile = (File)requestFiles.get(key);
    fileList.add(xmlFile.getAbsolutePath());
  } 
  logger.info(this.getClass(), MsgIdConstants.MASERV_0103, new Object[]{String.valueOf(fileList.size())});    
  return fileList;
}

  /**
   * 
   * @return set of known services
   * @throws InitServiceFailedException
   */
  protected Set getKnownServices() throws InitServiceFailedException 
  {    
    ServiceDirector sd = null;
    List<String> fileListSm = new ArrayList<String>();
    // A missing services configuration file in the properties makes getAbsolutePath throw
    // NullPointerException here.
    fileListSm.add(servicesConfig.getAbsolutePath());
    sd = new ServiceDirector(fileListSm, this.logger);
    return sd.getServiceNameSet();
  }  
  
  /**
   * 
   * @return the logger
   */
  public LoggerIF getLogger() 
  {
    return logger;
  }

  /**
   * 
   * @param logger set the logger.
   */
  public void setLogger(LoggerIF logger) 
  {
    // The new logger is used by later calls, including the admin logger set in
    // getExtractionRequests.
    this.logger = logger;
  } 
}
