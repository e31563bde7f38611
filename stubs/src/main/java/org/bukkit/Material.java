// Stand-in for Bukkit's Material: the types the plug-in checks, AIR, and one plain block and item.
package org.bukkit;

public enum Material {
	SIGN_POST, WALL_SIGN, DISPENSER, EMERALD, GOLD_NUGGET, AIR, STONE, ARROW
}
