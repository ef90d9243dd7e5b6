/*
 * Lists the event triggers, tags each with a one-letter code, and parses those codes back into
 * constants, either one at a time or from a string holding several.
 */
package at.zalmebex.main;

import java.util.ArrayList;
import java.util.List;

public enum CustomEvent {
    LEFT_CLICK_AIR("A"),
    LEFT_CLICK_BLOCK("B"),
    RIGHT_CLICK_AIR("C"),
    RIGHT_CLICK_BLOCK("D"),
    DROP("E"),
    PICKUP("F"),
    CONSUME("G"),
    HIT("H"),
    DAMAGE("I"),
    DEATH("J"),
    HOLDING_OFFHAND("K"),
    HOLDING_MAINHAND("L"),
    WEARING_ARMOR("M"),
    ITEM_BREAK("O"),
    BLOCK_BREAK("P"),
    BLOCK_PLACE("Q"),
    PROJECTILE_HIT("R"),
    BOW_SHOOT("S"),
    JOIN("T"),
    LEAVE("U");

    private String id;

    CustomEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Uses an exact, case-sensitive match on the code and returns null when no constant has it.
     */
    public static CustomEvent getById(String id) {
        for(CustomEvent event : values()) {
            if(event.getId().equals(id))return event;
        }
        return null;
    }

    /**
     * Upper-cases the input, then tests each code as a substring. For "dA" the result is
     * [LEFT_CLICK_AIR, RIGHT_CLICK_BLOCK], in declaration order. A repeated letter adds its
     * constant once, and unknown letters are ignored.
     */
    public static List<CustomEvent> getEventsFromString(String string) {
        List<CustomEvent> events = new ArrayList<>();
        string = string.toUpperCase();
        for(CustomEvent event : values()) {
            if(string.contains(event.getId()))events.add(event);
        }
        return events;
    }
}
