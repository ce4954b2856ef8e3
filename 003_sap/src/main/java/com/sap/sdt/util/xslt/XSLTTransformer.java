package com.sap.sdt.util.xslt;

import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.main.MinimalFileSystem;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The class provides an ability to transform xml server state files to
 * readable HTML format.
 * 
 */
public class XSLTTransformer implements XSLTConstants
{
  private LoggerIF logger = null;
  private TracerIF tracer = null;

  /**
   * Creates a transformer that logs to the given logger.
   * 
   * @param aLogger
   */
  public XSLTTransformer(LoggerIF aLogger)
  {
    logger = aLogger;
    tracer = TracerAdmin.getTracer();
  }

  /**
   * Transforms xml file to html. Saves a copy of the xml file to the storage
   * directory. Obtains path to the xsl to do appropriate transformation and
   * the path where html file should be stored and executes the
   * transformation.
   * 
   * @param xmlFile file to transform
   * @param type type of the transformation
   * @param fileSystem file system providing the root directory
   * @throws XSLTTransformerException
   */
  public void transformToHtml(File xmlFile, String type, MinimalFileSystemIF fileSystem) throws XSLTTransformerException
  {
    // Every failure is rethrown as MXSLT_E003 with the type as parameter and the original cause
    // attached. This includes an unknown type reported by the storage provider.
    try
    {
      XSLTStorageProvider xsltStorage = new XSLTStorageProvider(fileSystem);
      // The copy is written before any transformation, so it stays even when the transformation
      // fails. The transformation still reads the original xmlFile, not this copy.
      xsltStorage.saveXmlFileToStorageDir(xmlFile, type);
      // Obtain path to save transformed html file.
      File htmlFile = xsltStorage.getHtmlFile(type);
      // Get path to the xsl
      String xsltPath = getXSLTFilePath(type);
      // Transform
      transform(xmlFile, htmlFile, xsltPath);
      // This is logged only after the html file has been written.
      logger.info(getClass(), "Transform xml file into html readable file " + htmlFile.getAbsolutePath());
    }
    catch (Exception e)
    {
      throw new XSLTTransformerException(MsgIdConstants.MXSLT_E003, new String[] { type }, e);
    }
  }

  /**
   * Transforms xml file into html file with given path to the corresponding
   * xsl.
   * 
   * @param xmlFile xml file
   * @param htmlFile html file
   * @param xslPath xsl path
   * @throws TransformerConfigurationException
   * @throws TransformerException
   * @throws IOException
   */
  private void transform(File xmlFile, File htmlFile, String xslPath) throws TransformerConfigurationException,
      TransformerException, IOException
  {
    tracer.entering(getClass(), "transform(xmlFile, htmlFile, xslPath)", new Object[] { xmlFile, htmlFile, xslPath });
    // transform xml to html:
    ClassLoader cl = getClass().getClassLoader();
    // The stylesheet is read from the class path of this class, not from the file system.
    InputStream inXSL = cl.getResourceAsStream(xslPath);
    TransformerFactory factory = TransformerFactory.newInstance();
    StreamSource xslStream = new StreamSource(inXSL);
    Transformer transformer = factory.newTransformer(xslStream);
    StreamSource in = new StreamSource(xmlFile);
    StreamResult out = new StreamResult(htmlFile);
    transformer.transform(in, out);
    tracer.exiting(getClass());
  }

  /**
   * Unlike the private overload, this takes the stylesheet from the file system and does no
   * tracing.
   */
  public void transform(File xmlFile, File htmlFile, File xsltFile) throws TransformerConfigurationException,
      TransformerException
  {
    // transform xml to html:
    StreamSource xslStream = new StreamSource(xsltFile);
    TransformerFactory factory = TransformerFactory.newInstance();
    Transformer transformer = factory.newTransformer(xslStream);
    StreamSource in = new StreamSource(xmlFile);
    StreamResult out = new StreamResult(htmlFile);
    transformer.transform(in, out);
  }

  /**
   * Provides path to the corresponding xsl file that should be executed.
   * 
   * @param type type of the transformation
   * @return xsl path
   * @throws XSLTTransformerException
   */
  private String getXSLTFilePath(String type) throws XSLTTransformerException
  {
    tracer.entering(getClass(), "getXSLTFilePath(type)", new Object[] { type });
    String result = null;
    if (type != null)
    {
      // The prefixes do not overlap, so the order of the checks does not matter. Both
      // "progress-spam" and "progress" yield the progress stylesheet.
      if (type.startsWith(PREFIX_STATISTICS))
      {
        result = SLC_ANALYSIS_XSL_PATH;
      }
      else if (type.startsWith(PREFIX_LONGPOST))
      {
        result = SLC_LONGPOST_XSL_PATH;
      }
      else if (type.startsWith(PREFIX_PROGRESS))
      {
        result = SLC_PROGRESS_XSL_PATH;
      }
      else
      {
        throw new XSLTTransformerException(MsgIdConstants.MXSLT_E002, new String[] { type });
      }
      tracer.exiting(getClass());
    }
    else
    {
      // A null type gets its own message without parameters. An unrecognized type is reported with
      // MXSLT_E002 and the type.
      throw new XSLTTransformerException(MsgIdConstants.MXSLT_E001);
    }

    return result;
  }

  public static void main(String[] args)
  {
    try
    {
      File xmlFile = new File("D:\\usr\\sap\\FRK\\SYS\\global\\SDT\\progress.xml");
      File rootDir = new File("D:\\usr\\sap\\FRK\\SYS\\global\\SDT");
      MinimalFileSystemIF fileSystem = new MinimalFileSystem(rootDir);
      XSLTTransformer tr = new XSLTTransformer(LoggerAdmin.getConsoleLogger());
      tr.transformToHtml(xmlFile, TYPE_PROGRESS_LMAUTO, fileSystem);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

}
