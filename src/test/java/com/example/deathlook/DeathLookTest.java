/*
 * Drives the death-look mod through the stub Forge bus: a blow to the server victim posts a damage
 * event, client END ticks advance the scene it should start, and posting a camera-angle event
 * reads back yaw, pitch and roll. The Minecraft singleton and the static bus carry state from test
 * to test, so world() rebuilds both levels before each one. The mod's own screen is then checked
 * by pixel colour and by click position.
 */
package com.example.deathlook;

import static net.minecraftforge.event.TickEvent.Phase.END;
import static net.minecraftforge.event.TickEvent.Phase.START;
import static org.junit.jupiter.api.Assertions.*;

import com.example.deathlook.client.DeathLookClient;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ViewportEvent.ComputeCameraAngles;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DeathLookTest {
    private static final Minecraft mc = Minecraft.m_91087_();
    private ServerPlayer victim;
    private LivingEntity zombie;
    private Player player;

    @BeforeAll
    static void loadMod() {
        new DeathLook();
        // Registering the Class makes the stub bus take only its static listener methods.
        MinecraftForge.EVENT_BUS.register(DeathLookClient.class);
    }

    // The zombie at (3, 64, 4) faces the player at yaw -36.87; the client level holds both players too.
    @BeforeEach
    void world() {
        // With no player, the next tick resets a running scene, as the last test checks.
        mc.f_91074_ = null;
        ticks(1, END); // ends a scene left playing
        mc.screen = null;
        Level server = new Level(false);
        victim = new ServerPlayer(server, 0, 64, 0);
        // -36.87 is atan2(dz, dx) - 90 with dx 3 and dz 4, so 53.13 - 90; equal heights give pitch
        // 0.
        zombie = new LivingEntity(server, 3, 64, 4);
        mc.f_91073_ = new Level(true);
        player = new Player(mc.f_91073_, 0, 64, 0);
        mc.f_91074_ = player;
        // Ids come from one static counter, so each id names the same entity on both levels.
        mc.f_91073_.add(zombie);
        mc.f_91073_.add(victim);
    }

    private void kill() {
        victim.hurt(new DamageSource(zombie), 25);
        // Copying the -5 left by the kill (20 - 25) is what lets the death screen open, as
        // livingPlayerGetsNoDeathScreen shows by resetting it.
        player.health = victim.health;
    }

    private static void ticks(int count, TickEvent.Phase phase) {
        for (int i = 0; i < count; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
        }
    }

    private static ComputeCameraAngles camera() {
        ComputeCameraAngles camera = new ComputeCameraAngles();
        // A yaw still 1 after posting means no listener set the angles.
        camera.yaw = 1;
        MinecraftForge.EVENT_BUS.post(camera);
        return camera;
    }

    private Screen deathLookScreen() {
        kill();
        ticks(30, END);
        return mc.screen;
    }

    private static BufferedImage draw(Screen screen, int mouseY) {
        // x 724 is the buttons' centre: 639 + 170 / 2.
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_RGB);
        screen.m_88315_(new GuiGraphics(image), 724, mouseY, 0);
        return image;
    }

    @Test
    void killingBlowReachesTheClientAndStartsTheScene() {
        assertEquals(1, camera().yaw);
        kill();
        // 0 is the client player's own yaw, where the turn starts.
        assertEquals(0, camera().yaw);
    }

    @Test
    void cameraFacesTheKillerThenFalls() {
        kill();
        // The turn ends by tick 16; the fall starts at tick 17 and reaches pitch 78 at tick 29.
        ticks(16, END);
        assertEquals(-36.87, camera().yaw, 0.01);
        assertEquals(0, camera().pitch, 0.01);
        ticks(1, END);
        assertTrue(camera().pitch > 10 && camera().roll > 3);
        ticks(12, END);
        assertEquals(78, camera().pitch, 0.1);
    }

    @Test
    void gameDeathScreenWaitsForTheScene() {
        kill();
        mc.m_91152_(new DeathScreen());
        ticks(29, END);
        assertNull(mc.screen);
        ticks(1, END);
        assertInstanceOf(DeathLookClient.DeathLookScreen.class, mc.screen);
    }

    // Buttons are 170 x 30 at x 639, y 210, 248 and 286.
    @Test
    void deathScreenLightsTheHoveredButtonAndStaysOnEsc() {
        Screen screen = deathLookScreen();
        BufferedImage idle = draw(screen, 0);
        BufferedImage hovered = draw(screen, 225);
        // 225 is inside the first button (210 to 239), 263 inside the second, and 245 in the gap
        // between them.
        assertNotEquals(idle.getRGB(650, 225), hovered.getRGB(650, 225));
        assertEquals(idle.getRGB(650, 263), hovered.getRGB(650, 263));
        assertNotEquals(idle.getRGB(650, 263), idle.getRGB(650, 245));
        assertFalse(screen.m_6913_());
    }

    @Test
    void continueRespawnsAndCloses() {
        // Clicks at 225, 263 and 301 hit the first, second and third button.
        deathLookScreen().click(724, 225);
        assertNull(mc.screen);
        assertEquals(20, player.health);
    }

    @Test
    void optionsReturnToTheDeathScreen() {
        Screen screen = deathLookScreen();
        screen.click(724, 263);
        assertSame(screen, ((OptionsScreen) mc.screen).lastScreen);
    }

    @Test
    void quitDisconnectsToTheTitleScreen() {
        Level level = mc.f_91073_;
        deathLookScreen().click(724, 301);
        assertTrue(level.disconnected);
        assertNull(mc.f_91073_);
        assertNull(mc.f_91074_);
        assertInstanceOf(TitleScreen.class, mc.screen);
    }

    @Test
    void onlyAKillingBlowFromAnotherLivingEntityToAServerPlayerSends() {
        // The first two blows hit a non-player and a ServerPlayer on the client level.
        zombie.hurt(new DamageSource(victim), 25);
        new ServerPlayer(mc.f_91073_, 0, 64, 0).hurt(new DamageSource(zombie), 25);
        // 20 - 5 leaves 15; absorption 10 cuts the next 20 to 10, leaving 5; the 25 after that is
        // lethal but comes from a plain Entity, and then the victim hits itself.
        victim.hurt(new DamageSource(zombie), 5);
        victim.absorption = 10;
        victim.hurt(new DamageSource(zombie), 20);
        victim.hurt(new DamageSource(new Entity(victim.m_9236_(), 3, 64, 4)), 25);
        victim.hurt(new DamageSource(victim), 25);
        assertEquals(1, camera().yaw);
    }

    // The killer at yaw 10 seen from yaw 350: the camera turns through 0, never through 180.
    @Test
    void turnGoesTheShortWayRound() {
        player.yaw = 350;
        // dx -0.87 and dz 4.92 give atan2 100 degrees, so the killer sits at yaw 10; the short
        // turn from 350 is +20, reported unwrapped up to 370.
        zombie.x = -5 * Math.sin(Math.toRadians(10));
        zombie.z = 5 * Math.cos(Math.toRadians(10));
        kill();
        for (int tick = 1; tick <= 16; tick++) {
            ticks(1, END);
            float yaw = camera().yaw;
            assertTrue(yaw >= 350 && yaw <= 370.01, "tick " + tick + ": " + yaw);
        }
    }

    @Test
    void cameraFollowsAMovingKillerOnEndTicksOnly() {
        kill();
        ticks(20, START);
        assertEquals(0, camera().yaw);
        ticks(8, END);
        // Moved to dx -3, dz 4: atan2 126.87 - 90 gives 36.87, the yaw reached after 16 END ticks.
        zombie.x = -3;
        ticks(8, END);
        assertEquals(36.87, camera().yaw, 0.01);
    }

    @Test
    void sceneNeedsALivingKillerAndResetsWhenThePlayerGoes() {
        Entity arrow = new Entity(mc.f_91073_, 1, 64, 1);
        mc.f_91073_.add(arrow);
        DeathLookClient.start(arrow.m_19879_(), 20);
        assertEquals(1, camera().yaw);
        kill();
        mc.f_91074_ = null;
        ticks(1, END);
        mc.f_91074_ = player;
        // Yaw 1 again after a tick with no player shows the scene was reset.
        assertEquals(1, camera().yaw);
    }

    @Test
    void livingPlayerGetsNoDeathScreen() {
        kill();
        player.health = 20;
        ticks(30, END);
        assertNull(mc.screen);
    }
}
