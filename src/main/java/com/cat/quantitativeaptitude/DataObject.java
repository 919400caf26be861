/*
 * Mutable row bean shared by several list and card screens. Each screen fills only the fields it
 * shows, through the setters, and reads them back through the getters. Every value except image is
 * kept as the server's string, so totals, ranks and counts are never parsed here. Unset strings
 * stay null and image stays 0.
 */
package com.cat.quantitativeaptitude;

/**
 * One row of a card or list page: practice papers, live tests, top rankers, region-wise questions.
 */
public class DataObject {

    /**
     * As the shown screens use them, RegionWiseQuestions reads cityName, subjectName and
     * noOfQuestion, and TopRankers reads name, paperCode and rank. A field that a screen reads but
     * nobody set prints as the text "null" when it is joined into a row.
     */
    String paperCode, totalQuestion, totalMarks, totalTime, title, paperId, month, date, time, testDate, testTime,
            name, rank, studentImage, cityName, subjectName, noOfQuestion;
    /**
     * The only non-string field; it is 0 until setImage runs.
     */
    int image;

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setStudentImage(String studentImage) {
        this.studentImage = studentImage;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getNoOfQuestion() {
        return noOfQuestion;
    }

    public void setNoOfQuestion(String noOfQuestion) {
        this.noOfQuestion = noOfQuestion;
    }
}
