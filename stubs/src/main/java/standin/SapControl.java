// Stands in for sapcontrol, the vendor's command-line client of the instance's start service (an
// outside executable), as the kernel patch tool calls it (krn.remote.SapControlProcessFactory):
// sapcontrol -nr <nr> -host <host> [-user <user> <password>] -function <name> [args]. The
// instance is not a real one: its state (running or stopped) is kept in a file
// <dir>/<host>_<nr>.state, <dir> being $SAPCONTROL_STANDIN_DIR or <tmp>/sapcontrol-standin.
// StartWait/StopWait/RestartService switch the state, GetProcessList reports it (exit 3 when
// running, 4 when stopped), CheckHostAgent answers OK, OSExecute runs the command here. Run
// through the wrapper stubs/bin/sapcontrol.
package standin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SapControl {

    public static void main(String[] args) throws Exception {
        String nr = null, host = "localhost", function = null;
        int fArg = -1;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-nr")) nr = args[++i];
            else if (args[i].equals("-host")) host = args[++i];
            else if (args[i].equals("-user")) i += 2;
            else if (args[i].equals("-prot")) i++;
            else if (args[i].equals("-function")) { function = args[++i]; fArg = i + 1; break; }
        }
        System.out.println(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()));
        System.out.println(function);
        if (nr == null || function == null) {
            System.out.println("FAIL: usage: sapcontrol -nr <nr> [-host <host>] -function <name>");
            System.exit(1);
        }
        String d = System.getenv("SAPCONTROL_STANDIN_DIR");
        File dir = new File(d != null ? d : new File(System.getProperty("java.io.tmpdir"), "sapcontrol-standin").getPath());
        dir.mkdirs();
        File state = new File(dir, host + "_" + nr + ".state");
        boolean running = !state.exists() || new String(Files.readAllBytes(state.toPath())).trim().equals("GREEN");
        if (function.equals("GetProcessList")) {
            System.out.println("OK");
            System.out.println("name, description, dispstatus, textstatus, starttime, elapsedtime, pid");
            System.out.println("disp+work, Dispatcher, " + (running ? "GREEN, Running" : "GRAY, Stopped") + ", , , ");
            System.exit(running ? 3 : 4);
        } else if (function.equals("StartWait") || function.equals("RestartService")) {
            write(state, "GREEN");
        } else if (function.equals("StopWait")) {
            write(state, "GRAY");
        } else if (function.equals("CheckHostAgent")) {
            // the host agent is taken as present
        } else if (function.equals("OSExecute") && fArg < args.length) {
            Process p = new ProcessBuilder("sh", "-c", args[fArg]).redirectErrorStream(true).start();
            byte[] out = p.getInputStream().readAllBytes();
            int rc = p.waitFor();
            System.out.println("OK");
            System.out.println("exitcode, pid, lines");
            System.out.println(rc + ", 0, " + new String(out).trim());
            System.exit(0);
        } else {
            System.out.println("FAIL: function " + function + " is not supported by this stand-in");
            System.exit(1);
        }
        System.out.println("OK");
        System.exit(0);
    }

    private static void write(File f, String s) throws IOException {
        FileWriter w = new FileWriter(f);
        w.write(s);
        w.close();
    }
}
