package com.sap.sdt.util.stringnet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Builds a net of the space-separated tokens of a text. Each token is linked to its line
 * neighbours, to aligned tokens of the previous line, and to the tokens before and after it in
 * reading order.
 */
public class StringNet {
	private BufferedReader reader;

	private List<StringNetElement> allElements;

	public StringNet(InputStream is) throws IOException {
		this(getInputStreamReader(is));
	}
	
	/**
	 * Every Java platform supports UTF-8, so the catch branch is not expected to run.
	 */
	private static InputStreamReader getInputStreamReader(InputStream in) {
		InputStreamReader reader = null;
		try{
			reader = new InputStreamReader(in, "UTF-8");
		}catch (UnsupportedEncodingException exc) {
			//who should not know UTF-8
		}
		return reader;
	}

	public StringNet(Reader reader) throws IOException {
		this.reader = new BufferedReader(reader);
		this.allElements = new ArrayList<StringNetElement>();
		// The whole input is read here. The reader is not closed, so the caller keeps ownership of
		// the stream.
		initialize();
	}

	public StringNetSearchResult search(StringNetSearchPattern pattern) {
		StringNetSearchResult result = new StringNetSearchResult();
		for (int i = 0; i < allElements.size(); i++) {
			StringNetElement[] search = allElements.get(i).applySearchPattern(
					pattern);
			if (search.length > 0) {
				result.addResult(search);
			}
		}
		return result;
	}

	public List<StringNetElement> getAllElements() {
		// The live internal list is returned, so changes to it affect later searches.
		return allElements;
	}

	public StringNetElement[] getFirstLine() {
		List<StringNetElement> result = new ArrayList<StringNetElement>();
		for (int i = 0; i < allElements.size(); i++) {
			StringNetElement sne = allElements.get(i);
			result.add(sne);
			// A line ends at the first element that has no right neighbour. Empty lines produce no
			// elements at all.
			if (sne.hasLineBreakAfter()) {
				return result.toArray(new StringNetElement[0]);
			}
		}
		return result.toArray(new StringNetElement[0]);
	}

	public StringNetElement[] getLastLine() {
		List<StringNetElement> result = new ArrayList<StringNetElement>();
		for (int i = allElements.size() - 1; i > -1; i--) {
			StringNetElement sne = allElements.get(i);
			// Inserting at index 0 keeps the result in reading order.
			result.add(0, sne);
			if (sne.hasLineBreakBefore()) {
				return result.toArray(new StringNetElement[0]);
			}
		}
		return result.toArray(new StringNetElement[0]);
	}

	/**
	 * Reads the input line by line and generates a StringNet out of it:
	 * every space separated token becomes an element linked to its
	 * neighbours on the same line, to aligned elements in the previous line
	 * and to the elements before and after it.
	 */
	private void initialize() throws IOException {
		List<StringNetElement> elementsInPrevLine = new ArrayList<StringNetElement>();
		List<StringNetElement> elementsInCurrentLine = new ArrayList<StringNetElement>();
		String line = null;
		while ((line = reader.readLine()) != null) { // Read in line by line
			// A line without tokens becomes the previous line. Alignment links therefore never
			// reach across a blank line.
			elementsInPrevLine = elementsInCurrentLine;
			elementsInCurrentLine = new ArrayList<StringNetElement>();
			
			StringTokenizer st = new StringTokenizer(line, " ");
			while (st.hasMoreTokens()) {
				String text = st.nextToken();

				// skip occurrences of the text inside already inserted elements
				// of this line when searching for the position of the current element
				int startPos = 0;
				// Example: in "ab b" the token "b" is inside "ab", so the search skips to index 2
				// and finds "b" at 3 instead of 1.
				for (int i=0; i<elementsInCurrentLine.size(); i++) {	
					String prevText = elementsInCurrentLine.get(i).getText();
					int pos = line.indexOf(prevText, startPos);
					if (pos > -1) {
						startPos = pos+prevText.length(); 
					}
				}
				StringNetElement sne = new StringNetElement(text, line
						.indexOf(text, startPos), text.length());
				elementsInCurrentLine.add(sne);

				// Set pointers to the previous element on this line
				int index = elementsInCurrentLine.indexOf(sne);
				if (index > 0) {
					StringNetElement leftToMe = elementsInCurrentLine
							.get(index - 1);
					leftToMe.setRight(sne);
					sne.setLeft(leftToMe);
				}
			}


			for (int i = 0; i < elementsInPrevLine.size(); i++) {
				StringNetElement prevEl = elementsInPrevLine.get(i);
				for (int j = 0; j < elementsInCurrentLine.size(); j++) {
					StringNetElement currEl = elementsInCurrentLine.get(j);
					// An element may align with several elements of the other line. Only the last
					// link set is kept in each direction.
					if (prevEl.isAlignedTo(currEl)) {
						prevEl.setBelow(currEl);
						currEl.setAbove(prevEl);
					}
				}
			}

			// Set the StringNetElements next/previous pointers
			for (int i = 0; i < elementsInCurrentLine.size(); i++) {
				StringNetElement sne = elementsInCurrentLine.get(i);
				// The next and previous chain runs across line ends, linking the last token of one
				// line to the first token of the next.
				int pos = allElements.size() - 1;
				if (pos > -1) {
					StringNetElement prev = allElements.get(pos);
					prev.setNext(sne);
					sne.setPrevious(prev);
				}
				allElements.add(sne);
			}

		}
	}
}
