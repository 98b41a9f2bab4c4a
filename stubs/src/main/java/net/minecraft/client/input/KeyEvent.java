// Stand-in for Minecraft's key press event (GLFW key code).
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
