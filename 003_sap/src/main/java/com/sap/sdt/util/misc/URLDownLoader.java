package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class writes the contents depicted by a given <code>URL</code>
 * to a given <code>File</code>. As we use a <code>ProgressWatcher</code>
 * the operation can be logged.
 */
public class URLDownLoader
{
	/** Receiver of feedback about progress of download. */
	private ProgressWatcher watcher;

	/** Special status code returned by HTTP server.  */
	private final static int HTTP_BAD_REQUEST = 400;

	/** Number of retries in case of HTTP_BAD_REQUEST. */
	private int numberOfRetries = 5;


	/**
	 * Interface <code>ProgressWatcher</code> simply describes a method that
	 * is passed information about how much data has been written to the
	 * target file during the download.
	 */
	public interface ProgressWatcher {
		/**
		 * bytesWritten is the running total so far, and bytesRead is the size of the last chunk.
		 */
		public abstract void downloaded(long bytesWritten, long bytesRead);
	};

	/**
	 * Constructor for class <code>URLDownLoader</code>.
	 *
	 * @param   fromURL  URL we start downloading from
	 */
	public URLDownLoader(URL fromURL) {
		// Connects directly, without a proxy.
		this(fromURL, Proxy.NO_PROXY);
	}

	/**
	 * Constructor for class <code>URLDownLoader</code>.
	 *
	 * @param   fromURL  URL we start downloading from
	 * @param   proxy    Proxy for connection
	 */
	public URLDownLoader(URL fromURL, Proxy proxy) {
		this(fromURL, proxy, null);
	}

	/**
	 * Constructor for class <code>URLDownLoader</code>.
	 *
	 * @param   fromURL  URL we start downloading from
	 * @param   proxy    Proxy for connection
	 * @param   watcher  ProgressWatcher to log download with (may be <code>null</code>)
	 */
	public URLDownLoader(URL fromURL, Proxy proxy, ProgressWatcher watcher) {
		this.fromURL = fromURL;
		this.proxy = proxy;
		this.watcher = watcher;
	}

	/**
	 * Set the number of retries in cas a connection fails with
	 * Status code 400 BAD REQUEST.
	 * 
	 * @param number
	 */
	public void setNumberOfRetries(int number) {
		// Only a positive number makes write open a connection.
		numberOfRetries = number;
	}

	/**
	 * Download the contents given by <code>URL</code> to a new created
	 * file <code>toFile</code>.
	 * Logging needs do be performed by creating a <code>URLDownLoader</code>
	 * with <code>watcher</code>.
	 *
	 * @param 	urlUser to get access to the download
	 * @param 	urlPassword to get access to the download
	 * @param	toFile the resulting file
	 * @throws	URLDownLoadException if some problem occurred
	 */
	public void write(String urlUser, String urlPassword, File toFile)
		throws URLDownLoadException
	{
		// Sets the JVM-wide default Authenticator. It then applies to every later connection in
		// the process, not just this download.
		Authenticator.setDefault(getAuthenticator(urlUser, urlPassword));
		write(toFile);
	}
	
	public void write(File toFile)
		throws URLDownLoadException
	{
		// Every DiagException raised below, including wrapped I/O errors, is rethrown as
		// URLDownLoadException.
		try
	    {
			InputStream    in  = null;
			OutputStream   out = null;
	
			try
			{
				URLConnection con = null;
				// Only an HTTP 400 response causes a retry, with a two-second pause between tries.
				// When the tries run out, the last connection is used anyway.
				for (int i = 0; i < numberOfRetries; i++) {
					con = fromURL.openConnection(proxy);
					if (con instanceof HttpURLConnection) {
						int respCode = ((HttpURLConnection)con).getResponseCode();
						if (respCode != HTTP_BAD_REQUEST) { break; }
						// An interrupt during this pause ends the download as a JavaException.
						Thread.sleep(2000);
					}
				}
                in = con.getInputStream();
				
				// Creates toFile, or truncates it if it already exists.
				out = new FileOutputStream(toFile);
				byte[] buffer;
				// The buffer is sized from available(). If that allocation runs out of memory, it
				// falls back to 1 KB.
				try {buffer = new byte[in.available()];
				} catch (OutOfMemoryError e) {
					buffer = new byte[1024];
				}
				// An empty buffer would never reach the end of the stream
				if (buffer.length == 0) {
					buffer = new byte[1024];
				}
				int bytes_read = 0;
				long bytes_written = 0;
				// Reads until end of stream. The watcher is told after each chunk is written.
				while( (bytes_read=in.read( buffer )) != -1 )
				{
	               out.write( buffer, 0, bytes_read );
	               bytes_written += bytes_read;
	               
					if (watcher != null) {
						watcher.downloaded(bytes_written, bytes_read);
					}
				}
				// Closing here reports close or flush errors as IOException. The finally block
				// covers early exits.
				out.close();
				in.close();
			}
	        catch(MalformedURLException e) { throw new JavaException(e); }
			catch(FileNotFoundException e) { throw new SDTFileNotFoundException(toFile); }
			catch(InterruptedException e) {throw new JavaException(e);}
			catch(IOException e)           { throw new JavaException(e); }
			finally
			{
				// Errors while closing are swallowed so they cannot hide the original exception.
				try
				{
					if(out != null) out.close();
					if(in  != null) in.close();
				}
				catch(IOException e) {}
			}
	    }
		catch(DiagException e) {throw new URLDownLoadException(fromURL, toFile, e); }
	}
	
	/**
	 * password must be non-null when credentials are requested, because toCharArray is called on
	 * it.
	 */
	protected Authenticator getAuthenticator(final String userName, final String password) {
		final String user = userName;
		final String passw = password;
		return new Authenticator() {
		   protected PasswordAuthentication getPasswordAuthentication() {
		        return new PasswordAuthentication(user, passw.toCharArray());
		    }
		};
	}
	
	private URL fromURL;
	private Proxy proxy;
}
