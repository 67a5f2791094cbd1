// Stand-in for the NeoForge interface of that name: marks events posted on a mod's own bus.
package net.neoforged.fml.event;

public interface IModBusEvent { }
