package com.sap.sdt.engine.core.controls;

/**
 * Holds a static part and a dynamic part; only the dynamic part can be shown, hidden or read back.
 * Orientation is a plain int, and SDTConstants defines no codes for it.
 */
public interface SDTDynamicControlIF extends SDTComponentIF {

    /**
     * This method sets the layout orientation
     * @param iOrientation the layout orientation.
     */
    void setOrientation(int iOrientation);
    
    /**
     * This method sets the dynamic part
     * @param control the dynamic part.
     */
    void setDynamicPart(SDTControlIF control);

    /**
     * This method shows the dynamic part
     */
    void showDynamicPart();

    /**
     * This method hides the dynamic part
     */
    void hideDynamicPart();

    /**
     * This method returns the dynamic part
     * @return the dynamic part.
     */
    SDTControlIF getDynamicPart();

    /**
     * This method sets the static part
     * @param control the static part.
     */
    void setStaticPart(SDTControlIF control);

    /**
     * Enables or disables the UI element.
     * @param on flag determining whether the element should be enabled or disabled.
     */
    void setEnabled(boolean on);    
    
    
}
