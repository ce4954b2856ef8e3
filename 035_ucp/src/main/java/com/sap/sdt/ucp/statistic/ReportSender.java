/*
 * Posts a report text to a URL on a worker thread and writes the response body to a file, waiting
 * a bounded time for it. sendReport stores the URL, report and file in fields, starts a thread
 * running run, and waits on this object; run sets ok only after the whole response was copied and
 * always notifies in the end. If ok is still false after the wait, sendReport throws a
 * StatisticException with MSG_002 naming the URL.
 */
package com.sap.sdt.ucp.statistic;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;

public class ReportSender implements Runnable, LoggingEnabledIF, MsgIdConstants
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/statistic/ReportSender.java#1 $";

    /**
     * Milliseconds that sendReport waits for run to finish.
     */
    private static final int TIMEOUT = 5000;

    private static final TracerIF trc = TracerAdmin.getTracer();

    private LoggerIF log = new NullLogger();

    private String url;
    private String report;
    private File responseFile;
    private boolean ok;

    public LoggerIF getLogger()
    {
        return log;
    }

    public void setLogger(LoggerIF logger)
    {
        this.log = logger;
    }

    public void run()
    {
        try {
            URL target = new URL(url);

            URLConnection conn = target.openConnection();

            conn.setDoInput(true);
            conn.setDoOutput(true);

            PrintStream out = new PrintStream(conn.getOutputStream());
            out.print(report);
            out.close();

            // getInputStream completes the request and gives the response body, copied in
            // 4096-byte chunks until read returns no more data.
            InputStream in = conn.getInputStream();

            OutputStream response = new BufferedOutputStream(new FileOutputStream(responseFile));

            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                response.write(buf, 0, len);
            }

            in.close();
            response.close();

            // Reached only after the full response was written; any failure above is logged and
            // leaves ok false.
            ok = true;
        }
        catch (Exception e) {
            log.error(getClass(), new JavaException(e));

            ok = false;
        }
        finally {

            // signal calling thread that finished
            synchronized (this) {
                this.notifyAll();
            }
        }
    }

    public void sendReport(String url, String report, File responseFile)
    throws StatisticException
    {
        trc.debug(getClass(), "Sending statistic report to {0}, response will be saved in {1}",
                  url, responseFile.getAbsolutePath());

        this.url = url;
        this.report = report;
        this.responseFile = responseFile;

        // Reset so a result left by an earlier call cannot be taken as success for this one.
        ok = false;

        // The thread starts while this monitor is held, so run cannot notify before wait releases
        // it; otherwise the signal could be missed and the call would wait the full timeout.
        synchronized (this) {
            Thread th = new Thread(this);

            th.start();

            try {
                this.wait(TIMEOUT);
            }
            catch (InterruptedException e) {
                trc.error(getClass(), new JavaException(e));
            }

            // A timeout or interrupt leaves ok false and throws, even if the worker thread later
            // succeeds.
            if (!ok) {
                throw new StatisticException(MSG_002, new String[] { url });
            }
        }
    }
}
