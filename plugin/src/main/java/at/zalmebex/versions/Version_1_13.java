package at.zalmebex.versions;

import at.zalmebex.main.Main;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import static at.zalmebex.main.Main.iconsVisible;
import static at.zalmebex.main.Main.loadTabCompleterPotions;
import static at.zalmebex.main.Main.particlesVisible;

/**
 * The effects of Version_1_9, soulbound included, and those that 1.13 adds.
 */
@SuppressWarnings("deprecation")
public class Version_1_13 extends Version_1_9 {

    @Override
    public void loadPotions() {
        super.loadPotions();

        Main.potions.put("slow_falling", new PotionEffect(PotionEffectType.SLOW_FALLING, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("conduit_power", new PotionEffect(PotionEffectType.CONDUIT_POWER, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("dolphins_grace", new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 999999, 1, true, particlesVisible, iconsVisible));

        // Called again last, so the tab completer lists the effects added here too.
        loadTabCompleterPotions();
    }
}
