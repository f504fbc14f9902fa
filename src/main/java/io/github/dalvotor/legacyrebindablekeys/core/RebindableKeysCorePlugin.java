/*
 * Returns, by class name, the one bytecode transformer that the launcher should register and run
 * on the classes it loads.
 */
package io.github.dalvotor.legacyrebindablekeys.core;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

/**
 * The coremod's entry point, named by the jar's FMLCorePlugin manifest attribute.
 */
public class RebindableKeysCorePlugin implements IFMLLoadingPlugin {

    @Override
    public String[] getASMTransformerClass() {
        return new String[] { HardcodedKeyTransformer.class.getName() };
    }
}
