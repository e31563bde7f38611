// Stand-in for Bukkit's BlockState: a block as it stands; for a sign, getData tells the face it is attached by.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class BlockState {
	final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public MaterialData getData() {
		return this instanceof Sign ? new org.bukkit.material.Sign(block.attachedFace) : new MaterialData();
	}
}
