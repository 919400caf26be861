/*
 * Plain holder of three texts, set and read through the accessors. Nothing is parsed or checked,
 * so each value keeps whatever format the caller gave.
 */
package com.cat.quantitativeaptitude;

/**
 * One saved result row of My Performance, as the texts its card shows.
 */
public class AnalysisPOJO {

    /**
     * All three stay null until their setter runs.
     */
    String marks, testId, date;

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
