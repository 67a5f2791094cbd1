// Stand-in for the Mojang class of that name.
package com.mojang.blaze3d.platform;

// A fixed window: 427 wide after GUI scaling.
public class Window {
    public int getGuiScaledWidth() { return 427; }
}
