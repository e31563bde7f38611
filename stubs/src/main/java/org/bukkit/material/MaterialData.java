// Stand-in for Bukkit's MaterialData: the data of a block's state.
package org.bukkit.material;

public class MaterialData {
}
