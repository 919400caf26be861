/*
 * Holds the strings for one solution entry, with a separate field group for each of the attempted,
 * skipped and practice cases. Each consumer fills and reads only the group that matches its case.
 * Attempted entries use the attempt fields and a correctness flag. Skipped entries keep up to five
 * options in a fixed array filled by numbered setters. Practice entries use a question and option
 * pair. Every value is a String, including counts and the flag, so callers compare text rather
 * than numbers.
 */
package test;

/**
 * One solution entry: an attempted question (CorrectFragment), a skipped one
 * (ViewSolutionsFragment) or a practised question from the drawer pages.
 */
public class SolutionPOJO {

    /**
     * Attempt group: each field is set on its own, and nothing here checks that they are filled
     * together.
     */
    String attemptCount, attemptQuestion, yourTxtAttemptAnswer, correctAttemptTxtAnswer, correctImage;
    String skippedCount, skipedQuestion, correctSkippedTxtAnswer;
    /**
     * Fixed at five slots: setOptionSkippedText1 to 5 write indexes 0 to 4, and an option that is
     * never set stays null.
     */
    String[] optionSkippedText = new String[5];
    String topPracticeQuestion, topPracticeOption;

    public String getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(String attemptCount) {
        this.attemptCount = attemptCount;
    }

    public String getAttemptQuestion() {
        return attemptQuestion;
    }

    public void setAttemptQuestion(String attemptQuestion) {
        this.attemptQuestion = attemptQuestion;
    }

    public String getYourTxtAttemptAnswer() {
        return yourTxtAttemptAnswer;
    }

    public void setYourTxtAttemptAnswer(String yourTxtAttemptAnswer) {
        this.yourTxtAttemptAnswer = yourTxtAttemptAnswer;
    }

    public String getCorrectAttemptTxtAnswer() {
        return correctAttemptTxtAnswer;
    }

    public void setCorrectAttemptTxtAnswer(String correctAttemptTxtAnswer) {
        this.correctAttemptTxtAnswer = correctAttemptTxtAnswer;
    }

    /**
     * "1" when the chosen option was correct, else "0".
     */
    public String getCorrectImage() {
        return correctImage;
    }

    public void setCorrectImage(String correctImage) {
        this.correctImage = correctImage;
    }

    /**
     * The entry's label, e.g. "Q .2".
     */
    public String getSkippedCount() {
        return skippedCount;
    }

    public void setSkippedCount(String skippedCount) {
        this.skippedCount = skippedCount;
    }

    public String getSkippedQuestion() {
        return skipedQuestion;
    }

    public void setSkippedQuestion(String skipedQuestion) {
        this.skipedQuestion = skipedQuestion;
    }

    /**
     * Options 1 to 5 of a skipped question; missing ones are null.
     */
    public String[] getOptionSkippedText() {
        // Returns the live array, not a copy, so a caller that writes into it changes this entry.
        return optionSkippedText;
    }

    public void setOptionSkippedText1(String text) {
        optionSkippedText[0] = text;
    }

    public void setOptionSkippedText2(String text) {
        optionSkippedText[1] = text;
    }

    public void setOptionSkippedText3(String text) {
        optionSkippedText[2] = text;
    }

    public void setOptionSkippedText4(String text) {
        optionSkippedText[3] = text;
    }

    public void setOptionSkippedText5(String text) {
        optionSkippedText[4] = text;
    }

    public String getCorrectSkippedTxtAnswer() {
        return correctSkippedTxtAnswer;
    }

    public void setCorrectSkippedTxtAnswer(String correctSkippedTxtAnswer) {
        this.correctSkippedTxtAnswer = correctSkippedTxtAnswer;
    }

    public String getTopPracticeQuestion() {
        return topPracticeQuestion;
    }

    public void setTopPracticeQuestion(String topPracticeQuestion) {
        this.topPracticeQuestion = topPracticeQuestion;
    }

    /**
     * Most-practised questions have no answer; their text is read back with getTopPracticeQuestion.
     */
    public void setPracticeQuestion(String practiceQuestion) {
        // Writes the same field as setTopPracticeQuestion, so whichever of the two runs last wins.
        this.topPracticeQuestion = practiceQuestion;
    }

    public String getTopPracticeOption() {
        return topPracticeOption;
    }

    public void setTopPracticeOption(String topPracticeOption) {
        this.topPracticeOption = topPracticeOption;
    }
}
