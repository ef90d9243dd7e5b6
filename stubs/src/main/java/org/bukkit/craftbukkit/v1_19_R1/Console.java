/*
 * Stand-in (stubs/): the console of the stand-in server. Started in a folder whose plugins/ holds
 * the plug-in jar, it loads and enables the plug-ins, then reads lines from standard input, echoes
 * each as "> line" and does what it says (see shared/HOST.md and the README); at the end of input
 * the plug-ins are disabled and the program exits.
 */
package org.bukkit.craftbukkit.v1_19_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class Console {
    private final CraftServer server;
    private final PrintStream out;
    private final Map<LivingEntity, Deque<ItemStack>> mobItems = new HashMap<>();

    public Console(CraftServer server) {
        this.server = server;
        this.out = server.getOutput();
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        CraftServer server = new CraftServer(new File("."), out);
        out.println("[INFO] Starting the stand-in server (v1_19_R1)");
        server.loadPlugins();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.run(line);
        }
        server.getScheduler().awaitAsync();
        server.getPluginManager().disablePlugins();
        System.exit(0);
    }

    /** Echoes one console line and does what it says. */
    public void run(String line) {
        out.println("> " + line);
        String[] w = line.trim().split("\\s+");
        if (line.isBlank()) {
            return;
        }
        try {
            if (w[0].startsWith("/")) {
                server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
                return;
            }
            switch (w[0]) {
                case "join": join(w[1], w.length > 2 && w[2].equals("op")); break;
                case "perm": server.knownPlayer(w[1]).addPermission(w[2]); break;
                case "quit": quit(player(w[1])); break;
                case "give": give(player(w[1]), new ItemStack(Material.valueOf(w[2].toUpperCase(Locale.ROOT)), w.length > 3 ? Integer.parseInt(w[3]) : 1)); break;
                case "givepotion": givePotion(player(w[1]), PotionType.valueOf(w[2].toUpperCase(Locale.ROOT)), w.length > 3 && w[3].equals("upgraded")); break;
                case "hold": hold(player(w[1]), Integer.parseInt(w[2])); break;
                case "swap": swap(player(w[1])); break;
                case "click": click(player(w[1]), w[2].equals("top"), Integer.parseInt(w[3]), w.length > 4 ? w[4] : "left"); break;
                case "drag": drag(player(w[1]), Integer.parseInt(w[2])); break;
                case "close": player(w[1]).closeInventory(); break;
                case "drop": drop(player(w[1])); break;
                case "pickup": pickup(player(w[1])); break;
                case "break": breakItem(player(w[1])); break;
                case "place": place(player(w[1])); break;
                case "interact": interact(player(w[1]), w.length > 2 ? Material.valueOf(w[2].toUpperCase(Locale.ROOT)) : null); break;
                case "hit": hit(player(w[1]), w[2]); break;
                case "mob": mob(server.mob(EntityType.valueOf(w[1].toUpperCase(Locale.ROOT))), w[2].equals("pickup")); break;
                case "tick": tick(w.length > 1 ? Integer.parseInt(w[1]) : 1); break;
                case "show": show(w[1]); break;
                case "tab": tab(player(w[1]), line.substring(line.indexOf('/') + 1)); break;
                default:
                    if (w.length > 1 && w[1].startsWith("/")) {
                        command(player(w[0]), line.substring(line.indexOf('/')));
                    } else {
                        out.println("Unknown console line: " + line);
                    }
            }
        } catch (RuntimeException e) {
            out.println("Cannot do that: " + e);
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    private void call(org.bukkit.event.Event event) {
        server.getPluginManager().callEvent(event);
    }

    private void join(String name, boolean op) {
        Player player = server.knownPlayer(name);
        if (op) {
            player.setOp(true);
        }
        server.setOnline(player, true);
        out.println(name + " joined the game");
        call(new PlayerJoinEvent(player));
    }

    private void quit(Player player) {
        if (player.getOpenInventory().getTopInventory() != player.getInventory()) {
            player.closeInventory();
        }
        call(new PlayerQuitEvent(player));
        server.setOnline(player, false);
        out.println(player.getName() + " left the game");
    }

    private void give(Player player, ItemStack item) {
        int slot = player.getInventory().firstEmpty();
        if (slot == -1) {
            out.println(player.getName() + "'s inventory is full");
        } else {
            player.getInventory().setItem(slot, item);
        }
    }

    private void givePotion(Player player, PotionType type, boolean upgraded) {
        ItemStack potion = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        meta.setBasePotionData(new PotionData(type, false, upgraded));
        potion.setItemMeta(meta);
        give(player, potion);
    }

    private void hold(Player player, int slot) {
        PlayerItemHeldEvent event = new PlayerItemHeldEvent(player, slot);
        call(event);
        if (!event.isCancelled()) {
            player.getInventory().setHeldItemSlot(slot);
        }
    }

    private void swap(Player player) {
        PlayerInventory inventory = player.getInventory();
        ItemStack main = inventory.getItemInMainHand();
        ItemStack off = inventory.getItemInOffHand();
        // The hands are later set from the items read before the event, so a listener that changes
        // the event's main-hand or off-hand item has no effect here, unlike on a server, which
        // applies the event's items.
        PlayerSwapHandItemsEvent event = new PlayerSwapHandItemsEvent(player, off, main);
        call(event);
        if (!event.isCancelled()) {
            inventory.setItem(inventory.getHeldItemSlot(), off);
            inventory.setItem(PlayerInventory.OFF_HAND, main);
        }
    }

    private static boolean fitsArmorSlot(Material type, int slot) {
        String name = type.name();
        switch (slot) {
            case 36: return name.endsWith("_BOOTS");
            case 37: return name.endsWith("_LEGGINGS");
            case 38: return name.endsWith("_CHESTPLATE") || type == Material.ELYTRA;
            default: return name.endsWith("_HELMET");
        }
    }

    private void click(Player player, boolean top, int slot, String how) {
        InventoryView view = player.getOpenInventory();
        Inventory clicked = top ? view.getTopInventory() : view.getBottomInventory();
        // A right click is treated like a left click below: with an empty cursor it picks up the
        // whole stack, where a server reports PICKUP_HALF and takes half.
        ClickType click = how.equals("shift") ? ClickType.SHIFT_LEFT : how.equals("right") ? ClickType.RIGHT : ClickType.LEFT;
        ItemStack stored = clicked.getItem(slot);
        boolean cursorEmpty = player.getItemOnCursor().getType() == Material.AIR;
        SlotType type = SlotType.CONTAINER;
        if (clicked instanceof PlayerInventory) {
            type = slot < 9 || slot == PlayerInventory.OFF_HAND ? SlotType.QUICKBAR : slot < 36 ? SlotType.CONTAINER : SlotType.ARMOR;
        }
        InventoryAction action;
        if (click.isShiftClick()) {
            action = stored == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
        } else if (type == SlotType.ARMOR && !cursorEmpty && !fitsArmorSlot(player.getItemOnCursor().getType(), slot)) {
            action = InventoryAction.NOTHING;
        } else if (stored == null) {
            action = cursorEmpty ? InventoryAction.NOTHING : InventoryAction.PLACE_ALL;
        } else {
            action = cursorEmpty ? InventoryAction.PICKUP_ALL : InventoryAction.SWAP_WITH_CURSOR;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, player, clicked, slot, type, click, action,
                stored == null ? new ItemStack(Material.AIR) : stored);
        call(event);
        if (event.isCancelled()) {
            return;
        }
        ItemStack now = clicked.getItem(slot);
        ItemStack cursor = player.getItemOnCursor();
        switch (action) {
            case PICKUP_ALL:
            case PLACE_ALL:
            case SWAP_WITH_CURSOR:
                clicked.setItem(slot, cursor);
                player.setItemOnCursor(now);
                break;
            case MOVE_TO_OTHER_INVENTORY:
                Inventory other = clicked == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
                // A shift-click moves the whole stack into the other inventory's first empty slot
                // only, without merging into matching stacks as a server does; with no empty slot
                // nothing moves.
                int free = other.firstEmpty();
                if (free != -1 && now != null) {
                    other.setItem(free, now);
                    clicked.setItem(slot, null);
                }
                break;
            default:
                break;
        }
    }

    private void drag(Player player, int slot) {
        if (player.getItemOnCursor().getType() == Material.AIR) {
            out.println("Nothing on the cursor");
            return;
        }
        InventoryDragEvent event = new InventoryDragEvent(player.getOpenInventory(), player);
        call(event);
        if (!event.isCancelled()) {
            // The cursor item goes into that one slot of the player's own inventory, whatever view
            // is open, whereas a server spreads a drag over the dragged slots of the view.
            player.getInventory().setItem(slot, player.getItemOnCursor());
            player.setItemOnCursor(null);
        }
    }

    private void drop(Player player) {
        ItemStack held = player.getItemInHand();
        if (held.getType() == Material.AIR) {
            out.println("Nothing in the hand");
            return;
        }
        player.setItemInHand(null);
        Item item = player.getWorld().dropItem(player.getLocation(), held);
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, item);
        call(event);
        if (event.isCancelled()) {
            player.getWorld().getDroppedItems().remove(item);
            player.setItemInHand(item.getItemStack());
        }
    }

    private Item oldestItem() {
        List<Item> items = server.getWorld().getDroppedItems();
        if (items.isEmpty()) {
            throw new IllegalStateException("no item lies in the world");
        }
        return items.get(0);
    }

    private void pickup(Player player) {
        Item item = oldestItem();
        // Only PlayerPickupItemEvent is called here, whereas a server also calls
        // EntityPickupItemEvent when a player picks an item up.
        PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, item);
        call(event);
        int slot = player.getInventory().firstEmpty();
        if (!event.isCancelled() && slot != -1) {
            player.getInventory().setItem(slot, item.getItemStack());
            server.getWorld().getDroppedItems().remove(item);
        }
    }

    private void breakItem(Player player) {
        ItemStack held = player.getItemInHand();
        if (held.getType() != Material.AIR) {
            // Fired on request for any held item, whatever its durability, whereas a server fires
            // it only when an item's durability runs out.
            call(new PlayerItemBreakEvent(player, held));
            player.setItemInHand(null);
        }
    }

    private void place(Player player) {
        ItemStack held = player.getItemInHand();
        if (held.getType() == Material.AIR) {
            out.println("Nothing in the hand");
            return;
        }
        // Any held item, not only a block, fires BlockPlaceEvent here, and no block appears in the
        // world; on acceptance one item is taken from the hand.
        BlockPlaceEvent event = new BlockPlaceEvent(player, held);
        call(event);
        if (!event.isCancelled()) {
            if (held.getAmount() > 1) {
                held.setAmount(held.getAmount() - 1);
            } else {
                player.setItemInHand(null);
            }
        }
    }

    private void interact(Player player, Material block) {
        ItemStack held = player.getItemInHand();
        call(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
                held.getType() == Material.AIR ? null : held, block == null ? null : new Block(block)));
    }

    private void hit(Player damager, String target) {
        Entity entity = server.getPlayer(target);
        if (entity == null) {
            entity = server.mob(EntityType.valueOf(target.toUpperCase(Locale.ROOT)));
        }
        // Only the event is called: no damage is dealt and the target's health stays the same,
        // whether or not a listener cancels it.
        call(new EntityDamageByEntityEvent(damager, entity));
    }

    private void mob(LivingEntity mob, boolean pickup) {
        Deque<ItemStack> items = mobItems.computeIfAbsent(mob, key -> new ArrayDeque<>());
        if (pickup) {
            Item item = oldestItem();
            EntityPickupItemEvent event = new EntityPickupItemEvent(mob, item);
            call(event);
            if (!event.isCancelled()) {
                items.push(item.getItemStack());
                server.getWorld().getDroppedItems().remove(item);
            }
        } else if (items.isEmpty()) {
            out.println(mob.getName() + " holds nothing");
        } else {
            Item item = mob.getWorld().dropItem(mob.getLocation(), items.peek());
            EntityDropItemEvent event = new EntityDropItemEvent(mob, item);
            call(event);
            if (event.isCancelled()) {
                server.getWorld().getDroppedItems().remove(item);
            } else {
                items.pop();
            }
        }
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }

    private void command(Player player, String message) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        call(event);
        if (!event.isCancelled()) {
            // The original message is dispatched, so a listener that changes the event's message
            // has no effect here, whereas a server runs the message that the event holds.
            server.dispatchCommand(player, message.substring(1));
        }
    }

    private void tab(Player player, String commandLine) {
        List<String> completions = server.tabComplete(player, commandLine);
        out.println("[Tab] " + String.join(", ", completions));
    }

    private void show(String name) {
        Player player = server.getPlayer(name);
        LivingEntity entity = player != null ? player : server.mob(EntityType.valueOf(name.toUpperCase(Locale.ROOT)));
        out.println(entity.getName() + ": health " + entity.getHealth() + "/" + entity.getMaxHealth()
                + (player != null ? ", held slot " + player.getInventory().getHeldItemSlot() : ""));
        for (PotionEffect effect : entity.getActivePotionEffects()) {
            out.println("  effect " + effect);
        }
        if (player == null) {
            return;
        }
        for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
            if (player.getInventory().getItem(slot) != null) {
                out.println("  slot " + slot + ": " + describe(player.getInventory().getItem(slot)));
            }
        }
        if (player.getItemOnCursor().getType() != Material.AIR) {
            out.println("  cursor: " + describe(player.getItemOnCursor()));
        }
        Inventory top = player.getOpenInventory().getTopInventory();
        out.println("  view: " + top.getTitle());
        if (top != player.getInventory()) {
            for (int slot = 0; slot < top.getSize(); slot++) {
                if (top.getItem(slot) != null) {
                    out.println("    top " + slot + ": " + describe(top.getItem(slot)));
                }
            }
        }
    }

    /** One line for an item: type, amount, name, lore, enchantments, potion and NBT. */
    private static String describe(ItemStack item) {
        StringBuilder text = new StringBuilder(item.getType() + " x" + item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.hasDisplayName()) {
            text.append(" name=").append(meta.getDisplayName());
        }
        if (meta != null && meta.hasLore()) {
            text.append(" lore=").append(meta.getLore());
        }
        if (!item.getEnchantments().isEmpty()) {
            text.append(" enchantments=").append(item.getEnchantments());
        }
        if (meta instanceof PotionMeta) {
            PotionMeta potion = (PotionMeta) meta;
            text.append(" potion=").append(potion.getBasePotionData().getType())
                    .append(potion.getBasePotionData().isUpgraded() ? " upgraded" : "");
            if (potion.getColor() != null) {
                text.append(" color=").append(potion.getColor());
            }
        }
        if (!item.getCustomTags().isEmpty()) {
            text.append(" nbt=").append(item.getCustomTags().entrySet().stream()
                    .map(Object::toString).collect(Collectors.joining(", ", "{", "}")));
        }
        return text.toString();
    }
}
