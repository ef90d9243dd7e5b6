package at.zalmebex.versions;

import at.zalmebex.main.Main;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import static at.zalmebex.main.Main.iconsVisible;
import static at.zalmebex.main.Main.loadTabCompleterPotions;
import static at.zalmebex.main.Main.particlesVisible;

/**
 * The effects of Version_1_14, soulbound included, and those that 1.19 adds.
 */
@SuppressWarnings("deprecation")
public class Version_1_19 extends Version_1_14 {

    @Override
    public void loadPotions() {
        super.loadPotions();

        Main.potions.put("darkness", new PotionEffect(PotionEffectType.DARKNESS, 999999, 1, true, particlesVisible, iconsVisible));

        // Called again last, so the tab completer lists the effects added here too.
        loadTabCompleterPotions();
    }
}
