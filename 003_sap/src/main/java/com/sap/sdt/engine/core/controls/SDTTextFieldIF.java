/*
 * Declares a captioned text field whose text can be set and read, and which takes length and value
 * bounds, a regular expression, and numeric and upper-case flags as settings.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTTextFieldIF extends SDTCaptionComponentIF {

    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTTextFieldIF.java#2 $";

    public void setMaxLength(int maxLength);

    public void setMinLength(int minLength);

    public void setMaxValue(int maxValue);

    public void setMinValue(int minValue);

    public void setRegexp(String regexp);

    public void setNumeric(boolean numeric);

    public void setUpperCase(boolean upperCase);

    public void setText(String text);

    public String getText();
}
