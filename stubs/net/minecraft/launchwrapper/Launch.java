// Stand-in for the game's launcher. Arguments: the mod jar, then client or server.
package net.minecraft.launchwrapper;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.util.jar.JarFile;

public class Launch {
    public static void main(String[] args) throws Exception {
        File modFile = new File(args[0]);
        LaunchClassLoader loader = new LaunchClassLoader(modFile);
        // In FML, its coremod manager reads this manifest attribute, not the launcher.
        String plugin = new JarFile(modFile).getManifest().getMainAttributes().getValue("FMLCorePlugin");
        for (String transformer : ((IFMLLoadingPlugin) loader.loadClass(plugin).newInstance()).getASMTransformerClass()) {
            loader.registerTransformer(transformer);
        }
        loader.loadClass("cpw.mods.fml.common.Loader").getMethod("start", File.class, boolean.class)
                .invoke(null, modFile, "client".equals(args[1]));
    }
}
