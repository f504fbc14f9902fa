package io.github.dalvotor.legacyrebindablekeys.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.launchwrapper.IClassTransformer;

import org.lwjgl.input.Keyboard;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * Frees the hardcoded F1/F3/F5/F8 and F2 screenshot handling in
 * net.minecraft.client.Minecraft. Each of those handlers compares a constant key code,
 * pushed with BIPUSH, against Keyboard.getEventKey() or passes it to
 * Keyboard.isKeyDown(); rewriting those literals stops them matching any physical press.
 */
public class HardcodedKeyTransformer implements IClassTransformer {

    private static final String TAG = "[legacyrebindablekeys|Coremod] ";

    // Replacement for event key literals; no key event reports this code.
    private static final int DEAD_EVENT_KEY = -1;

    // Replacement for the isKeyDown literal; no key is ever held under this code.
    private static final int NEVER_HELD_KEY = Keyboard.KEY_NONE;

    private static final String MINECRAFT_CLASS = "net.minecraft.client.Minecraft";
    private static final String KEYBOARD = "org/lwjgl/input/Keyboard";

    // Key codes compared against getEventKey() that get freed.
    private static final Set<Integer> EVENT_KEY_CODES = new HashSet<Integer>();
    static {
        EVENT_KEY_CODES.add(Keyboard.KEY_F1);  // toggle HUD
        EVENT_KEY_CODES.add(Keyboard.KEY_F3);  // toggle debug
        EVENT_KEY_CODES.add(Keyboard.KEY_F5);  // toggle perspective
        EVENT_KEY_CODES.add(Keyboard.KEY_F8);  // toggle cinematic camera
    }

    // Key code passed to isKeyDown() for the screenshot that gets freed.
    private static final int SCREENSHOT_KEY = Keyboard.KEY_F2;

    // The event-key guards plus the F2 screenshot key. A shorter count is logged as a
    // warning.
    private static final int EXPECTED_PATCHES = EVENT_KEY_CODES.size() + 1;

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if (basicClass == null) {
            return null;
        }
        // Either the raw or the transformed name may equal MINECRAFT_CLASS depending on the
        // environment. Every other class passes through unchanged.
        if (!MINECRAFT_CLASS.equals(transformedName) && !MINECRAFT_CLASS.equals(name)) {
            return basicClass;
        }

        ClassNode classNode = new ClassNode();
        // Flags 0 keep the existing frames, which the writer below reuses unchanged.
        new ClassReader(basicClass).accept(classNode, 0);

        int patched = 0;
        for (MethodNode method : classNode.methods) {
            for (AbstractInsnNode insn = method.instructions.getFirst(); insn != null; insn = insn.getNext()) {
                // An INVOKESTATIC node is always a MethodInsnNode in the ASM tree API, so the cast
                // below holds.
                if (insn.getOpcode() != Opcodes.INVOKESTATIC) continue;
                MethodInsnNode call = (MethodInsnNode) insn;
                if (!KEYBOARD.equals(call.owner)) continue;

                if ("getEventKey".equals(call.name)) {
                    // The key code being matched is the push right after the call.
                    IntInsnNode operand = asBipush(nextInstruction(call));
                    // Only BIPUSH pushes of F1/F3/F5/F8 change. Any other comparison after
                    // getEventKey is left alone.
                    if (operand != null && EVENT_KEY_CODES.contains(operand.operand)) {
                        System.out.println(TAG + "freed key " + operand.operand + " (getEventKey) in "
                                + method.name + method.desc);
                        // -1 still fits BIPUSH's signed byte range of -128..127, so the
                        // instruction itself needs no replacing.
                        operand.operand = DEAD_EVENT_KEY;
                        patched++;
                    }
                } else if ("isKeyDown".equals(call.name)) {
                    // The argument is the push immediately preceding the call.
                    IntInsnNode operand = asBipush(previousInstruction(call));
                    if (operand != null && operand.operand == SCREENSHOT_KEY) {
                        System.out.println(TAG + "freed F2 screenshot (isKeyDown 60) in "
                                + method.name + method.desc);
                        operand.operand = NEVER_HELD_KEY;
                        patched++;
                    }
                }
            }
        }

        // Expected is 4 event keys + 1 screenshot = 5. Duplicated or missing matches change the
        // count, but any patches made are still kept.
        if (patched != EXPECTED_PATCHES) {
            System.out.println(TAG + "WARNING: freed " + patched + " of " + EXPECTED_PATCHES
                    + " vanilla key handlers - some keys may still double-fire. Did Minecraft change?");
        } else {
            System.out.println(TAG + "freed all " + patched + " vanilla key handlers (F1/F2/F3/F5/F8).");
        }

        // Nothing changed, so the original bytes are returned without rewriting.
        if (patched == 0) {
            return basicClass;
        }

        // Only int operands changed, so the existing frames and max sizes stay valid.
        ClassWriter writer = new ClassWriter(0);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    /**
     * Returns null for a null node or any other opcode, so callers only need a null check.
     */
    private static IntInsnNode asBipush(AbstractInsnNode insn) {
        return (insn != null && insn.getOpcode() == Opcodes.BIPUSH) ? (IntInsnNode) insn : null;
    }

    /**
     * Skips labels, line numbers and frames, whose opcode is -1, so the neighbour found is a real
     * instruction.
     */
    private static AbstractInsnNode nextInstruction(AbstractInsnNode insn) {
        AbstractInsnNode next = insn.getNext();
        while (next != null && next.getOpcode() < 0) {
            next = next.getNext();
        }
        return next;
    }

    /**
     * Same as nextInstruction, but walking backwards.
     */
    private static AbstractInsnNode previousInstruction(AbstractInsnNode insn) {
        AbstractInsnNode previous = insn.getPrevious();
        while (previous != null && previous.getOpcode() < 0) {
            previous = previous.getPrevious();
        }
        return previous;
    }
}
