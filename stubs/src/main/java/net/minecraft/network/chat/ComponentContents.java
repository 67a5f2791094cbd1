// Stand-in for the Minecraft interface of that name.
package net.minecraft.network.chat;

public interface ComponentContents {
    String resolve(); // stand-in: this part's text
}
