// The host's part: loads the mod as Forge would and plays one killing blow from a zombie.
package example;

import com.example.deathlook.DeathLook;
import com.example.deathlook.client.DeathLookClient;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class DeathLookExample {
    public static void main(String[] args) throws Exception {
        new DeathLook();
        MinecraftForge.EVENT_BUS.register(DeathLookClient.class);

        Level serverLevel = new Level(false);
        ServerPlayer serverPlayer = new ServerPlayer(serverLevel, 0, 64, 0);
        LivingEntity zombie = new LivingEntity(serverLevel, 3, 64, 4);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new Level(true);
        mc.f_91074_ = new Player(mc.f_91073_, 0, 64, 0);
        mc.f_91073_.add(mc.f_91074_);
        mc.f_91073_.add(zombie);

        serverPlayer.hurt(new DamageSource(zombie), 25);
        mc.f_91074_.health = serverPlayer.m_21223_();
        mc.m_91152_(new DeathScreen());
        System.out.println("zombie hits for 25, health " + mc.f_91074_.health + ", the game's DeathScreen: " + (mc.screen == null ? "canceled" : "open"));

        for (int tick = 1; tick <= 30; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles();
            MinecraftForge.EVENT_BUS.post(camera);
            System.out.printf("tick %2d: yaw %7.2f, pitch %6.2f, roll %6.2f%n", tick, camera.yaw, camera.pitch, camera.roll);
        }
        System.out.println("screen open: " + mc.screen.getClass().getSimpleName());

        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_RGB);
        mc.screen.m_88315_(new GuiGraphics(image), 724, 225, 0);
        ImageIO.write(image, "png", new File("target/death-screen.png"));

        mc.screen.click(724, 225);
        System.out.println("drew target/death-screen.png, clicked Продолжить: screen " + mc.screen + ", health " + mc.f_91074_.health);
    }
}
