// Stand-in for the game's screenshot helper: with no renderer, it saves a blank image of the
// window's size.
package net.minecraft.util;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

public class ScreenShotHelper {
    public static String func_74291_a(File gameDir, int width, int height) {
        File dir = new File(gameDir, "screenshots");
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(dir, name + ".png");
        for (int i = 2; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ".png");
        }
        try {
            // A new TYPE_INT_RGB image is all black, unlike the game's helper, which reads the
            // rendered frame's pixels.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
            return "Saved screenshot as " + file.getName();
        } catch (IOException e) {
            return "Couldn't save screenshot: " + e;
        }
    }
}
