package at.zalmebex.main;

/**
 * Writes effect levels as Roman numerals, e.g. 4 as IV and 14 as XIV.
 */
public class RomanNumerals {

    private static final int[] VALUES = {100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    public static String int_to_nr(int number) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            while (number >= VALUES[i]) {
                sb.append(NUMERALS[i]);
                number -= VALUES[i];
            }
        }
        return sb.toString();
    }
}
