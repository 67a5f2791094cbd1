// Stand-in for the NeoForge class of that name.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.BossEvent;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class CustomizeGuiOverlayEvent extends Event {
    private final Window window;
    private final GuiGraphics guiGraphics;

    protected CustomizeGuiOverlayEvent(Window window, GuiGraphics guiGraphics) { // stand-in constructor
        this.window = window;
        this.guiGraphics = guiGraphics;
    }

    public Window getWindow() { return window; }
    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    public static class BossEventProgress extends CustomizeGuiOverlayEvent implements ICancellableEvent {
        /**
         * NeoForge's event also carries the bar's x position, which this one lacks.
         */
        private final BossEvent bossEvent;
        private final int y;
        private int increment;

        // Stand-in constructor.
        public BossEventProgress(Window window, GuiGraphics guiGraphics, BossEvent bossEvent, int y, int increment) {
            super(window, guiGraphics);
            this.bossEvent = bossEvent;
            this.y = y;
            this.increment = increment;
        }

        public BossEvent getBossEvent() { return bossEvent; }
        public int getY() { return y; }
        public int getIncrement() { return increment; }
        public void setIncrement(int increment) { this.increment = increment; }
    }
}
