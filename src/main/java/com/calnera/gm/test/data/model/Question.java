/*
 * Holds one question exactly as DataManager.getQuestions builds it; after construction only the
 * favourite flag can change.
 */
package com.calnera.gm.test.data.model;

/**
 * A quiz question with four choices; answer is the index of the right one.
 */
public class Question {
    /**
     * The database id, which DataManager.setFavorite uses to write the flag back.
     */
    private int id;
    private String question;
    /**
     * The array is kept and returned as the same object, so a change made through any reference is
     * seen by every holder.
     */
    private String[] choices;
    /**
     * Index into choices, as loaded from the database. QuestionFragment compares it with the
     * chosen index and uses it directly to index choices.
     */
    private int answer;
    private boolean favorite;

    public Question(int id, String question, String[] choices, int answer, boolean favorite) {
        this.id = id;
        this.question = question;
        this.choices = choices;
        this.answer = answer;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String[] getChoices() {
        return choices;
    }

    public int getAnswer() {
        return answer;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Changes only this object; QuestionFragment.toggleFavorite also calls DataManager.setFavorite
     * to store the new value.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
