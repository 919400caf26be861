package test;

/**
 * One solution entry: an attempted question (CorrectFragment), a skipped one
 * (ViewSolutionsFragment) or a practised question from the drawer pages.
 */
public class SolutionPOJO {

    String attemptCount, attemptQuestion, yourTxtAttemptAnswer, correctAttemptTxtAnswer, correctImage;
    String skippedCount, skipedQuestion, correctSkipedTxtAnswer;
    String[] optionSkipedText = new String[5];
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

    public String getSkipedQuestion() {
        return skipedQuestion;
    }

    public void setSkipedQuestion(String skipedQuestion) {
        this.skipedQuestion = skipedQuestion;
    }

    /**
     * Options 1 to 5 of a skipped question; missing ones are null.
     */
    public String[] getOptionSkipedText() {
        return optionSkipedText;
    }

    public void setOptionSkipedText1(String text) {
        optionSkipedText[0] = text;
    }

    public void setOptionSkipedText2(String text) {
        optionSkipedText[1] = text;
    }

    public void setOptionSkipedText3(String text) {
        optionSkipedText[2] = text;
    }

    public void setOptionSkipedText4(String text) {
        optionSkipedText[3] = text;
    }

    public void setOptionSkipedText5(String text) {
        optionSkipedText[4] = text;
    }

    public String getCorrectSkipedTxtAnswer() {
        return correctSkipedTxtAnswer;
    }

    public void setCorrectSkipedTxtAnswer(String correctSkipedTxtAnswer) {
        this.correctSkipedTxtAnswer = correctSkipedTxtAnswer;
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
        this.topPracticeQuestion = practiceQuestion;
    }

    public String getTopPracticeOption() {
        return topPracticeOption;
    }

    public void setTopPracticeOption(String topPracticeOption) {
        this.topPracticeOption = topPracticeOption;
    }
}
