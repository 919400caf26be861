/*
 * Mutable holder for one question. The test screens fill it through the setters and read back the
 * text, options, palette number and palette image. Options that are never set stay null, so a
 * question with four options has op5 null.
 */
package test;

/**
 * One question of the running test: its text, up to five options, its palette number and its
 * palette state image (a drawable id; 0 until set).
 */
public class QuestionBEAN {

    String id, numberText, question, op1, op2, op3, op4, op5;
    /**
     * Left at the int default until setGridImage runs, so until then there is no drawable id to
     * show.
     */
    int gridImage;

    public void setId(String id) {
        this.id = id;
    }

    public String getNumberText() {
        return numberText;
    }

    /**
     * numberText is the label shown in the palette, kept as text rather than as a number.
     */
    public void setNumberText(String numberText) {
        this.numberText = numberText;
    }

    public int getGridImage() {
        return gridImage;
    }

    public void setGridImage(int gridImage) {
        this.gridImage = gridImage;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOp1() {
        return op1;
    }

    public void setOp1(String op1) {
        this.op1 = op1;
    }

    public String getOp2() {
        return op2;
    }

    public void setOp2(String op2) {
        this.op2 = op2;
    }

    public String getOp3() {
        return op3;
    }

    public void setOp3(String op3) {
        this.op3 = op3;
    }

    public String getOp4() {
        return op4;
    }

    public void setOp4(String op4) {
        this.op4 = op4;
    }

    public String getOp5() {
        return op5;
    }

    public void setOp5(String op5) {
        this.op5 = op5;
    }
}
