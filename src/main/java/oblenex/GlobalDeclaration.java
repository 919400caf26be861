/*
 * Holds app-wide static values in one place: server addresses, request parameter names, fixed
 * board and subject ids, display strings, and mutable collections that screens share for the life
 * of the process. ChangePassword, for example, builds its request URL from commonLink. The
 * collections are plain static HashMaps, a LinkedHashMap and an ArrayList with no locking, so each
 * reader sees whatever another class last put there.
 */
package oblenex;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Class to declare the global variables
 */
@SuppressLint("UseSparseArrays")
public class GlobalDeclaration {
    /**
     * A complete endpoint used as it is, unlike commonLink, which is a base for path segments.
     */
    public static final String gcmServerUrl = "https://dev.testprep.example/boards/store_register";
    /**
     * Ends with a slash, so callers append a bare name; for example, commonLink +
     * "change_password" gives the base followed directly by change_password.
     */
    public static final String commonLink = "https://www.testprep.example/api/";
    /**
     * The Integer keys are boxed; the class-level SuppressLint stops lint from proposing
     * SparseArray for these maps.
     */
    public static HashMap<Integer, String> contactUs_Map = new HashMap<>();
    public static HashMap<Integer, String> dashboard_feature_Map = new HashMap<>();
    public static HashMap<Integer, String> dashboard_student_Map = new HashMap<>();
    public static HashMap<Integer, String> dashboard_faculty_Map = new HashMap<>();
    public static HashMap<Integer, String> dashboard_getSocial_Map = new HashMap<>();
    /**
     * Unlike the other Integer-keyed maps, this one stores Integer values.
     */
    public static HashMap<Integer, Integer> hashTimeUpCount = new HashMap<>();
    public static HashMap<Integer, String> chapterHashMap = new HashMap<>();
    public static HashMap<Integer, String> chapterGetTitleMap = new HashMap<>();
    public static HashMap<String, String> chapterTitleMap = new HashMap<>();
    public static ArrayList<Integer> questionCountArrayList = new ArrayList<>();
    public static HashMap<String, Integer> chapterIdMap = new HashMap<>();
    public static HashMap<Integer, Integer> testSummaryMap = new HashMap<>();
    public static HashMap<String, Integer> map = new HashMap<>();
    public static HashMap<Integer, String> tempQuestionMap = new HashMap<>();
    /**
     * The values are arrays, so one key carries several option strings; put stores the array
     * reference, so later changes to that array are visible through the map.
     */
    public static HashMap<Integer, String[]> tempOptionMap = new HashMap<>();
    public static HashMap<Integer, String> tempOptionImageOrNot = new HashMap<>();
    public static HashMap<Integer, String[]> tempCorrectOptionMap = new HashMap<>();
    /**
     * A LinkedHashMap keeps insertion order when iterated, which the plain HashMaps here do not
     * guarantee.
     */
    public static LinkedHashMap<Integer, String[]> practiceTestIds = new LinkedHashMap<>();
    public static final String appName = "CAT Quantitative Aptitude";
    public static final String packageName = "com.cat.quantitativeaptitude";
    public static final String senderId = "YOUR_GCM_SENDER_ID";
    public static final String mobileNumberVerify = "alert_page";
    public static final String subscribeText = "Do you want to subscribe to the CAT Exam? Please confirm your subscription.";
    public static final String ibpsQuestion = "CatQuestion";
    public static final String ibpsQuestionOption = "CatQuestionOption";
    public static final String question_paper_id = "question_paper_id";
    public static final String no_of_ques = "no_of_ques";
    public static final String diff_levels = "diff_levels";
    public static final String time_alloted = "time_alloted";
    public static final String chapter_id = "chapter_id";
    public static final String student_id = "student_id";
    public static final String topPracticed = "top_practised_questions";
    /**
     * Kept as a string rather than an int, like boardId below.
     */
    public static final String subjectId = "90";
    public static final String regionWiseQuestion = "region_wise_questions";
    public static final String boardId = "5";
    public static final String mostPracticed = "practised_questions";//Most practiced questions
    public static final String topRankers = "top_rankers";//Top rankers
    public static final String mostPracticedQuestion = "view_practised_questions";
    public static final String topPracticedQuestions = "viewquestions";
    /**
     * Names in the Student[...] form are keys distinct from the bare names: Sstudent_id is
     * Student[student_id], while student_id above is just student_id.
     */
    public static final String ws_key = "Student[ws_key]";//KEY
    public static final String verifyNumber = "verify_number";//CHECK VERIFY MOBILE NUMBER
    public static final String newmobiletxt = "newmobiletxt";//NEW MOBILE NUMBER
    public static final String resendcode = "resendcode";//Resend varification Code
    public static final String ascode = "ascode";//Code to verify mobile number
    public static final String email = "Student[email]";
    public static final String Sstudent_id = "Student[student_id]";
    public static final String Sboard_id = "Student[board_id]";
    public static final String Ssubject_id = "Student[subject_id]";
    public static final String password = "Student[password]";//Password
    public static final String new_password = "new_password";//New Password
    public static final String old_password = "old_password";//Old Password
    public static final String s_fname = "Student[s_fname]";
    public static final String mobileNumber = "Student[mobile]";
    public static final String imei = "Student[imei]";//Device id number
    public static final String sQuestion_paper_id = "Student[question_paper_id]";
    public static final String addBoard = "add_new_board";//Set Board Name
    public static final String action = "action";
    public static final String board_id = "board_id";
    public static final String subject_id = "subject_id";
    /**
     * The array reference is final, but its elements can still be reassigned; the entries are the
     * HTML entities for a non-breaking space, an ampersand and a less-than sign.
     */
    public static final String[] specialChar = {"&nbsp;", "&amp;", "&lt;"};
    /**
     * Not final, so unlike the constants above, these two names can be reassigned at runtime.
     */
    public static String practiceTestId = "practice_tests";
    public static String practiceTest = "practis_test_questions";
    /**
     * These start as empty strings rather than null, so string methods work on them before any
     * assignment.
     */
    public static String serverDate = "";
    public static String userEmailId = "";
    /**
     * Has no initializer, so it is null until assigned.
     */
    public static String dashboardKey;
}
