/*
 * EconomyHandler whose balance is 0 and whose account check returns true for every player.
 */
package at.zalmebex.economy;

import org.bukkit.entity.Player;

public class Plugin_Economy implements EconomyHandler {

    @Override
    public double getMoney(Player p) {
        return 0;
    }

    @Override
    public boolean withdrawMoney(Player p, Double money) {
        LogWriter.load();
        if (hasAcc(p)) {
            return true;
        }
        LogWriter.write("Transaction = Start |>" + p.getName() + ": Error -> The player does not have an eco account! <|Transaction = Failed");
        LogWriter.close();
        return false;
    }

    @Override
    public boolean hasAcc(Player p) {
        return true;
    }
}
