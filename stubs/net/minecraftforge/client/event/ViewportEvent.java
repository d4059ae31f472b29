// Stand-in for Forge's ViewportEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent {
    /**
     * Forge fills in the camera's angles; here they start at zero.
     */
    public static class ComputeCameraAngles extends Event {
        public float yaw;
        public float pitch;
        public float roll;

        public void setYaw(float yaw) {
            this.yaw = yaw;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }

        public void setRoll(float roll) {
            this.roll = roll;
        }
    }
}
