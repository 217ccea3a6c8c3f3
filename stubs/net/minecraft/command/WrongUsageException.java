// Stand-in for the host (Minecraft 1.7.10): the host shows "Usage: <message>".
package net.minecraft.command;

public class WrongUsageException extends RuntimeException {

    public WrongUsageException(String message, Object[] args) {
        super(message);
    }
}
