package com.sap.sdt.ucp.dialog;

/**
 * Formats labels with filler and terminating signs as '........: ' with
 * these settings:
 *   - Text truncation at 40 characters incl. trailing .:
 *   - Filler character: '.'
 *   - trailing character: ':'
 */
public class DefaultLabelFormatter extends AbstractLabelFormatter {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DefaultLabelFormatter.java#1 $";

  /**
   * Constructor
   */
  public DefaultLabelFormatter() {
    // Output is always 40 characters: the label text, '.' fillers and a closing ':'.
    super(40,
    '.',
    ':');
  }
  /**
   * Test
   */
  public static void main(String[] args) {
    // The '?' is neither filler nor final char, so nothing is stripped. At 40 or more characters
    // the label is cut to 37 and followed by "..:".
    LabelFormatterIF f=new DefaultLabelFormatter();
    System.out.println(f.format("A ..........................................?"));
  }

}
