/*
 * Extends the pretty writer so that a document can be streamed. openDocument stores the root and
 * writes its header and start tag, any number of printXMLTag calls follow, and close writes the
 * matching end tag. The root element is the only state kept between calls, and while it is not
 * null the document counts as open.
 */
package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.PrettyXMLWriter;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes a data model document piece by piece: the header and the root start tag
 * first (openDocument), then one complete tag per data model property
 * (printXMLTag), and the root end tag when the document is closed. So a data
 * model is written without building the whole document in memory.
 */
public class DataModelXMLWriter extends PrettyXMLWriter {

	/**
	 * The open root element, null before openDocument and after close.
	 */
	private XMLElementIF rootElem = null;

	/**
	 * @param writer the writer the document is written to
	 */
	public DataModelXMLWriter(Writer writer) {
		super(writer);
	}

	/**
	 * Writes the XML header, the DOCTYPE if the root has one, and the start tag
	 * of the root element with its attributes.
	 * 
	 * @param rootElem the root element; its sub elements are not written
	 */
	public void openDocument(XMLElementIF rootElem) throws IOException {
		this.rootElem = rootElem;
		printHeader();
		if (rootElem.hasDocType()) {
			printDocType(rootElem);
		}
		// Raises the inherited nesting depth before the root start tag so that elements printed
		// later are indented one level below it, and close lowers it again.
		depth++;
		printStartTag(rootElem);
	}

	/**
	 * Writes a complete element with its sub elements below the root element.
	 * 
	 * @param elem the element to write
	 */
	public void printXMLTag(XMLElementIF elem) throws IOException {
		printElement(elem);
	}

	/**
	 * Writes the end tag of the root element, if the document is still open,
	 * and closes the writer. Further calls only close the writer again.
	 */
	@Override
	public void close() throws XMLException {
		if (rootElem != null) {
			XMLElementIF root = rootElem;
			// Cleared before the write, so after a failed write a second close does not try the
			// end tag again.
			rootElem = null;
			try {
				writer.write("\n");
				writer.write(getEndTag(root));
			} catch (IOException e) {
				throw new XMLException(new JavaException(e));
			} finally {
				// Placed in finally so that depth is restored even when the end tag cannot be
				// written.
				depth--;
			}
		}
		super.close();
	}

}
