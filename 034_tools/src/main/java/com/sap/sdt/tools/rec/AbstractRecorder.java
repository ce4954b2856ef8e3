package com.sap.sdt.tools.rec;

import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.string.IncompletePairException;
import com.sap.sdt.util.string.PairSearcher;
import com.sap.sdt.util.string.SString;

import java.util.Date;

/**
 * Flat recorder whose only line type is Remember.
 */
public abstract class AbstractRecorder extends AbstractBaseRecorder
                                       implements RecorderIF
{

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/AbstractRecorder.java#1 $";

  
  /** The standard type. */
  final static protected String STANDARD_TYPE = "Remember";
  
  
  // *** public methods                                        *** //

  /** @see com.sap.sdt.tools.rec.RecorderIF#addElement(...) */
  public void addElement(RecElemIF re)
  {
    addElement0(re);
    re.setRecorder(this);
  }

  /** @see AbstractBaseRecorder#getElemByName0(java.lang.String) */
  RecElem getElemByName(String name)
  {
    return (RecElem)getElemByName0(name);
  }


  // *** remember                                              *** //
  
  /** 
   * @see RecorderIF#remember(com.sap.sdt.tools.rec.RecElemIF, java.util.Date, 
   *                          java.lang.String, java.lang.String)
   */
  public void remember(RecElemIF re, Date date, String name, String value)
  {
    // Writes the pair as "(name=value)", so name a and value 1 give "(a=1)". scanLine keeps
    // everything after the element name as the pair, so spaces in name or value are read back.
    recLine(null, date, STANDARD_TYPE, re, "(" + name + "=" + value + ")");
  }

  
  // *** generic line scanner                                  *** //
  
  /**
   * Scan the line <code>in</code> and remember. 
   * The line <code>in</code> must start with a 19 character time stamp,
   * followed by <code>Type recname (name=value)</code>,
   * where <code>Type</code> must be <code>Remember</code>.
   * 
   * @param in        The line to be parsed.
   * @param loadMode  Determines how to treat unknown elements.
   * 
   * @throws RecException
   *         if the format of <code>in</code> is invalid,
   *         if the linetype of <code>in</code> is illegal, or
   *         if in contains an unknown element name and loadMode was <i>strict</i>.
   */
  @Override
  public void scanLine (String in, int loadMode)
  throws RecException
  {
    // A null line is skipped without error.
    if (in == null)  
    {
      return;
    }

    // Get the time stamp.
    Date date = TimeStamp.parseString(in.substring(0,19));
    // Characters 0..18 hold the time stamp and character 19 is a separator. A line shorter than 20
    // characters throws StringIndexOutOfBoundsException.
    String[] word = SString.getSubStrings(in.substring(20),' ');
    if (word.length > 3)
    {
      word = in.substring(20).split(" ", 3);
    }
    // Three words are required: the type, the element name and "(name=value)", which may hold spaces.
    if (word.length == 3 && (word[0].equals(STANDARD_TYPE)))
    {
      // Search for the RecElem with the name <code>word[1]</code>.
      String name = word[1];
      RecElem re = getElemByName(name);
      if (re == null)
      {
        // Element missing.
        if      (loadMode == RecorderIF.LOADMODE_STRICT)
        {
          throw new UnknownRecElemException(name);
        }
        else if (loadMode == RecorderIF.LOADMODE_IGNORE)
        {
          // Ignore mode drops the whole line.
          return;
        }
        else
        {
          // Create the missing element.
          re = RecorderFactory.getRecElemClass(this, name);
          // Any load mode other than strict or ignore creates the element. Its events go to a
          // NullRecordable, and it does not write lines itself.
          re.setRecordableObj(new NullRecordable());
          re.setNoRecording();
        }
      }
      
      // Parse the variable name and value.
      String varName = null;
      String varValue = null;
      String entry;
      try
      {
        // Only the first parenthesized part counts. A missing closing parenthesis makes the entry
        // null.
        PairSearcher ps = new PairSearcher (word[2], "(", ")");
        entry = ps.getEnclosedString(0);    
      }
      catch (IncompletePairException ipex)
      {
        entry = null;
      }
    
      // A line without a readable pair is dropped silently rather than rejected.
      if (entry != null)
      {
        String[] pair = SString.getPartsOfEquation(entry);
        varName = pair[0];
        varValue = pair[1];
                
        re.recordEvent(date, varName, varValue);
        trc.debug(getClass(), "  Event '{0}' '{1}' '{2}' '{3}'",
                  new String[] {date.toString(), name, varName, varValue});
      }
      return;
    }  
    // Reached for a wrong word count or type. The exception names only the first word, not the
    // whole line.
    throw new IllegalRecordException(word[0]);
  }
}
