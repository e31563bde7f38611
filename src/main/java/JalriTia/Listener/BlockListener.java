/*
 * Cancels a dispenser's output when the item is an emerald or a gold nugget and the dispenser's
 * location is in the blocked list in blocked.yml. Any other item dispenses normally.
 */
package JalriTia.Listener;

import JalriTia.Main;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;

public class BlockListener implements Listener {
	
	Main plugin;
	YamlConfiguration bl;
	
	public BlockListener(Main plugin) {
                this.plugin = plugin;
        }
	
    @EventHandler(priority = EventPriority.LOW)
    public void onDispense(BlockDispenseEvent e) {
        Block b = e.getBlock();
        if (e.getItem().getType() == Material.EMERALD||e.getItem().getType() == Material.GOLD_NUGGET) {
        	
        	File blocked = new File(plugin.getDataFolder() + File.separator + "blocked.yml");
		
        	bl = YamlConfiguration.loadConfiguration(blocked);
        	int x = b.getLocation().getBlockX();
	  		int y = b.getLocation().getBlockY();
	  		int z = b.getLocation().getBlockZ();
      		// Builds the key as world,x,y,z: a dispenser at 10,64,-5 in world "world" gives
      		// "world,10,64,-5". This is the same form the sign listener stores, so string equality
      		// is the whole match.
      		String location = b.getLocation().getWorld().getName()+","+x+","+y+","+z;
      		
      		int w = bl.getStringList("blocked").size();
      		for(int n = 0; n < w; n++){
      			String entry = bl.getStringList("blocked").get(n);
      			if(entry.equals(location)){
     
      			e.setCancelled(true);
      		               	   
      			}
      		}
      		}
    }
}
