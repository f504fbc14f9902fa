// Stand-in for the launcher's class loader: loads classes from the mod jar, then the class path,
// through each transformer.
package net.minecraft.launchwrapper;

import java.io.DataInputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

    public LaunchClassLoader(File modFile) throws Exception {
        super(new URL[] { modFile.toURI().toURL() }, LaunchClassLoader.class.getClassLoader());
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            addURL(new File(path).toURI().toURL());
        }
    }

    public void registerTransformer(String name) throws Exception {
        transformers.add((IClassTransformer) loadClass(name).newInstance());
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) {
            return loaded;
        }
        // Unlike the launcher's loader, whose exclusion lists callers extend, these two prefixes
        // are fixed here. Every other class that is found goes through all transformers registered
        // so far, including the transformers' own classes.
        URL url = findResource(name.replace('.', '/') + ".class");
        // The launcher and the plugin interface stay the same types on both sides.
        if (url == null || name.startsWith("net.minecraft.launchwrapper.") || name.startsWith("cpw.mods.fml.relauncher.")) {
            return super.loadClass(name, resolve);
        }
        try {
            URLConnection connection = url.openConnection();
            byte[] bytes = new byte[connection.getContentLength()];
            new DataInputStream(connection.getInputStream()).readFully(bytes);
            for (IClassTransformer transformer : transformers) {
                bytes = transformer.transform(name, name, bytes);
            }
            return defineClass(name, bytes, 0, bytes.length);
        } catch (Exception e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
