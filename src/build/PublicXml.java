/*
 * Generates values/public.xml and values/ids.xml from three inputs. readRJava gives each type's
 * pinned name-to-id map, readRTxt lists every name aapt defines in aapt's order, and dottedNames
 * maps '_' names back to dotted resource names. main walks R.txt's types and writes a public entry
 * for each name R.java pins. A type left with none gets one entry at index 0 of some type slot.
 * Both files are built in memory and written only at the end, so an unreadable input leaves
 * existing outputs untouched.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step (run by the pom with `java PublicXml.java`): writes values/public.xml and values/ids.xml so that
 * aapt 1 gives every resource that res/ defines the id that the hand-kept R.java gives it.
 *
 * Arguments: R.java, aapt's R.txt of a first pass (all names of the app and the AARs), the app's res dir
 * (for names with dots, which R.java and R.txt write with '_'), the values dir to write.
 *
 * aapt 1 wants type 0x7f01 to be attr or empty and every type to hold one public entry: a type that R.java
 * does not name gets one pinned entry in a type slot that R.java leaves free.
 */
public class PublicXml {
    public static void main(String[] args) throws IOException {
        Map<String, Map<String, Integer>> pinned = readRJava(Path.of(args[0]));
        Map<String, List<String>> defined = readRTxt(Path.of(args[1]));
        Map<String, String> dotted = dottedNames(Path.of(args[2]));

        TreeSet<Integer> usedSlots = new TreeSet<>();
        // The type slot is the third byte of an id: 0x7f0c001a gives (id >> 16) & 0xff = 0x0c.
        pinned.values().forEach(m -> m.values().forEach(id -> usedSlots.add((id >> 16) & 0xff)));
        // Starting at 2 keeps a newly chosen slot off 1, which the class comment reserves for
        // attr.
        int freeSlot = 2;

        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, List<String>> type : defined.entrySet()) {
            String t = type.getKey();
            // A type R.java does not name gets an empty map, so all its names are skipped and it
            // falls to the count == 0 case.
            Map<String, Integer> byName = pinned.getOrDefault(t, Map.of());
            int count = 0;
            for (String name : type.getValue()) {
                Integer id = byName.get(name);
                // Only names found in both inputs are written; a name R.java pins that R.txt lacks
                // never reaches public.xml.
                if (id == null) {
                    continue;
                }
                append(pub, ids, t, dotted.getOrDefault(name, name), id);
                count++;
            }
            if (count == 0) {
                int slot;
                if (!byName.isEmpty()) {
                    // R.java names this type, but none of its names is in R.txt, so the slot of
                    // whichever pinned id the HashMap yields first is reused.
                    slot = (byName.values().iterator().next() >> 16) & 0xff;
                } else {
                    // freeSlot carries over between types and the chosen slot joins usedSlots, so
                    // no two unnamed types share one. For example, with slots 1 to 5 taken the
                    // search stops at 6, giving 0x7f060000.
                    while (usedSlots.contains(freeSlot)) {
                        freeSlot++;
                    }
                    slot = freeSlot;
                    usedSlots.add(slot);
                }
                // readRTxt creates a list only when adding a name to it, so get(0) always exists.
                String name = type.getValue().get(0);
                append(pub, ids, t, dotted.getOrDefault(name, name), 0x7f000000 | (slot << 16));
            }
        }
        pub.append("</resources>\n");
        ids.append("</resources>\n");
        Path out = Path.of(args[3]);
        Files.createDirectories(out);
        Files.writeString(out.resolve("public.xml"), pub, StandardCharsets.UTF_8);
        Files.writeString(out.resolve("ids.xml"), ids, StandardCharsets.UTF_8);
    }

    private static void append(StringBuilder pub, StringBuilder ids, String type, String name, int id) {
        pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
        // Public id names also get an item in ids.xml, so each one is defined as well as declared.
        if (type.equals("id")) {
            ids.append(String.format("    <item type=\"id\" name=\"%s\"/>%n", name));
        }
    }

    /** type -> name -> id, from `public static final int name = id;` in each nested class but styleable. */
    private static Map<String, Map<String, Integer>> readRJava(Path file) throws IOException {
        Map<String, Map<String, Integer>> result = new HashMap<>();
        Pattern clazz = Pattern.compile("public static final class (\\w+)");
        // Only decimal literals match, negative ones included, and the whole declaration must sit
        // on one line.
        Pattern field = Pattern.compile("public static final int (\\w+) = (-?\\d+);");
        String type = null;
        for (String line : Files.readAllLines(file)) {
            Matcher c = clazz.matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = field.matcher(line);
            if (type != null && !type.equals("styleable") && f.find()) {
                result.computeIfAbsent(type, k -> new HashMap<>()).put(f.group(1), Integer.parseInt(f.group(2)));
            }
        }
        return result;
    }

    /** type -> names in aapt's order, from `int type name 0x7f...` lines. */
    private static Map<String, List<String>> readRTxt(Path file) throws IOException {
        Map<String, List<String>> result = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file)) {
            // "int string app_name 0x7f0c001a" splits into four parts and passes; "int[] styleable
            // ..." fails the first check and "int styleable ..." fails the second.
            String[] parts = line.split(" ");
            if (parts.length == 4 && parts[0].equals("int") && !parts[1].equals("styleable")) {
                result.computeIfAbsent(parts[1], k -> new ArrayList<>()).add(parts[2]);
            }
        }
        return result;
    }

    /** R name -> resource name, for the names with dots in the app's values (styles). */
    private static Map<String, String> dottedNames(Path res) throws IOException {
        Map<String, String> result = new HashMap<>();
        // At least one dot is needed: name="Theme.App" gives Theme_App -> Theme.App, while
        // name="app_name" is ignored. Any XML file under res counts, and a later duplicate
        // overwrites an earlier one.
        Pattern name = Pattern.compile("name=\"([\\w.]+\\.[\\w.]+)\"");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = name.matcher(Files.readString(f));
                while (m.find()) {
                    result.put(m.group(1).replace('.', '_'), m.group(1));
                }
            }
        }
        return result;
    }
}
