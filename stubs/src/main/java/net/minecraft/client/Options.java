// Stand-in for the host.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
