/*
 * Builds the form-field lists that DownloadData posts to the server, one method per kind of
 * request. Each method appends name and value pairs in a fixed order to the instance's params list
 * and returns that list. The order of the adds is the order of the fields in the encoded body.
 * Some field names are nested as Student[...] and others are bare. Many lists end with an action
 * field naming the operation, taken either from a literal or from the caller.
 */
package services;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** contains all the parameters that need to be passed to the server */
public class Params {
		
	/**
	 * Every builder appends to this one list and returns it; nothing in the class clears it, so
	 * pairs from earlier calls on the same instance stay in it.
	 */
	List<NameValuePair> params				=	new ArrayList<NameValuePair>();
	
	/**
	 * DownloadData passes the saved device id as the imei field and the constants "5" and "90" for
	 * board and subject.
	 */
	public List<NameValuePair> serviceLogin(String emailId,String password,String deviceId,String boardId,String subjectId){
		params.add(new BasicNameValuePair("Student[email]", emailId));
		params.add(new BasicNameValuePair("Student[password]", password));
		params.add(new BasicNameValuePair("Student[imei]", deviceId));
		params.add(new BasicNameValuePair("Student[board_id]",boardId));
		params.add(new BasicNameValuePair("Student[subject_id]",subjectId));
		params.add(new BasicNameValuePair("action", "login"));
		return params;
	}
	
	/**
	 * DownloadData uses this for both the register and the forgot-password email checks; the two
	 * differ only in which screen's email is passed.
	 */
	public List<NameValuePair> serviceEmailValidation(String emailId){
		params.add(new BasicNameValuePair("Student[email]", emailId));
		params.add(new BasicNameValuePair("action", "email_validation"));
		return params;
	}
	
	public List<NameValuePair> serviceRegister(String userName,String emailId,String password,String boardId,String subjectId,String mobileNumber){
		params.add(new BasicNameValuePair("Student[s_fname]", userName));
		params.add(new BasicNameValuePair("Student[email]", emailId));
		params.add(new BasicNameValuePair("Student[password]", password));
		params.add(new BasicNameValuePair("Student[board_id]", boardId));
		params.add(new BasicNameValuePair("Student[subject_id]", subjectId));
		params.add(new BasicNameValuePair("Student[mobile]", mobileNumber));
		params.add(new BasicNameValuePair("action", "student_registration"));
		return params;
	}
	
	public List<NameValuePair> serviceForgotPassword(String emailId){
		params.add(new BasicNameValuePair("Student[email]", emailId));
		params.add(new BasicNameValuePair("action", "forgot_password"));
		return params;
	}
	
	/**
	 * Sends no action field; DownloadData uses it for both liveTestSchedule and liveTestHome, so
	 * the two requests differ only by URL and timeouts.
	 */
	public List<NameValuePair> liveTest(String boardId,String key){
		params.add(new BasicNameValuePair("board_id", boardId));
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		return params;
	}
	
	/**
	 * The action value comes from the caller; DownloadData passes get_geo_location here and
	 * related_app to relatedApp, which builds the same three fields.
	 */
	public List<NameValuePair> geoLocation(String boardId,String subjectId,String action){
		params.add(new BasicNameValuePair("board_id", boardId));
		params.add(new BasicNameValuePair("subject_id", subjectId));
		params.add(new BasicNameValuePair("action", action));
		return params;
	}
	
	/**
	 * diff_levels carries the level chosen in ChooseDifficultyDialog, while board and subject are
	 * the fixed "5" and "90" from DownloadData.
	 */
	public List<NameValuePair> chapters(String boardId,String subjectId,String level,String key){
		params.add(new BasicNameValuePair("board_id", boardId));
		params.add(new BasicNameValuePair("subject_id", subjectId));
		params.add(new BasicNameValuePair("diff_levels", level));
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		return params;
	}
	
	/**
	 * timeAllotted is the only int argument and is turned into text with String.valueOf, so 30 is
	 * sent as "30"; all other values pass through unchanged.
	 */
	public List<NameValuePair> QuestionAnswer(String boardId,String subjectId,String studentId,String chapterId
			,String diffLevel,String noOfQuestion,int timeAllotted,String key){
		params.add(new BasicNameValuePair("board_id", boardId));
		params.add(new BasicNameValuePair("subject_id", subjectId));
		params.add(new BasicNameValuePair("student_id", studentId));
		params.add(new BasicNameValuePair("chapter_id", chapterId));
		params.add(new BasicNameValuePair("diff_levels", diffLevel));
		params.add(new BasicNameValuePair("no_of_ques", noOfQuestion));
		params.add(new BasicNameValuePair("time_alloted", String.valueOf(timeAllotted)));
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		return params;
	}
	
	public List<NameValuePair> rateApp(String boardId,String subjectId,String key){
		params.add(new BasicNameValuePair("board_id", boardId));
		params.add(new BasicNameValuePair("subject_id", subjectId));
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		return params;
	}
	
	public List<NameValuePair> relatedApp(String boardId,String subjectId,String action){
		params.add(new BasicNameValuePair("board_id", boardId));
		params.add(new BasicNameValuePair("subject_id", subjectId));
		params.add(new BasicNameValuePair("action", action));
		return params;
	}
	
	public List<NameValuePair> contactUs(String action){
		params.add(new BasicNameValuePair("action", action));
		return params;
	}
	
	public List<NameValuePair> dashboard(String action){
		params.add(new BasicNameValuePair("action", action));
		return params;
	}
	
	/**
	 * Sends student_id bare, unlike addBoard, practiceTest and mobileNumberVerify, which nest it
	 * as Student[student_id].
	 */
	public List<NameValuePair> changePassword(String studentId,String oldPassword,String newPassword,String key){
		params.add(new BasicNameValuePair("student_id", studentId));
		params.add(new BasicNameValuePair("old_password", oldPassword));
		params.add(new BasicNameValuePair("new_password", newPassword));
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		return params;
	}
	
	/**
	 * Sends question_paper_id bare, while getPracticeTest nests the same id as
	 * Student[question_paper_id].
	 */
	public List<NameValuePair> liveTestQuestions(String paperId,String key){
		params.add(new BasicNameValuePair("question_paper_id", paperId));
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		return params;
	}
	
	public List<NameValuePair> serverDate(String key){
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		return params;
	}
	
	public List<NameValuePair> addBoard(String key,String boardId,String subjectId,String studentId){
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		params.add(new BasicNameValuePair("Student[board_id]", boardId));
		params.add(new BasicNameValuePair("Student[subject_id]", subjectId));
		params.add(new BasicNameValuePair("Student[student_id]", studentId));
		return params;
	}
	
	public List<NameValuePair> topRank(String key,String boardId){
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		params.add(new BasicNameValuePair("Student[board_id]", boardId));
		return params;
	}
	
	/**
	 * DownloadData uses this for regionWiseQuestion, mostPracticed, topPracticed,
	 * practiceByToppers and getPracticedQuestions; only the last passes a subject other than "90",
	 * taken from MostPracticedQuestion.subjectId.
	 */
	public List<NameValuePair> common(String key,String boardId,String subjectId){
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		params.add(new BasicNameValuePair("Student[board_id]", boardId));
		params.add(new BasicNameValuePair("Student[subject_id]", subjectId));
		return params;
	}
	
	public List<NameValuePair> practiceTest(String key,String boardId,String studentId){
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		params.add(new BasicNameValuePair("Student[board_id]", boardId));
		params.add(new BasicNameValuePair("Student[student_id]", studentId));
		return params;
	}
	
	public List<NameValuePair> getPracticeTest(String questionPaperId,String key){
		params.add(new BasicNameValuePair("Student[question_paper_id]", questionPaperId));
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		return params;
	}

	/**
	 * The action value is supplied by the caller; DownloadData passes verify_number along with
	 * resendcode and ascode taken from OTPVerification.
	 */
	public List<NameValuePair> mobileVerify(String emailId,String action,String resendCode,String ascode){
		params.add(new BasicNameValuePair("Student[email]", emailId));
		params.add(new BasicNameValuePair("action", action));
		params.add(new BasicNameValuePair("resendcode", resendCode));
		params.add(new BasicNameValuePair("ascode", ascode));
		return params;
	}
	
	/**
	 * The mobile number is the second argument but is added third, under newmobiletxt, after the
	 * email field.
	 */
	public List<NameValuePair> mobileNumberVerify(String studentId,String mobileNumber,String emailId,String key,String action){
		params.add(new BasicNameValuePair("Student[student_id]", studentId));
		params.add(new BasicNameValuePair("Student[email]", emailId));
		params.add(new BasicNameValuePair("newmobiletxt", mobileNumber));
		params.add(new BasicNameValuePair("Student[ws_key]", key));
		params.add(new BasicNameValuePair("action", action));
		return params;
	}

}
