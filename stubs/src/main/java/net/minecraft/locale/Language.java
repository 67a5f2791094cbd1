// Stand-in for the Minecraft class of that name: en_us only, from the mod's lang file.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.load("/assets/bosseschaos/lang/en_us.json");
        }
        return instance;
    }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }

    // A lang file is one JSON object of strings: read every string literal and pair them up.
    private void load(String path) {
        try (InputStream in = Language.class.getResourceAsStream(path)) {
            if (in == null) return;
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                if (json.charAt(i) != '"') continue;
                StringBuilder s = new StringBuilder();
                for (i++; json.charAt(i) != '"'; i++) {
                    char c = json.charAt(i);
                    // Other escapes keep the next char, so \r gives r, not a carriage return as in
                    // JSON.
                    if (c == '\\') {
                        c = json.charAt(++i);
                        if (c == 'u') { c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16); i += 4; }
                        else if (c == 'n') c = '\n';
                        else if (c == 't') c = '\t';
                    }
                    s.append(c);
                }
                strings.add(s.toString());
            }
            // Values are kept as read, though the game also rewrites %d and %f placeholders to %s.
            for (int i = 0; i + 1 < strings.size(); i += 2) table.put(strings.get(i), strings.get(i + 1));
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + path, e);
        }
    }
}
