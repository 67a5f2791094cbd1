// Stand-in for the NeoForge interface of that name.
package net.neoforged.fml.config;

public interface IConfigSpec { }
