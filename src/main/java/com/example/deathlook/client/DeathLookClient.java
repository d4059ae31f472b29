/*
 * Plays a short client-side camera sequence after the server names an entity for the local player
 * to look at. `start` saves the current yaw and pitch and aims at that entity. Each client tick
 * advances a shared counter and re-aims during the first 16 ticks. The per-frame camera event
 * turns smoothly toward the target, then drops the pitch and adds roll for the next 14 ticks. At
 * tick 30 the sequence ends and may open `DeathLookScreen`, and the vanilla `DeathScreen` is
 * cancelled while it runs. All state is static and shared by these handlers.
 */
package com.example.deathlook.client;

import com.example.deathlook.DeathLook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DeathLook.MODID, value = Dist.CLIENT)
public final class DeathLookClient {
    private static final int LOOK_TICKS = 16;
    private static final int FALL_TICKS = 14;
    /**
     * The look phase is ticks 1 to 16 and the fall phase is ticks 17 to 30, for 30 ticks in all.
     */
    private static final int TOTAL_TICKS = LOOK_TICKS + FALL_TICKS;

    /**
     * This flag gates all three event handlers. `targetId` is -1 and `tick` is 0 when no sequence
     * is running.
     */
    private static boolean cinematicActive = false;
    private static int targetId = -1;
    private static int tick = 0;

    /**
     * These are captured once in `start`, and the look phase interpolates away from them.
     */
    private static float startYaw;
    private static float startPitch;

    /**
     * These are refreshed every tick of the look phase and stay frozen during the fall.
     */
    private static float targetYaw;
    private static float targetPitch;

    private DeathLookClient() {
    }

    /**
     * Returns with no state change if the player or level is missing or the id is not a
     * `LivingEntity`. Otherwise the sequence restarts from tick 0, even if one was already
     * running.
     */
    public static void start(int entityId, int ticks) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }

        Entity entity = mc.f_91073_.m_6815_(entityId);
        if (!(entity instanceof LivingEntity target)) {
            return;
        }

        targetId = entityId;
        cinematicActive = true;
        tick = 0;

        startYaw = mc.f_91074_.m_146908_();
        startPitch = mc.f_91074_.m_146909_();

        updateTargetAngles(mc, target);
    }

    private static void updateTargetAngles(Minecraft mc, LivingEntity target) {
        if (mc.f_91074_ == null) {
            return;
        }

        double dx = target.m_20185_() - mc.f_91074_.m_20185_();
        double dy = target.m_20188_() - mc.f_91074_.m_20188_();
        double dz = target.m_20189_() - mc.f_91074_.m_20189_();

        double horizontal = Math.sqrt(dx * dx + dz * dz);

        // `atan2(dz, dx)` gives 0 for +x, and subtracting 90 puts +z at 0. For example, dx=0 and
        // dz=1 gives 90-90 = 0, and dx=1 and dz=0 gives -90.
        targetYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
        // The result is negated, so a target above is a negative pitch: dy=1 with horizontal 1
        // gives -45.
        targetPitch = (float) (-Math.toDegrees(Math.atan2(dy, horizontal)));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Work is done only in the END phase, so the counter advances once per client tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        if (!cinematicActive) {
            return;
        }

        // Losing the player or level mid-sequence clears everything rather than leaving a stale
        // target.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            reset();
            return;
        }

        // The counter is incremented first, so the first tick after `start` is tick 1 and the
        // camera frame before it uses tick 0.
        tick++;

        // Во время наведения камера почти всё время следит за убийцей.
        // Так движение взгляда будет плавнее, а не только один раз в начале.
        if (tick <= LOOK_TICKS) {
            Entity entity = mc.f_91073_.m_6815_(targetId);
            // If the id no longer resolves to a living entity, the last computed angles stay in
            // use.
            if (entity instanceof LivingEntity target) {
                updateTargetAngles(mc, target);
            }
        }

        // После короткого вращения открываем свой экран смерти, если игрок мёртв.
        // DeathLookClient.reset() вызовется при возрождении или выходе из мира.
        if (tick >= TOTAL_TICKS) {
            // The sequence stops first, so the camera handler stops overriding angles and later
            // `DeathScreen` openings are no longer cancelled.
            cinematicActive = false;

            if (mc.f_91074_.m_21224_()) {
                mc.m_91152_(new DeathLookScreen());
            }
        }
    }

    /**
     * Runs every frame but reads a tick-based counter, so angles hold steady within a tick. All
     * three angles are replaced while active.
     */
    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (!cinematicActive) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }

        float yaw = startYaw;
        float pitch = startPitch;
        float roll = 0.0F;

        if (tick <= LOOK_TICKS) {
            float progress = tick / (float) LOOK_TICKS;
            // For example, tick 4 gives progress 0.25, and `smoothStep` turns that into 0.15625;
            // tick 8 gives 0.5, which `smoothStep` returns unchanged.
            progress = smoothStep(progress);

            // Wrapping the difference takes the short way round. Start 170 with target -170 gives
            // a difference of -340, which wraps to +20, so the view turns 20 degrees instead of
            // 340.
            yaw = startYaw + wrapDegrees(targetYaw - startYaw) * progress;
            pitch = startPitch + (targetPitch - startPitch) * progress;
        } else {
            // Ticks 17 to 29 give values from 1/14 to 13/14. The clamp only matters if tick
            // somehow passes 30.
            float fallProgress = (tick - LOOK_TICKS) / (float) FALL_TICKS;
            fallProgress = Math.min(1.0F, fallProgress);

            float fall = easeOutCubic(fallProgress);

            // По горизонтали взгляд остаётся на убийце,
            // а камера опускается вниз, когда игрок "падает".
            yaw = targetYaw;
            // With `fallProgress` 0.5, `easeOutCubic` gives 0.875, so the pitch rises by 68.25
            // degrees.
            pitch = targetPitch + 78.0F * fall;

            // Roll = наклон головы набок во время падения.
            // Первый плавный наклон + небольшое покачивание.
            float rollAmount = (float) Math.sin(fallProgress * Math.PI) * 17.0F;
            float secondary = (float) Math.sin(fallProgress * Math.PI * 1.5D) * 5.0F;
            roll = rollAmount + secondary;

            // Лёгкий поворот по горизонтали во время падения.
            yaw += (float) Math.sin(fallProgress * Math.PI) * 8.0F;
        }

        event.setYaw(yaw);
        event.setPitch(pitch);
        event.setRoll(roll);
    }

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        if (!(event.getScreen() instanceof DeathScreen)) {
            return;
        }

        // Как только игрок "упал", ванильный экран смерти мешает красивой заставке.
        // Мы подменяем его нашим экраном после окончания кинематографа.
        if (cinematicActive) {
            // Cancelling here stops the vanilla screen from covering the camera sequence. Outside
            // a sequence the `DeathScreen` opens as usual.
            event.setCanceled(true);
        }
    }

    /**
     * Clamps to 0 to 1 and eases both ends: 0.25 gives 0.15625.
     */
    private static float smoothStep(float value) {
        value = Math.max(0.0F, Math.min(1.0F, value));
        return value * value * (3.0F - 2.0F * value);
    }

    /**
     * Clamps to 0 to 1 and starts fast, then slows: 0.5 gives 0.875.
     */
    private static float easeOutCubic(float value) {
        value = Math.max(0.0F, Math.min(1.0F, value));
        return 1.0F - (float) Math.pow(1.0F - value, 3.0D);
    }

    /**
     * Results fall in -180 inclusive to 180 exclusive, because Java's % keeps the sign of the
     * input: 270 gives -90, and -270 gives 90.
     */
    private static float wrapDegrees(float value) {
        value %= 360.0F;

        if (value >= 180.0F) {
            value -= 360.0F;
        }

        if (value < -180.0F) {
            value += 360.0F;
        }

        return value;
    }

    private static void reset() {
        cinematicActive = false;
        targetId = -1;
        tick = 0;
    }

    /**
     * Свой экран смерти.
     * Сейчас открывается только один раз: когда кинематографическая камера заканчивается.
     * После нажатия "Продолжить" экран закрывается и при необходимости вызывается стандартный respawn.
     */
    public static class DeathLookScreen extends Screen {
        private Button respawnButton;
        private Button optionsButton;
        private Button quitButton;

        public DeathLookScreen() {
            super(Component.m_237113_("\u0420\u045e\u0421\u2039 \u0420\u0457\u0420\u0455\u0420\u0456\u0420\u0451\u0420\u00b1"));
        }

        /**
         * The button rectangles here must match the ones `drawRedButton` paints in `m_88315_`,
         * since the two methods compute the layout separately.
         */
        @Override
        protected void m_7856_() {
            super.m_7856_();

            int buttonWidth = 170;
            int buttonHeight = 30;
            // On a screen 854 wide, buttons start at x 639, which is 30 pixels inside the 245-wide
            // panel. A 38-pixel step with 30-pixel height leaves an 8-pixel gap.
            int buttonX = this.f_96543_ - buttonWidth - 45;
            int startY = this.f_96544_ / 2 - 30;

            this.respawnButton = this.m_142416_(Button.m_253074_(Component.m_237113_("Продолжить"), button -> respawn())
                    .m_252987_(buttonX, startY, buttonWidth, buttonHeight)
                    .m_253136_());

            this.optionsButton = this.m_142416_(Button.m_253074_(Component.m_237113_("Настройки"), button -> openOptions())
                    .m_252987_(buttonX, startY + 38, buttonWidth, buttonHeight)
                    .m_253136_());

            this.quitButton = this.m_142416_(Button.m_253074_(Component.m_237113_("Выйти"), button -> quitWorld())
                    .m_252987_(buttonX, startY + 76, buttonWidth, buttonHeight)
                    .m_253136_());
        }

        /**
         * Calls `m_7583_` on the player if present, closes the screen, then clears the sequence
         * state.
         */
        private void respawn() {
            Minecraft mc = Minecraft.m_91087_();

            if (mc.f_91074_ != null) {
                mc.f_91074_.m_7583_();
            }

            mc.m_91152_(null);
            reset();
        }

        private void openOptions() {
            Minecraft mc = Minecraft.m_91087_();
            // Passing this screen as the parent lets the options screen return here.
            mc.m_91152_(new OptionsScreen(this, mc.f_91066_));
        }

        /**
         * Calls `m_7462_` on the level if present, then `m_91399_`, shows the title screen, and
         * clears the static state so nothing carries into another world.
         */
        private void quitWorld() {
            Minecraft mc = Minecraft.m_91087_();

            if (mc.f_91073_ != null) {
                mc.f_91073_.m_7462_();
            }

            mc.m_91399_();
            mc.m_91152_(new TitleScreen());
            reset();
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // Тёмный фон.
            graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xB8000000);

            int panelWidth = 245;
            int panelLeft = this.f_96543_ - panelWidth;

            graphics.m_280509_(panelLeft, 0, this.f_96543_, this.f_96544_, 0x40101010);
            graphics.m_280509_(panelLeft, 0, panelLeft + 1, this.f_96544_, 0x66FF3030);

            graphics.m_280430_(this.f_96547_, Component.m_237113_("Ты погиб"), panelLeft + 35, this.f_96544_ / 2 - 100, 0xFFFFFFFF);
            graphics.m_280430_(this.f_96547_, Component.m_237113_("Последний момент"), panelLeft + 35, this.f_96544_ / 2 - 78, 0xFF999999);

            int buttonWidth = 170;
            int buttonHeight = 30;
            int buttonX = this.f_96543_ - buttonWidth - 45;
            int firstButtonY = this.f_96544_ / 2 - 30;

            // These calls paint behind the real button widgets at the same three rows that
            // `m_7856_` places them in.
            drawRedButton(graphics, buttonX, firstButtonY, buttonWidth, buttonHeight, mouseX, mouseY);
            drawRedButton(graphics, buttonX, firstButtonY + 38, buttonWidth, buttonHeight, mouseX, mouseY);
            drawRedButton(graphics, buttonX, firstButtonY + 76, buttonWidth, buttonHeight, mouseX, mouseY);

            // Calling super last draws the registered widgets on top of the painted backgrounds.
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        }

        private void drawRedButton(GuiGraphics graphics, int x, int y, int width, int height, int mouseX, int mouseY) {
            // The hover test includes both edges, so the right and bottom border pixels count as
            // hovered.
            boolean hovered = mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;

            int baseColor = hovered ? 0x66FF2020 : 0x3D8F1010;

            graphics.m_280509_(x, y, x + width, y + height, baseColor);

            // Верхняя красная кромка.
            graphics.m_280024_(x, y, x + width, y + 5, 0xCCFF3030, 0x228F0000);

            // Нижняя красная кромка.
            graphics.m_280024_(x, y + height - 5, x + width, y + height, 0x228F0000, 0xCCFF3030);

            graphics.m_280509_(x, y, x + 1, y + height, 0x99FF3030);
            graphics.m_280509_(x + width - 1, y, x + width, y + height, 0x99FF3030);

            if (hovered) {
                graphics.m_280509_(x + 1, y + 1, x + width - 1, y + 2, 0x99FF5050);
                graphics.m_280509_(x + 1, y + height - 2, x + width - 1, y + height - 1, 0x99FF5050);
            }
        }

        @Override
        public boolean m_6913_() {
            // This override returns a constant false.
            return false;
        }
    }
}
