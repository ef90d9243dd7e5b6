/*
 * Keeps one server-wide language choice and turns the item-effects plugin's player feedback into
 * chat text in that language. loadlang reads the config key and stores an accepted code in the
 * static fields lang1 and langid, then calls PotionTranslate.load. Every message method then reads
 * lang1 and walks the same de, en, ru, fr, tr if-chain to pick its text. Most methods send
 * straight to the Player they are given, usually with Main.prefix in front, while three return a
 * String for the caller to send or extend. The state is static rather than per player, so every
 * player sees the same language, and loadlang must have succeeded before any message method runs.
 */
package at.zalmebex.main;

import org.bukkit.entity.Player;

/**
 * Holds the selected language and every player-facing text, each in five languages: de, en, ru, fr
 * and tr. Each method picks its branch by comparing lang1 with equalsIgnoreCase. A language that
 * no branch matches falls through: void methods send nothing, and the String methods return
 * "§cError". Adding a language therefore means adding it to the accepted list and langid chain in
 * loadlang and to every if-chain below. A §-code followed by a character sets the Minecraft colour
 * or format of the text after it and is not shown to the player.
 */
public class Lang {

    /**
     * The code is stored exactly as typed in the config, so "DE" stays "DE". Every comparison in
     * this class ignores case, so the casing never changes which branch runs. It is null until
     * loadlang first returns true, and any message method called before then throws
     * NullPointerException on lang1.equalsIgnoreCase.
     */
    public static String lang1;
    /**
     * The numeric code of the accepted language: en 0, de 1, fr 2, ru 3, tr 4. These are not in
     * alphabetical order or in the order of the check in loadlang, so read them from the chain
     * below rather than inferring them. Before the first successful load it holds the int default
     * 0, the same value as en.
     */
    public static int langid;

    /**
     * Reads the "lang" key from Main.configFile and accepts only de, en, ru, fr or tr, ignoring
     * case. It returns true once lang1 and langid have been updated. It returns false for any
     * other value and leaves lang1 and langid as they were, so a failed reload keeps the previous
     * language and a failed first load leaves lang1 null.
     */
    public static boolean loadlang(){
        // getString runs on every call, so whatever Main.configFile holds at that moment decides
        // the result. If getString returns null, the first equalsIgnoreCase call below throws
        // NullPointerException before lang1 or langid is touched. The previous language then stays
        // in force, and the exception reaches the caller instead of a false result.
        String langc = Main.configFile.getString("lang");
        // This list and the langid chain below must name the same five codes. A code accepted here
        // but missing below would keep the old langid while lang1 switches to the new language.
        if (langc.equalsIgnoreCase("ru")
                || langc.equalsIgnoreCase("de")
                || langc.equalsIgnoreCase("en")
                || langc.equalsIgnoreCase("fr")
        || langc.equalsIgnoreCase("tr")){
            // lang1 is set before langid and before PotionTranslate.load. The later comparisons
            // therefore test the value just accepted, not the previous one.
            lang1 = langc;
            // The code has already passed the five-way check above, so exactly one branch of this
            // chain matches. For example, a config value of "Tr" is stored in lang1 as "Tr", fails
            // the ru, en, de and fr tests, and sets langid to 4.
            if (lang1.equalsIgnoreCase("ru")){
                langid = 3;
            }else if (lang1.equalsIgnoreCase("en")){
                // en is assigned 0 explicitly even though 0 is also the field default. On a reload
                // from ru (langid 3) back to en, this resets langid to 0 instead of leaving 3
                // behind.
                langid = 0;
            }else if (lang1.equalsIgnoreCase("de")){
                langid = 1;
            }else if (lang1.equalsIgnoreCase("fr")){
                langid = 2;
            }else if (lang1.equalsIgnoreCase("tr")){
                langid = 4;
            }
            // This runs only after a supported code has been accepted and lang1 and langid have
            // been updated. A rejected code returns false without calling it.
            PotionTranslate.load();
            // true is returned only after PotionTranslate.load has finished. If that call throws,
            // the exception reaches the caller even though lang1 and langid already hold the new
            // language, so the fields and the potion translations can disagree until the next
            // successful load.
            return true;
        }
        // This is reached only when none of the five tests matched. The method sends nothing
        // itself, so reporting the rejected value is up to whichever caller reads the false
        // result.
        return false;
    }

    /**
     * Confirms a config reload in the current language. It sends nothing if lang1 matches none of
     * the five codes.
     */
    public static void reloadMessage(Player p) {
        // Like every message method here, this reads lang1 on each call and caches no text. A
        // successful loadlang therefore changes the language of the very next message, so calling
        // this right after loadlang confirms the reload in the newly chosen language.
        if (lang1.equalsIgnoreCase("de")){
            // All five branches share the prefix and the §2 code and differ only in the words, so
            // the confirmation looks the same in every language apart from its text.
            p.sendMessage(Main.prefix + "§2Die Config wurde neu geladen.");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§2Config reloaded.");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§2Конфиг был перезагружен.");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§2La configuration a été rechargée.");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§2Dosyalar yenilendi.");
        }
    }

    /**
     * Lists the /itemeffects subcommands. Square brackets mark required arguments and angle
     * brackets optional ones, as the German legend line states; that line appears only in the de
     * branch. The header and footer lines carry Main.prefix, and the command lines in between do
     * not.
     */
    public static void helpMessage(Player p) {
        // The de branch sends fourteen chat lines and each other branch thirteen. The only
        // difference is the legend line, so the command lines match one for one across all five
        // languages.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§6-------Hilfe-------");
            p.sendMessage("§6[benötigt] <optional>");
            // The command lines follow one fixed order in every branch: help, add, remove, clear,
            // store, hiddenEffects, load, list, delete, info, and finally the /itemeffecter
            // command. A new subcommand needs a line at the same position in each of the five
            // branches to keep the lists parallel.
            p.sendMessage("§6/itemeffects help - Zeigt diese Hilfe.");
            p.sendMessage("§6/itemeffects add [effect] <stärke> <hide> - Fügt den genannten Effekt zu dem Item hinzu.");
            p.sendMessage("§6/itemeffects remove [id] <hidden> - Löscht die genannte Effektzeile.");
            p.sendMessage("§6/itemeffects clear [effect] <hidden> - Löscht alle Effekte von dem Item.");
            p.sendMessage("§6/itemeffects store [name] - Speichert ein Item ab.");
            p.sendMessage("§6/itemeffects hiddenEffects - Zeigt die versteckten Effekte auf einem Item.");
            p.sendMessage("§6/itemeffects load [name] [player] - Lädt ein Item in das Inventar vom Spieler.");
            // Nothing in this class pages items, so the figure of 10 per page is only text. A
            // different page size needs this line changed in all five branches, in the wording of
            // each language.
            p.sendMessage("§6/itemeffects list [page] - Zeigt je 10 gespeicherte Items an.");
            p.sendMessage("§6/itemeffects delete [name] - Löscht das Item.");
            p.sendMessage("§6/itemeffects info - Infos über das Plugin und Support");
            // /itemeffecter is written as its own command name and not as an /itemeffects
            // subcommand. Every branch lists it last, just before the prefixed footer.
            p.sendMessage("§6/itemeffecter - Gui um Effekte hinzuzufügen");
            p.sendMessage(Main.prefix + "§6------------------");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6-------Help-------");
            p.sendMessage("§6/itemeffects help - Shows this Info.");
            p.sendMessage("§6/itemeffects add [effect] <amplifier> <hide> - Adds the named effect on your Item.");
            p.sendMessage("§6/itemeffects remove [id] <hidden> - Removes the effect from mentioned line number from the item.");
            p.sendMessage("§6/itemeffects clear [effect] <hidden> - Clears all effects from your Item.");
            p.sendMessage("§6/itemeffects store [name] - Save an item.");
            p.sendMessage("§6/itemeffects hiddenEffects - Shows the hidden effects on an item.");
            p.sendMessage("§6/itemeffects load [name] [player] - Load an item into a players inventory.");
            p.sendMessage("§6/itemeffects list [page] - List 10 files per page.");
            p.sendMessage("§6/itemeffects delete [name] - Deletes the item.");
            p.sendMessage("§6/itemeffects info - Infos about the Plugin and Support");
            p.sendMessage("§6/itemeffecter - Gui to add Effects");
            p.sendMessage(Main.prefix + "§6------------------");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6-------Помощь-------");
            p.sendMessage("§6/itemeffects help - Покажет Помощь.");
            // The Russian, French and Turkish lines are split with + only to keep the source
            // short. Each call still sends one chat line.
            p.sendMessage("§6/itemeffects add [effect] <amplifier> <hide>"
                    + "- Добавляет эффект к объекту.");
            // The ru, fr and tr lines keep the English placeholders such as [id], <hidden> and
            // <amplifier>, and en uses them too. Only de translates one of them, writing <stärke>
            // for the amplifier. The subcommand words themselves are identical in every branch,
            // because they are what the player types.
            p.sendMessage("§6/itemeffects remove [id] <hidden> - "
                    + "Удаляет эффект, названный по линия.");
            p.sendMessage("§6/itemeffects clear [effect] <hidden> - "
                    + "Удаляет все эффекты от объекта.");
            p.sendMessage("§6/itemeffects store [name] - Сохраняет элемент.");
            p.sendMessage("§6/itemeffects hiddenEffects - "
                    + "Показывает скрытые эффекты на элементе.");
            p.sendMessage("§6/itemeffects load [name] [player]"
                    + " - Загружает предмет в инвентарь игрока.");
            p.sendMessage("§6/itemeffects list [page] - "
                    + "Отображает каждые 10 сохраненных элементов.");
            p.sendMessage("§6/itemeffects delete [name] - Удаляет элемент.");
            p.sendMessage("§6/itemeffects info - "
                    + "Информация о Плагине и суппорт");
            p.sendMessage("§6/itemeffecter - "
                    + "Руководство по добавлению эффектов");
            p.sendMessage(Main.prefix + "§6------------------");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6-------Aider-------");
            p.sendMessage("§6/itemeffects help - Montrez cette aide.");
            p.sendMessage("§6/itemeffects add [effect] <amplifier> <hide> - "
                    + "Ajoute l'effet mentionné à l'élément.");
            p.sendMessage("§6/itemeffects remove [id] <hidden> "
                    + "- Supprime l'effet nommé sous linge.");
            p.sendMessage("§6/itemeffects clear [effect] <hidden> - "
                    + "Supprime tous les effets de l'élément.");
            p.sendMessage("§6/itemeffects store [name] - "
                    + "Enregistre un élément.");
            p.sendMessage("§6/itemeffects hiddenEffects - "
                    + "Affiche les effets cachés sur un élément.");
            p.sendMessage("§6/itemeffects load [name] [player] - "
                    + "Charge un objet dans l'inventaire du joueur.");
            p.sendMessage("§6/itemeffects list [page] - "
                    + "Affiche tous les 10 éléments enregistrés.");
            p.sendMessage("§6/itemeffects delete [name] - "
                    + "Supprime l'élément.");
            p.sendMessage("§6/itemeffects info - "
                    + "Informations sur le plugin et le support.");
            p.sendMessage("§6/itemeffecter - "
                    + "Gui pour ajouter des effets");
            p.sendMessage(Main.prefix + "§6------------------");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6-------Yardım-------");
            p.sendMessage("§6/itemeffects help - Yardım menüsünü gösterir.");
            p.sendMessage("§6/itemeffects add [effect] <amplifier> <hide> - "
                    + "Elinizdeki eşyaya büyü efekti ekler.");
            p.sendMessage("§6/itemeffects remove [id] <hidden> - "
                    + "Belirtilen satır numarasındaki büyü efektini kaldırır.");
            p.sendMessage("§6/itemeffects clear [effect] <hidden> - "
                    + "Eşyadaki bütün büyü efektlerini sıfırlar.");
            p.sendMessage("§6/itemeffects store [name] - "
                    + "Bir öğeyi kaydeder.");
            p.sendMessage("§6/itemeffects hiddenEffects - "
                    + "Öğe üzerindeki gizli efektleri gösterir.");
            p.sendMessage("§6/itemeffects load [name] [player] - "
                    + "Oyuncunun envanterine bir eşya yükler.");
            p.sendMessage("§6/itemeffects list [page] - "
                    + "Kaydedilen her 10 öğeyi görüntüler.");
            p.sendMessage("§6/itemeffects delete [name] - "
                    + "Öğeyi siler.");
            p.sendMessage("§6/itemeffects info - "
                    + "Eklenti ve destek hakkında bilgi verir.");
            p.sendMessage("§6/itemeffecter - "
                    + "Efekt eklemek için Gui");
            p.sendMessage(Main.prefix + "§6------------------");
        }
    }

    /**
     * The version line is read from Main.plugin's plugin description at the time of sending, so it
     * always matches the loaded plugin and needs no edit here on release. The remaining lines are
     * fixed text with the same content in each language.
     */
    public static void infoMessage(Player p) {
        // Every branch sends the same seven-part layout: a prefixed header, the version, two
        // credit lines, a support question, a §e link line and a prefixed footer. Only the header
        // word, the credit wording and the support question are translated.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§6------- Info -------");
            p.sendMessage("§6v: " + Main.plugin.getDescription().getVersion());
            p.sendMessage("§6Plugin gemacht von Zorvan");
            p.sendMessage("§6Zorvan-Works");
            p.sendMessage("§6Du brauchst Support oder hast Ideen?");
            // The link line switches to §e so it stands apart from the §6 lines around it. Its
            // text is the same in all five branches, so a change to it must be made five times.
            p.sendMessage("§ehttps://dc.zorvan.example");
            p.sendMessage(Main.prefix + "§6--------------------");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6------- Info -------");
            p.sendMessage("§6v: " + Main.plugin.getDescription().getVersion());
            p.sendMessage("§6Plugin made by Zorvan");
            p.sendMessage("§6Zorvan-Works");
            p.sendMessage("§6You need support or have any ideas?");
            p.sendMessage("§ehttps://dc.zorvan.example");
            p.sendMessage(Main.prefix + "§6--------------------");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6------- Информация -------");
            p.sendMessage("§6v: " + Main.plugin.getDescription().getVersion());
            p.sendMessage("§6Плагин, созданный от Zorvan");
            p.sendMessage("§6Zorvan-Works");
            p.sendMessage("§6Вам нужен суппорт или у вас есть идеи?");
            p.sendMessage("§ehttps://dc.zorvan.example");
            // The ru footer has more dashes than the footers of the other branches, in line with
            // its longer header word, so the frame does not look uneven around the translated
            // title.
            p.sendMessage(Main.prefix + "§6----------------------");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6------- Info -------");
            p.sendMessage("§6v: " + Main.plugin.getDescription().getVersion());
            p.sendMessage("§6Plugin fait par Zorvan");
            p.sendMessage("§6Zorvan-Works");
            p.sendMessage("§6Tu as besoin de support ou as des idées?");
            p.sendMessage("§ehttps://dc.zorvan.example");
            p.sendMessage(Main.prefix + "§6--------------------");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6------- Info -------");
            p.sendMessage("§6v: " + Main.plugin.getDescription().getVersion());
            p.sendMessage("§6Eklenti sahipleri Zorvan");
            p.sendMessage("§6Zorvan-Works");
            p.sendMessage("§6Desteğe mi ihtiyacınız var veya herhangi bir fikriniz mi var?");
            p.sendMessage("§ehttps://dc.zorvan.example");
            p.sendMessage(Main.prefix + "§6--------------------");
        }
    }

    /**
     * Only sends the lead-in line. The list of effects it introduces is sent by whoever calls
     * this.
     */
    public static void useTheseEffectsMessage(Player p) {
        // No colour code follows Main.prefix here, so the text shows in whatever colour or format
        // the end of Main.prefix leaves active. The same holds for holdInMainHandMessage,
        // rowMissingMessage, rowRemovedMessage and noHiddenEffectsMessage.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "Bitte benutze diese Effekte: ");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "Please use these effects: ");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "Пожалуйста, используйте эти эффекты: ");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "Veuillez utiliser ces effets: ");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "Lütfen bu efektleri kullanın: ");
        }
    }

    /**
     * Unlike holdItemMessage, this text has no colour code and names the main hand in de, en, ru
     * and fr. Whether the player gets this text or the §c one from holdItemMessage depends only on
     * which method the caller invokes.
     */
    public static void holdInMainHandMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "Bitte halte das Item in der Haupt-Hand");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "Please hold an item in your main-hand!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "Пожалуйста, держите предмет в основной руке.");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "Veuillez garder l'élément dans votre main principale");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "Lütfen elinize bir eşya alın.");
        }
    }

    /**
     * §d marks this success text. Other completed actions in this class use §a or §6, so the
     * colour is picked per message and follows no shared rule that a new message could rely on.
     */
    public static void effectRemovedMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§dEffekt vom Item gelöscht!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§dRemoved effect from item!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§dЭффект удален из объекта!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§dEffet supprimé de l'élément!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§dBüyü efekti kaldırıldı!");
        }
    }

    /**
     * All five branches report this in §c. noHiddenEffectsMessage is a separate text, also in this
     * class, for an item whose hidden effects are empty, so the two cases can be told apart in
     * chat.
     */
    public static void noEffectsMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§cDieses Item hat keine Effekte!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§cThis item does not have any effects!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§cЭтот предмет не имеет эффектов!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§cCet objet n'a aucun effet!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§cBöyle bir büyü efekti bulunmuyor!");
        }
    }

    /**
     * Reports a number below the allowed start of 1, such as a row id of 0.
     */
    public static void startWithOneMessage(Player p) {
        // The number 1 is fixed in the text of every branch, and the method takes only the player.
        // An input of 0 and an input of -4 therefore produce exactly the same message, and the
        // rejected value is never echoed back.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§cBitte starte mit 1!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§cPlase start with 1!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§cПожалуйста, начните с 1!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§cVeuillez commencer par 1!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§cLütfen 1 ile başlayın!");
        }
    }

    /**
     * Shows the remove syntax with an example: "remove 1" targets the first effect, so ids are
     * counted from 1.
     */
    public static void removeUsageMessage(Player p) {
        // Each branch sends two lines, both carrying Main.prefix: the syntax in §c and an example
        // in §6. This differs from helpMessage, where only the header and footer are prefixed.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§cBitte benutze: /itemeffects remove [id] ");
            p.sendMessage(Main.prefix + "§6Beispiel: /itemeffects remove 1 "
                    + "-> Löscht den ersten Effekt!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§cPlease use: /itemeffects remove [id] ");
            p.sendMessage(Main.prefix + "§6Example: /itemeffects remove 1 "
                    + "-> Removes the first effect!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§cПожалуйста, используйте: /itemeffects remove [id] ");
            p.sendMessage(Main.prefix + "§6Пример: /itemeffects remove 1 "
                    + "-> Удалите первый эффект!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§cVeuilles utilises: /itemeffects remove [id] ");
            p.sendMessage(Main.prefix + "§6Exemple: /itemeffects remove 1 "
                    + "-> Supprime le premier effet!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§cLütfen şunu kullanın: /itemeffects remove [id] ");
            p.sendMessage(Main.prefix + "§6Kullanımı: /itemeffects remove 1 "
                    + "-> Birinci sıradaki büyü efektini siler!");
        }
    }

    /**
     * The range 1-255 exists here only as text. Nothing in this class checks a value, so changing
     * the limit where it is enforced also means editing all five texts.
     */
    public static void levelRangeMessage(Player p) {
        // The method receives no number and compares nothing. A rejected 0 and a rejected 256 both
        // lead to this same text, and the range shown is whatever is written in the five strings.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§cBitte verwende nur Werte von 1-255!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§cPlease use numbers from 1-255!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§cИспользуйте только значения от 1-255!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§cUtilisez des valeurs comprises entre 1 et 255!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§cLütfen numaralandırılan sayıları kullanın 1-255!");
        }
    }

    /**
     * As with levelRangeMessage, the 1-15 range for Roman numerals is only stated here. It must be
     * kept in step with the code that actually limits it.
     */
    public static void romanNumeralRangeMessage(Player p) {
        // The method takes only the player, so the value that fell outside 1-15 is not shown. For
        // example, 16 and 40 produce the same message in every language.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§cRömische Ziffern werden nur von 1-15 unterstützt!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§cRoman numerals are supported in range of: 1-15");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§cРимские цифры поддерживаются только от 1 до 15!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§cLes chiffres romains ne sont pris en charge que de 1 à 15 !");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§cRomen rakamları yalnızca 1-15 arası desteklenir!");
        }
    }

    /**
     * This is sent in §6 instead of the §c used by most failure texts in this class. A name clash
     * is therefore shown in the colour of an informational line.
     */
    public static void itemExistsMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§6Dieses Item existiert bereits.");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6This item already exists.");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6Этот элемент уже существует.");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6Cet item existe déjà.");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6Bu öğe zaten var.");
        }
    }

    /**
     * arg is inserted after a §e colour switch in de, en and ru, so the name shows in yellow
     * there. In fr and tr it keeps the §6 colour. For example, arg "sword" in en gives
     * "§6Successfully saved the item:§e sword!".
     */
    public static void itemStoredMessage(Player p, String arg) {
        if (lang1.equalsIgnoreCase("de")){
            // A null arg is printed as "null" by string concatenation, here and in every method of
            // this class that inserts a String. An empty arg leaves nothing between the colour
            // switch and the "!".
            p.sendMessage(Main.prefix + "§6Das Item wurde erfolgreich gespeichert:§e " + arg + "!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6Successfully saved the item:§e " + arg + "!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6Элемент был успешно сохранен:§e " + arg + "!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6Enregistré avec succès le item: " + arg + "!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6Öğe başarıyla kaydedildi: " + arg + "!");
        }
    }

    /**
     * arg is the name of the receiving player and is inserted as given, followed by "!".
     */
    public static void itemGivenMessage(Player p, String arg) {
        // In de, en, ru and fr the name sits at or near the end of the sentence. The tr text puts
        // arg in the middle, before "oyuncusunun", to fit Turkish word order. With arg "target",
        // the en text ends "...inventory of target!".
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§6Das Item wurde zum Inventar von " + arg + " hinzugefügt!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6The item was added to the inventory of " + arg + "!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6Предмет был добавлен в инвентарь " + arg + "!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6L’élément a été ajouté à l’inventaire de " + arg + "!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6Öğe " + arg + " oyuncusunun envanterine eklendi!");
        }
    }

    /**
     * Used when the target player's inventory has no room and the item is dropped instead. arg
     * names that player.
     */
    public static void itemDroppedAtMessage(Player p, String arg) {
        // The tr branch appends "'ye" directly to arg with no space, so arg "target" produces
        // "target'ye". Every other branch keeps arg as a separate word followed by a space or a
        // comma.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§6Das Item wurde zu " + arg + " geworfen, da das Inventar voll ist!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6Item dropped to " + arg + " because the inventory is full!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6Предмет был брошен " + arg + ", потому что инвентарь полон!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6Item tombé à " + arg + " parce que l’inventaire est complet!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6Stok dolu olduğu için öğe " + arg + "'ye düşürüldü!");
        }
    }

    /**
     * arg is appended after the text, so an empty arg leaves only the fixed message.
     */
    public static void playerNotFoundMessage(Player p, String arg) {
        // Unlike most failure texts this is sent in §6, not §c. When arg is not empty it follows a
        // space after the "!", so arg "xyz" in en gives "Player not found! xyz".
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§6Spieler nicht gefunden! " + arg);
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6Player not found! " + arg);
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6Игрок не найден! " + arg);
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6Joueur introuvable! " + arg);
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6Oyuncu bulunamadı! " + arg);
        }
    }

    /**
     * itemAddedMessage and itemDroppedMessage are the counterparts of itemGivenMessage and
     * itemDroppedAtMessage for the sender's own inventory, so they take no name argument.
     */
    public static void itemAddedMessage(Player p) {
        // Both own-inventory texts use §6 in every branch, the same colour as itemGivenMessage and
        // itemDroppedAtMessage. The four delivery outcomes therefore look alike in chat and differ
        // only in their wording.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§6Item wurde zu deinem Inventar hinzugefügt!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6Item added to your inventory!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6Предмет добавлен в ваш инвентарь!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6Article ajouté à votre inventaire!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6Envanterinize eklenen madde!");
        }
    }

    /**
     * A full inventory is reported as a delivery with a fallback, not as a failure. That is why
     * this text uses §6 rather than §c, like itemDroppedAtMessage for another player's inventory.
     */
    public static void itemDroppedMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§6Item wurde hingeworfen, da dein Inventar voll ist!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6Item dropped because your inventory is full!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6Предмет был выброшен, потому что ваш инвентарь полон!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6Article abandonné parce que votre inventaire est complet!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6Envanteriniz dolu olduğu için öğe düştü!");
        }
    }

    /**
     * A successful delete is reported in §c in all five branches, unlike the §a or §6 used for
     * other completed actions here. Changing that colour means editing each of the five strings.
     */
    public static void itemDeletedMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§cItem wurde gelöscht!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§cItem was deleted!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§cЭлемент удален!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§cL’élément a été supprimé!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§cÖğe silindi!");
        }
    }

    /**
     * The method takes only the player, so whatever page value the caller rejected, the text is
     * the same and does not state the number of pages available.
     */
    public static void invalidPageMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§cUngültige Seitenzahl!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§cInvalid pagenumber!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§cНеверный номер страницы!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§cNuméro de page non valide!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§cGeçersiz çağrı sayısı!");
        }
    }

    /**
     * Returns the text instead of sending it, and without Main.prefix, so the caller decides where
     * and how to show it. For an unmatched lang1 it returns "§cError".
     */
    public static String noStoredItemsMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            return "§eEs sind keine gespeicherten Items verfügbar!";
        }else if (lang1.equalsIgnoreCase("en")){
            return ("§eThere are no stored items available!");
        }else if (lang1.equalsIgnoreCase("ru")){
            return "§eНет доступных сохраненных элементов!";
        }else if (lang1.equalsIgnoreCase("fr")){
            return "§eIl n’y a aucun élément stocké disponible!";
        }else if (lang1.equalsIgnoreCase("tr")){
            return "§eDepolanmış öğe yok!";
        }
        // This is reached only when lang1 matches none of the five codes. The result is still a
        // String, so a caller that sends it shows "§cError" to the player instead of failing.
        return "§cError";
    }

    /**
     * This asks for an item in the hand in §c without naming which hand. holdInMainHandMessage is
     * the colourless variant that names the main hand.
     */
    public static void holdItemMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§cBitte halte ein Item in deiner Hand!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§cPlease hold an item in your hand!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§cПожалуйста, держите предмет в руке!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§cVeuillez tenir un objet dans votre main!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§cLütfen elinizde bir eşya tutun!");
        }
    }

    /**
     * string is shown inside double quotes so that empty or blank input is still visible. For
     * example, "abc" in en gives: Please use a number instead of "abc"!
     */
    public static void useNumberMessage(Player p, String string) {
        // The de text is split with + only to keep the source short, and every branch sends one
        // chat line. In tr the quoted input sits mid-sentence before "yerine", so "abc" gives a
        // line that begins with Lütfen "abc" yerine.
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§cBitte benutze eine Zahl, "
                    + "anstatt \"" + string + "\"!");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§cPlease use a number instead of \"" + string + "\"!");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§cПожалуйста, используйте номер вместо \"" + string + "\"!");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§cVeuillez utiliser un nombre au lieu de \"" + string + "\"!");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§cLütfen \"" + string + "\" yerine bir sayı kullanın!");
        }
    }

    /**
     * Returns prefixed text ending in "1-" with no number. Appending the highest valid row, for
     * example 3, produces "...only from: 1-3". For an unmatched lang1 it returns "§cError" without
     * the prefix.
     */
    public static String rowMissingMessage() {
        // Unlike noStoredItemsMessage, the five texts returned here already include Main.prefix,
        // so a caller that adds the prefix again would show it twice. The returned value ends
        // without a number, so a caller must append one before sending.
        if (lang1.equalsIgnoreCase("de")){
            return (Main.prefix + "Diese Reihe existiert nicht, nur von: 1-");
        }else if (lang1.equalsIgnoreCase("en")){
            return (Main.prefix + "This row does not exists only from: 1-");
        }else if (lang1.equalsIgnoreCase("ru")){
            return (Main.prefix + "Этот ряд не существует только из: 1-");
        }else if (lang1.equalsIgnoreCase("fr")){
            return (Main.prefix + "Cette ligne n’existe pas seulement à partir de: 1-");
        }else if (lang1.equalsIgnoreCase("tr")){
            return (Main.prefix + "Bu satır yalnızca: 1-");
        }
        // The fallback has no prefix and no trailing "1-". A caller that appends the highest row
        // anyway gets "§cError3" when 3 is appended, because the number is joined straight onto
        // the text.
        return "§cError";
    }

    /**
     * The returned text ends in a space, or ": " in de, so a row number can be appended directly.
     * For example, appending 2 in en gives "Successfully removed the row 2".
     */
    public static String rowRemovedMessage() {
        if (lang1.equalsIgnoreCase("de")){
            return (Main.prefix + "Die Zeile wurde erfolgreich entfernt: ");
        }else if (lang1.equalsIgnoreCase("en")){
            return (Main.prefix + "Successfully removed the row ");
        }else if (lang1.equalsIgnoreCase("ru")){
            return (Main.prefix + "Успешно удален ряд ");
        }else if (lang1.equalsIgnoreCase("fr")){
            return (Main.prefix + "Supprimé avec succès la ligne ");
        }else if (lang1.equalsIgnoreCase("tr")){
            return (Main.prefix + "Satır başarıyla kaldırıldı ");
        }
        // As in rowMissingMessage, the fallback lacks Main.prefix and the trailing separator.
        // Appending row 2 to it gives "§cError2", while appending 2 to the en text gives
        // "...removed the row 2".
        return "§cError";
    }

    /**
     * From here on the parameter is named player instead of p, but it has the same role: the
     * message goes only to that player. No colour code follows the prefix in this method.
     */
    public static void noHiddenEffectsMessage(Player player) {
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "Das Item hat keine versteckten Effekte!");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "The item does not have any hidden effects!");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "Товар не имеет никаких скрытых эффектов!");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "L’élément n’a pas d’effets cachés!");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "Öğenin gizli efektleri yok!");
        }
    }

    /**
     * The de text says all effects were removed, while the other languages say all hidden effects.
     */
    public static void hiddenEffectsClearedMessage(Player player) {
        // All five branches use §a, the colour this class also uses for effectAddedMessage,
        // armorEffectsAppliedMessage and itemRenamedMessage, so these completed changes share one
        // look.
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§aAlle Effekte wurden erfolgreich entfernt!");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§aSuccessfully removed all hidden effects!");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§aУспешно удалены все скрытые эффекты!");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§aSupprimé avec succès tous les effets cachés!");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§aTüm gizli efektler başarıyla kaldırıldı!");
        }
    }

    /**
     * Explains that hidden and visible effects are removed with different forms of the command:
     * with the trailing word "hidden" and without it.
     */
    public static void removeHiddenUsageMessage(Player player) {
        // In both lines §e switches away from the §6 explanation just before the command, so only
        // the command part is highlighted. Both lines are prefixed in every branch.
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§6Bitte verwende: §e/itemeffects remove [row] hidden");
            player.sendMessage(Main.prefix + "§6Für nicht versteckte Effekte: §e/itemeffects remove [row]");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§6Please use: §e/itemeffects remove [row] hidden");
            player.sendMessage(Main.prefix + "§6For unhidden effects: §e/itemeffects remove [row]");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§6Пожалуйста, используйте: §e/itemeffects remove [row] hidden");
            player.sendMessage(Main.prefix + "§6Для нескрытых эффектов: §e/itemeffects remove [row]");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§6Veuillez utiliser: §e/itemeffects remove [row] hidden");
            player.sendMessage(Main.prefix + "§6Pour les effets non masqués: §e/itemeffects remove [row]");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§6Lütfen şunu kullanın: §e/itemeffects remove [row] hidden");
            player.sendMessage(Main.prefix + "§6Gizli olmayan efektler için: §e/itemeffects remove [row]");
        }
    }

    /**
     * amount is inserted as a plain number. The de and fr texts use slash forms such as "Effekt/e"
     * so the wording fits both 1 and larger counts. For example, 2 in en gives "There are 2 hidden
     * effects:".
     */
    public static void hiddenEffectCountMessage(Player player, int amount) {
        // No special case is made for 0. An amount of 0 in en prints "There are 0 hidden
        // effects:", and noHiddenEffectsMessage is a separate text for an item without hidden
        // effects. The ru and tr wording is fixed and does not change with amount.
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§6Das item hat " + amount + " versteckte/n Effekt/e:");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§6There are " + amount + " hidden effects:");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§6Предмет имеет " + amount + " скрытых эффекта:");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§6L'objet a " + amount + " effet/s caché/s:");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§6Öğenin " + amount + " gizli etkisi vardır:");
        }
    }

    /**
     * This is reported in §c, and the method takes no item name. The text therefore cannot say
     * which stored name was looked up.
     */
    public static void itemNotStoredMessage(Player player) {
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§cDieses Item ist nicht gespeichert!");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§cThis item is not stored!");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§cЭтот товар не хранится!");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§cCet article n’est pas stocké!");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§cBu öğe depolanmıyor!");
        }
    }

    /**
     * Sent when a feature is disabled in the config. It does not name the feature, so the caller's
     * context has to make clear which one is meant.
     */
    public static void featureDisabledMessage(Player player) {
        if (lang1.equalsIgnoreCase("de")){
            // Every branch is a single prefixed §c line. No config key is named in any language,
            // so the player is not told which setting to change.
            player.sendMessage(Main.prefix + "§cBitte in config einschalten, wenn dieses Feature verwendet werden soll!");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§cPlease enable this feature in the config, if you want to use it!");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§cПожалуйста, включите эту функцию в конфигурации, если вы хотите ее использовать!");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§cVeuillez activer cette fonctionnalité dans la configuration, si vous voulez l’utiliser!");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§cKullanmak istiyorsanız, lütfen bu özelliği yapılandırmada etkinleştirin!");
        }
    }

    /**
     * potion and amplifier are joined with a single space. For example, "SPEED" and 2 give
     * "§eSPEED 2". A null amplifier is printed by string concatenation as "null".
     */
    public static void effectAddedMessage(Player player, String potion, Integer amplifier) {
        // amplifier is printed as the number it holds, not as a Roman numeral, so 1 gives "§eSPEED
        // 1". An int passed by a caller is boxed to Integer automatically, and potion appears
        // exactly as given.
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§aDer Effekt wurde erfolgreich hinzugefügt: §e" + potion + " " + amplifier);
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§aThe effect has been successfully added: §e" + potion + " " + amplifier);
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§aЭффект был успешно добавлен: §e" + potion + " " + amplifier);
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§aL’effet a été ajouté avec succès: §e" + potion + " " + amplifier);
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§aEfekt başarıyla eklendi: §e" + potion + " " + amplifier);
        }
    }

    /**
     * Describes the itemeffecter GUI by slot position: 1 item, 2 potion, 3 hidden or not, 4
     * result. It also describes the three steps of the armor variant. If the slot layout of that
     * GUI changes, all five texts must change with it.
     */
    public static void itemEffecterHelpMessage(Player p) {
        if (lang1.equalsIgnoreCase("de")){
            p.sendMessage(Main.prefix + "§6-------Hilfe-------");
            p.sendMessage("§6Hilfe zum itemeffecter:");
            p.sendMessage("§61. Slot = Item");
            p.sendMessage("§62. Slot = Potion");
            // The remark that the admin can lock visibility is shown in every case. This method
            // reads no setting, so the sentence appears whether or not visibility is locked.
            p.sendMessage("§63. Slot = versteckt oder nicht (Der Admin kann dies Sperren)");
            p.sendMessage("§64. Slot = Ergebnis");
            // This promise that a duplicate effect yields no result is only text. The check behind
            // it is not in this class, so this sentence must change in all five branches if that
            // behaviour changes.
            p.sendMessage("§6Wenn der Effekt schon auf dem Item ist, gibt es kein Ergebnis!");
            // The separator between the item section and the armor section carries no prefix. In
            // every branch only the first and last lines of the block have Main.prefix.
            p.sendMessage("§6------------------");
            p.sendMessage("§6Hilfe zum itemeffecter armor:");
            p.sendMessage("§61. Neue Rüstung oder aktuell getragene");
            p.sendMessage("§62. Effekte auswählen");
            p.sendMessage("§63. Bestätigen und fertig");
            p.sendMessage(Main.prefix + "§6------------------");
        }else if (lang1.equalsIgnoreCase("en")){
            p.sendMessage(Main.prefix + "§6-------Help-------");
            p.sendMessage("§6Help for itemeffecter:");
            p.sendMessage("§61. slot = item");
            p.sendMessage("§62. slot = potion");
            p.sendMessage("§63. slot = visible or not (the admin is able to lock this)");
            p.sendMessage("§64. slot = output");
            p.sendMessage("§6If the effect is already on the item, there will be no output!");
            p.sendMessage("§6------------------");
            p.sendMessage("§6Help for itemeffecter armor:");
            p.sendMessage("§61. New armor or currently worn");
            p.sendMessage("§62. Choose effects");
            p.sendMessage("§63. Apply and done");
            p.sendMessage(Main.prefix + "§6------------------");
        }else if (lang1.equalsIgnoreCase("ru")){
            p.sendMessage(Main.prefix + "§6-------Помощь-------");
            p.sendMessage("§6Помощь для itemeffecter:");
            p.sendMessage("§61. слот = элемент");
            p.sendMessage("§62. слот = зелье");
            p.sendMessage("§63. слот = видимый или нет (администратор может заблокировать это)");
            p.sendMessage("§64. слот = выход");
            p.sendMessage("§6Если эффект уже находится на элементе, вывода не будет!");
            p.sendMessage("§6------------------");
            p.sendMessage("§6Помощь для itemeffecter armor:");
            p.sendMessage("§61. Новые доспехи или носимые в настоящее время");
            p.sendMessage("§62. Выберите эффекты");
            p.sendMessage("§63. Подтвердить и подготовить");
            p.sendMessage(Main.prefix + "§6------------------");
        }else if (lang1.equalsIgnoreCase("fr")){
            p.sendMessage(Main.prefix + "§6-------Aider-------");
            p.sendMessage("§6Aide pour itemeffecter:");
            p.sendMessage("§61. fente = poste");
            p.sendMessage("§62. fente = potion");
            p.sendMessage("§63. fente = visible ou non (l’administrateur peut le verrouiller) ");
            p.sendMessage("§64. fente = sortie");
            p.sendMessage("§6Si l’effet est déjà sur l’élément, il n’y aura pas de sortie!");
            p.sendMessage("§6------------------");
            p.sendMessage("§6Aide à la itemeffekter armor:");
            p.sendMessage("§61. Armement neuf ou actuellement porté");
            p.sendMessage("§62. Sélectionner les effets");
            p.sendMessage("§63. Confirmer et terminer");
            p.sendMessage(Main.prefix + "§6------------------");
        }else if (lang1.equalsIgnoreCase("tr")){
            p.sendMessage(Main.prefix + "§6-------Yardım-------");
            p.sendMessage("§6itemeffecter için yardım:");
            p.sendMessage("§61. yuva = öğe");
            p.sendMessage("§62. yuva = iksir");
            p.sendMessage("§63. yuva = görünür veya değil (yönetici bunu kilitleyebiliyor)");
            p.sendMessage("§64. yuva = çıkış");
            p.sendMessage("§6Etki zaten öğe üzerindeyse, çıkış olmayacaktır!");
            p.sendMessage("§6------------------");
            p.sendMessage("§6itemeffekter armor için yardım:");
            p.sendMessage("§61. Yeni zırh veya şu anda aşınmış");
            p.sendMessage("§62. Efektleri Seç");
            p.sendMessage("§63. Onayla ve tamamla");
            p.sendMessage(Main.prefix + "§6------------------");
        }
    }

    /**
     * Sent in §c in all five branches. It states the full-set requirement only and does not list
     * which armor pieces are missing.
     */
    public static void fullArmorMessage(Player player) {
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§cDu musst eine ganze Rüstung tragen!");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§cYou have to wear a full armor-set!");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§cТы должен носить полный комплект доспехов!");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§cTu dois porter une armure complète!");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§cTam bir zırh seti giymelisin!");
        }
    }

    /**
     * Confirms in §a, the same colour effectAddedMessage uses when effects are added to a single
     * item.
     */
    public static void armorEffectsAppliedMessage(Player player) {
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§aDie angegebenen Effekte wurden auf die Rüstung übertragen!");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§aThe specified effects have been applied to the armor!");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§aУказанные эффекты были перенесены на броню!");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§aLes effets indiqués ont été transposés à l’armure!");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§aBelirtilen efektler zırha aktarıldı!");
        }
    }

    /**
     * The term for combined armor is wrapped in §e and followed by §c again. Only the term is
     * highlighted, and the rest of the refusal keeps the error colour until the break.
     */
    public static void combinedArmorMessage(Player player) {
        if (lang1.equalsIgnoreCase("de")){
            // The text after \n goes onto a new chat line. §6 is repeated after the break so that
            // the explanation gets its own colour instead of relying on the colour before the
            // break.
            player.sendMessage(Main.prefix + "§cDu kannst keine Effekte nachträglich auf eine §ekombinierte Rüstung §chinzufügen! \n§6(Erklärung: §ekombinierte Rüstung §6- Du musst die ganze Rüstung tragen, um die Effekte zu bekommen.");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§cYou cannot add effects to a §ecombination armor §cafterwards! \n§6(Explanation: §ecombination armor §6- You have to wear the complete armor in order to get the effect/s.");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§cВы не можете добавлять эффекты к §eкомбинированной броне §cпосле этого! \n§6(Пояснение: §eкомбинированная броня §6- чтобы получить эффект, нужно надеть всю броню.");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§cVous ne pouvez pas ajouter d’effets a posteriori à une §earmure combinée§c! \n§6(Explication: §earmure combinée §6– Vous devez porter toute l’armure pour obtenir les effets.");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§cDaha sonra birleşik bir §ezırha efekt §cekleyemezsiniz! \n§6(Açıklama: §ekombine zırh §6- Etkileri almak için tüm zırhı giymeniz gerekir.");
        }
    }

    /**
     * Each text ends with \n, which adds an empty line after the message.
     */
    public static void transferNumbersMessage(Player player) {
        // §e marks the two argument names, and §c switches back after each of them. Only those
        // names stand out inside the error text, which is one sendMessage call per branch.
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§cBitte verwende bei §eduration §cund §etimes use §cZahlen!\n");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§cPlease use numbers for §eduration §cand §etimes use§c!\n");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§cПожалуйста, используйте цифры для обозначения §eпродолжительности §cи §eвремени использования§c!\n");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "S’il vous plaît utiliser les nombres §edurée §cet §etimes use§c!\n");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "Lütfen §esüre §cve saatler için numaraları §ekullanın§c!\n");
        }
    }

    /**
     * Lists times use, duration and amplifier together, so the same text covers whichever of the
     * three values was zero or negative.
     */
    public static void transferAboveZeroMessage(Player player) {
        if (lang1.equalsIgnoreCase("de")){
            // The three value names stay in English in the de text too, matching the [Amplifier],
            // [Duration] and [Times_Use] placeholders that transferHelp shows. A player can map
            // the error to the help text word for word.
            player.sendMessage(Main.prefix + "§cTimes use, duration, amplifier müssen größer als Null sein!");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§cTimes use, duration, amplifier must be greater than zero!");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§cВремя использования, продолжительность, усилитель должны быть больше нуля!");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§cLes temps d'utilisation, la durée, l'ampli doivent être supérieurs à zéro !");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§cKullanım süreleri, süre, amplifikatör sıfırdan büyük olmalıdır!");
        }
    }

    /**
     * Documents the transfer argument order: effect, amplifier, duration in seconds, times use. A
     * times use of -1 or none is described as infinite. The example "haste 5 6 35" is spelled out
     * as level V, 6 seconds and 35 uses.
     */
    public static void transferHelp(Player player) {
        // Unlike helpMessage, only the first call of each branch carries Main.prefix, and the
        // closing dashes are sent bare. Each branch makes nine calls: header, title, syntax, one
        // line for each of the four arguments, the example and the footer.
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§6-------Hilfe-------");
            player.sendMessage("§6Hilfe für create-transfer-item:");
            // The placeholders [Effekt], [Amplifier], [Duration] and [Times_Use] are spelled the
            // same in all five branches, including [Effekt]. Only the explanation after each dash
            // is translated, so the argument order shown is identical in every language.
            player.sendMessage("§6/itemeffects transfer [Effekt] [Amplifier] "
                    + "[Duration] [Times_Use] - Erstelle ein Item, welches die "
                    + "Effekte an den Gegner weitergibt.");
            player.sendMessage("§6[Effekt] - Welchen Effekt das Item haben soll");
            player.sendMessage("§6[Amplifier] - Welche Stärke des Effekts");
            player.sendMessage("§6[Duration] - Wie lange der Gegner den Effekt hat "
                    + "(in Sekunden)");
            player.sendMessage("§6[Times_Use] - Wie oft das Item benutzt werden kann"
                    + " (-1 oder keine angabe -> undendlich)");
            player.sendMessage("§6Example: /itemeffects transfer haste 5 6 35 -> "
                    + "Haste V, 6 Sekunden, 35 mal nutzbar");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§6-------Help-------");
            player.sendMessage("§6Help for create-transfer-item:");
            player.sendMessage("§6/itemeffects transfer [Effekt] [Amplifier] "
                    + "[Duration] [Times_Use] - Create an item, "
                    + "which delivers the effect to the enemy.");
            player.sendMessage("§6[Effekt] - Which effect the item should have");
            player.sendMessage("§6[Amplifier] - Which amplifier the effect "
                    + "should have");
            player.sendMessage("§6[Duration] - How long the effect will "
                    + "be applied to the enemy (in seconds)");
            player.sendMessage("§6[Times_Use] - How many times the item can be "
                    + "used (-1 or no information -> infinite)");
            player.sendMessage("§6Example: /itemeffects transfer "
                    + "haste 5 6 35 -> Haste V, 6 seconds, 35 times usable");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§6-------Помощь-------");
            player.sendMessage("§6Помощь для create-transfer-item:");
            player.sendMessage("§6/itemeffects transfer [Effekt] [Amplifier] "
                    + "[Duration] [Times_Use] - Создайте предмет, "
                    + "который накладывает эффект на противника.");
            player.sendMessage("§6[Effekt] - Какой эффект должен оказывать предмет");
            player.sendMessage("§6[Amplifier] - Какой усилитель должен иметь эффект");
            player.sendMessage("§6[Duration] - Как долго эффект будет применяться к противнику"
                    + " (в секундах)");
            player.sendMessage("§6[Times_Use] - Сколько раз можно использовать"
                    + " предмет (-1 или нет информации -> бесконечно)");
            player.sendMessage("§6Example: /itemeffects transfer "
                    + "haste 5 6 35 -> Haste V, 6 секундах, 35 раз можно использовать");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§6-------L’aide-------");
            player.sendMessage("§6Aide pour: create-transfer-item:");
            player.sendMessage("§6/itemeffects transfer [Effekt] [Amplifier] "
                    + "[Duration] [Times_Use] - Créez un élément, "
                    + "qui délivre l’effet à l’ennemi.");
            player.sendMessage("§6[Effekt] - Quel effet l’élément "
                    + "devrait avoir");
            player.sendMessage("§6[Amplifier] - Quel amplificateur "
                    + "l’effet devrait avoir");
            player.sendMessage("§6[Duration] - Combien de temps l'effet sera"
                    + " appliqué à l'ennemi (en secondes)");
            player.sendMessage("§6[Times_Use] - Combien de fois l'objet peut "
                    + "être utilisé (-1 ou aucune information -> infini)");
            player.sendMessage("§6Example: /itemeffects transfer haste "
                    + "5 6 35 -> Haste V, 6 secondes, "
                    + "35 fois utilisable");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§6-------Yardım-------");
            player.sendMessage("§6için yardım create-transfer-item:");
            player.sendMessage("§6/itemeffects transfer [Effekt] [Amplifier] "
                    + "[Duration] [Times_Use] - Efekti düşmana "
                    + "ileten bir eşya yaratın.");
            player.sendMessage("§6[Effekt] - Öğenin hangi etkiye"
                    + " sahip olması gerektiği");
            player.sendMessage("§6[Amplifier] - Efektin hangi "
                    + "amplifikatöre sahip olması gerektiği");
            player.sendMessage("§6[Duration] - Efektin düşmana "
                    + "ne kadar süreyle uygulanacağı (saniye cinsinden)");
            player.sendMessage("§6[Times_Use] - Öğe kaç kez "
                    + "kullanılabilir (-1 veya bilgi yok -> sonsuz)");
            player.sendMessage("§6Example: /itemeffects transfer haste"
                    + " 5 6 35 -> Haste V, 6 cinsinden, 35 kez kullanılabilir");
            player.sendMessage("§6------------------");
        }
    }

    /**
     * amount is the number of permissions the player needs to use the item. It is inserted as a
     * plain number.
     */
    public static void permissionsNeededMessage(Player player, int amount) {
        // amount comes before the word for permissions in de, en and tr and after it in ru and fr.
        // For example, 3 in en gives "You need 3 permissions in order to use the item!".
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§eDu benötigst " + amount + " Berechtigungen, um das Item zu benutzen!");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§eYou need " + amount + " permissions in order to use the item!");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§eВам нужны разрешения " + amount + ", чтобы использовать предмет!");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§eVous avez besoin des autorisations " + amount + " pour utiliser l'élément!");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§eÖğeyi kullanmak için " + amount + " izinlerine ihtiyacınız var!");
        }
    }

    /**
     * The & colour codes in the name are described to the player as typed. The example "&b" is
     * explained in the text itself as turquoise.
     */
    public static void renameHelp(Player player) {
        // Each branch sends six lines: a prefixed header, a title, the syntax, the [name]
        // explanation, an example and a bare footer, in the same order in every language.
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§6-------Hilfe-------");
            player.sendMessage("§6Hilfe für rename item:");
            player.sendMessage("§6/itemeffects rename [name] - Benenne das Item um.");
            // The & codes are printed literally, because only § codes are read as formatting by
            // the chat. "&b" therefore reaches the player as the two characters & and b, which is
            // what they must type.
            player.sendMessage("§6[name] - Welchen Name das Item haben soll (Farbcodes: &... - z.B.: &b)");
            player.sendMessage("§6Beispiel: /itemeffects rename &bZorvan - Das Item wird umbenannt zu Zorvan in Türkis.");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§6-------Help-------");
            player.sendMessage("§6Help for rename item:");
            player.sendMessage("§6/itemeffects rename [name] - Rename the Item.");
            player.sendMessage("§6[name] - Which name the Item should have (Colorcodes: &... - e.g.: &b)");
            player.sendMessage("§6Example: /itemeffects rename &bZorvan - The item will be renamed to Zorvan in Turquoise.");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§6-------Помощь-------");
            player.sendMessage("§6Помощь для rename item:");
            player.sendMessage("§6/itemeffects rename [name] - Переименуйте элемент.");
            player.sendMessage("§6[name] - Какое имя должно быть у предмета (Цветовые коды: &... - e.g.: &b)");
            player.sendMessage("§6Example: /itemeffects rename &bZorvan - Предмет будет переименован в Zorvan in Turquoise.");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§6-------Aider-------");
            player.sendMessage("§6De l'aide pour rename item:");
            player.sendMessage("§6/itemeffects rename [name] - Renommez l'élément.");
            player.sendMessage("§6[name] - Quel nom l'élément devrait avoir (Codes de couleurs: &... - e.g.: &b)");
            player.sendMessage("§6Example: /itemeffects rename &bZorvan - L'objet sera renommé Zorvan in Turquoise.");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§6-------Yardım-------");
            player.sendMessage("§6için yardım rename item:");
            player.sendMessage("§6/itemeffects rename [name] - Öğeyi Yeniden Adlandırın.");
            player.sendMessage("§6[name] - Öğenin hangi adı olmalı (Colorcodes: &... - e.g.: &b)");
            player.sendMessage("§6Example: /itemeffects rename &bZorvan - Öğe, Turkuaz renginde Zorvan olarak yeniden adlandırılacaktır.");
            player.sendMessage("§6------------------");
        }
    }

    /**
     * Confirms in §a and takes no name, so the new item name is not repeated back to the player.
     */
    public static void itemRenamedMessage(Player player) {
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§aDas Item wurde umbenannt.");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§aThe item has been renamed.");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§aТовар был переименован.");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§aL'élément a été renommé.");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§aÖğe yeniden adlandırıldı.");
        }
    }

    /**
     * Describes the add, list and clear actions of the permission subcommand. Only add takes a
     * further name argument.
     */
    public static void permissionHelp(Player player) {
        // Each branch sends eight lines: a prefixed header, a title, the command syntax, one line
        // each for add, list and clear, an example and a bare footer.
        if (lang1.equalsIgnoreCase("de")){
            player.sendMessage(Main.prefix + "§6-------Hilfe-------");
            player.sendMessage("§6Hilfe für permission:");
            player.sendMessage("§6/itemeffects permission [add/list/clear] - Verwalte die Permissions für ein Item.");
            player.sendMessage("§6[add] [name] - Fügt eine permission zum item hinzu");
            player.sendMessage("§6[list] - Zeigt alle permissions des Items an");
            player.sendMessage("§6[clear] - Löscht alle permissions von dem Item");
            player.sendMessage("§6Beispiel: /itemeffects add zorvan.use - Fügt die Permission 'zorvan.use' hinzu.");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("en")){
            player.sendMessage(Main.prefix + "§6-------Help-------");
            player.sendMessage("§6Help for permission:");
            player.sendMessage("§6/itemeffects permission [add/list/clear] - Manage the permissions for an item.");
            player.sendMessage("§6[add] [name] - Adds a permission to an item");
            player.sendMessage("§6[list] - Shows all permissions of an item");
            player.sendMessage("§6[clear] - Clears all permissions from an item");
            player.sendMessage("§6Example: /itemeffects add zorvan.use - Adds the permission 'zorvan.use' to the item.");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("ru")){
            player.sendMessage(Main.prefix + "§6-------помощь-------");
            player.sendMessage("§6помощь для permission:");
            player.sendMessage("§6/itemeffects permission [add/list/clear] - Управление разрешениями для элемента.");
            player.sendMessage("§6[add] [name] - Добавляет разрешение на элемент");
            player.sendMessage("§6[list] - Показывает все разрешения элемента");
            player.sendMessage("§6[clear] - Очищает все разрешения от элемента");
            player.sendMessage("§6Beispiel: /itemeffects add zorvan.use - Добавляет разрешение 'zorvan.use'.");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("fr")){
            player.sendMessage(Main.prefix + "§6-------Aider-------");
            player.sendMessage("§6De l'aide pour permission:");
            player.sendMessage("§6/itemeffects permission [add/list/clear] - Gérer les autorisations pour un élément.");
            player.sendMessage("§6[add] [name] - Ajoute une autorisation à l'élément");
            player.sendMessage("§6[list] - Affiche toutes les autorisations de l'élément");
            player.sendMessage("§6[clear] - Efface toutes les autorisations de l'élément");
            player.sendMessage("§6Beispiel: /itemeffects add zorvan.use - Ajoute la permission 'zorvan.use'.");
            player.sendMessage("§6------------------");
        }else if (lang1.equalsIgnoreCase("tr")){
            player.sendMessage(Main.prefix + "§6-------Yardim-------");
            player.sendMessage("§6Için yardım permission:");
            player.sendMessage("§6/itemeffects permission [add/list/clear] - Bir öğenin izinlerini yönetin.");
            player.sendMessage("§6[add] [name] - Öğeye bir izin ekler");
            player.sendMessage("§6[list] - Öğenin tüm izinlerini gösterir");
            player.sendMessage("§6[clear] - Öğeden tüm izinleri temizler");
            player.sendMessage("§6Beispiel: /itemeffects add zorvan.use - 'zorvan.use' iznini ekler.");
            player.sendMessage("§6------------------");
        }
    }
}
