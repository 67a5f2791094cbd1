// Stand-in for the Mojang class of that name.
package com.mojang.blaze3d.platform;

// A fixed window: 427 x 240 after GUI scaling.
public class Window {
    public int getGuiScaledWidth() { return 427; }
    public int getGuiScaledHeight() { return 240; }
}
