/*
 * Reports whether an economy plugin is present; here it returns false.
 */
package at.zalmebex.economy;

public class CheckEconomyPlugin {

    public static boolean checkforplugin() {
        return false;
    }

}
