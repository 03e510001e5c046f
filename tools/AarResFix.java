import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Rewrites unpacked aar res/ folders (in place, under target/) into what aapt v1 + API-29
 * framework-res accept.
 * usage: java tools/AarResFix.java <framework-attrs.txt> <extra-res-dir-to-create> <res-dir>...
 *  1. <id name="x"/>                     -> <item type="id" name="x"/>        (aapt2-only syntax)
 *  2. <macro name="m">v</macro>           -> removed; every @macro/m replaced by v (aapt2 macros)
 *  3. the same <attr> twice in one <declare-styleable> -> second one removed
 *  4. android:X unknown to framework-res (API > 29, e.g. android:lStar): style items removed,
 *     XML attributes removed; in a declare-styleable the entry is kept but renamed to a private
 *     attr "android_X" (declared once) so that the R.styleable index field the library code reads
 *     (e.g. ColorStateListItem_android_lStar) still exists; format= dropped from framework attrs
 *  5. "@id/x" in layouts/xml -> "@+id/x" (aapt v1 needs an id defined before it is referenced)
 *  7. <dimen>30%</dimen> -> <item type="dimen" format="fraction"> (aapt v1: "Fraction types not allowed")
 *  6. files in -v30 and newer qualifier folders deleted
 */
public class AarResFix {
    static Set<String> fw;
    public static void main(String[] args) throws IOException {
        // Bare framework attr names, one per line and without the "android:" prefix; every lookup
        // below strips that prefix first.
        fw = new HashSet<>(Files.readAllLines(Path.of(args[0])));
        List<Path> files = new ArrayList<>();
        // args[1] is only the output folder for the generated attrs file, so scanning starts at
        // args[2].
        for (int i = 2; i < args.length; i++)
            try (Stream<Path> s = Files.walk(Path.of(args[i]))) { s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add); }
        // resources for API 30+ (e.g. color-v31 using @android:color/system_*) cannot be compiled against API 29
        Pattern newApi = Pattern.compile(".*-v(\\d+)$");
        // Folder names like "color-v31" or "values-v30" match, and their files are deleted and
        // dropped from the list so later passes skip them; "values-v21" stays.
        for (Iterator<Path> it = files.iterator(); it.hasNext(); ) {
            Path f = it.next();
            Matcher vm = newApi.matcher(f.getParent().getFileName().toString());
            if (vm.matches() && Integer.parseInt(vm.group(1)) >= 30) { Files.delete(f); it.remove(); }
        }
        // All macros are collected before any file is rewritten, so a macro defined in one values
        // file resolves in any other; a repeated name keeps the last one read.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> privAttrs = new TreeSet<>();
        int changed = 0;
        for (Path f : files) {
            String s = Files.readString(f), o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                s = macro.matcher(s).replaceAll("");
                // Only plain numbers with % or %p qualify, e.g. "30%" or "50%p"; other dimens are
                // left alone.
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                s = dedupStyleables(s, privAttrs);
                // style items for framework attrs newer than API 29
                s = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(s).replaceAll(mr ->
                        fw.contains(mr.group(1)) ? Matcher.quoteReplacement(mr.group()) : "");
            } else {
                s = s.replace("\"@id/", "\"@+id/");
                s = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(s).replaceAll(mr ->
                        fw.contains(mr.group(1)) ? Matcher.quoteReplacement(mr.group()) : "");
            }
            // Several passes resolve macros whose value names another macro; unknown names stay as
            // they are, so the cap of 5 also ends cycles.
            for (int pass = 0; pass < 5 && s.contains("@macro/"); pass++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
                s = m.replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
            }
            if (!s.equals(o)) { Files.writeString(f, s); changed++; }
        }
        if (!privAttrs.isEmpty()) {   // declare the stand-in attrs once
            Path out = Path.of(args[1], "values", "aarresfix_attrs.xml");  // own -S dir
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            // The broad format union lets any value the library supplies for the renamed attr
            // compile.
            for (String a : privAttrs) sb.append("  <attr name=\"android_").append(a).append("\" format=\"float|integer|boolean|reference|string|color|dimension|enum|flags\"/>\n");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("</resources>\n").toString());
        }
        System.out.println("AarResFix: " + changed + " files rewritten, " + macros.size() + " macros inlined, stand-in attrs " + privAttrs);
    }

    static String dedupStyleables(String s, Set<String> privAttrs) {
        Pattern ds = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
        Matcher m = ds.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            // Group 1 keeps the original indentation; both self-closing attrs and attrs with enum
            // or flag children match.
            Matcher a = Pattern.compile("(\\s*)<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL).matcher(block);
            StringBuilder nb = new StringBuilder();
            while (a.find()) {
                Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(a.group(2));
                String name = nm.find() ? nm.group(1) : "";
                String rep = a.group();
                // seen is per block, so one attr may still appear in several styleables.
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) {
                    // Strips the 8 characters of "android:".
                    String x = name.substring(8);
                    // Rewritten entries lose any format and child elements.
                    if (fw.contains(x)) rep = a.group(1) + "<attr name=\"" + name + "\"/>";  // no format on framework attrs
                    else { privAttrs.add(x); rep = a.group(1) + "<attr name=\"android_" + x + "\"/>"; }
                }
                a.appendReplacement(nb, Matcher.quoteReplacement(rep));
            }
            a.appendTail(nb);
            m.appendReplacement(out, Matcher.quoteReplacement(nb.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }
}
