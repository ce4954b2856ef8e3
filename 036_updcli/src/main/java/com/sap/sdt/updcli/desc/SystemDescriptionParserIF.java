package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;

/**
 * Set the content processor first, then call parse, which reports the content to it.
 */
public interface SystemDescriptionParserIF {
    
    /**
     * Parses the SystemDescription.
     * @throws ProductDescriptionException in case of an error.
     */
    public void parse() throws ProductDescriptionException;

    /**
     * Sets the SystemDescriptionContentProcessor object to be used various events during parsing.
     * @param processor an instance of ContentProcessor.
     */
    public void setContentProcessor(SystemDescriptionContentProcessorIF processor);
  
}
