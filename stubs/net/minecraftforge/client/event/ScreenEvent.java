// Stand-in for Forge's ScreenEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent {
    public static class Opening extends Event {
        private final Screen screen;

        /**
         * Forge's event also lets a listener swap in another screen.
         */
        public Opening(Screen screen) {
            this.screen = screen;
        }

        public Screen getScreen() {
            return screen;
        }
    }
}
