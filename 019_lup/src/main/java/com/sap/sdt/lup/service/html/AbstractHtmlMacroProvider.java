package com.sap.sdt.lup.service.html;

import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.AbstractMacroProvider;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.progress.ProgressInfo;
import com.sap.sdt.util.progress.ProgressInfoIF;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class used as a provider of data for the HTML page showing the status and
 * progress of the requests of a request list.
 */
abstract class AbstractHtmlMacroProvider extends AbstractMacroProvider
                                         implements MacroProviderIF.MacroIteratorIF, LoggingEnabledIF 
{
	/**
	 * The logger is not final, so setLogger can replace it.
	 */
	protected LoggerIF log;
	//various type of lists used for holding the data.
  protected final SDTRequestListIF reqList;
  
  protected final Map<String, SDTRequestExecutionStatus> statusMap;
  
  protected final Map<String, ProgressInfoIF> progressMap;
  
  protected Iterator<SDTRequestIF> iterator;
  
  protected ProgressInfoIF overallProgressInfo;

  //constant for the length of the width of the progress bar.
  private static final int PROGRESS_BAR_MAX_WIDTH = 226;
  
  /**
   * Class constructor.
   * @param log logger
   * @param reqList list of requests whose progress is observed.
   * @param op operation for which the progress is observed.
   */
  AbstractHtmlMacroProvider(LoggerIF log, SDTRequestListIF reqList, SDTRequestOperation op)
  { this.log = log;
    this.reqList = reqList;
    overallProgressInfo = new ProgressInfo(); 
    statusMap = new HashMap<String, SDTRequestExecutionStatus>();
    progressMap = new HashMap<String, ProgressInfoIF>();
    // initialize status and percentage
    SDTRequestExecutionStatus exeStatus = new SDTRequestExecutionStatus( op, SDTRequestStatus.INITIAL );
    ProgressInfoIF progress = new ProgressInfo();
    Iterator<SDTRequestIF> reqIt = this.reqList.iterator();
    SDTRequestIF req = null;
    while( reqIt.hasNext())
    { req = reqIt.next();
      // Requests with the same ID share one map entry.
      statusMap.put( req.getId(), exeStatus );
      progressMap.put( req.getId(), progress );
    }
    // create iterator for reqList
    iterator = this.reqList.iterator();
  }

 /**
  * This method is used to get the value of the HTML fragment identified by name.
  * The HTML fragment could be "refreshTime", "requestListId", "overallPercent",
  * "overallProgress" or "requestList".
  * @param name the name of the HTML fragment.
  * @param args argument (not used by this method) or null if no argument is available for the name.
  */
  public final String getValue( String name, String[] args ) throws DiagException
  { if( "refreshTime".equals( name ))
    { DateFormat df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
      // This is the time of rendering, with a short date and medium time in the default locale.
      return df.format( new Date() );
    }
    if( "requestListId".equals( name ))
    { return reqList.getRequestListId();
    }
    if( "overallPercent".equals( name ))
    { return Integer.toString( overallProgressInfo.getPercentage() );
    }
    if( "overallProgress".equals( name ))
    { return getProgressBarWidth( overallProgressInfo );
    }
    // No text is produced here; per-request values come through getValues and next.
    if( "requestList".equals( name ))
    { return "";
    }
    // Unknown names give null.
    return null;
  }

  /**
   * Method used for getting the arguments of the given tokens. This is not implemented here.
   * This method returns always null.
   * @param name the name of the fragment.
   * @return the arguments of the given tokens.
   * @throws DiagException thrown in case of error.
   */
  public final String hasArguments( String name ) throws DiagException
  { return null;
  }
  
  /**
   * Method used for getting an iterator over the macro providers of the requests.
   * @param name
   * @return an iterator for getting the macro providers of the requests.
   */
  public final MacroProviderIF.MacroIteratorIF getValues( String name )
  { iterator = reqList.iterator();
    // Each call restarts iteration over the whole list and returns this same object, so only one
    // iteration runs at a time.
    return this;
  }
  
  /**
   * Method used to tell if there are more elements in the iterator.
   * @return true if there are more elements.
   */
  public final boolean hasNext()
  { return iterator.hasNext();
  }

  /**
   * Get the next MacroProviderIF object from the iterator.
   * @return the next MacroProviderIF object from the iterator.
   */
  public final MacroProviderIF next()
  { SDTRequestIF request = iterator.next();
    // A request ID with no entry in the maps yields null here.
    SDTRequestExecutionStatus exeStatus = statusMap.get( request.getId());
    ProgressInfoIF progressInfo = progressMap.get( request.getId());
    // The status and progress present at this moment are captured for the row.
    return new RequestMacroProvider( request, exeStatus, progressInfo ); 
  }
  
  /**
   * This method is used to get the logger.
   * @return the logger.
   */
  public final LoggerIF getLogger() 
  { return log;
  }
  
  /**
   * This method sets the logger.
   * @param logger the logger to be set.
   */
  public final void setLogger( LoggerIF logger )
  { log = logger;
  }
  
  /**
   * Hold data to be displayed on the html page about a request.
   */
  private class RequestMacroProvider extends AbstractMacroProvider 
  { private final SDTRequestIF request;
    
    private final SDTRequestExecutionStatus exeStatus;
    
    private final ProgressInfoIF progressInfo;
    
    RequestMacroProvider( SDTRequestIF request, SDTRequestExecutionStatus exeStatus, 
                          ProgressInfoIF progressInfo )
    { this.request = request;
      this.exeStatus = exeStatus;
      this.progressInfo = progressInfo;
    }
    public String getValue( String name, String[] args )
    { if( "id".equals( name ))
      { return request.getId();
      }
      if( "type".equals( name ))
      { return request.getType();
      }
      if( "status".equals( name ))
      { return exeStatus.getRequestStatus().toString(); 
      }
      if( "message".equals( name ))
      { return exeStatus.getDetailString();
      }
      if( "percent".equals( name ))
      { return Integer.toString( progressInfo.getPercentage() );
      }
      if( "progress".equals( name ))
      { return getProgressBarWidth( progressInfo ); 
      }
      return null;
    }
    
    public String hasArguments( String name )
    { return null;
    }
  } 
  
  /**
   * This method is used to get the width of the progress bar.
   * @param pi
   * @return the with of the progress bar fitting the actual value.
   */
  private String getProgressBarWidth( ProgressInfoIF pi )
  { return Long.toString( Math.round( PROGRESS_BAR_MAX_WIDTH * ( pi.getPercentage() / 100.0 )));
  }

}
