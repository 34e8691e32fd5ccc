import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Makes unpacked AAR res/ directories compilable by the old (Android 10) Debian aapt against the
 * API-29 framework-res.apk.  Run with the JDK's single-file launcher:
 *   java build/FixAarRes.java <framework-resources.txt> <maxApi> <res dir>...
 * framework-resources.txt: "type/name" lines of the framework (from `aapt dump resources`).
 * Rewrites (in place, idempotent):
 *  - drops qualifier dirs for API > maxApi (values-v31, color-v31, ...): they use API 30+ resources
 *  - <id name="x"/>  ->  <item type="id" name="x"/>          (aapt2-era shorthand aapt 1 rejects)
 *  - <macro name="m">v</macro> removed, every @macro/m replaced by v  (aapt2-only feature)
 *  - duplicate <attr> children inside one <declare-styleable> removed (aapt 1 rejects them)
 *  - <attr format=.. name="android:x"/> -> <attr name="android:x"/>; forward @id/ refs in layouts -> @+id/
 *  - <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">
 *  - android:X attributes / style items / styleable entries unknown to the framework removed
 *    (e.g. android:lStar from core 1.7+); inside <declare-styleable> such an attr becomes an app attr
 *    "android_lStar" so the R.styleable field (ColorStateListItem_android_lStar) still exists
 */
public class FixAarRes {
  static Set<String> fw;

  public static void main(String[] args) throws IOException {
    fw = new HashSet<>(Files.readAllLines(Path.of(args[0])));
    int maxApi = Integer.parseInt(args[1]);
    for (int i = 2; i < args.length; i++) fixRes(Path.of(args[i]), maxApi);
  }

  static final Pattern VERSION_QUAL = Pattern.compile("-v(\\d+)(?:-|$)");

  static void fixRes(Path res, int maxApi) throws IOException {
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
    for (Path d : dirs) {
      Matcher m = VERSION_QUAL.matcher(d.getFileName().toString());
      if (m.find() && Integer.parseInt(m.group(1)) > maxApi) deleteTree(d);
    }
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    // pass 1: macros
    Map<String, String> macros = new HashMap<>();
    Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
    for (Path p : xmls) {
      if (!p.getParent().getFileName().toString().startsWith("values")) continue;
      String t = read(p);
      Matcher m = macro.matcher(t);
      boolean any = false;
      while (m.find()) { macros.put(m.group(1), m.group(2).trim()); any = true; }
      if (any) write(p, m.replaceAll(""));
    }
    // pass 2: rewrites
    for (Path p : xmls) {
      String t = read(p), o = t;
      boolean values = p.getParent().getFileName().toString().startsWith("values");
      if (!macros.isEmpty() && t.contains("@macro/")) {
        for (int k = 0; k < 5 && t.contains("@macro/"); k++) { // macros may reference macros
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
          m.appendTail(sb);
          t = sb.toString();
        }
      }
      if (values) {
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // <attr format="dimension" name="android:translationX"/>: re-declaring a framework attr's format
        t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[A-Za-z0-9_]+)\"\\s*/>", "<attr name=\"$1\"/>");
        t = t.replaceAll("<attr\\s+name=\"(android:[A-Za-z0-9_]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
        // <dimen name="x">30%</dimen>: aapt 1 rejects fractions in <dimen>
        t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        t = dedupeStyleables(t);
        // styleable entries / style items naming unknown framework attrs
        // keep the R.styleable field the library bytecode uses (e.g. ColorStateListItem_android_lStar): an app attr
        // named android_X gives the same field name and a valid index; it is simply never set
        t = replaceAll(t, "<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>", m -> fw.contains("attr/" + m.group(1)) ? m.group()
            : "<attr name=\"android_" + m.group(1) + "\" format=\"reference|float|integer|boolean|color|dimension|string\"/>");
        t = replaceAll(t, "\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>", m -> fw.contains("attr/" + m.group(1)) ? m.group() : "");
      } else {
        // XML attributes (layouts, drawables, color state lists): android:lStar="..." etc.
        t = replaceAll(t, "\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"", m -> fw.contains("attr/" + m.group(1)) ? m.group() : "");
        // aapt 1 wants ids created (@+id) before use; aapt2 does not: forward @id/ refs in layouts -> @+id/
        if (p.getParent().getFileName().toString().startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
      }
      if (!t.equals(o)) write(p, t);
    }
  }

  static String dedupeStyleables(String t) {
    Matcher ds = Pattern.compile("(?s)<declare-styleable\\b[^>]*>(.*?)</declare-styleable>").matcher(t);
    StringBuilder out = new StringBuilder();
    while (ds.find()) {
      String body = ds.group(1);
      Set<String> seen = new HashSet<>();
      // self-closing <attr name="x"/> and full <attr name="x" ...>...</attr>
      Matcher a = Pattern.compile("(?s)\\s*<attr\\s+name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)").matcher(body);
      StringBuilder nb = new StringBuilder();
      while (a.find()) a.appendReplacement(nb, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
      a.appendTail(nb);
      String whole = ds.group();
      ds.appendReplacement(out, Matcher.quoteReplacement(whole.substring(0, whole.indexOf('>') + 1) + nb + "</declare-styleable>"));
    }
    ds.appendTail(out);
    return out.toString();
  }

  interface Fn { String apply(Matcher m); }
  static String replaceAll(String t, String re, Fn f) {
    Matcher m = Pattern.compile(re).matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }
  static void write(Path p, String s) throws IOException { Files.writeString(p, s, StandardCharsets.UTF_8); }
  static void deleteTree(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
