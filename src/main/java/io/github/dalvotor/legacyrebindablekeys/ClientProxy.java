/*
 * Client-side init step: registers one handler holding the five rebindable keys with the key
 * binding registry, then logs their default keys.
 */
package io.github.dalvotor.legacyrebindablekeys;

import cpw.mods.fml.client.registry.KeyBindingRegistry;

public class ClientProxy extends CommonProxy {

    @Override
    public void init() {
        KeyBindingRegistry.registerKeyBinding(new RebindableKeysHandler());
        LegacyRebindableKeys.LOGGER.info(
                "Registered rebindable keys: HUD (F1), Screenshot (F2), Debug Screen (F3), Perspective (F5), Cinematic Camera (F8)");
    }
}
