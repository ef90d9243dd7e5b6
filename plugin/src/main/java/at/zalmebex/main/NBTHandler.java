/*
 * Stores hidden potion effects, transfer effects, permission nodes, an armor set id and item
 * commands as strings in custom item NBT, and reads them back to change player and entity effects.
 * The readEffects methods first check a global flag and the item's permission nodes, then turn
 * each potion entry into a 999999-tick effect, sent through EffectHandler for players or straight
 * to the entity otherwise. Combined chestplates add their effects only when all four armor pieces
 * carry the same set id. Writers take the lowest free numbered key and either return the rebuilt
 * item from NBTItem.getItem() or put it in the player's hand. Command entries are filtered by
 * event and by a cooldown counted in passes of a loop, using the two static fields.
 */
package at.zalmebex.main;

import at.zalmebex.nbtapi.NBTCompound;
import at.zalmebex.nbtapi.NBTItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Reads and writes the IE_ZALMEBEX compound on items. potionN holds name>>>amplifier, transferN holds
 * name>>>amplifier>>>duration>>>uses, permissionN holds a permission node, and combined holds an
 * armor set id. N starts at 1. Commands on items live in a compound of their own, IE_ZALMEBEX_CMD,
 * whose cmdN keys hold command>>>cooldown>>>events.
 */
public class NBTHandler {

    /**
     * Passes of the command loop so far; CmdHandler counts them.
     */
    public static long exePasses = 0;

    /**
     * Per command entry, the pass of the command loop in which it last ran.
     */
    private static HashMap<String, Long> exeLastRun = new HashMap<>();

    /**
     * Builds, tags and clears a throwaway dirt item that is never kept, so the call leaves no mark
     * on any item.
     */
    @Deprecated
    public static void enable(){
        NBTItem nbtItem = new NBTItem(new ItemStack(Material.DIRT,1));
        nbtItem.addCompound("IE_ZALMEBEX");
        nbtItem.clearCustomNBT();
    }

    /**
     * When the item is a combined chestplate and the four armor pieces do not share one set id,
     * the method returns before applying anything, so even the item's own entries are skipped.
     * With a full set, the chestplate's entries are applied first and the item's own entries
     * afterwards.
     */
    public static void readEffectsADD(Player player, ItemStack itemStack){
        if(!Main.enableHiddenEffects){
            return;
        }
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return;
        }
        if(!playerHasItemPermission(player, itemStack)){
            return;
        }
        if(isCombinedArmor(itemStack)){
            if(!checkCombinedEffects(player.getInventory().getArmorContents())){
                return;
            }
            // combined effects are stored on the chestplate (armor slot 2)
            NBTItem nbtI = new NBTItem(player.getInventory().getArmorContents()[2]);
            if(nbtI.hasKey("IE_ZALMEBEX")){
                NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
                // Any key other than combined, permissionN or transferN is read as a potion entry
                // name>>>amplifier; the potion prefix itself is not checked.
                for(String key : nbt.getKeys()){
                    if(key.equals("combined")){
                        continue;
                    }
                    if(key.startsWith("permission")){
                        continue;
                    }
                    if(key.startsWith("transfer")){
                        continue;
                    }
                    String[] args = nbt.getString(key).split(">>>");
                    // The translated, upper-cased name must match a known effect type, since
                    // getByName gives null otherwise and the getName call below would then throw.
                    PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[0]).toUpperCase());
                    // Amplifiers are stored counting from 1 and PotionEffect counts from 0, so a
                    // stored 2 becomes amplifier 1, level II. 999999 ticks at 20 per second is
                    // about 13.9 hours, and the last argument marks the effect as ambient.
                    int amplifier = Integer.parseInt(args[1]);
                    PotionEffect pe;
                    // Both branches build the same effect. Only the EffectHandler call differs: a
                    // player who already has health boost gets it through addFakeEffectToPlayer
                    // instead of addEffectToPlayer.
                    if(pet.getName().startsWith("HEALTH_BOOST")){
                        if(player.hasPotionEffect(pet)){
                            pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                            EffectHandler.addFakeEffectToPlayer(player, pe);
                        }
                        else{
                            pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                            EffectHandler.addEffectToPlayer(player, pe);
                        }
                    }
                    else{
                        pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                        EffectHandler.addEffectToPlayer(player, pe);
                    }

                }

            }
        }

        // The item's own compound goes through the same filtering and parsing as the chestplate's
        // above.
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            for(String key : nbt.getKeys()){
                if(key.equals("combined")){
                    continue;
                }
                if(key.startsWith("transfer")){
                    continue;
                }
                if(key.startsWith("permission")){
                    continue;
                }

                String[] args = nbt.getString(key).split(">>>");
                String potionString = PotionTranslate.translate(args[0]).toUpperCase();
                PotionEffectType pet = PotionEffectType.getByName(potionString);
                int amplifier = Integer.parseInt(args[1]);
                PotionEffect pe;
                if(pet.getName().startsWith("HEALTH_BOOST")){
                    if(player.hasPotionEffect(pet)){
                        pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                        EffectHandler.addFakeEffectToPlayer(player, pe);
                    }
                    else{
                        pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                        EffectHandler.addEffectToPlayer(player, pe);
                    }
                }
                else{
                    pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                    EffectHandler.addEffectToPlayer(player, pe);
                }
            }
        }
    }

    /**
     * The entity variant has no permission check, no set handling and no health boost branch; each
     * potion entry goes straight to addPotionEffect.
     */
    public static void readEffectsADDEntity(LivingEntity entity, ItemStack itemStack){
        if(!Main.enableHiddenEffects){
            return;
        }
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return;
        }

        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            for(String key : nbt.getKeys()){
                if(key.equals("combined")){
                    continue;
                }
                if(key.startsWith("transfer")){
                    continue;
                }
                if(key.startsWith("permission")){
                    continue;
                }
                String[] args = nbt.getString(key).split(">>>");
                PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[0]).toUpperCase());
                int amplifier = Integer.parseInt(args[1]);
                PotionEffect pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                entity.addPotionEffect(pe);
            }
        }

    }

    /**
     * Removal is also gated by the item's permission nodes. Effects are removed by type alone, so
     * the stored amplifier is never read here.
     */
    public static void readEffectsREMOVE(Player player, ItemStack itemStack){
        if(!Main.enableHiddenEffects){
            return;
        }
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return;
        }
        if(!playerHasItemPermission(player, itemStack)){
            return;
        }
        if(isCombinedArmor(itemStack)){
            // The comparison is by object identity. When the removed item is the very chestplate
            // object in the slot, its entries are removed only by the second loop below.
            if(itemStack != player.getInventory().getArmorContents()[2] && player.getInventory().getArmorContents()[2] != null){
                NBTItem nbtI = new NBTItem(player.getInventory().getArmorContents()[2]);
                if(nbtI.hasKey("IE_ZALMEBEX")){
                    NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
                    for(String key : nbt.getKeys()){
                        if(key.equals("combined")){
                            continue;
                        }
                        if(key.startsWith("transfer")){
                            continue;
                        }
                        if(key.startsWith("permission")){
                            continue;
                        }
                        String[] args = nbt.getString(key).split(">>>");
                        PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[0]).toUpperCase());
                        EffectHandler.removeEffectFromPlayer(player, pet);
                    }

                }
            }
        }

        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            for(String key : nbt.getKeys()){
                if(key.equals("combined")){
                    continue;
                }
                if(key.startsWith("transfer")){
                    continue;
                }
                if(key.startsWith("permission")){
                    continue;
                }
                String[] args = nbt.getString(key).split(">>>");
                PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[0]).toUpperCase());
                EffectHandler.removeEffectFromPlayer(player, pet);
            }
        }
    }

    /**
     * Removes each stored effect type from the entity directly, and only when the entity currently
     * has that type.
     */
    public static void readEffectsREMOVEEntity(LivingEntity entity,ItemStack itemStack){
        if(!Main.enableHiddenEffects){
            return;
        }
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return;
        }

        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            for(String key : nbt.getKeys()){
                if(key.equals("combined")){
                    continue;
                }
                if(key.startsWith("transfer")){
                    continue;
                }
                if(key.startsWith("permission")){
                    continue;
                }
                String[] args = nbt.getString(key).split(">>>");
                PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[0]).toUpperCase());
                if(entity.hasPotionEffect(pet)){
                    entity.removePotionEffect(pet);
                }
            }
        }
    }

    /**
     * Empty or air items come back unchanged. With potion1 and potion3 present, the loop stops at
     * 2 and the new entry becomes potion2. The caller must store the returned item, since the
     * argument is not changed in place.
     */
    public static ItemStack addEffect(ItemStack itemStack, String potion, int amplifier){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return itemStack;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        NBTCompound nbt;
        if(nbtI.hasKey("IE_ZALMEBEX")){
              nbt = nbtI.getCompound("IE_ZALMEBEX");
        }
        else{
            nbt = nbtI.addCompound("IE_ZALMEBEX");
        }
        int ref = 1;
        while(nbt.hasKey("potion"+ref)){
            ref++;
        }
        nbt.setString("potion"+ref, potion+">>>"+ amplifier);
        return nbtI.getItem();
    }

    /**
     * Row numbers count from 1 over potion entries only, skipping the same keys listEffects skips,
     * so a row printed by listEffects selects the same entry as long as getKeys keeps its order.
     */
    public static void removeEffect(Player player, ItemStack itemStack, int row){
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            int ref = 1;
            // The empty string means no row matched; a row of 0 or below never matches because ref
            // starts at 1.
            String removeKey = "";
            for(String key : nbt.getKeys()){
                if(key.equals("combined")){
                    continue;
                }
                if(key.startsWith("permission")){
                    continue;
                }
                if(key.startsWith("transfer")){
                    continue;
                }
                if(ref == row){
                    removeKey = key;
                    break;
                }
                ref++;
            }
            if(removeKey.equals("")){
                // The number appended is the size of the whole compound, including permission,
                // transfer and combined keys.
                player.sendMessage(Lang.rowMissingMessage()+nbt.getKeys().size());
            }
            else{
                nbt.removeKey(removeKey);
                player.sendMessage(Lang.rowRemovedMessage()+row);
            }
            // The item is written to the main hand even when no row was removed.
            player.getInventory().setItemInHand(nbtI.getItem());
        }
        else{
            Lang.noHiddenEffectsMessage(player);
        }
    }

    /**
     * Removes the whole IE_ZALMEBEX compound, including permission, transfer and set id keys; the
     * separate IE_ZALMEBEX_CMD compound stays. The caller must store the returned item.
     */
    public static ItemStack clearEffects(Player player, ItemStack itemStack){
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            nbtI.removeKey("IE_ZALMEBEX");
            Lang.hiddenEffectsClearedMessage(player);
        }
        else{
            Lang.noHiddenEffectsMessage(player);
        }
        return nbtI.getItem();
    }

    public static void listEffects(Player player, ItemStack itemStack){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            player.sendMessage("§cYou must hold an item in you Main-Hand!");
            return;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            // The count passed is the size of the whole compound, not the number of potion rows.
            Lang.hiddenEffectCountMessage(player, nbt.getKeys().size());
            int ref = 1;
            List<String> additional = new ArrayList<>();
            // Potion entries are printed at once, with row numbers from 1. Combined, permission
            // and transfer entries are collected and printed after them, with each >>> shown as "
            // - ".
            for(String key : nbt.getKeys()){
                if(key.equals("combined")){
                    additional.add(Main.prefix+ "§6["+key + "] "+ nbt.getString(key).replaceAll(">>>", " - "));
                    continue;
                }
                if(key.startsWith("permission")){
                    additional.add(Main.prefix+ "§6["+key + "] "+ nbt.getString(key).replaceAll(">>>", " - "));
                    continue;
                }
                if(key.startsWith("transfer")){
                    additional.add(Main.prefix+ "§6["+key + "] "+ nbt.getString(key).replaceAll(">>>", " - "));
                    continue;
                }
                String[] args = nbt.getString(key).split(">>>");
                player.sendMessage(Main.prefix + "§6["+ref + "] "+args[0]+" - "+args[1]);
                ref++;
            }

            for(String msg : additional){
                player.sendMessage(msg);
            }

        }
        else{
            Lang.noHiddenEffectsMessage(player);
        }
    }

    /**
     * Only the six chestplate materials can mark a set. Other armor pieces return false even when
     * they carry a combined key, so set handling in readEffectsADD and readEffectsREMOVE starts
     * only from a chestplate.
     */
    public static boolean isCombinedArmor(ItemStack itemStack){
        if(itemStack == null){
            return false;
        }
        if(itemStack.getType() == null){
            return false;
        }
        switch (itemStack.getType()){
            case LEATHER_CHESTPLATE: case CHAINMAIL_CHESTPLATE: case IRON_CHESTPLATE: case GOLDEN_CHESTPLATE: case DIAMOND_CHESTPLATE: case NETHERITE_CHESTPLATE:
                NBTItem nbtItem = new NBTItem(itemStack);
                if(nbtItem.hasKey("IE_ZALMEBEX")){
                    NBTCompound nbtCompound = nbtItem.getCompound("IE_ZALMEBEX");
                    if(nbtCompound.hasKey("combined")){
                        return true;
                    }
                    else{
                        return false;
                    }
                }
                else{
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * True only for exactly four non-null, non-air pieces that all hold the same combined value.
     * With ids a, a, a, b the fourth piece returns false, and a piece without the compound or the
     * key returns false at once. Ids from newUUID are 36-character strings, so they never equal
     * the marker.
     */
    public static boolean checkCombinedEffects(ItemStack[] itemStacks){
        if(itemStacks.length != 4){
            return false;
        }
        for(ItemStack itemStack : itemStacks){
            if(itemStack == null){
                return false;
            }
            if(itemStack.getType() == Material.AIR){
                return false;
            }
        }
        // "AAA" marks that no set id has been read yet
        String uuid = "AAA";
        for(ItemStack itemStack : itemStacks){
            NBTItem nbtI = new NBTItem(itemStack);
            if(nbtI.hasKey("IE_ZALMEBEX")){
                NBTCompound nbtCompound = nbtI.getCompound("IE_ZALMEBEX");
                if(nbtCompound.hasKey("combined")){
                    String newUuid = nbtCompound.getString("combined");
                    if(uuid.equals("AAA")){
                        uuid = newUuid;
                        continue;
                    }
                    else if(!uuid.equals(newUuid)){
                        return false;
                    }
                    else{
                        continue;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Overwrites any existing set id and keeps all other keys. The caller must store the returned
     * item.
     */
    public static ItemStack addCombinedEffectUUID(ItemStack itemStack,String uuid){
        NBTItem nbtItem = new NBTItem(itemStack);
        NBTCompound nbtCompound;
        if(nbtItem.hasKey("IE_ZALMEBEX")){
            nbtCompound = nbtItem.getCompound("IE_ZALMEBEX");
        }
        else{
            nbtCompound = nbtItem.addCompound("IE_ZALMEBEX");
        }
        nbtCompound.setString("combined", uuid);
        return nbtItem.getItem();
    }

    /**
     * Every piece gets the same fresh random id, and the result keeps the order and length of armor.
     */
    public static ItemStack[] combinedArmor(Player player, ItemStack[] armor){
        String uuid = newUUID();
        List<ItemStack> armorItems = new ArrayList<>();
        for(ItemStack itemStack : armor){
            armorItems.add(addCombinedEffectUUID(itemStack, uuid));
        }
        ItemStack[] armorItemArray = new ItemStack[armorItems.size()];
        armorItems.toArray(armorItemArray);
        return armorItemArray;
    }

    /**
     * Returns a random UUID in its 36-character text form, used as a set id shared by all pieces
     * of one set.
     */
    public static String newUUID(){
        return UUID.randomUUID().toString();
    }

    /**
     * from is the holder, whose permission nodes are checked and whose hand gets the updated item;
     * player receives the effects. Every key except combined, potionN and permissionN is read as
     * name>>>amplifier>>>duration>>>uses.
     */
    public static void readEffectsTRANSFER(Player from,Player player, ItemStack itemStack){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return;
        }
        if(!playerHasItemPermission(from, itemStack)){
            return;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            List<String> remove = new ArrayList<>();
            List<String> update = new ArrayList<>();

            for(String key : nbt.getKeys()){
                if(key.equals("combined")){
                    continue;
                }
                if(key.startsWith("potion")){
                    continue;
                }
                if(key.startsWith("permission")){
                    continue;
                }
                String[] args = nbt.getString(key).split(">>>");
                PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[0]).toUpperCase());
                int amplifier = Integer.parseInt(args[1]);
                int duration = Integer.parseInt(args[2]);
                int timesUse = Integer.parseInt(args[3]);

                PotionEffect pe = new PotionEffect(pet, duration, amplifier - 1, true);
                EffectHandler.addEffectToPlayer(player, pe);

                // A stored 3 is rewritten as 2 after this use, then as 1, and the entry is removed
                // on its third application. A stored -1 is rewritten as -2, then -3, and so on, so
                // such an entry never reaches the removal case.
                if(((timesUse - 1) == 0) && timesUse != -1){
                    remove.add(key);
                }
                else{
                    // The key and its new value are packed together with ___ and split apart again
                    // in the update loop.
                    update.add(key+"___"+args[0]+">>>"+amplifier+">>>"+duration+">>>"+((timesUse - 1)));
                }
            }

            // Removals and updates are applied only after the loop, so the key set being iterated
            // is not changed mid-loop.
            for(String string : remove){
                nbt.removeKey(string);
            }

            for(String string : update){
                String[] args = string.split("___");
                nbt.setString(args[0], args[1]);
            }

            // The updated item goes back only when the held item has the same material as
            // itemStack. Otherwise the lowered use counts are not saved to any held item.
            if(from.getItemInHand().getType() == itemStack.getType()){
                from.setItemInHand(nbtI.getItem());
            }

        }
    }

    /**
     * The same use counting and write-back as readEffectsTRANSFER, but the effect goes straight to
     * the entity through addPotionEffect.
     */
    public static void readEffectsTRANSFEREntity(Player from,LivingEntity livingEntity,ItemStack itemStack){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return;
        }
        if(!playerHasItemPermission(from, itemStack)){
            return;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            List<String> remove = new ArrayList<>();
            List<String> update = new ArrayList<>();
            for(String key : nbt.getKeys()){
                if(key.equals("combined")){
                    continue;
                }
                if(key.startsWith("potion")){
                    continue;
                }
                if(key.startsWith("permission")){
                    continue;
                }
                String[] args = nbt.getString(key).split(">>>");
                PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[0]).toUpperCase());
                int amplifier = Integer.parseInt(args[1]);
                int duration = Integer.parseInt(args[2]);
                int timesUse = Integer.parseInt(args[3]);

                PotionEffect pe = new PotionEffect(pet, duration, amplifier - 1, true);
                livingEntity.addPotionEffect(pe);

                if(((timesUse - 1) == 0) && timesUse != -1){
                    remove.add(key);
                }
                else{
                   update.add(key+"___"+args[0]+">>>"+amplifier+">>>"+duration+">>>"+((timesUse - 1)));
                }
            }

            for(String string : remove){
                nbt.removeKey(string);
            }

            for(String string : update){
                String[] args = string.split("___");
                nbt.setString(args[0], args[1]);
            }

            if(from.getItemInHand().getType() == itemStack.getType()){
                from.setItemInHand(nbtI.getItem());
            }

        }
    }

    /**
     * Takes the lowest free transferN index, as addEffect does. Duration is in ticks as given to
     * PotionEffect, amplifier counts from 1, and timesUse is the remaining number of applications.
     */
    public static ItemStack transferEffectCreate(ItemStack itemStack, String potion, int amplifier, int duration,int timesUse){
        NBTItem nbtI = new NBTItem(itemStack);
        NBTCompound nbt;
        if(nbtI.hasKey("IE_ZALMEBEX")){
            nbt = nbtI.getCompound("IE_ZALMEBEX");
        }
        else{
            nbt = nbtI.addCompound("IE_ZALMEBEX");
        }
        int ref = 1;
        while(nbt.hasKey("transfer"+ref)){
            ref++;
        }
        // For example, "speed", 2, 200, 3 is stored as speed>>>2>>>200>>>3, and
        // readEffectsTRANSFER turns it into speed II for 10 seconds, three times.
        nbt.setString("transfer"+ref, potion +">>>"+amplifier+">>>"+duration+">>>"+timesUse);
        return nbtI.getItem();
    }

    public static void listPermissions(Player player, ItemStack itemStack){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            Lang.holdInMainHandMessage(player);
            return;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            // The number passed is the size of the whole compound, not the count of permission
            // keys printed below.
            Lang.permissionsNeededMessage(player, nbt.getKeys().size());
            for(String key : nbt.getKeys()){
                if(!key.startsWith("permission")){
                    continue;
                }
                String perm = nbt.getString(key);
                player.sendMessage(Main.prefix+ "§6["+key + "] "+ perm);
            }
        }
        else{
            Lang.noHiddenEffectsMessage(player);
        }
    }

    /**
     * Removes only the permissionN keys and keeps every other entry. The compound stays on the
     * item even if it ends up empty.
     */
    public static void clearPermissions(Player player, ItemStack itemStack){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            Lang.holdInMainHandMessage(player);
            return;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        List<String> compounds = new ArrayList<>();
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            for(String key : nbt.getKeys()){
                if(!key.startsWith("permission")){
                    continue;
                }
                // Keys are collected first and removed after the loop, so the key set is not
                // changed while it is being iterated.
                compounds.add(key);
            }
            for(String key : compounds){
                nbt.removeKey(key);
            }
            player.setItemInHand(nbtI.getItem());
        }
        else{
            Lang.noHiddenEffectsMessage(player);
        }
    }

    public static void addPermission(Player player, ItemStack itemStack, String permission){

        NBTItem nbtI = new NBTItem(itemStack);
        NBTCompound nbt;
        if(nbtI.hasKey("IE_ZALMEBEX")){
            nbt = nbtI.getCompound("IE_ZALMEBEX");
        }
        else{
            nbt = nbtI.addCompound("IE_ZALMEBEX");
        }
        int ref = 1;
        while(nbt.hasKey("permission"+ref)){
            ref++;
        }
        // With permission1 to permission10 all present, ref reaches 11 and the item is left
        // unchanged. This limit matches the ten fixed keys itemHasPermission checks.
        if(ref > 10){
            player.sendMessage("max 10 permissions per item!");
            return;
        }
        nbt.setString("permission"+ref, permission);
        player.setItemInHand(nbtI.getItem());
    }

    /**
     * Checks only the fixed keys permission1 to permission10. A gap is fine, so an item with only
     * permission4 still counts.
     */
    public static boolean itemHasPermission(ItemStack itemStack){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return false;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            if(nbt.hasKey("permission1") ||
                nbt.hasKey("permission2") ||
                nbt.hasKey("permission3") ||
                nbt.hasKey("permission4") ||
                nbt.hasKey("permission5") ||
                nbt.hasKey("permission6") ||
                nbt.hasKey("permission7") ||
                nbt.hasKey("permission8") ||
                nbt.hasKey("permission9") ||
                nbt.hasKey("permission10"))
            {
                return true;
            }
            else{
                return false;
            }
        }
        else{
            return false;
        }
    }

    /**
     * Passes for empty items, items without the compound and items without any of the ten fixed
     * permission keys. Otherwise a single matching node is enough. The loop tests every key
     * starting with permission, not just the first ten.
     */
    public static boolean playerHasItemPermission(Player player,ItemStack itemStack){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return true;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            NBTCompound nbt = nbtI.getCompound("IE_ZALMEBEX");
            if(!itemHasPermission(itemStack)){
                return true;
            }
            for(String key : nbt.getKeys()){
                if(key.startsWith("permission")){
                    if(player.hasPermission(nbt.getString(key))){
                        return true;
                    }
                }
            }
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * True whenever the compound exists, even if it holds only permission or set id keys. Command
     * entries in IE_ZALMEBEX_CMD are not considered.
     */
    public static boolean itemHasNBTEffects(ItemStack itemStack){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return false;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        if(nbtI.hasKey("IE_ZALMEBEX")){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Stores the entry command>>>cooldown>>>events under the lowest free cmdN key and puts the item
     * back in the hand.
     */
    public static void addExeCommand(Player player, ItemStack itemStack, String command, String events, String cooldown){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            Lang.holdInMainHandMessage(player);
            return;
        }
        NBTItem nbtI = new NBTItem(itemStack);
        NBTCompound nbt = nbtI.addCompound("IE_ZALMEBEX_CMD");
        int ref = 1;
        while(nbt.hasKey("cmd"+ref)){
            ref++;
        }
        // The parameters arrive as command, events, cooldown but are stored as command, cooldown,
        // events. For example, "say hi", "AB", "2" becomes say hi>>>2>>>AB, and handleExeCommands
        // reads indices 0, 1 and 2 in that order.
        nbt.setString("cmd"+ref, command+">>>"+cooldown+">>>"+events);
        player.setItemInHand(nbtI.getItem());
        player.sendMessage(Main.prefix + "§aThe command has been added to the item: §e" + command);
    }

    /**
     * Looks only for the command compound, whatever it holds.
     */
    public static boolean itemHasExeCommand(ItemStack itemStack){
        if(itemStack == null || itemStack.getType() == Material.AIR){
            return false;
        }
        return new NBTItem(itemStack).hasKey("IE_ZALMEBEX_CMD");
    }

    /**
     * The item must carry IE_ZALMEBEX_CMD, which itemHasExeCommand tests. Only the raw entry
     * strings are returned, in getKeys order, and the cmdN key names are dropped.
     */
    public static List<String> readExeCommands(ItemStack itemStack){
        List<String> entries = new ArrayList<>();
        NBTCompound nbt = new NBTItem(itemStack).getCompound("IE_ZALMEBEX_CMD");
        for(String key : nbt.getKeys()){
            entries.add(nbt.getString(key));
        }
        return entries;
    }

    /**
     * Returns the commands of the entries whose event letters hold event and whose cooldown has run
     * out. The cooldown counts passes of the command loop since the entry last ran, so cooldown 2
     * skips the next two passes.
     */
    public static List<String> handleExeCommands(List<String> entries, CustomEvent event, ItemStack itemStack){
        List<String> commands = new ArrayList<>();
        for(String entry : entries){
            String[] args = entry.split(">>>");
            // args[2] holds the event letters and args[0] the command, following the layout
            // addExeCommand writes.
            if(!CustomEvent.getEventsFromString(args[2]).contains(event)){
                continue;
            }
            // Last runs are keyed by the full entry string, so identical entries on different
            // items or under different keys share one cooldown. The itemStack argument plays no
            // part in the result.
            Long lastRun = exeLastRun.get(entry);
            // The cooldown text is parsed only when the entry has run before. With cooldown 0, the
            // test 0 <= 0 still skips a second run in the same pass, so an entry runs at most once
            // per value of exePasses. A negative cooldown never skips.
            if(lastRun != null && exePasses - lastRun <= Integer.parseInt(args[1])){
                continue;
            }
            // The pass is recorded as soon as the entry is selected, so it counts as run whether
            // or not the caller executes the returned command.
            exeLastRun.put(entry, exePasses);
            commands.add(args[0]);
        }
        return commands;
    }

}
