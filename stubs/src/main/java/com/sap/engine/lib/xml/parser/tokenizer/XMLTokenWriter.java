// Stand-in for the vendor XML library (com.sap.engine.lib.xml.parser.tokenizer): a writer positioned
// inside an open element, as handed to the serializers of generated simple types (StringSD subclasses).
package com.sap.engine.lib.xml.parser.tokenizer;

import java.io.IOException;

public interface XMLTokenWriter {

  /** Writes character content (escaped by the writer) into the current element. */
  public void writeContent(String content) throws IOException;
}
