// Stand-in for Bukkit's Block: a type at a location and, for a sign, its lines and the face it is attached by.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	public BlockFace attachedFace;
	public String[] lines;

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public BlockState getState() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
	}

	public Block getRelative(BlockFace face) {
		return location.getWorld().getBlockAt(getX() + face.modX, getY() + face.modY, getZ() + face.modZ);
	}

	public Location getLocation() {
		return location;
	}

	public int getX() {
		return location.getBlockX();
	}

	public int getY() {
		return location.getBlockY();
	}

	public int getZ() {
		return location.getBlockZ();
	}

	public void breakNaturally() {
		type = Material.AIR;
	}
}
