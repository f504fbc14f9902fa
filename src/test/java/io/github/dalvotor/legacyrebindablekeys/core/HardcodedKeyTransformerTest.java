/*
 * Loads the transformer through the plugin's class name, as the launcher would, and runs it over
 * the Minecraft class bytes. It then lists every LWJGL Keyboard call that has a pushed int
 * constant as its key. The expected list has the four getEventKey comparisons against -1 and the
 * isKeyDown check against 0. Any other class name returns the very same array, and null input
 * gives null.
 */
package io.github.dalvotor.legacyrebindablekeys.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.launchwrapper.IClassTransformer;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public class HardcodedKeyTransformerTest {

    @Test
    public void pluginTransformerFreesTheGamesHardcodedKeys() throws Exception {
        IClassTransformer transformer = (IClassTransformer) Class.forName(
                new RebindableKeysCorePlugin().getASMTransformerClass()[0]).newInstance();
        byte[] game = new ClassReader(getClass().getResourceAsStream("/net/minecraft/client/Minecraft.class")).b;
        String name = "net.minecraft.client.Minecraft";

        ClassNode node = new ClassNode();
        new ClassReader(transformer.transform(name, name, game)).accept(node, 0);
        List<String> checks = new ArrayList<String>();
        for (MethodNode method : node.methods) {
            for (AbstractInsnNode insn : method.instructions.toArray()) {
                if (insn instanceof MethodInsnNode && ((MethodInsnNode) insn).owner.equals("org/lwjgl/input/Keyboard")) {
                    String called = ((MethodInsnNode) insn).name;
                    // The key for isKeyDown is pushed before the call, while the result of
                    // getEventKey is compared with a constant pushed after it.
                    AbstractInsnNode key = called.equals("isKeyDown") ? insn.getPrevious() : insn.getNext();
                    if (key instanceof IntInsnNode) {
                        checks.add(called + " " + ((IntInsnNode) key).operand);
                    }
                }
            }
        }
        assertEquals("[getEventKey -1, getEventKey -1, getEventKey -1, getEventKey -1, isKeyDown 0]",
                checks.toString());

        assertSame(game, transformer.transform("net.minecraft.client.Other", "net.minecraft.client.Other", game));
        assertNull(transformer.transform(name, name, null));
    }
}
