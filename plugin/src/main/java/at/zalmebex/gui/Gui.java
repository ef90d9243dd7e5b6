/*
 * Builds and opens the plugin's chest menus: a main item-effect screen, an armor menu, an effect
 * picker, an armor-type picker and a stored-armor list. Each open method creates a new inventory
 * with no holder, titled with one of the public name constants. It fills the background with
 * panes, then places named buttons on fixed slots and opens the menu for the given player.
 * Materials branch on the prefix of Main.version: v1_8 to v1_12 look up legacy names by string
 * with a damage value, and other versions use modern constants. The static inventory fields are
 * shared by every caller, so each open replaces the previous reference.
 */
package at.zalmebex.gui;

import at.zalmebex.main.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

/**
 * Every member is static, so the menus carry no instance state and read Main's version string,
 * option flags and potion map at the moment each one is opened.
 */
public class Gui {
	
	//Metalist
	//################################################################################
	public static final String GUI_NAME = "§3§lItem-Effecter";
	/**
	 * Each title here is passed to Bukkit.createInventory by exactly one open method, so a menu
	 * can be told apart by its title string; the leading § pairs are formatting codes.
	 */
	public static final String GUI_NAME_ARMOR = "§3§lItem-Effecter-Armor";
	public static final String GUI_NAME_ARMOR_CHOOSE_EFFECTS = "§3§lChoose Effects";
	public static final String GUI_NAME_ARMOR_CHOOSE_TYPE = "§3§lChoose Armor type";
	public static final String GUI_NAME_ARMOR_LIST = "§3§lStored Armors";
	//################################################################################
	

	
	//Inventorys
	//################################################################################
	private static Inventory inventory = null;
	/**
	 * Each field holds only the inventory most recently built for its menu and is reassigned on
	 * every open, so the reference belongs to whichever player opened that menu last.
	 */
	private static Inventory inventoryArmor = null;
	private static Inventory inventoryArmorChooseEffects = null;
	private static Inventory inventoryArmorChooseType = null;
	private static Inventory inventoryArmorList = null;
	//################################################################################
	
	public static HashMap<Player, String> armortype = new HashMap<Player, String>();
	
	/**
	 * Builds the 27-slot main menu: panes everywhere first, then air in slots 10, 12 and 16 and
	 * the hide/show toggle in slot 14. The order matters, because the air stacks must come after
	 * the fill or those slots would stay covered by panes.
	 */
	public static void opengui(Player p) {
		
		//Initialize Inventory
		inventory = Bukkit.createInventory(null, 27, GUI_NAME);
		
		//Glas fill
		//#########################################################################
		try {
			// If the lookup or the meta step throws, the trace is printed and the method goes on,
			// so the menu still opens with its buttons but without a background.
			ItemStack item1;
			// Only the v1_8 to v1_12 prefixes take the legacy path, where the pane material is
			// looked up by name and the damage value picks its variant.
			if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
				//1.8-1.12
				item1 = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 15);
			} else {
				//1.13-1.19
				item1 = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
			}
			ItemMeta i1 = item1.getItemMeta();
			i1.setDisplayName("§r§6Item-Effecter");
			item1.setItemMeta(i1);
			for (int j = 0; j < 27; j++) {
				inventory.setItem(j, item1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//#########################################################################
		
		
		//Fill in 3 empty slots
		//#########################################################################
		ItemStack item2 = new ItemStack(Material.AIR, 1);
		
		// Placing AIR empties these three slots over the pane fill; together with slot 14 they are
		// the only slots not showing a pane.
		inventory.setItem(10, item2);
		inventory.setItem(12, item2);
		inventory.setItem(16, item2);
		//#########################################################################
		
		
		//Hide Effects Button
		//#########################################################################
		ItemStack item3, item4;
		// Both branches use the same damage values 13 and 1; on newer servers the legacy wool
		// constant keeps that damage-value scheme instead of a per-variant material.
		if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
			//1.8-1.12
			item3 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 13);
			item4 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 1);
		} else {
			//1.13-1.19
			item3 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 13);
			item4 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 1);
		}
		ItemMeta im3 = item3.getItemMeta();
		im3.setDisplayName("§aEffects hidden (NBT)");
		item3.setItemMeta(im3);
		
		ItemMeta im4 = item4.getItemMeta();
		im4.setDisplayName("§cEffects visible (Lore)");
		item4.setItemMeta(im4);
		
		// The red 'visible' label shows only when both Main.itemeffecterchoose and
		// Main.itemeffecterhide are false; if either is true the green 'hidden' label goes in.
		// Both stacks are built, and only one is placed.
		if (Main.itemeffecterchoose == false && Main.itemeffecterhide == false) {
			inventory.setItem(14, item4);
		} else {
			inventory.setItem(14, item3);			
		}
		//#########################################################################
		
		//Open Inv
		p.openInventory(inventory);
	}
	
	/**
	 * Builds the 27-slot armor menu with three buttons over the pane fill: the worn-armor action
	 * at 11, create at 15 and cancel at 18. All three are placed after the fill so they replace
	 * panes.
	 */
	public static void openArmorgui(Player p) {
		
		//Initialize Inventory
		inventoryArmor = Bukkit.createInventory(null, 27, GUI_NAME_ARMOR);
		
		//Glas fill
		//#########################################################################
		try {
			ItemStack item1;
			if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
				//1.8-1.12
				item1 = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 15);
			} else {
				//1.13-1.19
				item1 = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
			}
			ItemMeta i1 = item1.getItemMeta();
			i1.setDisplayName("§r§6Item-Effecter-Armor");
			item1.setItemMeta(i1);
			for (int j = 0; j < 27; j++) {
				inventoryArmor.setItem(j, item1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//#########################################################################
		
		//Init ItemStacks
		//#########################################################################
		ItemStack item2 = new ItemStack(Material.DIAMOND_CHESTPLATE, 1), item3, item4;
		
		ItemMeta im2 = item2.getItemMeta();
		im2.setDisplayName("§6Add Effects on currently worn armor");
		item2.setItemMeta(im2);
		
		// Damage 5 and 14 select the wool variants for create and cancel; the same pair reappears
		// in the effect picker, 14 for Back and 5 for Apply.
		if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
			//1.8-1.12
			item3 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 5);
			item4 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 14);
		} else {
			//1.13-1.19
			item3 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 5);
			item4 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 14);
		}
		
		ItemMeta im3 = item3.getItemMeta();
		im3.setDisplayName("§aCreate new armor");
		item3.setItemMeta(im3);
		
		ItemMeta im4 = item4.getItemMeta();
		im4.setDisplayName("§cCancel");
		item4.setItemMeta(im4);
		//#########################################################################
		
		//Set Items
		//#########################################################################
		inventoryArmor.setItem(11, item2);
		inventoryArmor.setItem(15, item3);
		inventoryArmor.setItem(18, item4);
		//#########################################################################
		
		//Open Inv
		p.openInventory(inventoryArmor);
	}
	
	/**
	 * Builds the 45-slot effect picker. Back (36) and Apply (44) are placed before the potion
	 * loop, and the two toggles (17 and 9) after it; the loop never writes slot 9 or 17, so the
	 * toggles do not collide with potions.
	 */
	public static void openArmorEffectChoosegui(Player p) {
		
		//Initialize Inventory
		inventoryArmorChooseEffects = Bukkit.createInventory(null, 45, GUI_NAME_ARMOR_CHOOSE_EFFECTS);
		
		//Glas fill
		//#########################################################################
		try {
			ItemStack item1;
			if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
				//1.8-1.12
				item1 = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 15);
			} else {
				//1.13-1.19
				item1 = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
			}
			ItemMeta i1 = item1.getItemMeta();
			i1.setDisplayName("§r§6Item-Effecter-Armor");
			item1.setItemMeta(i1);
			// Unlike the other menus, this fill covers every slot, so each potion and button
			// replaces a pane.
			for (int i = 0; i < 45; i++) {
				inventoryArmorChooseEffects.setItem(i, item1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//#########################################################################
		
		//Back/Apply button
		//#########################################################################
		ItemStack item2, item3;
		if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
			//1.8-1.12
			item2 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 14);
			item3 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 5);
		} else {
			//1.13-1.19
			item2 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 14);
			item3 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 5);
		}
		ItemMeta im2 = item2.getItemMeta();
		im2.setDisplayName("§cBack");
		item2.setItemMeta(im2);
		inventoryArmorChooseEffects.setItem(36, item2);
		
		ItemMeta im3 = item3.getItemMeta();
		im3.setDisplayName("§aApply");
		item3.setItemMeta(im3);
		inventoryArmorChooseEffects.setItem(44, item3);
		//#########################################################################
		
		
		//Fill every PotionEffect Type as potion in the GUI
		//#########################################################################
		int column = 1, slot = 1;
		// Lays one potion per key of Main.potions in key-iteration order, seven per row in columns
		// 1 to 7. Traced from slot 1: items 1-7 land in slots 1-7. When column reaches 8, slot
		// jumps from 8 to 10 for items 8-14, and the rows continue to slots 28-34 for items 22-28.
		for (String potion : Main.potions.keySet()) {
			ItemStack itempot = new ItemStack(Material.POTION, 1);
			ItemMeta impot = itempot.getItemMeta();
			// Capitalises the first character and turns underscores into spaces, e.g.
			// 'night_vision' becomes 'Night vision'; an empty key would make substring(0, 1)
			// throw.
			impot.setDisplayName("§r§6" + potion.substring(0, 1).toUpperCase() + potion.substring(1).replaceAll("_", " "));
			itempot.setItemMeta(impot);
			// The name is stored first and the meta is then re-read as PotionMeta, so the name
			// carries over into the cast meta that is written back.
			PotionMeta potionMeta = (PotionMeta) itempot.getItemMeta();
			// Colour is set only when the version is not v1_8, v1_9 or v1_10, a narrower legacy
			// test than the v1_12 cut used for panes and wool.
			if (!(Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10"))) {
				//1.11-1.19
				potionMeta.setColor(Color.BLUE);
			}
			itempot.setItemMeta(potionMeta);
			if (column == 8) { 
				slot += 2; 
				 column = 1;
			 }
			 // For the 29th item, row four has ended at 34, the row jump gives 37, and this step
			 // moves it to 38, so slot 36 keeps its Back button; later items continue from 39.
			 if (slot == 37) {
				 slot++;
			 }
			inventoryArmorChooseEffects.setItem(slot, itempot);
			slot++;
			
			column++;
		}
		//#########################################################################
		
		//Hide Effects Button
		//#########################################################################
		ItemStack item5;
		if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
			//1.8-1.12
			item5 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 13);
		} else {
			//1.13-1.19
			item5 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 13);
		}
		ItemMeta im5 = item5.getItemMeta();
		im5.setDisplayName("§aEffects hidden (NBT)");
		item5.setItemMeta(im5);
		// Slot 17 always shows the green 'hidden' label here, whereas the main menu chooses its
		// label from the option flags.
		inventoryArmorChooseEffects.setItem(17, item5);
		//#########################################################################
		
		
		//Equip every piece button
		//#########################################################################
		ItemStack item6;
		if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
			//1.8-1.12
			item6 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 3);
		} else {
			//1.13-1.19
			item6 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 3);
		}
		ItemMeta im6 = item6.getItemMeta();
		im6.setDisplayName("§bEvery armor piece has the effect");
		item6.setItemMeta(im6);
		// Damage value 3 appears only on this button, so its wool variant differs from every other
		// button in these menus.
		inventoryArmorChooseEffects.setItem(9, item6);
		//#########################################################################
		
		//Open Inv
		p.openInventory(inventoryArmorChooseEffects);
	}

	/**
	 * Builds the 27-slot type picker: six armor buttons at 10, 11, 12, 14, 15 and 16 with slot 13
	 * left as a pane, and Back at 22. These stacks are built outside the try block, so a failure
	 * here propagates to the caller and the menu is not opened.
	 */
	public static void openChooseArmorTypegui(Player p) {
		
		//Initialize Inventory
		inventoryArmorChooseType = Bukkit.createInventory(null, 27, GUI_NAME_ARMOR_CHOOSE_TYPE);
		
		//Glas fill
		//#########################################################################
		try {
			ItemStack item1;
			if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
				//1.8-1.12
				item1 = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 15);
			} else {
				//1.13-1.19
				item1 = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
			}
			ItemMeta i1 = item1.getItemMeta();
			i1.setDisplayName("§r§6Item-Effecter-Armor");
			item1.setItemMeta(i1);
			for (int j = 0; j < 27; j++) {
				inventoryArmorChooseType.setItem(j, item1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//#########################################################################
		
		//Init ItemStacks
		//#########################################################################
		ItemStack item2, item3, item4, item5, item6, item7, item8;
		
		// Leather, chain, iron and diamond read their Material constants directly on every
		// version; only gold and netherite branch below.
		item2 = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		
		ItemMeta im2 = item2.getItemMeta();
		im2.setDisplayName("§6Create Leather Armor");
		item2.setItemMeta(im2);
		inventoryArmorChooseType.setItem(10, item2);
		
		item3 = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
		
		ItemMeta im3 = item3.getItemMeta();
		im3.setDisplayName("§7Create Chain Armor");
		item3.setItemMeta(im3);
		inventoryArmorChooseType.setItem(11, item3);
		
		item4 = new ItemStack(Material.IRON_CHESTPLATE, 1);
		
		ItemMeta im4 = item4.getItemMeta();
		im4.setDisplayName("§fCreate Iron Armor");
		item4.setItemMeta(im4);
		inventoryArmorChooseType.setItem(12, item4);
		
		// This check lists the new versions instead of the old ones, so any version string outside
		// v1_13 to v1_19 takes the legacy GOLD_CHESTPLATE lookup.
		if (Main.version.startsWith("v1_13") || Main.version.startsWith("v1_14") || Main.version.startsWith("v1_15") || Main.version.startsWith("v1_16") || Main.version.startsWith("v1_17") || Main.version.startsWith("v1_18") || Main.version.startsWith("v1_19")) {
			//1.13-1.19
			item5 = new ItemStack(Material.GOLDEN_CHESTPLATE, 1);
		} else {
			//1.8-1.12
			item5 = new ItemStack(Material.getMaterial("GOLD_CHESTPLATE"), 1);
		}
		
		ItemMeta im5 = item5.getItemMeta();
		im5.setDisplayName("§6Create Gold Armor");
		item5.setItemMeta(im5);
		inventoryArmorChooseType.setItem(14, item5);
		
		item6 = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
		
		ItemMeta im6 = item6.getItemMeta();
		im6.setDisplayName("§bCreate Diamond Armor");
		item6.setItemMeta(im6);
		inventoryArmorChooseType.setItem(15, item6);
		
		// Netherite is offered only from v1_16; older versions get a barrier with a not-available
		// label, so slot 16 is filled on every version.
		if (Main.version.startsWith("v1_16") || Main.version.startsWith("v1_17") || Main.version.startsWith("v1_18") || Main.version.startsWith("v1_19")) {
			//1.16-1.19
			item7 = new ItemStack(Material.NETHERITE_CHESTPLATE, 1);
			
			ItemMeta im7 = item7.getItemMeta();
			im7.setDisplayName("§8Create Netherite Armor");
			item7.setItemMeta(im7);
		} else {
			//1.8-1.15
			item7 = new ItemStack(Material.BARRIER, 1);
			
			ItemMeta im7 = item7.getItemMeta();
			im7.setDisplayName("§cNot available in your version!");
			item7.setItemMeta(im7);
		}
		inventoryArmorChooseType.setItem(16, item7);
		
		// Back uses damage 14, the same value as the cancel and back buttons in the other menus.
		if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
		//1.8-1.12
			item8 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 14);
		} else {
		//1.13-1.19
			item8 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 14);
		}
		
		ItemMeta im8 = item8.getItemMeta();
		im8.setDisplayName("§cBack");
		item8.setItemMeta(im8);
		inventoryArmorChooseType.setItem(22, item8);
		//#########################################################################
		
		//Open Inv
		p.openInventory(inventoryArmorChooseType);
	}
	
	/**
	 * Opens the 54-slot stored-armor list. Only slots 0-26 get the pane background; the lower half
	 * stays empty apart from the buttons at 48, 49 and 50.
	 */
	public static void openArmorListgui(Player p) {
		
		//Initialize Inventory
		inventoryArmorList = Bukkit.createInventory(null, 54, GUI_NAME_ARMOR_LIST);
		
		//Glas fill
		//#########################################################################
		try {
			ItemStack item1;
			if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
				//1.8-1.12
				item1 = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 15);
			} else {
				//1.13-1.19
				item1 = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
			}
			ItemMeta i1 = item1.getItemMeta();
			i1.setDisplayName("§r§6Item-Effecter-Armor");
			item1.setItemMeta(i1);
			for (int j = 0; j < 27; j++) {
				inventoryArmorList.setItem(j, item1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//#########################################################################
		
		//Back/Next/Cancel button
		ItemStack item2, item3, item4;
		// Cancel gets the same damage value 14 as the other cancel and back buttons.
		if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
			//1.8-1.12
			item2 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 14);
		} else {
			//1.13-1.19
			item2 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 14);
		}
		
		ItemMeta im2 = item2.getItemMeta();
		im2.setDisplayName("§cCancel");
		item2.setItemMeta(im2);
		inventoryArmorList.setItem(49, item2);
		
		// Next and Back use the same arrow material, so only their display names tell them apart.
		item3 = new ItemStack(Material.ARROW, 1);
		
		ItemMeta im3 = item3.getItemMeta();
		im3.setDisplayName("§eNext");
		item3.setItemMeta(im3);
		inventoryArmorList.setItem(50, item3);
		
		item4 = new ItemStack(Material.ARROW, 1);
		
		ItemMeta im4 = item4.getItemMeta();
		im4.setDisplayName("§eBack");
		item4.setItemMeta(im4);
		inventoryArmorList.setItem(48, item4);
		
		//Open Inv
		p.openInventory(inventoryArmorList);
	}
}
