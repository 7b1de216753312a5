import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build. exec-maven-plugin runs it at generate-sources as a single-file
 * Java program (JDK 11+ source launcher, nothing to compile first):
 *
 * <pre>java tools/AndroidPrep.java AARS_TXT SRC_MAIN TARGET AAPT FRAMEWORK_RES_APK</pre>
 *
 * AARS_TXT is what {@code dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true} wrote
 * (every AAR of every scope, in classpath order). For each AAR:
 * <ol>
 *   <li>unpack it once to TARGET/aars/GROUP_ARTIFACT-VERSION/ and make its res/ digestible by aapt1;
 *   <li>copy the classes of classes.jar and libs/*.jar into TARGET/classes (test-scope AARs such as
 *       androidx.test:monitor: TARGET/test-classes). Both folders are on the kotlinc, javac and surefire
 *       classpaths, which is how the AAR classes get there without any Maven extension;
 *   <li>non-test AARs: add res/ as an aapt overlay and remember the package for its R class.
 * </ol>
 * Then Debian's aapt (v1) compiles SRC_MAIN/res (highest priority) plus all library res folders against
 * the API-29 framework-res.apk into TARGET/robolectric/resources.ap_, writes R.java for the app into
 * TARGET/generated-sources/aapt, adds a small R per library package, and writes
 * TARGET/test-classes/com/android/tools/test_config.properties, which Robolectric reads (binary resources).
 */
public class AndroidPrep {
  // group:artifact:aar[:classifier]:version:scope:/path/file.aar [-- module ...]
  private static final Pattern LIST_LINE = Pattern.compile(
      "^\\s*([^:\\s]+):([^:\\s]+):aar(?::([^:\\s]+))?:([^:\\s]+):(compile|provided|runtime|test|system):(.+?\\.aar)(?:\\s.*)?$");
  private static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);
  private static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");
  private static final Pattern ID_TAG = Pattern.compile("<id(\\s)");
  private static final Pattern ID_END = Pattern.compile("</id>");
  private static final Pattern FRAMEWORK_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>");
  private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>");
  private static final Pattern ATTR_NAME = Pattern.compile("\\bname=\"android:([^\"]+)\"");
  private static final Pattern MACRO_DEF = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*\\r?\\n?", Pattern.DOTALL);
  private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  private static final Pattern PUBLIC_FRAMEWORK_ATTR = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:attr/([A-Za-z0-9_.]+): flags=0x40000000");
  private static final int FRAMEWORK_API = 29; // /usr/share/android-framework-res/framework-res.apk
  private static final String LOCAL_ATTR_FORMAT = "reference|string|color|dimension|boolean|integer|float|fraction";
  /** Part of each AAR's ".unpacked" stamp: bump it when sanitizeForAapt1 changes, so old copies are redone. */
  private static final String PATCH_LEVEL = "1";
  /** Public attr names of FRAMEWORK_RES_APK (API 29), read once with "aapt dump resources" when needed. */
  private static Set<String> frameworkAttrs;
  private static String aaptExe;
  private static Path frameworkApk;

  public static void main(String[] args) throws Exception {
    if (args.length != 5) {
      fail("usage: AndroidPrep AARS_TXT SRC_MAIN TARGET AAPT FRAMEWORK_RES_APK");
    }
    Path aarList = Paths.get(args[0]);
    Path srcMain = Paths.get(args[1]).toAbsolutePath();
    Path target = Paths.get(args[2]).toAbsolutePath();
    String aapt = args[3];
    Path framework = Paths.get(args[4]);
    aaptExe = aapt;
    frameworkApk = framework;
    if (!Files.isRegularFile(framework)) {
      fail(framework + " not found: apt-get install -y aapt android-framework-res");
    }
    Path manifest = srcMain.resolve("AndroidManifest.xml");
    String appPackage = manifestPackage(manifest);

    List<Path> resDirs = new ArrayList<>();
    resDirs.add(srcMain.resolve("res")); // aapt1: the first -S wins, later ones are overlays
    Set<String> libraryPackages = new LinkedHashSet<>();
    Set<String> libraryIds = new TreeSet<>();
    int aars = 0;
    for (String line : Files.readAllLines(aarList, StandardCharsets.UTF_8)) {
      Matcher m = LIST_LINE.matcher(line);
      if (!m.matches()) {
        continue;
      }
      aars++;
      boolean testOnly = m.group(5).equals("test");
      String id = m.group(1) + "_" + m.group(2) + "-" + m.group(4) + (m.group(3) == null ? "" : "-" + m.group(3));
      Path dir = target.resolve("aars").resolve(id);
      unpack(Paths.get(m.group(6)), dir, target.resolve(testOnly ? "test-classes" : "classes"));
      if (testOnly) {
        continue; // classes only; its resources are not part of the app
      }
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && !isEmpty(res)) {
        resDirs.add(res);
      }
      Path rTxt = dir.resolve("R.txt");
      if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
        for (String r : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
          String[] f = r.split(" ");
          if (f.length >= 3 && f[1].equals("id")) {
            libraryIds.add(f[2]);
          }
        }
        String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        if (!pkg.equals(appPackage)) {
          libraryPackages.add(pkg);
        }
      }
    }

    // aapt1 compiles layouts one at a time and rejects "@id/x" unless x was already created, by an earlier
    // "@+id/x" or in values (forward references and ids from other layouts are common in AARs).
    // Declaring every library id (from the AARs' R.txt) in a values overlay fixes that.
    Path idsValues = target.resolve("aars/library-ids/res/values");
    Files.createDirectories(idsValues);
    Files.writeString(idsValues.resolve("ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
        + libraryIds.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining())
        + "</resources>\n", StandardCharsets.UTF_8);
    resDirs.add(idsValues.getParent());

    Path out = target.resolve("robolectric");
    Path tmpGen = target.resolve("aapt-tmp");
    deleteRecursively(tmpGen);
    Files.createDirectories(tmpGen);
    Files.createDirectories(out);
    Path apk = out.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework.toString(), "-J", tmpGen.toString(), "-F", apk.toString(),
        "--output-text-symbols", out.toString()));
    for (Path res : resDirs) {
      cmd.add("-S");
      cmd.add(res.toString());
    }
    if (Files.isDirectory(srcMain.resolve("assets"))) {
      cmd.add("-A");
      cmd.add(srcMain.resolve("assets").toString());
    }
    System.out.println("[AndroidPrep] " + aars + " AARs, " + (resDirs.size() - 2) + " library res folders, R for "
        + appPackage + " + " + libraryPackages.size() + " library packages");
    Process p;
    try {
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
      return;
    }
    String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0 || System.getenv("ANDROIDPREP_VERBOSE") != null) {
      System.out.println(String.join(" ", cmd));
      System.out.println(log);
    }
    if (rc != 0) {
      fail("aapt failed with exit code " + rc);
    }

    libraryPackages.add("im.crisp.client"); // the chat SDK part's own R (crisp_sdk_* resources live in src/main/res)
    writeLibraryRs(tmpGen, appPackage, libraryPackages);
    syncTree(tmpGen, target.resolve("generated-sources/aapt")); // unchanged R.java keep their timestamps
    deleteRecursively(tmpGen);

    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPackage + "\n", StandardCharsets.UTF_8);
  }

  /**
   * aapt1's --extra-packages would write a full copy (2 MB here) of the app's R.java for each of ~30
   * library packages. Instead the app's R inner classes are made non-final and each library gets a
   * tiny R whose inner classes extend them: the JVM resolves getstatic androidx/appcompat/R$attr.x
   * through the superclass, and javac/kotlinc accept the inherited fields too.
   */
  private static void writeLibraryRs(Path genDir, String appPackage, Set<String> libraryPackages) throws IOException {
    Path appR = genDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
    String r = Files.readString(appR, StandardCharsets.UTF_8).replace("public static final class ", "public static class ");
    Files.writeString(appR, r, StandardCharsets.UTF_8);
    List<String> types = new ArrayList<>();
    Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
    while (m.find()) {
      types.add(m.group(1));
    }
    for (String pkg : libraryPackages) {
      StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidPrep.java */\npackage ").append(pkg)
          .append(";\n\npublic final class R {\n  private R() {}\n");
      for (String t : types) {
        sb.append("  public static final class ").append(t).append(" extends ").append(appPackage).append(".R.")
            .append(t).append(" {}\n");
      }
      Path f = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.append("}\n"), StandardCharsets.UTF_8);
    }
  }

  /** Unpacks an AAR unless already done for this exact file, and copies its classes into classesDir. */
  private static void unpack(Path aar, Path dir, Path classesDir) throws IOException {
    Path stamp = dir.resolve(".unpacked");
    String stampText = aar + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis() + " patch-level " + PATCH_LEVEL;
    if (Files.isRegularFile(stamp) && Files.readString(stamp).equals(stampText)) {
      return;
    }
    deleteRecursively(dir);
    Files.createDirectories(dir);
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        Path f = safeResolve(dir, e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(f);
          continue;
        }
        Files.createDirectories(f.getParent());
        try (InputStream in = zip.getInputStream(e)) {
          Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
        }
        String n = e.getName();
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          extractClasses(f, classesDir);
        }
      }
    }
    if (Files.isDirectory(dir.resolve("res"))) {
      sanitizeForAapt1(dir.resolve("res"));
    }
    Files.writeString(stamp, stampText);
  }

  private static void extractClasses(Path jar, Path classesDir) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) {
          continue;
        }
        Path f = safeResolve(classesDir, n);
        Files.createDirectories(f.getParent());
        try (OutputStream os = Files.newOutputStream(f)) {
          zin.transferTo(os);
        }
      }
    }
  }

  /**
   * Rewrites library resources that aapt2 accepts but aapt1 (Debian, 10.0.0) rejects.
   * <ul>
   *   <li>{@code res/*-v30+} folders are dropped: they reference framework resources newer than the
   *       API-29 framework-res.apk (e.g. material 1.6's values-v31: @android:color/system_neutral1_1000,
   *       material 1.11's color-v31 items with android:lStar, values-v34);
   *   <li>{@code <id name="x"/>} becomes {@code <item type="id" name="x"/>} (aapt1: "Found tag id where
   *       item is expected", lifecycle 2.3 / savedstate 1.1);
   *   <li>{@code format=} is dropped from {@code <attr name="android:..." format="..."/>} inside styleables
   *       (aapt1: 'Attribute "android:alpha" has already been defined', constraintlayout 2.0);
   *   <li>{@code <attr name="android:X"/>} inside a styleable, where X is not a public attr of the API-29
   *       framework-res.apk, becomes {@code <attr name="android_X" format="..."/>}: a local attr (0x7f...)
   *       whose styleable index field gets the SAME name, e.g. R.styleable.ColorStateListItem_android_lStar (core >= 1.7:
   *       android:lStar is API 31; aapt1: "No resource found that matches the given name: attr
   *       'android:lStar'"). Library bytecode reads these index fields with getstatic, so they must exist, and
   *       since the app's R assigns every index of the array it stays consistent. Only an XML that sets the
   *       real android:X would be ignored: such XMLs sit in the dropped -v31 folders, and core reads
   *       android:lStar only on API >= 31 with app:lStar as the fallback;
   *   <li>{@code <dimen name="x">30%</dimen>} becomes an {@code <item type="dimen" format="fraction">}
   *       (aapt1: "Fraction types not allowed", material 1.6);
   *   <li>{@code <macro name="x">v</macro>} (aapt2 only; material 1.11 has 376, 1.6.0 none; aapt1: "Found tag
   *       macro where item is expected") is expanded: the definition is removed and every {@code @macro/x} in
   *       the AAR's XML files becomes {@code v} (in material 1.11 all are "?attr/..."), which is what aapt2
   *       does at compile time. Macros are not in R.txt, so no code refers to them.
   * </ul>
   */
  private static void sanitizeForAapt1(Path res) throws IOException {
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
      for (Path d : dirs) {
        Matcher v = API_QUALIFIER.matcher(d.getFileName().toString());
        if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) {
          System.out.println("[AndroidPrep] dropping " + res.getParent().getFileName() + "/res/" + d.getFileName());
          deleteRecursively(d);
        }
      }
    }
    Map<String, String> macros = collectMacros(res);
    List<Path> xmlFiles;
    try (Stream<Path> s = Files.walk(res)) {
      xmlFiles = s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).collect(Collectors.toList());
    }
    for (Path f : xmlFiles) {
      String s = Files.readString(f, StandardCharsets.UTF_8);
      String t = s;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        t = MACRO_DEF.matcher(t).replaceAll("");
        t = ID_END.matcher(ID_TAG.matcher(t).replaceAll("<item type=\"id\"$1")).replaceAll("</item>");
        Matcher m = FRAMEWORK_ATTR.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrInStyleable(m.group(), f)));
        }
        m.appendTail(sb);
        t = FRACTION_DIMEN.matcher(sb).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      }
      if (t.contains("@macro/")) {
        t = expandMacros(t, macros, f);
      }
      if (!t.equals(s)) {
        Files.writeString(f, t, StandardCharsets.UTF_8);
      }
    }
  }

  /** One {@code <attr name="android:X" ...>} tag of a values file: see sanitizeForAapt1. */
  private static String frameworkAttrInStyleable(String tag, Path file) throws IOException {
    Matcher n = ATTR_NAME.matcher(tag);
    if (n.find() && !frameworkAttrs().contains(n.group(1))) {
      if (!tag.endsWith("/>")) {
        fail("cannot localise " + tag + " in " + file + " (not self-closing)");
      }
      System.out.println("[AndroidPrep] android:" + n.group(1) + " is newer than API " + FRAMEWORK_API
          + ": declared as local attr android_" + n.group(1) + " in " + file.getParent().getParent().getParent().getFileName());
      // aapt1 needs a format to define a new attr; nothing sets this local one, so any broad format does
      return "<attr name=\"android_" + n.group(1) + "\" format=\"" + LOCAL_ATTR_FORMAT + "\"/>";
    }
    return FORMAT.matcher(tag).replaceAll("");
  }

  /** Reads (without changing anything) the {@code <macro>} definitions of res/values*&#47;*.xml, nested ones resolved. */
  private static Map<String, String> collectMacros(Path res) throws IOException {
    Map<String, String> macros = new TreeMap<>();
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
      for (Path values : dirs) {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(values, "*.xml")) {
          for (Path f : files) {
            Matcher m = MACRO_DEF.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) {
              String body = m.group(2).trim();
              if (body.contains("<") || body.contains("\"")) {
                fail("macro " + m.group(1) + " in " + f + " is not plain text: " + body);
              }
              macros.put(m.group(1), body);
            }
          }
        }
      }
    }
    for (int i = 0; i < 10; i++) { // a macro may refer to another macro
      for (Map.Entry<String, String> e : macros.entrySet()) {
        if (e.getValue().contains("@macro/")) {
          e.setValue(expandMacros(e.getValue(), macros, null));
        }
      }
    }
    return macros;
  }

  private static String expandMacros(String text, Map<String, String> macros, Path file) {
    Matcher m = MACRO_REF.matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String body = macros.get(m.group(1));
      if (body == null) {
        if (file != null) {
          fail("undefined @macro/" + m.group(1) + " in " + file);
        }
        body = m.group();
      }
      m.appendReplacement(sb, Matcher.quoteReplacement(body));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  private static Set<String> frameworkAttrs() throws IOException {
    if (frameworkAttrs == null) {
      Process p = new ProcessBuilder(aaptExe, "dump", "resources", frameworkApk.toString()).redirectErrorStream(true).start();
      String dump = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      try {
        p.waitFor();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      Set<String> attrs = new HashSet<>();
      Matcher m = PUBLIC_FRAMEWORK_ATTR.matcher(dump);
      while (m.find()) {
        attrs.add(m.group(1));
      }
      if (attrs.size() < 1000) {
        fail("could not read the framework attrs with " + aaptExe + " dump resources " + frameworkApk);
      }
      frameworkAttrs = attrs;
    }
    return frameworkAttrs;
  }

  /** Makes {@code to} mirror {@code from}: copies new or changed files only, deletes files that are gone. */
  private static void syncTree(Path from, Path to) throws IOException {
    Files.createDirectories(to);
    Set<Path> wanted = new TreeSet<>();
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path rel = from.relativize(f);
        wanted.add(rel);
        Path dst = to.resolve(rel);
        if (!Files.isRegularFile(dst) || Files.mismatch(f, dst) != -1) {
          Files.createDirectories(dst.getParent());
          Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    try (Stream<Path> s = Files.walk(to)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        if (!wanted.contains(to.relativize(f))) {
          Files.delete(f);
        }
      }
    }
  }

  private static Path safeResolve(Path dir, String name) {
    Path p = dir.resolve(name).normalize();
    if (!p.startsWith(dir)) {
      throw new IllegalStateException("bad zip entry " + name);
    }
    return p;
  }

  private static String manifestPackage(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
    if (!m.find()) {
      fail("no package attribute in " + manifest);
    }
    return m.group(1);
  }

  private static boolean isEmpty(Path dir) throws IOException {
    try (DirectoryStream<Path> s = Files.newDirectoryStream(dir)) {
      return !s.iterator().hasNext();
    }
  }

  private static void deleteRecursively(Path dir) throws IOException {
    if (!Files.exists(dir)) {
      return;
    }
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
        Files.delete(p);
      }
    }
  }

  private static void fail(String msg) {
    System.err.println("[AndroidPrep] ERROR: " + msg);
    System.exit(1);
  }
}
