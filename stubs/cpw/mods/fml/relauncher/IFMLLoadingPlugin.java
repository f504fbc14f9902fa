// Stand-in for FML's coremod plugin interface, as the launcher calls it.
package cpw.mods.fml.relauncher;

public interface IFMLLoadingPlugin {
    /**
     * FML's interface also declares setup, mod container and data injection methods.
     */
    String[] getASMTransformerClass();
}
