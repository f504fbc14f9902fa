package io.github.dalvotor.legacyrebindablekeys;

public class CommonProxy {

    /**
     * Runs on the dedicated server, where there are no key bindings to register.
     */
    public void init() {
        // Nothing to do on the dedicated server.
    }
}
