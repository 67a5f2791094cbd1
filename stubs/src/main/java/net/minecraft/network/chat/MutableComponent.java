// Stand-in for the Minecraft class of that name.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(ComponentContents contents) { this.contents = contents; }

    @Override public ComponentContents getContents() { return contents; }
    @Override public List<Component> getSiblings() { return siblings; }

    /**
     * Formats are ignored, where the game's withStyle sets them on this component's style.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { return this; } // nothing is drawn
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String text) { return append(Component.literal(text)); }

    @Override public String toString() { return getString(); }
}
