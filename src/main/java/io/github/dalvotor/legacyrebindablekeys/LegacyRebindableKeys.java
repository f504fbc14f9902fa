/*
 * Mod entry point: initialization is forwarded to a proxy chosen by side, which registers the
 * rebindable keys on the client and does nothing on a dedicated server.
 */
package io.github.dalvotor.legacyrebindablekeys;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;

import java.util.logging.Logger;

@Mod(modid = LegacyRebindableKeys.MODID, useMetadata = true)
public class LegacyRebindableKeys {

    public static final String MODID = "legacyrebindablekeys";
    public static final Logger LOGGER = Logger.getLogger(MODID);

    /**
     * The loader fills this field for the running side before init runs.
     */
    @SidedProxy(clientSide = "io.github.dalvotor.legacyrebindablekeys.ClientProxy",
            serverSide = "io.github.dalvotor.legacyrebindablekeys.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init();
    }
}
