package com.sap.sdt.engine.core.help;

import com.sap.sdt.engine.core.controls.SDTBaseIF;

/**
 * Interface for the help controls
 *
 */
public interface SDTHelpIF extends SDTBaseIF {
    /**
     * Sets the text of the help item
     *
     * @param text Text of the help item
     */
    void setText( String text );
}
