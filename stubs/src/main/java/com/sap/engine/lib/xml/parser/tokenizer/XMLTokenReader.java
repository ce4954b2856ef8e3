// Stand-in for the vendor XML library (com.sap.engine.lib.xml.parser.tokenizer): a reader positioned
// on an element, as handed to the deserializers of generated simple types (StringSD subclasses).
package com.sap.engine.lib.xml.parser.tokenizer;

import java.io.IOException;

public interface XMLTokenReader {

  /** Reads the character content of the current element up to its end tag. */
  public String readContent() throws IOException;
}
