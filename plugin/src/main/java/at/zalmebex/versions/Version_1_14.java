package at.zalmebex.versions;

import at.zalmebex.main.Main;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import static at.zalmebex.main.Main.iconsVisible;
import static at.zalmebex.main.Main.loadTabCompleterPotions;
import static at.zalmebex.main.Main.particlesVisible;

/**
 * The effects of Version_1_13, soulbound included, and those that 1.14 adds.
 */
@SuppressWarnings("deprecation")
public class Version_1_14 extends Version_1_13 {

    @Override
    public void loadPotions() {
        super.loadPotions();

        Main.potions.put("bad_omen", new PotionEffect(PotionEffectType.BAD_OMEN, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("hero_of_the_village", new PotionEffect(PotionEffectType.HERO_OF_THE_VILLAGE, 999999, 1, true, particlesVisible, iconsVisible));

        // Called again last, so the tab completer lists the effects added here too.
        loadTabCompleterPotions();
    }
}
