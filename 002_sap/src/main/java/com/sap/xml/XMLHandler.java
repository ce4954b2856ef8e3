/*
 * Builds the XMLNode tree as SAX streams events. startElement adds a node under mCurrentNode and
 * descends into it, characters collects text in mText, and endElement stores the buffered text and
 * climbs back via getParent. mCurrentNode is back at the top node after a complete document, so a
 * handler reused for a second parse adds its elements as further children.
 */
package com.sap.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX content handler that builds a tree of XMLNode objects. The elements of the document
 * become the children of a top node, so after parsing the document element is
 * getTopNode().getChildAt(0). Attributes are stored as String attributes and the text of an
 * element becomes its value (trimmed, see XMLNode.setValueData).
 */
public class XMLHandler extends DefaultHandler
{
    private XMLNode mTopNode;
    private XMLNode mCurrentNode;
    private StringBuffer mText;

    /**
     * Creates a handler with an empty top node.
     */
    public XMLHandler()
    {
        mTopNode = new XMLNode();
        mCurrentNode = mTopNode;
    }

    /**
     * Obtains the top node. Its children are the parsed document elements.
     *
     * @return The top node.
     */
    public XMLNode getTopNode()
    {
        return mTopNode;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Names come from qName, prefix included; a parser that is not namespace aware may leave
        // localName empty.
        XMLNode node = new XMLNode(qName);
        for (int i = 0; i < attributes.getLength(); i++)
        {
            node.setAttribute(attributes.getQName(i), attributes.getValue(i));
        }
        mCurrentNode.add(node);
        mCurrentNode = node;
        // In <a>x<b>y</b>z</a>, the x is dropped here when b starts, b gets y and a gets z.
        mText = null;
    }

    public void characters(char[] ch, int start, int length)
    {
        if (mText == null)
            mText = new StringBuffer();
        // One run of text can arrive in several calls, so the pieces are appended.
        mText.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName)
    {
        // Only text that directly precedes the end tag is taken, so the text between child
        // elements of an inner node is ignored.
        if (mText != null)
        {
            char[] text = mText.toString().toCharArray();
            mCurrentNode.setValueData(text, 0, text.length);
            mText = null;
        }
        mCurrentNode = mCurrentNode.getParent();
    }
}
