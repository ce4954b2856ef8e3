package com.sap.sdt.util.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.charset.Charset;

public class 
IncompleteFileReader
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/io/IncompleteFileReader.java#1 $";

	private RandomAccessFile

	input;
	
	//-------------------------------------------------------------------------
	public IncompleteFileReader (String fileName)
		throws FileNotFoundException
	{
		// Mode "rw" creates a missing file and allows truncateIncompleteLine to shorten it.
		input = new RandomAccessFile (fileName, "rw");
	}

	//-------------------------------------------------------------------------
	public static Writer getCompatibleWriter (OutputStream out)
	{
		// readLine treats each byte as one char, and a US-ASCII writer keeps to one byte per char
		// as well.
		Charset charSet = Charset.forName("US-ASCII");
		return new OutputStreamWriter (out, charSet);
	}
	
	//-------------------------------------------------------------------------
	public void close()
		throws IOException
	{
		input.close();
		input = null;
	}

	private long startOfLine = 0;

	private boolean

	incompleteLastLine = false;

	//-------------------------------------------------------------------------
	public boolean hasIncompleteLastLine()
	{
		return incompleteLastLine;
	}

	//-------------------------------------------------------------------------
	public String readLine()
		throws IOException
	{
		// After an unterminated last line is found, no further lines are returned.
		if (incompleteLastLine) {
			return null;
		}
		// The line start is remembered so truncateIncompleteLine can cut the file there.
		startOfLine = input.getFilePointer();
		StringBuffer sbuff = new StringBuffer();

		int c;
		// A line ends at "\n" or "\r\n". A lone "\r" stays in the line.
		while ((c = input.read()) != -1) {
			if (c == '\r') {
				if ((c = input.read()) == '\n') {
					// Eingebettetes \r\n, d.h. wir sind fertig.
					// Bei Einbettes \r ohne \n muss das \r natuerlich
					// in den String mit aufgenommen werden.
					// Daher der zweite Test auf \n.
					break;
				} else {
					// The char after a lone CR is appended without its own CR check, so "\r\r\n"
					// gives a line of two CRs.
					sbuff.append('\r');
					// Da haben wir offenbar ein einzelnes Cr, d.h. wir
					// fuegen es an und lesen weiter. Ausser das einzelne
					// Cr ist das Dokumentende, dann sind wir fertig.
					if (c == -1) {
						break;
					}
				}
			} else if (c == '\n') {
				// Das war ein Unix-Newline, wir sind fertig.
				break;
			}
			sbuff.append((char) c);
		}
		// End of file was reached without a line end. If nothing was read, there is no further
		// line.
		if (c == -1) {
			if (sbuff.length() == 0) {
				return null;
			}
			// Wenn wir mit einem Dateiende abgebrochen haben
			// und die aktuelle Zeile nicht leer ist, wurde das
			// letzte Newline verschluckt. Das Flag warnt uns
			// davor, die naechste Zeile einzulesen, weil wir
			// sonst eine ansonsten unbemerkte Verstuemmelung
			// der Zeilen hinnehmen muessen.
			incompleteLastLine = true;
		}
		return sbuff.toString();
	}

	//-------------------------------------------------------------------------
	public long truncateIncompleteLine()
		throws IOException
	{
		if (!incompleteLastLine) {
			return -1;
		}
		// The file is cut back to the start of the unterminated line, removing it. The method
		// returns -1 when there is nothing to cut.
		input.setLength(startOfLine);
		return startOfLine;
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------
	public static void main (String[] args)
		throws IOException
	{
		for (int i = 0; i < args.length; i++) {
			IncompleteFileReader in = new IncompleteFileReader (args[i]);
			int count = 0;
			String line;
			while ((line = in.readLine()) != null) {
				count += 1;
			}
			System.out.println(args[i]+": read "+count+" lines.");
			if (in.hasIncompleteLastLine()) {
				in.truncateIncompleteLine();	
				// startOfLine is now the new file length in bytes.
				System.out.println("Bad last line, truncated "+args[i]+" to "+in.startOfLine+" bytes");
			}
			in.close();
		}
	}
	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------
}
