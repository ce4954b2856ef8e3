package com.sap.sdt.util.xml;

/**
 * XML element content.
 * <p>
 * There may be more than one XMLContentIF object per XMLElementIF object. 
 */
public interface XMLContentIF extends  XMLNodeIF {

    /**
     * Content nodes sit in an element's node list in document order, between sub-elements. Several
     * of them together form the element's text, because an element's getContent concatenates all
     * of them in list order and skips the sub-elements in between.
     */
    public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/util/_util/java/com/sap/sdt/util/xml/XMLContentIF.java#1 $";

    
    /**
     * Returns the content of this element.  
     *
     * <pre>
     * &lt;elem&gt;-------&lt;subelem&gt;.......&lt;/subelem&gt;-------&lt;/elem&gt;
     * |=====| -> that's the element content we are talking about!
     * </pre>
     *
     * White space is not removed in the returned String.
     * 
     * @return Content of this element, or <tt>null</tt> if there is no content
     */
    public String getContent();
    
    /**
     * Set content of this element.
     * This method replaces all existing content objects.
     */
    public void setContent(String content);
    
    
    /**
     * Adds additional content to the current content.
     * The string is added to the end of the content. 
     */
    public void addContent(String string);

    
    /**
     * Returns a trimmed version of the content.
     */
    public String getContentTrimmed();


    /**
     * Set the mode of XML output writing for this content.
     * If the mode is set to true, the content string is wrapped in a CDATA 
     * tag with CHAR data as is (i.e., no escaping) when written via the 
     * PlainXMLWriter or the PrettyXMLWriter.
     * This information is ignored by other XMLWriters. 
     */
    public void setUseCDATA(boolean useCDATA);

    
    /**
     * Return the content writing mode.
     * @return true if this content is written via PlainXMLWriter or 
     *   PrettyXMLWriter as CDATA.
     * @see #setUseCDATA
     */
    public boolean isUseCDATA();

}
