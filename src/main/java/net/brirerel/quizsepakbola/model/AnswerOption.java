/*
 * Holds a numbered answer choice with its text and a flag marking it correct. All three values are
 * fixed when the object is built.
 */
package net.brirerel.quizsepakbola.model;

public class AnswerOption {

    private int number = 0;
    private String text = "";
    private boolean correct = false;

    public AnswerOption(int no, String txt, boolean corr) {
        number = no;
        text = txt;
        correct = corr;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }
}
