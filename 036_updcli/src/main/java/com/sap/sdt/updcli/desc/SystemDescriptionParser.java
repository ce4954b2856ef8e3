/*
 * Walks an XML system description element and reports its content to a registered content
 * processor. It first passes the text of the systemNumber child as the license number. It then
 * builds one ProductDescription for each child element named product, matched case-insensitively,
 * through a parser from ProductDescriptionParserFactory. setContentProcessor must be called before
 * parse, because without a processor parse does nothing. XML errors are wrapped in
 * ProductDescriptionException.
 */
package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.util.xml.EntityResolverIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.InputStream;
import java.util.Iterator;

public class SystemDescriptionParser implements SystemDescriptionParserIF, EntityResolverIF {
    
    private SystemDescriptionContentProcessorIF processor;
    private XMLElementIF xml;
    
    public SystemDescriptionParser(XMLElementIF el) {
        this.xml = el;
    }
    
    @Override
    public void setContentProcessor(SystemDescriptionContentProcessorIF processor) {
        this.processor = processor;
    }

    @Override
    public void parse() throws ProductDescriptionException {
        // The instanceof check is also false for a null element, so a parser built with null does
        // nothing.
        if(xml instanceof XMLElementIF) {
            parseXML(xml);
        }
    }

    private void parseXML(XMLElementIF prodDescEl) throws ProductDescriptionException {
        if(processor != null) {
           try {
               
               //SystemNumber
               processor.processSystemLicenseNumber(prodDescEl.getElement("systemNumber").getContent());
               
               BaseProductDescriptionIF product = null;
               //now parse the products
               for (Iterator<XMLElementIF> iter = prodDescEl.getSubElements(); iter.hasNext();) {
                   XMLElementIF element = iter.next();
                   // Other child elements, including systemNumber itself, are skipped by this
                   // loop.
                   if(element.getName().equalsIgnoreCase("product")) {
                       ProductDescriptionParserIF parser = ProductDescriptionParserFactory.createProductDescriptionParser(element);
                       product = new ProductDescription(parser);
                       processor.processProduct(product);
                   }
               }
           } catch (XMLException xmlEx) {
               throw new ProductDescriptionException("msg.updcli.E005", new String[] { xmlEx.toString() }, xmlEx);
           }
        }
    }

    @Override
    public InputStream resolveEntity(String publicId, String systemId) throws XMLException {
        // Ignores both ids and supplies the productDescription.dtd resource located next to the
        // ProductDescription class.
        return ProductDescription.class.getResourceAsStream("productDescription.dtd");
    }

}
