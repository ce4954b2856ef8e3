package com.sap.sdt.lup.service.html;

import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * Implementation of SDTProgressToHtmlIF.
 * Registers as an observer of execution status and progress of a
 * running request list and creates a HTML page whenever the progress
 * information is updated.
 */
public class SDTProgressToHtmlBuilder 
       extends AbstractHtmlRequestObserver
    implements SDTProgressToHtmlIF 
{ private static final String TEMPLATE_ON = "resources/downtimemonitor.html";
  
  private static final String TEMPLATE_OFF = "resources/downtimemonitoroff.html";
  
  /**
   * This is the pause, in milliseconds, before each page generation.
   */
  private static final int SLEEP_TIME = 1000;
  
    private final File htmlFile;

    private final HtmlWriterThread writer;

    /**
     * Class constructor.
     * @param log
     * @param reqList
     * @param htmlFile
     */
    public SDTProgressToHtmlBuilder( LoggerIF log, SDTRequestListIF reqList, File htmlFile )
    { this( log, reqList, SDTRequestOperation.EXECUTE, htmlFile);
    }
    
    /**
     * Class constructor. A percent based progress bar will be created for given operation.
     * @param log
     * @param reqList
     * @param op execution operation for which the progress will be observed.
     * @param htmlFile
     */
    SDTProgressToHtmlBuilder( LoggerIF log, SDTRequestListIF reqList, SDTRequestOperation op, File htmlFile )
    { super( log, reqList, op );
      this.htmlFile = htmlFile;
      // The thread is only created here and is started by startWriterThread. A Thread can be
      // started once only.
      writer = new HtmlWriterThread( SLEEP_TIME );
    }
    
    /**
     * Generate one HTML page.
     * @throws SDTProgressToHtmlException
     */
    public void generateHtmlOnFile() throws SDTProgressToHtmlException
    { generateHtmlFile( TEMPLATE_ON );
    }

    /**
     * Generate one HTML page.
     * @throws SDTProgressToHtmlException
     */
    public void generateHtmlOffFile() throws SDTProgressToHtmlException
    { hasChanges = true;
      // Setting the flag forces the "off" page to be written even when nothing changed.
      generateHtmlFile( TEMPLATE_OFF );
    }

    /**
     * Generate one HTML page using the specified template.
     * @param resource
     * @throws SDTProgressToHtmlException
     */
    public void generateHtmlFile( String resource ) throws SDTProgressToHtmlException
    { try
      { if( !hasChanges )
          return;
        XMLElementFactoryIF xmlFactory = ParserAdmin.getNewElementFactory( this, true );
        // The relative resource name is resolved against this class's package.
        InputStream in = getClass().getResourceAsStream( resource );
        XMLElementIF elem = xmlFactory.createXMLElement( in );
        in.close();
        // The page file is overwritten on every generation.
        Writer writer = new FileWriter( htmlFile );
        elem.toXML( writer );
        writer.close();
        // The flag is cleared only after a successful write. After an exception it stays set, so
        // the next cycle tries again.
        hasChanges = false;
      }
      catch( DiagException e )
      { throw new SDTProgressToHtmlException( resource, htmlFile, e );
      }
      catch( IOException e )
      { throw new SDTProgressToHtmlException( resource, htmlFile, new JavaException( e ));
      }
    }
    
    /**
     * Start writer thread which repeatedly generates HTML pages whenever the progress is updated.
     * @throws SDTProgressToHtmlException
     */
    public void startWriterThread() throws SDTProgressToHtmlException
    { writer.start();
    }
    
    /**
     * Stop writer thread which repeatedly generates HTML pages.
     */
    public void stopWriterThread()
    { writer.terminate();
    }

    /**
     * Set a flag that indicates that the content has changed and a HTML page should
     * be generated. 
     */
    protected void dataHasChanged()
    { hasChanges = true;
    }
    
    /**
     * This starts true so that the first cycle always writes a page.
     */
    private boolean hasChanges = true;
    
    /**
     * Thread which repeatedly generates HTML pages whenever the progress is updated.
     */
    private class HtmlWriterThread extends Thread
    { private HtmlWriterThread( int sleepTime )
      { this.sleepTime = sleepTime;
      }
      
      private int sleepTime;
      
      private boolean started = true;
      
      /**
       * Each pass sleeps, then writes the "on" page, so at least one is written even if terminated
       * at once. After terminate, one more sleep is followed by the "off" page.
       */
      public void run()
      { do
        { doGenerate(true);
        } while( started );
        doGenerate(false);
      }
      
      public void terminate()
      { started = false;
      }
      
      private void doGenerate(boolean on)
      {
        // An interrupt ends the loop after this pass, and the page is still generated.
        try
        { Thread.sleep( sleepTime );
        }
        catch( InterruptedException e )
        { terminate();
        }
        // Errors are only logged, so one failed write does not stop the thread.
        try
        { if( on )
            generateHtmlOnFile();
          else 
        	 generateHtmlOffFile();
        }
        catch( DiagException ex )
        { log.error( getClass(), ex );
        }
        catch( Exception ex )
        { log.error( getClass(), new JavaException( ex ));
        }
      }
    }
}
