package BrariLia.Inventory;

import BrariLia.Account;
import BrariLia.Config.Prefix;
import BrariLia.CustomPrefix;
import BrariLia.Util.ItemUtil;
import BrariLia.Util.Log;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Prefix menu that builds the chest view and handles clicks on it. The menu is recognised only by
 * its title.
 */
public class PrefixInventory implements Listener {

	/**
	 * Declaring needed variables/instances
	 */
	
	private static CustomPrefix plugin;
	private static String title;
	
	/**
	 * Constructor for class
	 */
	
	public PrefixInventory() {
		// Each instance registers itself, so create only one or every click is handled more than
		// once.
		Bukkit.getPluginManager().registerEvents(this, CustomPrefix.getInstance());
		init();
	}
	
	/**
	 * Method to setup desired variables
	 */
	
	public static void init() {
		plugin = CustomPrefix.getInstance();
		// Must run before open(), which uses title for the menu. Calling it again rereads the
		// title from config.
		title = Log.translate(plugin.getConfig().getString("prefix-inventory-title", "&c&lPrefix System"));
	}
	
	/**
	 * Method used to load and setup the prefix inventory
	 * 
	 * @param p The player to open the prefix inventory
	 */
	
	public static void open(Player p) {
		
		//Loading player account
		
		Account account = Account.get(p);
		
		// Five rows of nine, slots 0 to 44. The frame covers the first and last rows and both side
		// columns, leaving 10-16, 19-25 and 28-34 for prefixes.
		Inventory inv = Bukkit.createInventory(null, 45, title);
		
		//Create filler items to frame the inventory
		
		inv.setItem(0,ItemUtil.create(379, 0, 1, "&b&lPrefix Set System"));
		inv.setItem(8,ItemUtil.create(379, 0, 1, "&b&lPrefix Set System"));
		inv.setItem(36,ItemUtil.create(379, 0, 1, "&b&lPrefix Set System"));
		inv.setItem(44,ItemUtil.create(331, 0, 1, "&8&l>> &c&lClose Menu &8&l<<"));
		inv.setItem(1,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(2,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(3,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(4,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(5,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(6,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(7,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(9,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(17,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(18,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(26,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(27,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(35,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(37,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(38,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(39,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(40,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(41,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(42,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		inv.setItem(43,ItemUtil.create(264, 0, 1, "&8&l>> &e&lSet your prefix &8&l<<"));
		
		//Iterate for each prefix inside of the prefixes hashmap
		
		for(Prefix prefix : Prefix.prefixes.values()) {
			ItemStack item = ItemUtil.create(prefix.itemId, prefix.itemData, 1, prefix.displayName, prefix.lore);
			ItemMeta meta = item.getItemMeta();
			if(account.getPrefix().equalsIgnoreCase(prefix.name)) {
				List<String> lore = new ArrayList<String>();
				// Copies the raw config lore so the list held by the Prefix is not changed, then
				// translates it together with the added marker lines.
				lore.addAll(prefix.lore);
				lore.add(" ");
				lore.add("&aUsing");
				meta.setLore(Log.translate(lore));
			}
			item.setItemMeta(meta);
			// Set after the frame, so a prefix placed on a frame slot replaces that frame item.
			inv.setItem(prefix.slot, item);
		}
		
		//Open inventory for player
		
		p.openInventory(inv);
		
	}
	
	/**
	 * InventoryClickEvent used to interact with the prefix inventory
	 * 
	 * @param e Inventory Click Event
	 */
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if(!(e.getWhoClicked() instanceof Player)) {return;}
		if(e.getClickedInventory() == null) {return;}
		if(e.getCurrentItem() == null) {return;}
		if(e.getCurrentItem().getType() == Material.AIR || e.getCurrentItem().getType() == null) {return;}
		if(!e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {return;}
		Player p = (Player) e.getWhoClicked();
		
		//Loading useful variables
		
		Account account = Account.get(p);
		ItemStack item = e.getCurrentItem();
		// getInventory() is the top inventory, so clicks in the player's own inventory while the
		// menu is open also pass and are cancelled.
		if(!e.getInventory().getTitle().equals(title)) {return;}
		
		// Keeps the clicked item in place.
		e.setCancelled(true);
		
		//Slot 44 holds the close button
		
		if(e.getRawSlot() == 44) {
			p.closeInventory();
			return;
		}
		
		//Checking prefix and if its owned
		
		Prefix prefix = getPrefixBySlot(e.getRawSlot());
		if(prefix == null) {return;}
		if(!p.hasPermission(prefix.permission)) {
			Log.send(p, "&cNot owned");
			return;
		}
		if(account.getPrefix().equalsIgnoreCase(prefix.name)) {
			Log.send(p, "&aYou are using this prefix!");
			p.closeInventory();
			return;
		}
		
		//Once all checks have passed, player can switch prefix easily
		
		account.setPrefix(prefix.name);
		Log.send(p, "&aSuccessfully switched prefix");
		p.closeInventory();
		
	}
	
	/**
	 * Method that returns the prefix object based of the slot
	 * 
	 * @param slot The inventory slot
	 * @return Prefix object found to have that slot id
	 */
	
	private Prefix getPrefixBySlot(int slot) {
		// HashMap order is unspecified. With two prefixes on one slot, the one returned can differ
		// from the one shown.
		for(Prefix prefix : Prefix.prefixes.values()) {
			if(prefix.slot == slot) {
				return prefix;
			}
		}
		return null;
	}
	
}
