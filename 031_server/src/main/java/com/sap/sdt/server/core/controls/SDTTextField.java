/*
 * Server-side text field that keeps its text and input settings (upper case, numeric, regex,
 * length and value bounds) in fields and pushes them to per-client delegates. Each setter stores
 * its value, and setText also sends the text to the current delegate straight away. updateDelegate
 * replays every stored setting to one client's delegate before the common properties.
 * updateControl pulls the text back from the current delegate, so getText returns whichever value
 * was read or set last.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTextFieldIF;

import java.util.regex.Pattern;

public final class SDTTextField extends SDTCaptionComponent
{	 
	public SDTTextField()
	{
		super(4);
	}
	
	public void updateControl()
	{
		// Overwrites the cached text with what the client's widget now holds.
		text = ((SDTTextFieldIF)getDelegate()).getText();
	}
		
	public void setText(String s)
	{		
		text = s;
		delegate().setText(s);
	}
	
	public String getText()
	{
		return text;
	}
	
	public void setUpperCase( boolean mode )
    {
    	isUpperCase = mode;
    }

    public void setNumeric( boolean mode )
    {
    	isNumeric = mode;
    }

	public void setRegexp (String regexp)
	{
		this.regexp = regexp;
		// A regex that rejects the empty string, such as "\\d+", marks the field required so that
		// empty input still goes through validation. One like "\\d*" leaves the required flag as
		// it was. An invalid regex makes Pattern.matches throw.
		if(regexp != null && regexp.length() > 0){
			// make sure we validate
			if(! Pattern.matches(regexp, "")){
				setRequired(true);
			}
		}
	}
    public void setMinLength( int minLength )
    {
    	this.minLength = minLength;
       	if(minLength > 0){
			// make sure we validate
			setRequired(true);
    	}
    }

	public void setMaxLength(int maxLength)
    {
    	this.maxLength = maxLength;
    }

    public void setMaxValue( int maxValue )
    {
    	this.maxValue = maxValue;
    }

    public void setMinValue( int minValue )
    {
    	this.minValue = minValue;
    }
    
    // overwritten
    protected Class<?> getInterface()
    {
    	return SDTTextFieldIF.class;
    }
    
    protected SDTBaseIF createDelegate(ClientID cli)
    {
		return getFactory(cli).createTextField();
    }
    
    // overwritten
    protected void updateDelegate(ClientID cli)
    {
    	delegate(cli).setText(text);
 		delegate(cli).setUpperCase(isUpperCase);
    	delegate(cli).setNumeric(isNumeric);
    	delegate(cli).setMaxLength(maxLength);
    	delegate(cli).setMinLength(minLength);
    	delegate(cli).setMaxValue(maxValue);
    	delegate(cli).setMinValue(minValue);
    	delegate(cli).setRegexp(regexp);
    	// update common properties
        super.updateDelegate(cli);
    }
      
	final private SDTTextFieldIF delegate()
	{
		return (SDTTextFieldIF) getDelegate();
	}
	
	final private SDTTextFieldIF delegate(ClientID cli)
	{
		return (SDTTextFieldIF) getDelegate(cli);
	}
		
    // Fields
    private boolean isUpperCase = false;
    private boolean isNumeric = false;
    private String regexp = null;
    private int minLength = 0;
    private int maxLength = 0;
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    private String text = null;
}
