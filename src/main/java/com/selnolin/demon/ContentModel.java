/*
 * Mutable holder with setters for text, position and shrink; only text and shrink have getters.
 */
package com.selnolin.demon;

/**
 * Row state of a message in MyMessActivity: its text and whether it is shown shrunk.
 */
public class ContentModel {

    private String text;
    private int position;
    /**
     * shrink defaults to false, so a new row starts unshrunk until setShrink(true) is called.
     */
    private boolean shrink;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }
}
