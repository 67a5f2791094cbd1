// Stand-in for the NeoForge enum of that name.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
