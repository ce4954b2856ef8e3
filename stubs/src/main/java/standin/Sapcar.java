// Stands in for SAPCAR, the vendor's archiver program (an outside executable), started by the
// archive handlers of the tools (SapcarArchiveHandler: -xvf <archive> -R <dir> [files], -cvf
// <archive> -C <dir> <files>, -tvf <archive>). The stand-in keeps its archives as zip files; an
// entry whose comment is "x" is made executable when extracted. Exit 40 when named files are not
// in the archive, 1 on other errors. Run through the wrapper stubs/bin/SAPCAR.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class Sapcar {

    public static void main(String[] args) {
        try {
            System.exit(run(args));
        } catch (IOException e) {
            System.err.println("SAPCAR: " + e);
            System.exit(1);
        }
    }

    static int run(String[] args) throws IOException {
        String action = null, archive = null, dir = null;
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.startsWith("-") && a.endsWith("f") && action == null) {
                action = a.substring(1, a.length() - 1).replace("v", "");
                archive = unquote(args[++i]);
            } else if (a.equals("-R") || a.equals("-C")) {
                dir = args[++i];
            } else {
                names.add(a);
            }
        }
        if (action == null || archive == null) {
            System.err.println("usage: SAPCAR -xvf|-cvf|-tvf <archive> [-R|-C <dir>] [files]");
            return 1;
        }
        File base = new File(dir == null ? "." : dir);
        if (action.equals("x")) {
            return extract(new File(archive), base, names);
        } else if (action.equals("c")) {
            return create(new File(archive), base, names);
        } else if (action.equals("t")) {
            ZipFile zf = new ZipFile(archive);
            for (Enumeration<? extends ZipEntry> en = zf.entries(); en.hasMoreElements();) {
                ZipEntry e = en.nextElement();
                System.out.println(e.getSize() + " " + e.getName());
            }
            zf.close();
            return 0;
        }
        System.err.println("SAPCAR: unknown option -" + action + "f");
        return 1;
    }

    // "a b.sar," as the handler quotes names with blanks
    private static String unquote(String s) {
        if (s.startsWith("\"")) s = s.substring(1);
        if (s.endsWith("\"")) s = s.substring(0, s.length() - 1);
        if (s.endsWith(",")) s = s.substring(0, s.length() - 1);
        return s;
    }

    private static int extract(File archive, File dir, List<String> names) throws IOException {
        ZipFile zf = new ZipFile(archive);
        List<String> found = new ArrayList<String>();
        try {
            for (Enumeration<? extends ZipEntry> en = zf.entries(); en.hasMoreElements();) {
                ZipEntry e = en.nextElement();
                if (!names.isEmpty() && !names.contains(e.getName())) continue;
                found.add(e.getName());
                File to = new File(dir, e.getName());
                if (e.isDirectory()) { to.mkdirs(); continue; }
                to.getParentFile().mkdirs();
                InputStream in = zf.getInputStream(e);
                OutputStream out = new FileOutputStream(to);
                copy(in, out);
                if ("x".equals(e.getComment())) to.setExecutable(true, false);
                System.out.println("x " + e.getName());
            }
        } finally {
            zf.close();
        }
        for (String n : names) {
            if (!found.contains(n)) {
                System.out.println("SAPCAR: " + n + " not found in " + archive);
                return 40;
            }
        }
        System.out.println("SAPCAR: " + found.size() + " file(s) extracted");
        return 0;
    }

    private static int create(File archive, File dir, List<String> names) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive));
        try {
            for (String n : names) add(out, dir, n.equals(".") ? "" : n);
        } finally {
            out.close();
        }
        return 0;
    }

    private static void add(ZipOutputStream out, File dir, String name) throws IOException {
        File f = name.isEmpty() ? dir : new File(dir, name);
        if (f.isDirectory()) {
            String[] list = f.list();
            for (int i = 0; i < list.length; i++) add(out, dir, name.isEmpty() ? list[i] : name + "/" + list[i]);
            return;
        }
        ZipEntry e = new ZipEntry(name);
        if (f.canExecute()) e.setComment("x");
        out.putNextEntry(e);
        copy(new FileInputStream(f), out);
        out.closeEntry();
        System.out.println("a " + name);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
        in.close();
        if (!(out instanceof ZipOutputStream)) out.close();
    }
}
