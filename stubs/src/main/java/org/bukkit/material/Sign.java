// Stand-in for Bukkit's material Sign: DOWN for a sign post, else the face toward the block a wall sign hangs on.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
	private final BlockFace attachedFace;

	public Sign(BlockFace attachedFace) {
		this.attachedFace = attachedFace;
	}

	public BlockFace getAttachedFace() {
		return attachedFace;
	}
}
