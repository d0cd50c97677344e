/*
 * Holds one quiz question, four options and an answer; getTitle returns text.
 */
package app.api.model;

public class QuizQuestion {

    public String text, option1, option2, option3, option4, answer;

    public String getTitle() {
        return text;
    }
}
