package com.sap.sdt.util.xml;

/**
 * XML content.
 */
class XMLContent implements XMLContentIF {

    public static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/util/_util/java/com/sap/sdt/util/xml/XMLContent.java#1 $";
    
    
    /**
     * Valid only while cbuffer is null; once appending starts, the current text lives in cbuffer
     * and this value is stale.
     */
    private String content;
    
    private StringBuffer cbuffer;
    
    public XMLContent() {
        content = null;
        cbuffer = null;
    }
    
    public XMLContent(String content) {
        this.content = content;
        this.cbuffer = null;
    }
    
    public String getContent() {
        if(cbuffer != null) {
            // Folding the buffer back into the string means repeated reads don't rebuild it until
            // the next append.
            content = cbuffer.toString();
            cbuffer = null;
        }
        
        return content;
    }

    /**
     * Returns a trimmed version of the content.
     */
    public String getContentTrimmed() {
        // Throws NullPointerException when no content was ever set or added.
        return getContent().trim();
    }

    
    public void setContent(String content) {
        this.content = content;
        // Dropping the buffer keeps an earlier append from overwriting the new value on the next
        // read.
        cbuffer = null;
    }
    
    public void addContent(String string) {
        if(cbuffer == null) {
            if(content == null) {
                // The string must not be null here; the StringBuffer constructor does not accept
                // null.
                cbuffer = new StringBuffer(string);
            }
            else {
                // Sized for both parts up front; for example, 10 existing chars plus 5 new ones
                // give a capacity of 15.
                cbuffer = new StringBuffer(content.length()+string.length());
                cbuffer.append(content);
                cbuffer.append(string);
            }
        }
        else {
            cbuffer.append(string);
        }
    }

    /**
     * Set the mode of XML output writing for this content.
     * If the mode is set to true, the content string is wrapped in a CDATA 
     * tag with CHAR data as is (i.e., no escaping) when written via the 
     * PlainXMLWriter or the PrettyXMLWriter.
     * This information is ignored by other XMLWriters. 
     */
    public void setUseCDATA(boolean useCDATA) {
        this.useCDATA = useCDATA;
    }

    
    /**
     * Return the content writing mode.
     * @return true if this content is written via PlainXMLWriter or 
     *   PrettyXMLWriter as CDATA.
     * @see #setUseCDATA
     */
    public boolean isUseCDATA() {
        return useCDATA;
    }

    private boolean useCDATA = false;
    
}
