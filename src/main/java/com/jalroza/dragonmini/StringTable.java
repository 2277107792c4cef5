/*
 * Holds single-character strings for letters, digits and punctuation, which ApiUrls concatenates
 * to assemble its addresses, along with two sets of long key-event text fields. Every field is a
 * public, non-static instance field, so each new StringTable starts from the initialisers, and a
 * change on one instance reaches no other. ApiUrls builds a new table for each call, so only
 * editing an initialiser changes the URLs it produces. The three methods each join a fixed group
 * of fields in a fixed order with no separator: the letters a to z, the 26 lower-named key-event
 * fields, or the 26 Upper-named ones.
 */
package com.jalroza.dragonmini;

public class StringTable {
    /**
     * colon and slash are the only punctuation fields; ApiUrls writes the dots and one of the
     * slashes as literals instead.
     */
    public String colon = ":";
    /**
     * digit0 through digit9 each hold their own digit; of these, the ApiUrls builders use digit0
     * and digit8.
     */
    public String digit0 = "0";
    public String digit1 = "1";
    public String digit2 = "2";
    public String digit3 = "3";
    public String digit4 = "4";
    public String digit5 = "5";
    public String digit6 = "6";
    public String digit7 = "7";
    public String digit8 = "8";
    public String digit9 = "9";
    /**
     * Each keyEvent field holds its own letter as a prefix, followed by one shared text of action,
     * keyCode, scanCode, metaState, flags, repeatCount, eventTime, downTime, deviceId and source
     * fields. The fields differ only in that prefix and in the source value.
     */
    public String keyEventB = "baction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x102";
    /**
     * keyEventBlank has no prefix letter and comes first in getKeyEventsLower, so the joined
     * string starts with "action=" rather than a letter.
     */
    public String keyEventBlank = "action=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    /**
     * keyEventB, keyEventC and keyEventE end in source 0x102, 0x103 and 0x104; every other
     * lower-named field ends in 0x101.
     */
    public String keyEventC = "caction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x103";
    public String keyEventD = "daction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventE = "eaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x104";
    public String keyEventF = "faction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventG = "gaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventH = "haction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventI = "iaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventJ = "jaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventK = "kaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventL = "laction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventM = "maction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventN = "naction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventO = "oaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventP = "paction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventQ = "qaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventR = "raction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventS = "saction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventT = "taction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventU = "uaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    /**
     * The Upper-named fields hold lowercase prefixes and text identical to their lower-named
     * counterparts, including the distinct source values for B, C and E.
     */
    public String keyEventUpperB = "baction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x102";
    /**
     * keyEventUpperBlank likewise has no prefix and leads the upper join.
     */
    public String keyEventUpperBlank = "action=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperC = "caction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x103";
    public String keyEventUpperD = "daction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperE = "eaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x104";
    public String keyEventUpperF = "faction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperG = "gaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperH = "haction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperI = "iaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperJ = "jaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperK = "kaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperL = "laction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperM = "maction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperN = "naction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperO = "oaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperP = "paction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperQ = "qaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperR = "raction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperS = "saction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperT = "taction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperU = "uaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperV = "vaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperW = "waction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperX = "xaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperY = "yaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventUpperZ = "zaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    /**
     * keyEventV to keyEventZ are declared after the Upper group, but getKeyEventsLower still joins
     * them last, after keyEventU; declaration order has no effect on the output.
     */
    public String keyEventV = "vaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventW = "waction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventX = "xaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventY = "yaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    public String keyEventZ = "zaction=ACTION_UP, keyCode=KEYCODE_BACK, scanCode=0, metaState=0, flags=0x68, repeatCount=0, eventTime=700435, downTime=700430, deviceId=-1, source=0x101";
    /**
     * lowerA to lowerZ each hold their own letter; getLowercaseAlphabet joins all 26, and ApiUrls
     * picks out individual ones.
     */
    public String lowerA = "a";
    public String lowerB = "b";
    public String lowerC = "c";
    public String lowerD = "d";
    public String lowerE = "e";
    public String lowerF = "f";
    public String lowerG = "g";
    public String lowerH = "h";
    public String lowerI = "i";
    public String lowerJ = "j";
    public String lowerK = "k";
    public String lowerL = "l";
    public String lowerM = "m";
    public String lowerN = "n";
    public String lowerO = "o";
    public String lowerP = "p";
    public String lowerQ = "q";
    public String lowerR = "r";
    public String lowerS = "s";
    public String lowerT = "t";
    public String lowerU = "u";
    public String lowerV = "v";
    public String lowerW = "w";
    public String lowerX = "x";
    public String lowerY = "y";
    public String lowerZ = "z";
    /**
     * ApiUrls uses slash for the second slash after the colon and for path separators.
     */
    public String slash = "/";
    public String upperA = "A";

    /**
     * Concatenates keyEventBlank, then keyEventB through keyEventZ, with no separator, so each
     * source value runs straight into the next prefix, as in "source=0x101baction=" at the first
     * join. The result holds 26 entries, and getAboutUrl logs it.
     */
    public String getKeyEventsLower() {
        return keyEventBlank + keyEventB + keyEventC + keyEventD + keyEventE + keyEventF + keyEventG + keyEventH + keyEventI + keyEventJ + keyEventK + keyEventL + keyEventM + keyEventN + keyEventO + keyEventP + keyEventQ + keyEventR + keyEventS + keyEventT + keyEventU + keyEventV + keyEventW + keyEventX + keyEventY + keyEventZ;
    }

    /**
     * Uses the same order over the Upper-named fields. Because those fields equal their lower
     * counterparts, the result equals getKeyEventsLower(); it too contains "source=0x102caction="
     * where B meets C.
     */
    public String getKeyEventsUpper() {
        return keyEventUpperBlank + keyEventUpperB + keyEventUpperC + keyEventUpperD + keyEventUpperE + keyEventUpperF + keyEventUpperG + keyEventUpperH + keyEventUpperI + keyEventUpperJ + keyEventUpperK + keyEventUpperL + keyEventUpperM + keyEventUpperN + keyEventUpperO + keyEventUpperP + keyEventUpperQ + keyEventUpperR + keyEventUpperS + keyEventUpperT + keyEventUpperU + keyEventUpperV + keyEventUpperW + keyEventUpperX + keyEventUpperY + keyEventUpperZ;
    }

    /**
     * Returns "abcdefghijklmnopqrstuvwxyz", 26 characters; getContactUrl sends it as the rand
     * value, so that value never varies.
     */
    public String getLowercaseAlphabet() {
        return lowerA + lowerB + lowerC + lowerD + lowerE + lowerF + lowerG + lowerH + lowerI + lowerJ + lowerK + lowerL + lowerM + lowerN + lowerO + lowerP + lowerQ + lowerR + lowerS + lowerT + lowerU + lowerV + lowerW + lowerX + lowerY + lowerZ;
    }
}
