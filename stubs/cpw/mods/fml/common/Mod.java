// Stand-in for FML's @Mod annotation, which the loader reads at run time.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();

    boolean useMetadata() default false;

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {
    }
}
