package com.sap.sdt.updcli.desc;

import com.sap.sdt.util.xml.XMLElementIF;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Factory for creating product description parser.
 * 
 */
public class ProductDescriptionParserFactory
{
  /**
   * Creates a product description parser according to the provided stream.
   * The created parser populates a {@link ProductDescription}.
   * 
   * @param inStream
   *          the stream from which the product description will be read.
   * @return a properly configured parser
   * @throws IOException
   *           if the input stream can't be read.
   */
  public static ProductDescriptionParserIF createProductDescriptionParser
  (InputStream inStream) throws IOException
  {
    // parser kind 0: generic product description
    return new BaseProductDescriptionParser(readXMLFromStream(inStream),
                                            0,
                                            true);
  }

  /**
   * @see #createProductDescriptionParser(InputStream)
   */
  public static ProductDescriptionParserIF createProductDescriptionParser
  (String xml)
  {
    // Same kind 0 and flag as the stream overload, so string, element and stream input all give a
    // parser configured for a ProductDescription.
    return new BaseProductDescriptionParser(xml,
                                            0,
                                            true);
  }
  
  /**
   * @see #createProductDescriptionParser(InputStream)
   */
  public static ProductDescriptionParserIF createProductDescriptionParser
  (XMLElementIF el)
  {
    // Same configuration as the other ProductDescription overloads; only the input form differs.
    return new BaseProductDescriptionParser(el,
                                            0,
                                            true);
  }
  
  /**
   * Creates a PPMSProductDescriptionParserIF according to the provided stream.
   * The created parser populates a {@link PPMSProductDescription}.
   * 
   * @param inStream
   *          the stream from which the product description will be read.
   * @return a properly configured parser
   * @throws IOException
   *           if the input stream can't be read.
   */
  public static PPMSProductDescriptionParserIF createPPMSProductDescriptionParser
  (InputStream inStream) throws IOException
  {
    // parser kind 1: PPMS product description
    return new BaseProductDescriptionParser(readXMLFromStream(inStream),
                                            1,
                                            false);
  }

  /**
   * @see #createPPMSProductDescriptionParser(InputStream)
   */
  public static PPMSProductDescriptionParserIF createPPMSProductDescriptionParser
  (XMLElementIF el)
  {
    // Same kind 1 and flag as the stream overload, so all three PPMS overloads give equally
    // configured parsers.
    return new BaseProductDescriptionParser(el,
                                            1,
                                            false);
  }
  
  /**
   * @see #createPPMSProductDescriptionParser(InputStream)
   */
  public static PPMSProductDescriptionParserIF createPPMSProductDescriptionParser
  (String xml)
  {
    // Same configuration as the other PPMS overloads; only the input form differs.
    return new BaseProductDescriptionParser(xml,
                                            1,
                                            false);
  }
  
  /**
   * Reads the XML from the specified stream and returns it as a string.
   * Line breaks are dropped.
   * 
   * @param inStream the stream to be used.
   * 
   * @return the XML string
   * @throws IOException if the stream can't be read.
   */
  public synchronized static String readXMLFromStream(InputStream inStream)
      throws IOException {
    // The bytes are decoded as UTF-8 regardless of any encoding declared in the XML prologue. The
    // method is static synchronized, so concurrent calls run one at a time, even for different
    // streams.
    InputStreamReader isr = new InputStreamReader(inStream, "UTF-8");
    BufferedReader br = new BufferedReader(isr);
    String line;
    String xml = "";
    // readLine strips line terminators and nothing is put back, so "<a>x\ny</a>" becomes
    // "<a>xy</a>". Text split across lines is joined without a space. The stream is read to its
    // end.
    while ((line = br.readLine()) != null) {
      xml = xml + line;
    }
    return xml;
  }
}
