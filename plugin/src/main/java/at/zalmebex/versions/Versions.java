package at.zalmebex.versions;

/**
 * One implementation per range of server versions; Main.checkVersion picks the one for the running
 * server.
 */
public interface Versions {

    /**
     * Fills Main.potions with the effects this server version has.
     */
    void loadPotions();
}
