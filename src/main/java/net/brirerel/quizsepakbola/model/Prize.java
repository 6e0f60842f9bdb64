/*
 * Holds a prize amount, fixed when the object is built, and two integer highlight flags.
 */
package net.brirerel.quizsepakbola.model;

public class Prize {
    private int amount = 0;
    /**
     * PrizeAdapter treats the value 1 as on for both flags and any other value as off.
     */
    private int highlighted = 0;
    private int textHighlighted = 0;

    public Prize(int amt) {
        amount = amt;
    }

    /**
     * Sets only the text flag; the background flag stays 0 until setHighlighted is called.
     */
    public Prize(int amt, int textHighlight) {
        amount = amt;
        setTextHighlighted(textHighlight);
    }

    public int getAmount() {
        return amount;
    }

    public void setHighlighted(int h) {
        highlighted = h;
    }

    public int getHighlighted() {
        return highlighted;
    }

    public void setTextHighlighted(int h) {
        textHighlighted = h;
    }

    public int getTextHighlighted() {
        return textHighlighted;
    }
}
