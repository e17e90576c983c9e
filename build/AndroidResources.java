/*
 * Prepares Android resources and library classes for the Maven build using only the JDK and an
 * external aapt. main reads the main and test class path lists and unpacks the jars inside each
 * AAR into the class folders; it skips this step when the lists match the last run's stamp. It
 * then stages the app and library res folders under target/android and rewrites them into what
 * aapt v1 accepts, merges the manifests, and runs aapt package once. Last, it writes one R class
 * per library from the symbols aapt produced. The static fields are shared state set in order:
 * main sets the paths, mergeManifests sets appPackage, and writeLibraryRs needs both that field
 * and the R.txt that aapt has already written.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build, run at generate-sources with the JDK alone:
 * puts the classes of every AAR on the class path (target/classes, test-only AARs in
 * target/test-classes), links the app's resources with every library's resources by Debian's
 * aapt v1, writes the app's R, one R per library package, the merged manifest and the
 * resource file (resources.ap_) that Robolectric loads.
 * Arguments: the project folder and the build folder.
 */
public class AndroidResources {
    /**
     * The framework resource package, passed to aapt as an include so that android: references
     * resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern MACRO_USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Project folder, build folder and the work folder target/android; main sets them before
     * calling any other method.
     */
    static Path base, target, work;
    /**
     * Set by mergeManifests from the app manifest and read by writeLibraryRs, so it must not be
     * read before the merge has run.
     */
    static String appPackage;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        work = target.resolve("android");
        // A missing or blank list gives an empty list, so a project without dependencies skips all
        // AAR work.
        List<Path> main = classpath("classpath-main.txt");
        List<Path> test = classpath("classpath-test.txt");
        Files.createDirectories(work);
        List<Path> aars = new ArrayList<>();
        // Only main-path AARs have their resources linked; test-only AARs contribute classes
        // alone.
        for (Path p : main) if (p.toString().endsWith(".aar")) aars.add(p);
        // Classes of the AARs: unpacked once per dependency set.
        String stamp = main + "\n--\n" + test;
        // The stamp is the whole text of both lists, so any change to an entry or to the order
        // unpacks everything again.
        Path stampFile = work.resolve("classes.stamp");
        if (!Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp)) {
            for (Path aar : aars) unpackClasses(aar, target.resolve("classes"));
            for (Path p : test) {
                // An AAR that is also on the main path was already unpacked into classes, so only
                // test-only AARs go to test-classes.
                if (p.toString().endsWith(".aar") && !main.contains(p)) unpackClasses(p, target.resolve("test-classes"));
            }
            // The stamp is written last, so if an unpack throws, the next run retries it.
            Files.writeString(stampFile, stamp);
        }
        // Library resources, rewritten into what aapt v1 reads.
        Path libRes = work.resolve("lib-res");
        // Cleared on every run because the copy below has no REPLACE_EXISTING and would throw on a
        // leftover file, and because rewrite edits the staged files in place.
        deleteTree(libRes);
        Map<String, String> macros = new HashMap<>();
        List<Library> libraries = new ArrayList<>();
        for (Path aar : aars) {
            Library lib = new Library();
            // Only a trailing .aar is stripped, e.g. core-1.9.0.aar gives the folder core-1.9.0.
            lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (manifest != null) lib.manifest = new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8);
                ZipEntry rtxt = zip.getEntry("R.txt");
                if (rtxt != null) lib.symbols = new String(zip.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8);
                Path out = libRes.resolve(lib.name);
                for (ZipEntry e : Collections.list(zip.entries())) {
                    // Entries keep their res/ prefix, so they land under lib-res/<name>/res.
                    if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
                    Path file = out.resolve(e.getName());
                    Files.createDirectories(file.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, file); }
                    lib.hasRes = true;
                }
                // res stays null for an AAR without resource files; later steps skip such
                // libraries.
                if (lib.hasRes) lib.res = out.resolve("res");
            }
            // Taken from the first package="..." in the raw manifest text; it is null when the AAR
            // has no manifest.
            lib.pkg = attr(lib.manifest, "package");
            // Macros from every library and from the app go into one map before any rewrite, so a
            // file can use a macro defined elsewhere; a later definition of the same name replaces
            // an earlier one, and the app's definitions come last.
            if (lib.res != null) collectMacros(lib.res, macros);
            libraries.add(lib);
        }
        Path appRes = work.resolve("app-res");
        deleteTree(appRes);
        // When src/main/res is missing, copyTree still creates an empty app-res, so aapt always
        // gets an existing -S folder.
        copyTree(base.resolve("src/main/res"), appRes);
        collectMacros(appRes, macros);
        rewrite(appRes, macros);
        for (Library lib : libraries) if (lib.res != null) rewrite(lib.res, macros);

        Path manifest = mergeManifests(libraries);
        Path extension = lStarPackage();
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -J and -m write R sources into package folders under gen; --output-text-symbols writes
        // R.txt into the work folder, where writeLibraryRs reads it; the lStar package is included
        // before the framework.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-J", gen.toString(), "--output-text-symbols", work.toString(),
                "-M", manifest.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-I", extension.toString(), "-I", FRAMEWORK, "-S", appRes.toString()));
        // Library folders follow app-res, so with aapt's first-match-wins order the app's own
        // values win, and --auto-add-overlay lets the library folders add resources that the app
        // lacks.
        for (Library lib : libraries) if (lib.res != null) { cmd.add("-S"); cmd.add(lib.res.toString()); }
        run(cmd);
        // Must follow run, because it reads the R.txt that aapt just wrote.
        writeLibraryRs(libraries, gen);
    }

    /**
     * One AAR: its folder name, manifest package, raw AndroidManifest.xml and R.txt text (each
     * null if absent), and its staged res folder.
     */
    static class Library { String name, pkg, manifest, symbols; Path res; boolean hasRes; }

    /**
     * Splits the file on the platform path separator, e.g. "a.jar:b.aar" on Unix gives two paths.
     */
    static List<Path> classpath(String name) throws IOException {
        Path f = target.resolve(name);
        if (!Files.exists(f)) return List.of();
        String text = Files.readString(f).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.stream(text.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /**
     * Expands classes.jar and every jar under libs/ into the given folder, skipping META-INF so
     * that the manifests of several jars don't collide.
     */
    static void unpackClasses(Path aar, Path into) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (c.isDirectory() || c.getName().startsWith("META-INF/")) continue;
                            Path file = into.resolve(c.getName());
                            Files.createDirectories(file.getParent());
                            // Copying from the ZipInputStream reads only the current entry;
                            // REPLACE_EXISTING lets later jars and reruns overwrite files with the
                            // same name.
                            Files.copy(jar, file, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads <macro name="x">value</macro> from XML files in folders whose names start with values;
     * the value is trimmed, and a macro holding child elements does not match.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /** The rewrites that aapt v1 needs; folders for API levels above 29 are dropped. */
    static void rewrite(Path res, Map<String, String> macros) throws IOException {
        // A res path that is not a folder is left alone.
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                // The first -vN in the folder name decides: values-v31 is deleted, while
                // values-night-v23 and folders without a qualifier are kept.
                Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > 29) { deleteTree(dir); continue; }
                boolean values = dir.getFileName().toString().startsWith("values");
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        String text = Files.readString(f);
                        String out = text;
                        if (values) {
                            // Both <id name="x"/> and <id name="x"></id> become <item type="id"
                            // name="x"/>.
                            out = out.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                            out = out.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                            // Macro definitions are removed, since their uses are inlined below
                            // from the collected map.
                            out = out.replaceAll("(?s)<macro name=\"[^\"]+\">[^<]*</macro>", "");
                            // Drops format from redeclared android: attributes, whether format
                            // comes after or before name.
                            out = out.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                            // A dimen ending in %, e.g. <dimen name="w">50%</dimen>, becomes <item
                            // name="w" type="dimen" format="fraction">50%</item>.
                            out = out.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                                    "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                        } else {
                            // In layouts and other non-values files, every "@id/ reference becomes
                            // "@+id/, so an id used before it is declared is still created.
                            out = out.replace("\"@id/", "\"@+id/");
                        }
                        // Every @macro/name is replaced by its collected value; an unknown name
                        // keeps its original text, and quoteReplacement keeps $ and \ in values
                        // literal.
                        Matcher m = MACRO_USE.matcher(out);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                        m.appendTail(sb);
                        out = sb.toString();
                        // Only changed files are written back.
                        if (!out.equals(text)) Files.writeString(f, out);
                    }
                }
            }
        }
    }

    /** The app's manifest with the libraries' permissions and components merged in. */
    static Path mergeManifests(List<Library> libraries) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS to find android:name.
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document app = builder.parse(base.resolve("src/main/AndroidManifest.xml").toFile());
        Element root = app.getDocumentElement();
        appPackage = root.getAttribute("package");
        String ns = "http://schemas.android.com/apk/res/android";
        // The app manifest must contain an application element; otherwise application is null and
        // the first use of it throws.
        Element application = (Element) root.getElementsByTagName("application").item(0);
        Set<String> permissions = new HashSet<>();
        NodeList own = root.getElementsByTagName("uses-permission");
        for (int i = 0; i < own.getLength(); i++) permissions.add(((Element) own.item(i)).getAttributeNS(ns, "name"));
        Map<String, Element> components = new HashMap<>();
        for (Node n = application.getFirstChild(); n != null; n = n.getNextSibling()) {
            // App components are keyed by their android:name text exactly as written.
            if (n instanceof Element) components.put(((Element) n).getAttributeNS(ns, "name"), (Element) n);
        }
        for (Library lib : libraries) {
            if (lib.manifest == null) continue;
            // ${applicationId} is replaced by the app package before parsing.
            Document libManifest = builder.parse(new ByteArrayInputStream(lib.manifest.replace("${applicationId}", appPackage).getBytes(StandardCharsets.UTF_8)));
            Element libRoot = libManifest.getDocumentElement();
            NodeList perms = libRoot.getElementsByTagName("uses-permission");
            for (int i = 0; i < perms.getLength(); i++) {
                Element permission = (Element) perms.item(i);
                // Set.add returns false for a name already seen, so each permission is copied
                // once, with android:name only, and placed before application.
                if (permissions.add(permission.getAttributeNS(ns, "name"))) {
                    Element copy = app.createElement("uses-permission");
                    copy.setAttributeNS(ns, "android:name", permission.getAttributeNS(ns, "name"));
                    root.insertBefore(copy, application);
                }
            }
            NodeList apps = libRoot.getElementsByTagName("application");
            // A library without an application element contributes only permissions.
            if (apps.getLength() == 0) continue;
            for (Node n = apps.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element component = (Element) app.importNode(n, true);
                String name = component.getAttributeNS(ns, "name");
                // Relative names are expanded against the library package: with pkg a.b, ".Foo"
                // and "Foo" both become a.b.Foo, and names containing a dot stay as they are.
                if (name.startsWith(".")) name = lib.pkg + name;
                else if (!name.contains(".") && !name.isEmpty()) name = lib.pkg + "." + name;
                if (!name.isEmpty()) component.setAttributeNS(ns, "android:name", name);
                stripTools(component);
                Element existing = components.get(name);
                // For a name already present, only the duplicate's meta-data children are appended
                // to the existing element; the rest of the duplicate is dropped.
                if (existing != null) {
                    for (Node m = component.getFirstChild(); m != null; m = m.getNextSibling()) {
                        if (m instanceof Element && m.getNodeName().equals("meta-data")) existing.appendChild(m.cloneNode(true));
                    }
                    continue;
                }
                components.put(name, component);
                application.appendChild(component);
            }
        }
        // Also removes tools: attributes from the app's own elements.
        stripTools(root);
        Path out = work.resolve("AndroidManifest.xml");
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.transform(new DOMSource(app), new StreamResult(out.toFile()));
        return out;
    }

    static void stripTools(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shrinks the live NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Node a = attrs.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI())) e.removeAttributeNode((Attr) a);
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) stripTools((Element) n);
    }

    /** android:lStar, the one framework attribute the libraries need that API 29 lacks. */
    static Path lStarPackage() throws Exception {
        // Built once; a later run reuses lstar.apk if it exists.
        Path dir = work.resolve("lstar");
        Path apk = work.resolve("lstar.apk");
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        // The package is named android and declares lStar public with a fixed id, so that as an
        // include ahead of the framework it lets android:lStar resolve.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"),
                "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** One R class per library package, with the ids that aapt gave in the app's R. */
    static void writeLibraryRs(List<Library> libraries, Path gen) throws IOException {
        Map<String, String> values = new HashMap<>();
        // aapt's R.txt lines look like "int attr foo 0x7f010000"; with a limit of 4, a styleable
        // array such as "int[] styleable Bar { 0x7f010000, 0x7f010001 }" keeps its whole brace
        // list as the value.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) values.put(parts[1] + " " + parts[2], parts[3]);
        }
        Set<String> done = new HashSet<>();
        // Seeding the app package keeps a library from overwriting the app's R; when libraries
        // share a package, only the first one's R is written.
        done.add(appPackage);
        for (Library lib : libraries) {
            if (lib.symbols == null || lib.pkg == null || !done.add(lib.pkg)) continue;
            // TreeMap orders the nested classes by name, so the output does not change between
            // runs.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : lib.symbols.split("\n")) {
                String[] parts = line.trim().split(" ", 4);
                if (parts.length < 4) continue;
                boolean array = parts[0].equals("int[]");
                String value = values.get(parts[1] + " " + parts[2]);
                // A symbol that aapt did not produce gets 0 or an empty array, so the generated
                // class still compiles.
                if (value == null) value = array ? "{ }" : "0";
                types.computeIfAbsent(parts[1], k -> new StringBuilder())
                        .append("    public static ").append(array ? "int[] " : "int ").append(parts[2]).append(" = ")
                        .append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + lib.pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            src.append("}\n");
            // e.g. androidx.core becomes gen/androidx/core/R.java.
            Path file = gen.resolve(lib.pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src);
        }
    }

    static String attr(String xml, String name) {
        if (xml == null) return null;
        // Searches the raw text and returns the first match, or null when there is none.
        Matcher m = Pattern.compile(name + "=\"([^\"]+)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so a full pipe buffer cannot block the child process.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            // Any nonzero exit prints the tool's output and fails with the first two words, e.g.
            // "failed: aapt package".
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk lists a folder before its contents, so each folder exists before any file
            // is copied into it.
            for (Path p : files.collect(Collectors.toList())) {
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dest);
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is empty when it is
            // deleted.
            for (Path p : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
