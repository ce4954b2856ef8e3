package com.sap.sdt.tools.troubleticket.handlers;

import com.sap.sdt.tools.troubleticket.BufferWindow;
import com.sap.sdt.tools.troubleticket.TroubleTicketEvent;
import com.sap.sdt.tools.troubleticket.TroubleTicketEventData;
import com.sap.sdt.tools.troubleticket.TroubleTicketHandlerListenerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Basic implementation of {@link TroubleTicketHandlerIF}. Method {@link DefaultTroubleTicketHandler#execute()} implements
 * generic matching and file reading functionality.
 */
public class DefaultTroubleTicketHandler implements TroubleTicketHandlerIF 
{

	private static final int	 					BUFFER_WINDOW_SIZE  = 20;
	
	private TroubleTicketHandlerListenerIF			listener;
	private String									logFileName;
	private List<Pattern> 							patterns;
	private int										id;
	protected LoggerIF								logger;
	protected TracerIF								tracer;

	
	public DefaultTroubleTicketHandler() 
	{
	
	}
	
	public DefaultTroubleTicketHandler(TroubleTicketHandlerListenerIF listener) {
		setListener(listener);
	}
	
	public void setListener(TroubleTicketHandlerListenerIF listener)
	{
		this.listener = listener;
	}
	
	public TroubleTicketHandlerListenerIF getListener()
	{
		return listener;
	}
	
	public void setID(int id)
	{
		this.id = id;
	}
	
	/**
	 * It is necessary to call this method after the {@link DefaultTroubleTicketHandler#setListener(TroubleTicketHandlerListenerIF)} 
	 * method to define the content pattern and the log file name the default handler implementation shall match against in its 
	 * file read loop. 
	 * 
	 * @param logFileName Name of log file to be read
	 * @param patterns List of regular expression patterns which shall be matched against buffer content
	 */
	public void setPatterns(String logFileName, List<Pattern> patterns)
	{
		this.logFileName = logFileName;
		this.patterns = patterns;
	}
	
	/**
	 * Reads the file line by line and matches after each line enters the window, then keeps
	 * matching while the window empties. Only I/O failures are reported, as a 'FINISH' event
	 * carrying the exception. A normal end sends no event.
	 */
	public void execute()
	{
		
		BufferedReader in = null;
		BufferWindow bufferWindow = new BufferWindow(BUFFER_WINDOW_SIZE);
		Exception except = null;
		
		try {
			in = new BufferedReader(new FileReader(logFileName));
			
			String line;

			int lines = 0;
			while ((line = in.readLine())!= null) 
			{
				bufferWindow.add(line);
				// the head line is matched once, when the window behind it is full
				if (++lines >= BUFFER_WINDOW_SIZE)
					match(bufferWindow.toString());
			}
			if (lines > 0 && lines < BUFFER_WINDOW_SIZE)
				match(bufferWindow.toString());
			
			// Lines still buffered at end of file get further chances at the match, which is
			// anchored at the start of the window text.
			while(!bufferWindow.isEmpty())
			{
				bufferWindow.remove();
				match(bufferWindow.toString());
			}
			
		} catch (FileNotFoundException e) {
			except = e;
		} catch (IOException e) {
			except = e;
		} finally {
			if (in != null)
			{
				try {
					in.close();
				} catch (IOException e) {
					// A close failure replaces an earlier read error, so only the last exception
					// is reported.
					except = e;
				}
			}
			if (except != null)
			{
				
				listener.processTroubleTicketEvent(new TroubleTicketEvent(this, "FINISH", new TroubleTicketEventData(except), id));
			}
		}
	}
	
	
	/**
	 * Tries every pattern, so several can fire for one buffer, in list order.
	 */
	protected boolean match(String buffer)
	{
		boolean match = false;
		for(Pattern ptr : patterns)
		{
			Matcher matcher = ptr.matcher(buffer);
			if (matcher.lookingAt()) // anchored at beginning of buffer window string
			{
				matched(ptr, matcher, buffer.substring(matcher.start(), matcher.end()));
				match = true;
			}
		}
		return match;
	}
	
	private void matched(Pattern ptr, Matcher matcher, String matchedString)
	{
		// The matcher is passed on after lookingAt() succeeded, so listeners can read its groups.
		TroubleTicketEventData eventData = new TroubleTicketEventData(ptr, matcher);
		listener.processTroubleTicketEvent(new TroubleTicketEvent(this, "PROCESS", eventData, this.id));
	}
	

	public LoggerIF getLogger() {
		return logger;
	}

	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}

	public TracerIF getTracer() {
		return tracer;
	}

	public void setTracer(TracerIF tracer) {
		this.tracer = tracer;
	}

}
