/*
 * Holds one answer's text together with an image name, and exposes only the text.
 */
package net.brirerel.quizsepakbola.model;

public class Answer {

    private String text = "";
    private String image = "";

    public Answer(String txt, String img) {
        this.text = txt;
        this.image = img;
    }

    public String getText() {
        return this.text;
    }
}
