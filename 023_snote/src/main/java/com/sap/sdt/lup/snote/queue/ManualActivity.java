package com.sap.sdt.lup.snote.queue;

import com.sap.sdt.lup.snote.util.SnoteConstantsIF;

import java.io.InputStream;

/**
 * This class represents a manual activity of the SNOTE functionality.
 */
public class ManualActivity implements SnoteConstantsIF {

    /**
     * The raw type code as passed in; getType() does not return it but maps it to a queue name.
     */
    private String id;
    private String type;
    private String sequenceNumber;
    /**
     * Stays null when the three-argument constructor is used.
     */
    private InputStream pdfText;
    
    /**
     * Creates a manual activity.
     * 
     * @param id The id of the manual activity.
     * @param type The type of the manual activity.
     * @param index The sequence index of the manual activity within the activity queue.
     */
    public ManualActivity(String id, String type, String index) {
        this.id = id;
        this.type = type;
        this.sequenceNumber = index;
    }
    
    /**
     * Creates a manual activity.
     * 
     * @param id The id of the manual activity.
     * @param type The type of the manual activity.
     * @param index The sequence index of the manual activity within the activity queue.
     * @param pdfText The PDF document associated with the manual activity.
     */
    public ManualActivity(String id, String type, String index, InputStream pdfText) {
        this(id, type, index);
        this.pdfText = pdfText;
    }
    
    /**
     * Returns the id of the manual activity.
     * 
     * @return The id of the manual activity.
     */
    public String getId() {
        return this.id;
    }
    
    /**
     * Returns the type of this manual activity.
     * 
     * @return The type of this manual activity.
     */
    public String getType() {
        // Only "A" maps to "postprocessing"; any other code maps to "preprocessing". A null type
        // throws NullPointerException here.
        if( this.type.equals("A") ) {
            return "postprocessing";
        }
        else {
            return "preprocessing";
        }
    }
    
    /**
     * Returns the sequence number of the manual activity.
     * 
     * @return The sequence number of the manual activity.
     */
    public String getSequenceNumber() {
        return this.sequenceNumber;
    }
    
    /**
     * Returns the associated PDF document of this manual activity.
     * 
     * @return The associated PDF document.
     */
    public InputStream getPdfText() {
        return this.pdfText;
    }
}
