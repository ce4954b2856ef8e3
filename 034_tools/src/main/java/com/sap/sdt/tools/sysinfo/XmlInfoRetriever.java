/*
 * Reads an XML document, either downloaded over HTTP or taken from a local path, and answers XPath
 * queries against it. One of the two initialize methods must run first: it sets tmpFile and
 * creates the XPath object, and getValueForExpression refuses to work while xPath is null. The URL
 * variant copies the response into a UTF-8 temporary file. Every query parses that file again,
 * with external entities and DTD loading switched off. Parse, XPath and missing-file failures are
 * logged as warnings and give null rather than an exception.
 */
package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.diag.JavaException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathException;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XmlInfoRetriever
  extends AbstractRetriever
{
  /**
    * @sdt.version
    */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/XmlInfoRetriever.java#1 $" ;

  /**
   * Stays null until an initialize call succeeds; getValueForExpression uses this to detect an
   * uninitialized retriever.
   */
  private XPath xPath = null;
  /**
   * Set by either initialize method and reopened by getInputSource on every query.
   */
  private File tmpFile = null;

  public XmlInfoRetriever() {}
  
  public void initialize ( URL servletUrl, Authenticator authenticator )
    throws InfoRetrieverException
  {
    try
    {
      // The download runs before the XPath object is created, so a failed download on a fresh
      // instance leaves xPath null.
      tmpFile = getSystemInfoFile( servletUrl, authenticator );
      
      XPathFactory xPathFactory = XPathFactory.newInstance();
      xPath = xPathFactory.newXPath();
    }
    catch ( Exception e )
    {
      // Any Exception from either step is wrapped under the same message id.
      throw new InfoRetrieverException( "msg.tools.sysInfo.0006", new JavaException( e ) );
    }
  }
  
  public void initialize ( String path )
    throws InfoRetrieverException
  {
    try
    {
      // The path is not checked here; a missing file only surfaces per query, where it turns into
      // a null result.
      tmpFile = new File( path );
      
      XPathFactory xPathFactory = XPathFactory.newInstance();
      xPath = xPathFactory.newXPath();
    }
    catch ( Exception e )
    {
      throw new InfoRetrieverException( "msg.tools.sysInfo.0006", new JavaException( e ) );
    }
  }
  
  private File getSystemInfoFile( URL url, Authenticator authenticator )
    throws InfoRetrieverException
    {
    HttpURLConnection connection = null;
    try
    {
      trc.entering( getClass(), "getSystemInfoInputStream()", new String[]{url.toString()} );
      
      if ( authenticator != null )
      {
        // This sets the JVM-wide default, so it also applies to later connections in the process;
        // a null argument leaves any earlier default in place.
        Authenticator.setDefault( authenticator );
      }
      connection = (HttpURLConnection) url.openConnection();
      connection.connect();
      InputStream inputStream = connection.getInputStream();
      // The stream is copied completely before the finally block disconnects.
      return createTmpFile( inputStream );
    }
    
    catch ( Throwable te )
    {
      // Catching Throwable turns even Errors into an InfoRetrieverException.
      throw new InfoRetrieverException( "msg.tools.sysInfo.0007", te );
    }
    finally
    {
      if ( connection != null )
      {
        connection.disconnect();
      }
      trc.exiting( getClass() );
    }
  }
  
  /**
    * Helper method.  Copies an input stream line by line into a temporary file
    * 
    * @param in the InputStream from the connection
    * @return the temporary file
    * 
    */
  private File createTmpFile( InputStream in )
    throws Exception {
    File tmpFile = File.createTempFile("xmlDetect", null);
    // A null suffix gives the default ".tmp" suffix, and the file is removed when the JVM exits.
    tmpFile.deleteOnExit();
    PrintWriter writer = new PrintWriter( new OutputStreamWriter( new FileOutputStream( tmpFile ), "UTF-8" ), true );
    
    try
    {
      // The response is decoded as UTF-8 whatever the server declares, and println rewrites line
      // endings to the platform separator.
      BufferedReader reader = new BufferedReader( new InputStreamReader( in, "UTF-8" ) );
      try
      {
        String line;
        while ( (line = reader.readLine() ) != null )
        {
          writer.println( line );
        }
      }
      finally
      {
        reader.close();
      }
    }
    finally
    {
      writer.close();
    }
    
    return tmpFile;
  }
  
  /**
   * Helper method to get the input source from the temporary file
   * 
   * @return InputSource the inputsource
   * 
   */
  private InputSource getInputSource()
    throws FileNotFoundException
  {
    return new InputSource( new FileInputStream( tmpFile ) );
  }

  /**
   * Parses the temporary file without resolving external entities or DTDs
   * 
   * @return the parsed document
   */
  private Document getDocument()
    throws FileNotFoundException, XPathExpressionException
  {
    InputSource source = getInputSource();
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // These settings stop the parser from fetching external entities or an external DTD while it
      // reads the document.
      factory.setNamespaceAware( true );
      factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
      factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
      factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
      factory.setExpandEntityReferences( false );
      return factory.newDocumentBuilder().parse( source );
    }
    catch ( Exception e )
    {
      // Wrapping parse errors as an XPathException lets getValueForExpression handle them like a
      // bad expression and return null.
      throw new XPathExpressionException( e );
    }
  }

  @Override
  public String getValueForExpression( Object exp )
    throws InfoRetrieverException
  {
    trc.debug( getClass(), "Retrieving value for expression: {0}", exp );
    
    if ( xPath == null ) 
    {
      throw new InfoRetrieverException( "msg.tools.sysInfo.0008" );
    }
    try 
    {
      XPathExpression expression = xPath.compile( exp.toString() );
      // The document is parsed again on each call, so every query pays the parse cost and sees the
      // file's current contents.
      return expression.evaluate( getDocument() );
    } 
    catch ( XPathException e )
    {
      trc.warning( getClass(), "Cannot retrieve value for given XPath: {0}", exp );
      return null;
    }
    catch ( FileNotFoundException e )
    {
      trc.warning( getClass(), "Cannot retrieve value for given XPath: {0}", exp );
      return null;
    }
  }
}
