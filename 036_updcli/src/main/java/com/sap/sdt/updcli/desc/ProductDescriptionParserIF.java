package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;

/**
 * Specifies the functionality necessary for extracting content from a
 * ProductDescriptionIF which has a specific representation of this content
 * (an xml file, a string, etc.), and providing the content to 
 * the ProductDescription's
 * caller, through a BaseProductDescriptionContentProcessorIF. <br>
 * <p>
 * The general way to use a ProductDescriptionParserIF is to set its 
 * {@link BaseProductDescriptionContentProcessorIF}.
 * Then the {@link ProductDescriptionParserIF#parse()} method may be called,
 * which will start extracting the content and provide it to the 
 * BaseProductDescriptionContentProcessorIF, as the content is being extracted.
 * If this happens without any interruption, the caller should be able
 * to obtain a fully constructed ProductDescriptionIF from the 
 * content processor.
 * 
 */
public interface ProductDescriptionParserIF
{
  /**
   * Starts the extraction process. For each element that is parsed, the
   * appropriate methods of the {@link BaseProductDescriptionContentProcessorIF}
   * are immediately called, to provide it with content.
   * 
   * @exception ProductDescriptionException when the content can't be
   * processed
   */
  void parse() throws ProductDescriptionException;
  
  /**
   * Sets the content processor that will be used to receive the extracted
   * values. Typically, this contentProcessor is a 
   * ProductDescription, which uses the values to
   * construct a ProductDescriptionIF.
   * @param contentProcessor the processor to set
   */
  void setContentProcessor
  (BaseProductDescriptionContentProcessorIF contentProcessor);
}
