// Stand-in for FML's mod loading, called by the launcher inside its class loader.
package cpw.mods.fml.common;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.event.FMLInitializationEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.client.Minecraft;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class Loader {
    public static void start(File modFile, boolean client) throws Exception {
        Minecraft mc = client ? new Minecraft(new File(".")) : null;
        loadMods(modFile, client);
        System.out.println("key handlers registered: " + KeyBindingRegistry.handlers.size());
        if (client) {
            mc.run(new BufferedReader(new InputStreamReader(System.in)));
        }
    }

    /** Reads the class files, so that no class loads before its proxy is chosen. */
    public static void loadMods(File modFile, boolean client) throws Exception {
        JarFile jar = new JarFile(modFile);
        for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
            JarEntry entry = entries.nextElement();
            if (!entry.getName().endsWith(".class")) {
                continue;
            }
            ClassNode node = new ClassNode();
            new ClassReader(jar.getInputStream(entry)).accept(node, ClassReader.SKIP_CODE);
            if (node.visibleAnnotations == null) {
                continue;
            }
            for (AnnotationNode annotation : node.visibleAnnotations) {
                if (!annotation.desc.equals("Lcpw/mods/fml/common/Mod;")) {
                    continue;
                }
                Class<?> modClass = Class.forName(node.name.replace('/', '.'));
                Object mod = modClass.newInstance();
                for (Field field : modClass.getFields()) {
                    SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                    if (proxy != null) {
                        field.set(mod, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).newInstance());
                    }
                }
                for (Method method : modClass.getMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class)) {
                        // Every @EventHandler method is called with an initialization event,
                        // whatever its parameter type; FML passes each handler only the event its
                        // parameter declares.
                        method.invoke(mod, new FMLInitializationEvent());
                    }
                }
            }
        }
        jar.close();
    }
}
