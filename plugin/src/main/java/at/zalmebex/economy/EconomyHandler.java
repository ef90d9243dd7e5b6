/*
 * Per-player economy contract: balance lookup, withdrawal result and account check.
 */
package at.zalmebex.economy;

import org.bukkit.entity.Player;

public interface EconomyHandler {

    double getMoney(Player p);

    boolean withdrawMoney(Player p, Double eco);

    boolean hasAcc(Player p);

}
