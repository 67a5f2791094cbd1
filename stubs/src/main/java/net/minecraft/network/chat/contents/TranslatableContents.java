// Stand-in for the Minecraft class of that name.
package net.minecraft.network.chat.contents;

import java.util.IllegalFormatException;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) { this.key = key; this.args = args; }

    public String getKey() { return key; }

    @Override
    public String resolve() {
        String text = Language.getInstance().getOrDefault(key);
        if (args.length == 0) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        // String.format also fills %d and the like, but the game's parser takes only %s, %n$s and
        // %%.
        try { return String.format(text, shown); } catch (IllegalFormatException e) { return text; }
    }
}
