/*
 * Contract for a perspective with an HTML header text area and a yes/no button pair.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTPerspectiveTestIF extends SDTPerspectiveIF
{
    public void setHeaderGroup(SDTStyledTextIF headerText);

    public void setHeaderText(String htmlText);

    public void setButtonsGroup(SDTButtonIF buttonYes, SDTButtonIF buttonNo);
}
