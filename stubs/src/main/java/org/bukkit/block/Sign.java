// Stand-in for Bukkit's block Sign: the state of a sign block, showing its lines.
package org.bukkit.block;

public class Sign extends BlockState {
	Sign(Block block) {
		super(block);
	}

	public String getLine(int index) {
		return block.lines[index];
	}
}
