/*
 * Stores single ItemStacks as YAML files, named after the item, in the plugin's storage folder,
 * and keeps the tab-completion list of stored names in step. Each name-based method first
 * lowercases the name and turns spaces into underscores, then resolves it through storageFile().
 * So "My Sword" and "my_sword" address the same file. Methods that add or remove a file rebuild
 * TabCompleter.storage from the folder afterwards, and listItem() pages through the same folder
 * listing.
 */
package at.zalmebex.main;

import at.zalmebex.commands.TabCompleter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class Storage {

    /**
     * Resolves a name to storage/<name>.yml. It returns null unless the canonical path lies inside
     * the storage folder, so a name such as "../config" that steps out of it is refused. An
     * IOException while resolving also gives null, and callers treat null as a refused name.
     */
    private File storageFile(String name) {
        File base = new File(Main.plugin.getDataFolder(), "storage");
        File file = new File(base, name + ".yml");
        try {
            if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Returns false only for a refused name. A missing file also counts as success, and the
     * tab-completion list is rebuilt only when a file was actually deleted.
     */
    public boolean delItem(String name) {
        name = name.toLowerCase().replaceAll(" ", "_");
        File file = storageFile(name);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            file.delete();
            updateTabCompleterStorage();
            return true;
        } else {
            return true;
        }
    }

    public boolean existsItem(String name) {
        name = name.toLowerCase().replaceAll(" ", "_");
        File file = storageFile(name);
        return file != null && file.exists();
    }

    /**
     * Never overwrites: it returns false if a file with this name already exists. A new file is
     * created empty, loaded into a fresh YAML configuration, given the item under the key "item",
     * and saved. I/O or parse failures print a stack trace and return false.
     */
    public boolean saveItem(ItemStack item, String name) {
        name = name.toLowerCase().replaceAll(" ", "_");
        File file = storageFile(name);
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileConfiguration fileConfiguration = new YamlConfiguration();
                fileConfiguration.load(file);
                fileConfiguration.set("item", item);
                fileConfiguration.save(file);
                updateTabCompleterStorage();
                return true;
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the item stored under "item", or null when the name is refused, no file exists, the
     * file cannot be read or parsed, or the key is absent.
     */
    public ItemStack loadItem(String name) {
        name = name.toLowerCase().replaceAll(" ", "_");
        File file = storageFile(name);
        if (file == null) {
            return null;
        }
        if (file.exists()) {
            try {
                file.createNewFile();
                FileConfiguration fileConfiguration = new YamlConfiguration();
                fileConfiguration.load(file);
                return fileConfiguration.getItemStack("item");
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns up to ten stored names for the 1-based page plus a gold "Page: n/total" line. An
     * out-of-range page gets a one-line red message, and a missing storage folder gives null.
     * Names are file names with their last four characters (the .yml extension) cut off, and
     * info.txt is skipped.
     */
    public ArrayList<String> listItem(int curpage) {
        File file = new File(Main.plugin.getDataFolder() + "/storage");
        ArrayList<String> filereturn = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        if (file.exists()) {
            // listFiles() guarantees no order, so page contents follow whatever order the file
            // system returns.
            for (final File entry : file.listFiles()) {
                if (!entry.getName().equalsIgnoreCase("info.txt")) {
                    list.add(entry.getName());
                }
            }
            // Example: 23 files give ceil(2.3) = 3 pages. Page 3 starts at index 20 and reads
            // indices 20 to 29; 20 to 22 exist, and the rest throw, leave value empty and are
            // skipped. With no files, pages is 0, so every request gets the invalid-page message.
            int pages = (int) Math.ceil(list.size() / 10.0D);
            if (curpage <= pages && curpage > 0) {
                int firstIndex = (curpage - 1) * 10;
                for (int index = firstIndex; index < firstIndex + 10; index++) {
                    String value = "";
                    try {
                        value = list.get(index);
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                    if (!value.equals("")) {
                        filereturn.add(value.substring(0, value.length() - 4));
                    }
                }
                filereturn.add(ChatColor.GOLD + "Page: " + curpage + "/" + pages);
                return filereturn;
            }
            filereturn.add(ChatColor.RED + "Invalid pagenumber: 1-" + pages);
            return filereturn;
        }
        return null;
    }

    /**
     * Clears and refills TabCompleter.storage from the storage folder, using the same naming rule
     * as listItem(). If the folder is missing, the list stays empty.
     */
    public void updateTabCompleterStorage() {
        TabCompleter.storage.clear();
        File file = new File(Main.plugin.getDataFolder() + "/storage");
        if (file.exists()) {
            for (final File entry : file.listFiles()) {
                if (!entry.getName().equalsIgnoreCase("info.txt")) {
                    TabCompleter.storage.add(entry.getName().substring(0,entry.getName().length()-4));
                }
            }
        }
    }
}
