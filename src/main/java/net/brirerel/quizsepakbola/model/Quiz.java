/*
 * Holds one quiz question's strings: title, question, hint, explanation, image URL, four option
 * texts and the correct answer. It also keeps a list of Answer objects. Setters fill the fields
 * one at a time. addDefaultAnswers then turns the four options into answers, so the options must
 * be set before it is called.
 */
package net.brirerel.quizsepakbola.model;

import java.util.ArrayList;

public class Quiz {

    private String question = "";
    private String title = "";
    private String hint = "";
    private String subtitle = "";
    private String note = "";
    private String tip = "";
    private String explanation = "";
    private String imageUrl = "";
    private String option1 = "";
    private String option2 = "";
    private String option3 = "";
    private String option4 = "";
    private String correctAnswer = "";

    /**
     * Starts empty and grows only through addDefaultAnswers.
     */
    private ArrayList<Answer> answers = new ArrayList<Answer>();

    public String getTitle() {
        return title;
    }

    public void setQuestion(String q) {
        question = q;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setTitle(String t) {
        title = t;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this quiz.
     */
    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    public void setExplanation(String exp) {
        explanation = exp;
    }

    /**
     * Each Answer takes the option string held at call time, so later setOption calls do not
     * update it. Calling this twice appends eight answers, not four.
     */
    public void addDefaultAnswers() {
        answers.add(new Answer(option1,"ball.jpg"));
        answers.add(new Answer(option2,"ball.jpg"));
        answers.add(new Answer(option3,"ball.jpg"));
        answers.add(new Answer(option4,"ball.jpg"));
    }

    public void setImageUrl(String u) {
        imageUrl = u;
    }

    public void setOption1(String o) {
        option1 = o;
    }

    public void setOption2(String o) {
        option2 = o;
    }

    public void setOption3(String o) {
        option3 = o;
    }

    public void setOption4(String o) {
        option4 = o;
    }

    public void setCorrectAnswer(String c) {
        correctAnswer = c;
    }

    public void setHint(String h) {
        hint = h;
    }
}
