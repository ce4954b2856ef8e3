package com.sap.sdt.ucp.dialog;

import com.sap.sdt.util.dialog.Label;

import java.util.Arrays;

/**
 * Formats labels with filler and terminating signs as '........: '
 */
public abstract class AbstractLabelFormatter implements LabelFormatterIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/AbstractLabelFormatter.java#1 $";

  protected char fillerChar;
  protected char finalChar;
  protected int length;

  /**
   * Constructor
   * @param length length of input string after formatting
   * @param fillerChar character used to fill the label
   * @param finalChar characters appended at the end
   */
  public AbstractLabelFormatter(int length, char fillerChar, char finalChar) {
    this.length=length;
    this.fillerChar=fillerChar;
    this.finalChar=finalChar;
  }
  /**
   * Gets the fillerCharacter
   *
   * @return  The filling character
   */
  protected char getFillerCharacter() {
      return fillerChar;
  }

  /**
   * Sets the fillerCharacter.
   *
   * @param  fillerCharacter  The filling character
   */
  protected void setFillerCharacter(char fillerCharacter) {
    this.fillerChar=fillerCharacter;
  }
  /**
   * Gets the finalFillerCharacter
   *
   * @return  The final filling character
   */
  protected char getFinalFillerCharacter() {
      return finalChar;
  }

  /**
   * Sets the finalFillerCharacter.
   *
   * @param  finalFillerCharacter  The final filling character
   */
  protected void setFinalFillerCharacter(char finalFillerCharacter) {
    this.finalChar=finalFillerCharacter;
  }
  /**
   * Gets the length
   *
   * @return  The length for the label
   */
  protected int getLength() {
      return length;
  }

  /**
   * Sets the length.
   *
   * @param  newLength  The length for the label
   */
  protected void setLength(int newLength) {
    this.length=newLength;
  }

  /**
   * Formats a Label instance
   * @return the formated label as string
   */
  public String format(Label label) {
    // Formats the label's toString text.
    return format(label.toString());
  }

  /**
   * Formats a String
   * @return the formated label as string
   */
  public String format(String label) {

    // Example with length 40, '.' and ':': "Name...:" drops ':' and then the dots, leaving len 4.
    // fillerLen = 40 - 4 - 1 = 35, giving "Name" + 35 dots + ":", 40 characters in all. An empty
    // label yields 39 dots and ':'.
    int len = label.length();

    // Determine the last index before a final char (e.g. ':')
    if(len > 0 && finalChar == label.charAt(len - 1)) {
      len--;
    }
    
    // Determine the last index before a filler char (e.g. '.')
    for(int i = len - 1; (i >= 0) && (fillerChar == label.charAt(i)); i--) {
      len--;
    }

    if(len >= length) { // Not enough space for fillerCharacters
     	// Then fillerLen = length - (length - 3) - 1 = 2. An overlong label keeps its first length
     	// - 3 characters plus "..:", and the total stays at length.
     	len = length - 3; // Leave room for two filler characters and the final character
    }

    int fillerLen = length - len - 1; // Determine the length of the filler
    char[] filler = new char[fillerLen]; // Create the string of filler characters
    Arrays.fill(filler, fillerChar);
    String fillerString = new String(filler);

    return label.substring(0,len) + fillerString + finalChar; // Construct the resulting label
  }

}
