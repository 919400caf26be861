/*
 * Runs one web-service call off the main thread, then on the main thread acts on the reply
 * according to the service type given to the constructor. doInBackground posts each URL through
 * DownloadData and keeps the last reply, or a fixed error string in its place. onPostExecute
 * splits the reply JSON into msg and status with parsingResult and picks one branch by service
 * type. That branch writes shared preferences, fills static lists and maps read by other screens,
 * shows dialogs or toasts, and starts the next activity. Question-paper replies go to one of three
 * nested tasks, which parse options into GlobalDeclaration maps and copy them into temp.db tables
 * before the instructions screen opens. Map-point replies are written row by row into the location
 * table of myDatabase.db, using parsing state kept in fields, so each instance serves a single
 * execute call.
 */
package services;

import alertdialog.AlertDialog;
import alertdialog.CustomDialog;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.view.WindowManager;
import android.widget.Toast;

import solrinia.SolriNia;

import com.cat.quantitativeaptitude.DataObject;
import com.cat.quantitativeaptitude.HomeScreen;
import com.cat.quantitativeaptitude.Instructions;
import com.cat.quantitativeaptitude.LiveTestSchedule;
import com.cat.quantitativeaptitude.LoginActivity;
import com.cat.quantitativeaptitude.MobileNumberForOTP;
import com.cat.quantitativeaptitude.OTPVerification;
import com.cat.quantitativeaptitude.PracticeTest;
import com.cat.quantitativeaptitude.R;
import com.cat.quantitativeaptitude.Register;

import connectivity.MobileConnectivity;

import oblenex.GlobalDeclaration;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import menuitems.ContactUs;

import navigationitems.HeatMap;
import navigationitems.MostPracticedQuestion;
import navigationitems.PracticedByToppers;
import navigationitems.RegionWiseQuestions;
import navigationitems.TopRankers;
import navigationitems.ViewMostPracticedQuestion;
import navigationitems.ViewTopPracticedQuestion;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import relatedapps.RelatedApp;

import test.ResultFragment;
import test.SolutionPOJO;
import test.TestActivity;

import topactivity.KillTopActivity;

/**
 * The varargs parameter carries the URLs to post to, and the String result is either the raw
 * server reply or one of the markers "No Internet" and "server error" that onPostExecute checks
 * first.
 */
public class Synchronize extends AsyncTask<String, Void, String> {

    /**
     * returnData is set by doInBackground and is also the fallback return value of the two
     * question parsers. latitude and longitude hold the pair currently being read by
     * parsingMapsPoints.
     */
    String returnData, mServiceType, mTitle, mMessage, latitude, longitude, imageOrNot;
    /**
     * Scratch arrays refilled for each question by the parsers; a fresh array is allocated per
     * question so that every map entry keeps its own copy instead of all entries sharing one
     * array.
     */
    String[] optionArray, correctoption;
    /**
     * on and off form the two-state switch in parsingMapsPoints that alternates between reading a
     * latitude and a longitude; id numbers the location rows and keeps counting across all pairs
     * of one reply.
     */
    int on = 0, off = 0, id = 0;
    /**
     * Holds the comma-separated point pairs of a map reply by index; mapsDB compares its size with
     * the current row id to detect the last pair.
     */
    HashMap<Integer, String> hashMap;
    /**
     * Shared handles that createTable, mapsDB, fetchQuestionAndAnswer and questionAndOptions each
     * reopen and close themselves, so no method relies on another leaving them open.
     */
    SQLiteDatabase database;
    Cursor cursor;
    /**
     * Connectivity is sampled once, in the constructor, and both onPreExecute and doInBackground
     * trust that value rather than checking again.
     */
    boolean connect;
    Context mContext;
    SharedPreferences sharedPreference;
    SharedPreferences.Editor editor;
    CustomDialog dialog;
    ProgressDialog progressDialog;

    /**
     * Only stores its arguments and samples connectivity; nothing is sent until execute is called
     * with one or more URLs.
     */
    public Synchronize(Context context, String serviceType) {
        mContext = context;
        mServiceType = serviceType;
        connect = MobileConnectivity.CheckInternet(mContext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created even when offline, because every error path later calls cancel on
        // it; it is only shown when a connection was found.
        progressDialog = new ProgressDialog(mContext);
        if (connect) {
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected String doInBackground(String... params) {

        // When offline no request is made at all, and the "No Internet" marker is returned so
        // onPostExecute shows the connection toast.
        if (connect) {
            // Every URL is posted with the same service type, and each reply overwrites
            // returnData, so only the last URL's reply or error reaches onPostExecute. With no
            // URLs at all, returnData stays null.
            for (String url : params) {
                DownloadData data = new DownloadData(mContext);
                try {
                    // Failures are folded into two markers: file-not-found, protocol and JSON
                    // errors become "server error", while unknown host and other I/O errors become
                    // "No Internet". UnknownHostException must be caught before IOException, its
                    // superclass.
                    returnData = data.commonPostMethod(url, mServiceType);
                } catch (FileNotFoundException e) {
                    returnData = "server error";
                } catch (ClientProtocolException e) {
                    returnData = "server error";
                } catch (UnknownHostException e) {
                    returnData = "No Internet";
                } catch (IOException e) {
                    returnData = "No Internet";
                } catch (JSONException e) {
                    returnData = "server error";
                }
            }
        } else
            returnData = "No Internet";

        // Runs on the background thread; everything that touches views or starts activities is
        // left to onPostExecute.
        return returnData;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        String[] parseData;
        // These defaults survive when the reply cannot be split: parsingResult then returns null,
        // reading parseData[0] throws a NullPointerException that is swallowed, and every branch
        // expecting status "1" is skipped.
        String msg = "null", status = "0";
        JSONObject loginObject = null;

        try {
            // A null result, for example when execute got no URLs, makes this call throw; the
            // outer NullPointerException handler then only dismisses the dialog.
            if (!result.equals("No Internet")) {
                if (!result.equals("server error")) {
                    // For this service type the loading dialog stays up, because the QuestionSync
                    // task started later dismisses it in its constructor and shows its own.
                    if (mServiceType.equals("Question&Answer")) {
//Empty Block to Continue the progressDialog
                    } else {
                        progressDialog.cancel();
                    }
                    try {
                        // parsingResult already shows the server-down toast and dismisses the
                        // dialog when the reply is not the expected object, so every exception
                        // here is ignored and the defaults above apply.
                        parseData = parsingResult(result);
                        msg = parseData[0];
                        status = parseData[1];
                    } catch (ClientProtocolException e) {
                    } catch (SocketTimeoutException e) {
                    } catch (IOException e) {
                    } catch (NullPointerException e) {
                    } catch (Exception e) {
                    }

                    // This reply means the stored session is no longer accepted. It is checked
                    // before any service-specific branch, so every service type except
                    // mobileNumberVerify falls back to the login screen.
                    if (msg.equals("Not valid user") && status.equals("0")) {
                        // When verifying a mobile number, the same reply instead opens the OTP
                        // dialog, after setting OTPVerification.showDialog to "otp".
                        if (mServiceType.equals("mobileNumberVerify")) {
                            OTPVerification otpVerification = new OTPVerification(mContext);
                            OTPVerification.showDialog = "otp";
                            otpVerification.show();
                            otpVerification.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        } else {
                            // Clearing the "session" value before going to LoginActivity stops a
                            // later launch from treating the user as logged in.
                            sharedPreference = mContext.getSharedPreferences("Session", Context.MODE_PRIVATE);
                            editor = sharedPreference.edit();
                            editor.putString("session", "");
                            editor.commit();
                            Toast.makeText(mContext, "Please login", Toast.LENGTH_LONG).show();
                            KillTopActivity.open(mContext, LoginActivity.class);
                        }
                    } else if (mServiceType.equals("login")) {
                        // All login details go into the same preference file; the final commit
                        // after the branch chain writes whatever was put, including StudentId and
                        // student_mail even when a later branch fails.
                        sharedPreference = mContext.getSharedPreferences("entranzzLogin", Context.MODE_PRIVATE);
                        editor = sharedPreference.edit();

                        try {
                            // On login, msg is itself a JSON object; its err_msg field replaces
                            // msg so the comparisons below test the server's text. If msg is not
                            // JSON, msg keeps its raw value and loginObject stays null.
                            loginObject = new JSONObject(msg);
                            editor.putString("StudentId", loginObject.getString("student_id"));
                            editor.putString("student_mail", LoginActivity.getEmailId);
                            msg = loginObject.getString("err_msg");
                        } catch (JSONException e) {
                        }

                        // Status codes seen here: "0" with a text for the failure cases, "2"
                        // meaning the mobile number still needs OTP, and "1" meaning a full login.
                        if (status.equals("0") && msg.equals("Email or password that you entered is incorrect"))
                            Toast.makeText(mContext, "Email or password that you entered is incorrect", Toast.LENGTH_LONG).show();
                        else if (msg.equals("Exam is not subscribed") && status.equals("0")) {
                            try {
                                // ws_key is stored before the subscription prompt, and the prompt
                                // is an AlertDialog tagged "addBoard", whose reply is handled by
                                // the addBoard branch further down.
                                editor.putString("ws_key", loginObject.getString("ws_key"));
                            } catch (JSONException e) {

                            }
                            AlertDialog d = new AlertDialog(mContext);
                            d.text("Subscription", "Do you want to subscribe to the CAT Exam? Please confirm your subscription.", "addBoard");
                            d.show();
                        } else if (status.equals("2") && !(msg.equals(""))) {
                            // Status "2" commits the ids right away, before opening
                            // MobileNumberForOTP, so that dialog can read them from preferences.
                            try {
                                editor.putString("StudentId", loginObject.getString("student_id"));
                                editor.putString("ws_key", loginObject.getString("ws_key"));
                                editor.commit();
                                new MobileNumberForOTP(mContext).show();
                            } catch (JSONException e) {
                            }
                        } else if (status.equals("1") && !(msg.equals(""))) {
                            // "userEmail" set to "valid" marks a completed login in the
                            // entranzzLogin preferences; the name and key are committed before the
                            // session file is switched.
                            editor.putString("userEmail", "valid");
                            try {
                                editor.putString("full_name", loginObject.getString("student_name"));
                                editor.putString("ws_key", loginObject.getString("ws_key"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            editor.commit();
                            // A second preference file, "Session", records that the home screen is
                            // the current session state, together with the logout source.
                            sharedPreference = mContext.getSharedPreferences("Session", Context.MODE_PRIVATE);
                            editor = sharedPreference.edit();
                            editor.putString("session", "home");
                            editor.putString("logoutIs", "entranzz");
                            editor.commit();

                            // KillTopActivity.open is given the target class and is called here,
                            // and after logout, in place of a plain startActivity.
                            KillTopActivity.open(mContext, HomeScreen.class);
                        } else if (msg.equals("Mobile Number Not verified") && status.equals("0")) {
                            OTPVerification otpVerification = new OTPVerification(mContext);
                            OTPVerification.showDialog = "otp";
                            otpVerification.show();
                            otpVerification.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                        // Commits for every login outcome, including the incorrect-password and
                        // not-verified cases, where only the ids written above are pending.
                        editor.commit();
                    } else if (mServiceType.equals("addBoard")) {
                        // Only a successful subscription is reported; any other reply to addBoard
                        // shows nothing.
                        if (!(msg.equals("")) && status.equals("1")) {
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                            builder.setTitle("Success");
                            builder.setMessage("Thank you! Your subscription has been confirmed, Please login.");
                            builder.setPositiveButton("OK", null);
                            builder.show();
                        }
                    } else if (mServiceType.equals("emailValidationForRegister")) {
                        // A free email starts a second Synchronize of type "register", so
                        // registration only ever runs after this check; a taken email (status "1")
                        // only shows a toast.
                        if (msg.equals("Email is not exist") && status.equals("0"))
                            new Synchronize(mContext, "register").execute("https://www.exam-portal.example/api/student_registration");
                        else if (status.equals("1"))
                            Toast.makeText(mContext, "This email id is already registered with us", Toast.LENGTH_LONG).show();
                    } else if (mServiceType.equals("emailValidationForForgot")) {
                        // The check works the other way round from registration: the reset request
                        // is sent only when the email does exist, that is when status is "1".
                        if (msg.equals("Email is not exist") && status.equals("0"))
                            Toast.makeText(mContext, "Email id is not registered with us", Toast.LENGTH_LONG).show();
                        else if (status.equals("1"))
                            new Synchronize(mContext, "forgotPassword").execute("https://www.exam-portal.example/api/forgot_password");
                    } else if (mServiceType.equals("register")) {

                        // Two success texts lead to different flows: email activation shows a
                        // dialog, while a reply saying a code was sent to the mobile switches to
                        // OTP entry.
                        if (status.equals("1") && msg.equals("Registration done successfully.")) {
                            sharedPreference = mContext.getSharedPreferences("entranzzLogin", Context.MODE_PRIVATE);
                            editor = sharedPreference.edit();
                            editor.putString("student_mail", Register.getEmailId);
                            editor.commit();
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                            builder.setTitle("Success");
                            builder.setMessage("To complete the process please check your email. Within the email you will find a link which you must click in order to activate your account");
                            builder.setPositiveButton("OK", null);
                            builder.show();
                            builder.setCancelable(false);
                        } else if (msg.equals("Registration done successfully. And Verification code is sent to your mobile") && status.equals("1")) {
                            // Marking "verified" as "otp" in otpVerify tells the verification
                            // dialog that this is a fresh registration waiting for a code; the
                            // dialog cannot be cancelled so the user must finish or leave.
                            sharedPreference = mContext.getSharedPreferences("otpVerify", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreference.edit();
                            edit.putString("verified", "otp");
                            edit.commit();
                            OTPVerification otp = new OTPVerification(mContext);
                            otp.show();
                            otp.setCancelable(false);
                            otp.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        } else if (msg.equals("Mobile number Already Registered"))
                            Toast.makeText(mContext, "Mobile number already registered", Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(mContext, "Registration is unsuccessfull, please try again", Toast.LENGTH_LONG).show();

                    } else if (mServiceType.equals("forgotPassword")) {

                        if (status.equals("1") && msg.equals("Please check your mail for password details")) {

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                            builder.setTitle("Success");
                            builder.setMessage("Password is successfully sent to your email");
                            builder.setPositiveButton("OK", null);
                            builder.show();
                            builder.setCancelable(false);
                        } else
                            Toast.makeText(mContext, "Email Id is incorrect", Toast.LENGTH_LONG).show();
                    }

                    /*************************************************************************************************************************/
                    // Maps
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("geoLocation")) {

                        // A map reply with points first makes sure the table exists, then stores a
                        // fixed first row, then parses the points into later rows.
                        if (!(msg.equals("")) && status.equals("1")) {

                            createTable();

                            // Insert first row ---> 1 and 0.0 and 0.0
                            try {
                                // Row '1' is inserted with zero coordinates. If it already exists
                                // from an earlier reply, the primary-key conflict throws and is
                                // swallowed, leaving that row as it was.
                                database = mContext.openOrCreateDatabase("myDatabase.db", Context.MODE_PRIVATE, null);
                                database.execSQL("INSERT INTO location VALUES('1' , '0.0' , '0.0');");
                                database.close();
                            } catch (Exception e) {
                            }
                            // msg is the point list, parsed pair by pair into location rows; see
                            // parsingMapsPoints for the format.
                            parsingMapsPoints(msg);
                        } else {
                            Toast.makeText(mContext, "No current test takers", Toast.LENGTH_LONG).show();
                            // With no points, the heat-map thread is interrupted, which is the
                            // only signal this class gives that nothing will be drawn.
                            HeatMap.thread.interrupt();
                        }
                    }

                    /*************************************************************************************************************************/
                    // Related Apps
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("relatedApp")) {
                        // The reply is an array whose first element lists board names and whose
                        // other elements hold nested arrays of "name|target" strings.
                        if (!(msg.equals("")) && status.equals("1")) {

                            try {
                                JSONArray mainArray = new JSONArray(msg);

                                for (int i = 0; i < mainArray.length(); i++) {
                                    String getMainArray = mainArray.getString(i);
                                    // Element 0 fills appBoardNameMap by position, e.g. ["A","B"]
                                    // gives 0→"A" and 1→"B".
                                    if (i == 0) {

                                        JSONArray subjectsArray = new JSONArray(getMainArray);

                                        for (int j = 0; j < subjectsArray.length(); j++) {
                                            String getSubjectsArray = subjectsArray.getString(j);
                                            RelatedApp.appBoardNameMap.put(j, getSubjectsArray);
                                        }
                                    } else {

                                        // Every later element writes appSubjectNameMap and
                                        // appLinkMap under keys counted from 0, so a second such
                                        // element would overwrite the first one's keys.
                                        JSONArray linksArray = new JSONArray(getMainArray);

                                        for (int k = 0; k < linksArray.length(); k++) {
                                            String getPlayStoreLinksArray = linksArray.getString(k);

                                            JSONArray innerArray = new JSONArray(getPlayStoreLinksArray);
                                            String[] strSubjectArray = new String[innerArray.length()];
                                            String[] strLinkArray = new String[innerArray.length()];

                                            for (int l = 0; l < innerArray.length(); l++) {
                                                String str = innerArray.getString(l).toString();
                                                // Each entry is split at the pipe, e.g.
                                                // "Maths|target" gives subject "Maths" and link
                                                // "target"; an entry with no pipe throws, and the
                                                // catch below then skips opening the screen.
                                                String[] subjectAndLink = str.split("\\|");
                                                strSubjectArray[l] = subjectAndLink[0];
                                                strLinkArray[l] = subjectAndLink[1];
                                            }
                                            RelatedApp.appSubjectNameMap.put(k, strSubjectArray);
                                            RelatedApp.appLinkMap.put(k, strLinkArray);
                                        }
                                    }
                                }
                                // The screen is opened only after all three static maps are
                                // filled, since RelatedApp reads them from there.
                                Intent relatedApp = new Intent(mContext, RelatedApp.class);
                                mContext.startActivity(relatedApp);
                            } catch (Exception e) {
                            }
                        }
                    }
                    /*************************************************************************************************************************/
                    // Contact US
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("contactUs")) {

                        if (!(msg.equals("")) && status.equals("1")) {

                            // The contact text arrives as one pipe-separated string; "a|b|c" is
                            // stored as 0→"a", 1→"b", 2→"c" in GlobalDeclaration.contactUs_Map
                            // before ContactUs opens.
                            String[] str = msg.split("\\|");
                            int count = 0;
                            for (String separated : str) {
                                GlobalDeclaration.contactUs_Map.put(count, separated);
                                count++;
                            }
                            Intent contactUs = new Intent(mContext, ContactUs.class);
                            mContext.startActivity(contactUs);
                        }
                    }

                    // Change Password
                    else if (mServiceType.equals("changePassword")) {
                        // Success needs a non-empty msg and status "1"; any status "0" shows the
                        // mismatch toast whatever its text.
                        if (!(msg.equals("")) && status.equals("1")) {

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                            builder.setTitle("Success");
                            builder.setMessage("Password is successfully changed.");
                            builder.setPositiveButton("OK", null);
                            builder.show();
                            builder.setCancelable(false);
                        } else if (msg.equals("Current password did not match. Please, try again") || status.equals("0")) {
                            Toast.makeText(mContext, "Current password did not match. Please, try again.", Toast.LENGTH_LONG).show();
                        }
                    }

                    /*************************************************************************************************************************/
                    // Top Rankers
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("topRankers")) {
                        // msg is an object whose "top_rankers" field is an array of objects, each
                        // wrapping the student data under "QuestionAnswerStudent".
                        if (!(msg.equals("")) && status.equals("1")) {
                            try {
                                // msg is reused to hold each nested JSON text in turn, so after
                                // this block it no longer holds the original reply.
                                JSONObject jobject = new JSONObject(msg);
                                msg = jobject.getString("top_rankers");

                                JSONArray jArray = new JSONArray(msg);

                                // An empty ranker array shows "No Records" and leaves
                                // TopRankers.arraylist as it was, instead of opening an empty
                                // screen.
                                if (!(jArray.length() == 0)) {
                                    TopRankers.arraylist = new ArrayList<>();

                                    for (int i = 0; i < jArray.length(); i++) {
                                        msg = jArray.getString(i);
                                        JSONObject jobject1 = new JSONObject(msg);

                                        // Second Header
                                        msg = jobject1.getString("QuestionAnswerStudent");
                                        JSONObject jobject2 = new JSONObject(msg);

                                        DataObject pack = new DataObject();

                                        msg = jobject2.getString("student_name");
                                        pack.setName("Name: " + msg);

                                        msg = jobject2.getString("paper_code");
                                        pack.setPaperCode("Paper Id: " + msg);

                                        // Total_marks Header
                                        msg = jobject2.getString("totalmarks");
                                        pack.setRank("Marks: " + msg);
                                        // Rankers whose mark text contains a minus sign, such as
                                        // "-2", are left out of the list; an entry of "45" keeps
                                        // its image and paper id and is added.
                                        if (!msg.contains("-")) {

                                            msg = jobject2.getString("student_image");
                                            pack.setStudentImage(msg);

                                            msg = jobject2.getString("question_paper_id");
                                            pack.setPaperId(msg);

                                            TopRankers.arraylist.add(pack);
                                        }
                                    }
                                    // The list is replaced before the activity starts, so
                                    // TopRankers always sees only this reply's entries.
                                    Intent topRank = new Intent(mContext, TopRankers.class);
                                    mContext.startActivity(topRank);
                                } else
                                    Toast.makeText(mContext, "No Records", Toast.LENGTH_SHORT).show();

                            } catch (JSONException e) {
                            }
                        }
                    }

                    /*************************************************************************************************************************/
                    // Region Wise Question
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("regionWiseQuestion")) {

                        if (!(msg.equals("")) && status.equals("1")) {

                            try {
                                // The reply nests three levels: regions, each with a "key" array
                                // of cities, each city with a "subject" array of titles and
                                // question counts.
                                JSONArray jArray = new JSONArray(msg);
                                RegionWiseQuestions.arraylist = new ArrayList<>();

                                for (int i = 0; i < jArray.length(); i++) {
                                    msg = jArray.getString(i);
                                    JSONObject jobject = new JSONObject(msg);

                                    msg = jobject.getString("key");
                                    JSONArray innerArray = new JSONArray(msg);

                                    for (int j = 0; j < innerArray.length(); j++) {

                                        String innerStr = innerArray.getString(j);
                                        JSONObject innerObject = new JSONObject(innerStr);

                                        innerStr = innerObject.getString("subject");
                                        JSONArray jArraySubject = new JSONArray(innerStr);

                                        String cityName = new String();
                                        String subjectName = new String();
                                        String NoOfQues;

                                        // One DataObject is made per subject, each repeating its
                                        // city name, so a city with three subjects gives three
                                        // rows in the flat list.
                                        for (int k = 0; k < jArraySubject.length(); k++) {
                                            DataObject pack = new DataObject();
                                            cityName = innerObject.getString("city_name");
                                            pack.setCityName(cityName);

                                            String subjectStr = jArraySubject.getString(k);
                                            JSONObject jobjectSubject = new JSONObject(subjectStr);

                                            subjectName = jobjectSubject.getString("title");
                                            NoOfQues = jobjectSubject.getString("no_of_ques");
                                            pack.setSubjectName(subjectName);
                                            pack.setNoOfQuestion(NoOfQues);
                                            RegionWiseQuestions.arraylist.add(pack);
                                        }
                                    }
                                }
                                Intent regionWise = new Intent(mContext, RegionWiseQuestions.class);
                                mContext.startActivity(regionWise);
                            } catch (JSONException e) {
                            }
                        }
                    }

                    /*************************************************************************************************************************/
                    // Most-Practiced Question
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("mostPracticed")) {

                        if (!(msg.equals("")) && status.equals("1")) {

                            try {
                                // Both "subjects" and "sub_count" are objects keyed by id, and
                                // only the entry under key "90" is read from each.
                                JSONObject jobject = new JSONObject(msg);
                                String subject = jobject.getString("subjects");

                                String subjectCount = jobject.getString("sub_count");

                                JSONObject jobject1 = new JSONObject(subject);
                                String reasoning = jobject1.getString("90");

                                JSONObject jobject2 = new JSONObject(subjectCount);
                                String reasoningQues = jobject2.getString("90");

                                // The two values are handed over through a static array: index 0
                                // is the subject text, index 1 the count.
                                MostPracticedQuestion.strArray = new String[]{reasoning, reasoningQues};

                                Intent mostPracticed = new Intent(mContext, MostPracticedQuestion.class);
                                mContext.startActivity(mostPracticed);
                            } catch (JSONException e) {
                            }
                        }
                    }
                    /*************************************************************************************************************************/
                    // Get Practice Questions
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("getPracticedQuestions")) {

                        // Only the question texts are kept here; the options of the reply are not
                        // read.
                        if (!(msg.equals("")) && status.equals("1")) {
                            try {
                                // tempQuestionMap is cleared first, because practiceTest walks it
                                // from key 0 up to its size and would otherwise include questions
                                // from an earlier reply.
                                JSONArray jArray = new JSONArray(msg);
                                GlobalDeclaration.tempQuestionMap.clear();

                                for (int i = 0; i < jArray.length(); i++) {
                                    // These scratch arrays are reset per question but are not
                                    // filled or stored in this branch.
                                    optionArray = new String[5];
                                    correctoption = new String[1];

                                    String questionData = jArray.getString(i);
                                    JSONObject jObject = new JSONObject(questionData);

                                    String questionStr = jObject.getString("CatQuestion");

                                    JSONObject jObject1 = new JSONObject(questionStr);
                                    questionStr = jObject1.getString("question");

                                    // Keys run from 0 without gaps, which practiceTest's index
                                    // loop requires.
                                    GlobalDeclaration.tempQuestionMap.put(i, questionStr);
                                }
                                practiceTest();
                            } catch (JSONException e) {
                            }
                        }
                    }

                    /*************************************************************************************************************************/
                    // Top-Practiced Question
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("topPracticed")) {

                        if (!(msg.equals("")) && status.equals("1")) {

                            try {

                                // The same key "90" is read from three sibling objects, and the
                                // results are passed as subject, questions practiced and count, in
                                // that order.
                                JSONObject jObject = new JSONObject(msg);

                                // Reasoning Questions
                                String questionPracticed = jObject.getString("questions_practiced");
                                JSONObject innerObject = new JSONObject(questionPracticed);
                                questionPracticed = innerObject.getString("90");

                                // Reasoning Subject
                                String subject = jObject.getString("subjects");
                                JSONObject innerObject1 = new JSONObject(subject);
                                subject = innerObject1.getString("90");

                                // Reasoning No of Questions
                                String sub_count = jObject.getString("sub_count");
                                JSONObject innerObject2 = new JSONObject(sub_count);
                                sub_count = innerObject2.getString("90");

                                PracticedByToppers.strArray = new String[]{subject, questionPracticed, sub_count};
                                Intent topPracticed = new Intent(mContext, PracticedByToppers.class);
                                mContext.startActivity(topPracticed);
                            } catch (JSONException e) {
                            }
                        }
                    }

                    /*************************************************************************************************************************/
                    // Practice By Toppers
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("practiceByToppers")) {
                        if (!(msg.equals("")) && status.equals("1")) {

                            try {
                                // Each question entry becomes a SolutionPOJO labelled from 1, e.g.
                                // the third entry gets "Q. 3".
                                JSONObject jObject = new JSONObject(msg);

                                String questionAndOptions = jObject.getString("stu_practised_questions");

                                ViewTopPracticedQuestion.arraylist = new ArrayList<>();
                                JSONArray jArray = new JSONArray(questionAndOptions);

                                for (int i = 0; i < jArray.length(); i++) {
                                    String question = jArray.getString(i);
                                    JSONObject jObject1 = new JSONObject(question);
                                    question = jObject1.getString("question");

                                    String option = jObject1.getString("option");

                                    SolutionPOJO pack = new SolutionPOJO();
                                    pack.setSkippedCount("Q. " + String.valueOf(i + 1));
                                    pack.setTopPracticeQuestion(question);
                                    pack.setTopPracticeOption(option);
                                    ViewTopPracticedQuestion.arraylist.add(pack);
                                }

                                Intent topPracticed = new Intent(mContext, ViewTopPracticedQuestion.class);
                                mContext.startActivity(topPracticed);
                            } catch (Exception e) {
                            }
                        }
                    }

                    /*************************************************************************************************************************/
                    // Mobile Number Verification
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("mobileVerification")) {
                        // The otpVerify file holds the "resend" flag and the "verified" state
                        // shared with the OTP dialog.
                        sharedPreference = mContext.getSharedPreferences("otpVerify", Context.MODE_PRIVATE);
                        String getResend = sharedPreference.getString("resend", "");

                        editor = sharedPreference.edit();

                        // A code-sent reply records "resend" as "1" the first time only, so the
                        // flag shows that at least one code has gone out.
                        if (msg.equals("Verification code is sent to your mobile") && status.equals("1")) {
                            Toast.makeText(mContext, "Verification code is sent to your mobile", Toast.LENGTH_SHORT).show();
                            if (getResend.equals(""))
                                editor.putString("resend", "1");

                            editor.commit();

                        } else if (msg.equals("Invalid SMS Code") && status.equals("0"))
                            Toast.makeText(mContext, "Please check your verification code", Toast.LENGTH_SHORT).show();
                        else if (!msg.equals("") && status.equals("1")) {
                            // Any other non-empty status "1" reply is the verified student record,
                            // a JSON object with id, name and key.
                            try {
                                JSONObject jObject = new JSONObject(msg);
                                editor.putString("verified", "verified");
                                editor.commit();

                                sharedPreference = mContext.getSharedPreferences("entranzzLogin", Context.MODE_PRIVATE);
                                editor = sharedPreference.edit();
                                editor.putString("StudentId", jObject.getString("student_id"));
                                editor.putString("full_name", jObject.getString("student_name"));
                                editor.putString("userEmail", "valid");
                                // The email comes from GlobalDeclaration.userEmailId, not from the
                                // reply, so that field must be set before this request.
                                editor.putString("student_mail", GlobalDeclaration.userEmailId);
                                try {
                                    editor.putString("ws_key", jObject.getString("ws_key"));
                                } catch (JSONException e) {
                                }
                                editor.commit();
                                // The session is set to home just as in a normal login, so the
                                // verified user goes straight to HomeScreen without signing in
                                // again.
                                sharedPreference = mContext.getSharedPreferences("Session", Context.MODE_PRIVATE);
                                editor = sharedPreference.edit();
                                editor.putString("session", "home");
                                editor.commit();

                                KillTopActivity.open(mContext, HomeScreen.class);
                            } catch (Exception e) {
                            }
                        }
                    } else if (mServiceType.equals("mobileNumberVerify")) {

                        // Unlike mobileVerification, this request only asks for a code; a sent
                        // code opens the OTP dialog and a taken number shows a toast.
                        if (status.equals("1") && msg.equals("Verification code is sent to your mobile")) {
                            OTPVerification otp = new OTPVerification(mContext);
                            otp.show();
                            otp.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        } else if (status.equals("0") && msg.equals("Mobile number Already Registered")) {
                            Toast.makeText(mContext, "Mobile number already registered", Toast.LENGTH_LONG).show();
                        }
                    }

                    /*************************************************************************************************************************/
                    // Get Chapters
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("chapters")) {

                        // Each chapter fills four shared structures at the same index i, so
                        // position i means the same chapter in all of them.
                        if (!msg.equals("") && status.equals("1")) {
                            try {
                                JSONArray jArray = new JSONArray(msg);
                                // The display array is sized to the reply, but the
                                // GlobalDeclaration maps and list are only added to, never cleared
                                // here.
                                SolriNia.array = new String[jArray.length()];

                                String data, getChapter, getChapTitle, getNoOfQuestion;

                                for (int i = 0; i < jArray.length(); i++) {
                                    data = jArray.getString(i);
                                    JSONObject objectData = new JSONObject(data);

                                    getChapter = objectData.getString("chapter_id");
                                    getChapTitle = objectData.getString("chap_title");
                                    getNoOfQuestion = objectData.getString("no_of_ques");

                                    // Builds the label from title and count, e.g. title "Algebra"
                                    // with "12" questions gives "Algebra ( 12 ) ".
                                    SolriNia.array[i] = getChapTitle + " ( " + getNoOfQuestion + " ) ";
                                    GlobalDeclaration.chapterHashMap.put(i, getChapter);
                                    GlobalDeclaration.chapterGetTitleMap.put(i, getChapTitle);
                                    // A count that is not a whole number throws
                                    // NumberFormatException; the broad catch below then skips
                                    // opening the chapter screen.
                                    GlobalDeclaration.questionCountArrayList.add(i, Integer.parseInt(getNoOfQuestion));
                                }

                                Intent chapter = new Intent(mContext, SolriNia.class);
                                mContext.startActivity(chapter);
                            } catch (Exception e) {
                            }
                        }
                    }

                    /*************************************************************************************************************************/
                    // Fetch test or Question and Answer
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("Question&Answer")) {

                        if (!msg.equals("") && status.equals("1")) {

                            // From HONEYCOMB on, execute() queues tasks on one serial executor, so
                            // the thread pool is used to let the nested task start without waiting
                            // behind other queued tasks.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                QuestionSync sync = new QuestionSync(msg);
                                sync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                QuestionSync sync = new QuestionSync(msg);
                                sync.execute();
                            }
                        }
                    }

                    /*************************************************************************************************************************/
                    // Practice Test
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("practiceTest") && !msg.equals("") && status.equals("1")) {
                        // This branch's condition already demands status "1" and a non-empty msg,
                        // so a failed reply falls through the else-if chain and nothing happens.
                        try {
                            JSONArray jArray = new JSONArray(msg);

                            for (int i = 0; i < jArray.length(); i++) {
                                String pTestStr = jArray.getString(i);
                                JSONObject jobject = new JSONObject(pTestStr);

                                pTestStr = jobject.getString("QuestionPaper");
                                JSONObject jobject1 = new JSONObject(pTestStr);
                                // Each paper is stored as five display strings: raw id first, then
                                // code, question count, marks and time, e.g. "Total Time : 60
                                // mins".
                                GlobalDeclaration.practiceTestIds.put(i, new String[]{jobject1.getString("id"), "Paper Code - " + jobject1.getString("paper_code"), "Total Questions : " + jobject1.getString("total_questions"), "Total Marks : " + jobject1.getString("marks"), "Total Time : " + jobject1.getString("time_allotted") + " mins"});
                            }
                            Intent practiceTest = new Intent(mContext, PracticeTest.class);
                            mContext.startActivity(practiceTest);
                        } catch (JSONException e) {
                        }
                    }

                    /*************************************************************************************************************************/
                    // Get Practice Questions
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("getPracticeTest")) {

                        if (!(msg.equals("")) && status.equals("1")) {

                            // Same executor choice as the Question&Answer branch; here the
                            // PracticeQuestions task parses the paper.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                PracticeQuestions sync = new PracticeQuestions(msg);
                                sync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                PracticeQuestions sync = new PracticeQuestions(msg);
                                sync.execute();
                            }
                        }
                    }

                    /*************************************************************************************************************************/
                    // Get live test schedule
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("liveTestSchedule")) {
                        // The arrays are sized to the reply and filled in order, so index i
                        // describes the same test in all five arrays.
                        if (!(msg.equals("")) && status.equals("1")) {
                            try {

                                JSONArray liveTestArray = new JSONArray(msg);
                                // size is reused as a countdown from the array length, so it
                                // equals 1 exactly on the last pass, and count is then set to 1
                                // whenever the array is not empty.
                                int size = liveTestArray.length();
                                LiveTestSchedule.paperCode = new String[size];
                                LiveTestSchedule.paperId = new String[size];
                                LiveTestSchedule.testDate = new String[size];
                                LiveTestSchedule.title = new String[size];
                                LiveTestSchedule.timeAllotted = new String[size];

                                for (int i = 0; i < liveTestArray.length(); i++) {
                                    String arrayPosition = liveTestArray.getString(i);
                                    JSONObject separateObject = new JSONObject(arrayPosition);
                                    String objectDetails = separateObject.getString("qp");
                                    JSONObject innerObject = new JSONObject(objectDetails);

                                    LiveTestSchedule.paperId[i] = innerObject.getString("id");
                                    LiveTestSchedule.testDate[i] = innerObject.getString("test_date");
                                    LiveTestSchedule.title[i] = innerObject.getString("title");
                                    // serverDate is a single value, so the last test's entry is
                                    // the one that remains.
                                    LiveTestSchedule.serverDate = innerObject.getString("server_date");
                                    LiveTestSchedule.timeAllotted[i] = innerObject.getString("time_allotted");

                                    if (size == 1)
                                        LiveTestSchedule.count = 1;
                                    size--;
                                }
                                Intent liveTest = new Intent(mContext, LiveTestSchedule.class);
                                mContext.startActivity(liveTest);
                            } catch (Exception e) {
                            }
                        } else {

                            Toast.makeText(mContext, "No live test scheduled", Toast.LENGTH_LONG).show();
                            // Removes pending posts of DownloadData.myRunnable from
                            // DownloadData.mainHandler, so that runnable does not run again after
                            // an empty schedule.
                            DownloadData.mainHandler.removeCallbacks(DownloadData.myRunnable);
                        }
                    }

                    /*************************************************************************************************************************/
                    // Get live test questions and options
                    /*************************************************************************************************************************/
                    else if (mServiceType.equals("liveTestQuestions") && !(msg.equals("")) && status.equals("1")) {

                        // Live questions are parsed by liveTestQuestionSync, which dismisses this
                        // task's dialog and shows its own.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            liveTestQuestionSync sync = new liveTestQuestionSync(msg);
                            sync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            liveTestQuestionSync sync = new liveTestQuestionSync(msg);
                            sync.execute();
                        }
                    }
                } else {
                    // Covers the "server error" marker from doInBackground.
                    progressDialog.cancel();
                    Toast.makeText(mContext, "Server is down, please try later", Toast.LENGTH_LONG).show();
                }
            } else {
                // Covers the "No Internet" marker, returned both when offline at construction and
                // when the request hit a host or I/O error.
                progressDialog.cancel();
                Toast.makeText(mContext, "An internet connection is required, check wireless settings", Toast.LENGTH_LONG).show();
            }

        } catch (NullPointerException e) {
            // A null result lands here; only the dialog is dismissed, with no toast.
            progressDialog.cancel();
        }
    }

    /*---------------------------------------------------------------------------------------- */
    /* ************  Web Services Return Values Splitting  ************************************* */
    /*---------------------------------------------------------------------------------------- */
    private String[] parsingResult(String result) throws ClientProtocolException, IOException {

        // Every service reply is expected to be an object with string fields "msg" and "status";
        // this returns them as {msg, status}, or null when the reply does not have that shape.
        JSONObject jObject;
        String[] arr = null;
        try {
            jObject = new JSONObject(result);
            String msg = jObject.getString("msg");
            String status = jObject.getString("status");

            // The array is only created after both fields are read, so a missing field leaves arr
            // null for the caller.
            arr = new String[2];
            arr[0] = msg;
            arr[1] = status;
        } catch (JSONException e) {
            // The dialog may not be showing, for example for the Question&Answer type, so cancel
            // is wrapped to keep the error toast from being skipped.
            try {
                progressDialog.cancel();
            } catch (Exception e1) {
            }
            Toast.makeText(mContext, "Server is down, please try later", Toast.LENGTH_LONG).show();
        } catch (NullPointerException e) {
            try {
                progressDialog.cancel();
            } catch (Exception e1) {
            }
            Toast.makeText(mContext, "Server is down, please try later", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            try {
                progressDialog.cancel();
            } catch (Exception e1) {
            }
            Toast.makeText(mContext, "Server is down, please try later", Toast.LENGTH_LONG).show();
        }
        // Returns null on any failure, and onPostExecute relies on the NullPointerException from
        // reading the array to skip its branches.
        return arr;
    }

    /*-------------------------------------------------------------------------------------------------*/
    /**********************  Map points **********************************************************/
    /*-------------------------------------------------------------------------------------------------*/
    private void parsingMapsPoints(String points) {
        // Parses a flat object of quoted latitude and longitude pairs into location rows by way of
        // mapsDB, advancing the id field for each pair.
        try {
            hashMap = new HashMap<>();
            // Drops the first and last characters, the braces, e.g. {"12.5":"77.1","13.0":"78.2"}
            // becomes "12.5":"77.1","13.0":"78.2".
            String braceRemove = points.subSequence(1, points.length() - 1).toString();
            // Splitting on commas gives one "lat":"lon" text per pair; indexes 0,1,… in hashMap
            // keep the reply's order.
            String[] arrComma = braceRemove.split(",");
            int hashKey = 0;
            for (String comma : arrComma) {
                hashMap.put(hashKey, comma);
                hashKey++;
            }

            // Each pair is split on the colon into a quoted latitude and a quoted longitude, read
            // alternately by the on/off switch.
            for (int j = 0; j < hashMap.size(); j++) {
                String separated = hashMap.get(j);
                int latLength = 0;
                String[] arrColon = separated.split(":");
                for (String a : arrColon) {
                    // on == 0 means a latitude is expected. id is advanced here, so the first pair
                    // gets id 1, which already exists as the fixed first row and is updated rather
                    // than inserted.
                    if (on == 0) {
                        String.valueOf(id++);
                        latitude = a;
                        latLength = latitude.length();
                        on = 1;
                        off = 1;
                    } else if (off == 1) {
                        // The longitude completes the pair; on is reset to 0 so the next piece is
                        // read as a latitude again.
                        longitude = a;
                        int lonLength = longitude.length();
                        on = 0;
                        off = 1;
                        // Quotes are cut from both ends, so "12.5" and "77.1" are stored as 12.5
                        // and 77.1 with the current id; the second pair in the example gets id 2.
                        mapsDB(String.valueOf(id), String.valueOf(latitude.subSequence(1, latLength - 1)), String.valueOf(longitude.substring(1, lonLength - 1)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for practice papers: onPreExecute swaps the outer dialog for its own, doInBackground
     * parses and stores the paper, and onPostExecute opens the instructions screen.
     */
    class PracticeQuestions extends AsyncTask<String, Void, String> {
        String msg = new String();
        /**
         * Created when the task is constructed, which happens in the outer onPostExecute on the
         * main thread.
         */
        ProgressDialog pd = new ProgressDialog(mContext);

        public PracticeQuestions(String msg) {
            this.msg = msg;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Dismisses the outer task's dialog so only this task's loading dialog is visible.
                progressDialog.cancel();
                pd.setMessage("Loading...");
                pd.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // On a parse failure msg keeps the raw reply, and onPostExecute then still opens
                // the instructions screen because the value is not "no_questions".
                msg = practiceQuestionAndAnswer(msg);
            } catch (JSONException e) {
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                pd.cancel();
            } catch (Exception e) {
            }

            // "no_questions" is the only value treated as failure; any other result opens the
            // instructions screen.
            if (!(result.equals("no_questions"))) {
                Intent instructions = new Intent(mContext, Instructions.class);
                instructions.putExtra("actionBarText", "Home");
                mContext.startActivity(instructions);
            } else
                Toast.makeText(mContext, "No questions found, please try other tests", Toast.LENGTH_SHORT).show();
        }
    }

    /* *******************************************************************************************/
    /* ***********************    QUESTION AND ANSWER   *******************************************/
    /* *******************************************************************************************/
    private String practiceQuestionAndAnswer(String msg) throws JSONException {

        // Clearing the question map first ensures questionAndOptions only copies this paper; the
        // option and correct-option maps are overwritten key by key.
        try {
            GlobalDeclaration.tempQuestionMap.clear();
        } catch (Exception e) {
        }
        int i, l;
        String quesOption, quesnInnerData, question, diff_level, chapter_Id, paragraph, isCorrectStr, option1;

        try {
            JSONObject msgObject = new JSONObject(msg);
            // The reply nests paper details as qpInfo → QuestionPaper, and the question list as
            // the separate field quesData.
            String strquesInfo = msgObject.getString("qpInfo");

            JSONObject questionPaperObject = new JSONObject(strquesInfo);
            String questionPaper = questionPaperObject.getString("QuestionPaper");

            JSONObject paperDetailsObject = new JSONObject(questionPaper);
            // The "marks" value is read but not kept, so a reply without it still fails here with
            // a JSONException.
            paperDetailsObject.getString("marks");
            ResultFragment.testTitle = paperDetailsObject.getString("paper_code");
            ResultFragment.testDate = paperDetailsObject.getString("created");
            String timeAllottedInMinutes = paperDetailsObject.getString("time_allotted");

            String strQuesData = msgObject.getString("quesData");

            // The allotted time is in minutes; a non-numeric value throws NumberFormatException,
            // which the JSONException catch here does not handle.
            int time = Integer.parseInt(timeAllottedInMinutes);

            // Minutes are turned into milliseconds, e.g. 60 gives 60 × 60000 = 3600000, used both
            // as the starting and the remaining time.
            TestActivity.updateTime = time * 60000;
            TestActivity.totalTime = time * 60000;

            JSONArray questionDataArray = new JSONArray(strQuesData);

            // One chapter id per question, indexed like the question maps.
            TestActivity.chapterIdArray = new String[questionDataArray.length()];

            // An empty question list returns "no_questions" without touching the database.
            if (!(questionDataArray.length() == 0)) {
                for (i = 0; i < questionDataArray.length(); i++) {

                    String removeQuesDataArray = questionDataArray.getString(i);
                    JSONObject quesAndOptionObject = new JSONObject(removeQuesDataArray);

                    quesOption = quesAndOptionObject.getString("CatQuestionOption");
                    quesnInnerData = quesAndOptionObject.getString("CatQuestion");

                    String chapterNames = quesAndOptionObject.getString("Chapter");
                    JSONObject chapterObject = new JSONObject(chapterNames);
                    chapterNames = chapterObject.getString("title");

                    JSONObject quesObject = new JSONObject(quesnInnerData);

                    question = quesObject.getString("question");
                    diff_level = quesObject.getString("question_level_id");
                    chapter_Id = quesObject.getString("chapter_id");
                    paragraph = quesObject.getString("paragraph");

                    GlobalDeclaration.chapterTitleMap.put(chapter_Id, chapterNames);
                    TestActivity.chapterIdArray[i] = chapter_Id;

                    // Room for five options; correctoption holds the one-based correct option
                    // number, the difficulty level and the chapter id.
                    optionArray = new String[5];
                    correctoption = new String[3];

                    // The paragraph is put in front of the question text unless it is empty or the
                    // literal text "null", e.g. "Read:" and "Find x" become "Read:\nFind x".
                    if (paragraph.equals(""))
                        GlobalDeclaration.tempQuestionMap.put(i, question);
                    else if (paragraph.equals("null"))
                        GlobalDeclaration.tempQuestionMap.put(i, question);
                    else
                        GlobalDeclaration.tempQuestionMap.put(i, paragraph + "\n" + question);

                    JSONArray questionOptionArray = new JSONArray(quesOption);
                    l = 0;

                    // l counts stored options, so at most five are kept, and options after the
                    // fifth are read but dropped.
                    for (int j = 0; j < questionOptionArray.length(); j++) {
                        String questionOption = questionOptionArray.getString(j);

                        JSONObject jObject = new JSONObject(questionOption);
                        option1 = jObject.getString("option");
                        isCorrectStr = jObject.getString("is_correct");

                        if (l <= 4) {
                            try {
                                optionArray[l] = option1.trim();
                                // Correct flags are accepted as "true", "True" or "1"; if several
                                // are set, the last one decides.
                                if (isCorrectStr.equals("true") || isCorrectStr.equals("1") || isCorrectStr.equals("True")) {
                                    int cOption = l;
                                    try {
                                        // The stored number is one-based, e.g. a correct third
                                        // option (l = 2) is saved as "3".
                                        correctoption[0] = String.valueOf(cOption + 1);
                                        correctoption[1] = diff_level;
                                        correctoption[2] = chapter_Id;

                                        GlobalDeclaration.tempCorrectOptionMap.put(i, correctoption);
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (ArrayIndexOutOfBoundsException e) {
                                continue;
                            }
                            l++;
                        }
                    }
                    // Stored even when fewer than five options came in; unused slots stay null.
                    GlobalDeclaration.tempOptionMap.put(i, optionArray);
                }
                // Copies the filled maps into temp.db before the task's onPostExecute opens the
                // instructions screen.
                questionAndOptions();
            } else
                returnData = "no_questions";
        } catch (JSONException e) {
            // On success the returned returnData still holds what doInBackground stored, so the
            // caller only compares it with "no_questions".
            returnData = "no_questions";
        }
        return returnData;
    }

    /* **************************************
     * FLOW OF LIVE TEST QUESTION AND ANSWER
     * **************************************/
    class liveTestQuestionSync extends AsyncTask<String, Void, String> {
        /**
         * Same flow as PracticeQuestions but for live tests: it parses with
         * liveTestQuestionAndOptions and, on success, opens the instructions screen.
         */
        String msg = new String();
        ProgressDialog pd = new ProgressDialog(mContext);

        public liveTestQuestionSync(String msg) {
            this.msg = msg;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.cancel();
                pd.setMessage("Loading...");
                pd.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // liveTestQuestionAndOptions catches its own JSON errors, so no try block is needed
            // here.
            msg = liveTestQuestionAndOptions(msg);
            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                pd.cancel();
            } catch (Exception e) {
            }

            // The result is only checked against "no_questions"; a successful parse returns
            // returnData unchanged.
            if (!(result.equals("no_questions"))) {
                Intent instructions = new Intent(mContext, Instructions.class);
                instructions.putExtra("actionBarText", "Home");
                mContext.startActivity(instructions);
            } else
                Toast.makeText(mContext, "No questions found, please try other tests", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same parsing as practiceQuestionAndAnswer, except that the date comes from "test_date", the
     * time is not turned into a timer, and an empty list is not reported as "no_questions".
     */
    private String liveTestQuestionAndOptions(String msg) {

        int i, l;
        String quesOption, quesnInnerData, question, diff_level, chapter_Id, paragraph, isCorrectStr, option1;

        try {
            // Clearing first makes questionAndOptions copy only this paper's questions.
            GlobalDeclaration.tempQuestionMap.clear();

        } catch (Exception e) {
        }

        try {
            JSONObject msgObject = new JSONObject(msg);
            String strquesInfo = msgObject.getString("qpInfo");

            JSONObject questionPaperObject = new JSONObject(strquesInfo);
            String questionPaper = questionPaperObject.getString("QuestionPaper");

            JSONObject paperDetailsObject = new JSONObject(questionPaper);
            paperDetailsObject.getString("marks");
            ResultFragment.testTitle = paperDetailsObject.getString("paper_code");
            ResultFragment.testDate = paperDetailsObject.getString("test_date");
            // The time value is read but not stored, so its absence still fails the parse.
            paperDetailsObject.getString("time_allotted");

            String strQuesData = msgObject.getString("quesData");
            JSONArray questionDataArray = new JSONArray(strQuesData);

            TestActivity.chapterIdArray = new String[questionDataArray.length()];


            // With an empty list the loop does nothing and questionAndOptions writes no rows, yet
            // the result is not "no_questions".
            for (i = 0; i < questionDataArray.length(); i++) {

                String removeQuesDataArray = questionDataArray.getString(i);
                JSONObject quesAndOptionObject = new JSONObject(removeQuesDataArray);

                quesOption = quesAndOptionObject.getString("CatQuestionOption");
                quesnInnerData = quesAndOptionObject.getString("CatQuestion");

                String chapterNames = quesAndOptionObject.getString("Chapter");
                JSONObject chapterObject = new JSONObject(chapterNames);
                chapterNames = chapterObject.getString("title");

                JSONObject quesObject = new JSONObject(quesnInnerData);

                question = quesObject.getString("question");
                diff_level = quesObject.getString("question_level_id");
                chapter_Id = quesObject.getString("chapter_id");
                paragraph = quesObject.getString("paragraph");

                GlobalDeclaration.chapterTitleMap.put(chapter_Id, chapterNames);

                TestActivity.chapterIdArray[i] = chapter_Id;

                optionArray = new String[5];
                correctoption = new String[3];

                if (paragraph.equals(""))
                    GlobalDeclaration.tempQuestionMap.put(i, question);
                else if (paragraph.equals("null"))
                    GlobalDeclaration.tempQuestionMap.put(i, question);
                else
                    GlobalDeclaration.tempQuestionMap.put(i, paragraph + "\n" + question);

                JSONArray questionOptionArray = new JSONArray(quesOption);
                l = 0;

                for (int j = 0; j < questionOptionArray.length(); j++) {
                    String questionOption = questionOptionArray.getString(j);

                    JSONObject jObject = new JSONObject(questionOption);
                    option1 = jObject.getString("option");
                    isCorrectStr = jObject.getString("is_correct");

                    if (l <= 4) {
                        try {
                            optionArray[l] = option1.trim();
                            if (isCorrectStr.equals("true") || isCorrectStr.equals("1") || isCorrectStr.equals("True")) {
                                int cOption = l;
                                try {
                                    correctoption[0] = String.valueOf(cOption + 1);
                                    correctoption[1] = diff_level;
                                    correctoption[2] = chapter_Id;

                                    GlobalDeclaration.tempCorrectOptionMap.put(i, correctoption);
                                } catch (Exception e) {
                                }
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            continue;
                        }
                        l++;
                    }
                }
                GlobalDeclaration.tempOptionMap.put(i, optionArray);
            }
            // Runs only if every question parsed; any JSONException skips the database copy.
            questionAndOptions();

        } catch (JSONException e) {
            returnData = "no_questions";
        }
        // Returns "no_questions" after a parse error, otherwise whatever returnData already held.
        return returnData;
    }

    /**
     * Used for chapter question sets: the constructor dismisses the outer dialog kept open for
     * this type, and onPostExecute opens the instructions screen when questions were stored.
     */
    class QuestionSync extends AsyncTask<String, Void, String> {
        String msg = new String();
        ProgressDialog pd = new ProgressDialog(mContext);

        public QuestionSync(String msg) {
            this.msg = msg;
            // Dismisses the dialog kept open for "Question&Answer", on the main thread, where this
            // task is constructed.
            progressDialog.cancel();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Loading...");
            // The dialog cannot be dismissed by the user, so it stays until parsing and database
            // writes finish.
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // A JSONException from the paper header leaves msg as the raw reply, which is
                // non-empty.
                msg = fetchQuestionAndAnswer(msg);
            } catch (JSONException e) {
                e.printStackTrace();
                pd.cancel();
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                pd.cancel();
            } catch (Exception e) {
            }

            // fetchQuestionAndAnswer returns "" when parsing or storing threw, so an empty result
            // skips the instructions screen.
            if (!(result.equals("")) && result != null) {
                Intent instructions = new Intent(mContext, Instructions.class);
                instructions.putExtra("actionBarText", "Chapter Selection");
                mContext.startActivity(instructions);
            }
        }
    }

    /**
     * Parses a chapter question set whose options arrive as an object of keyed entries, not an
     * array, then writes everything to temp.db itself and returns the raw question JSON or "" on
     * failure.
     */
    private String fetchQuestionAndAnswer(String msg) throws JSONException {

        int i, l;
        String quesOption, quesnInnerData, question, diff_level, chapter_Id, paragraph, isCorrectStr, option1;

        // Errors in the header fields below are thrown to the caller, since they are read before
        // the try block.
        JSONObject msgObject = new JSONObject(msg);
        String strQuesData = msgObject.getString("quesData");

        String strQuesInfo = msgObject.getString("qpInfo");
        JSONObject infoObject = new JSONObject(strQuesInfo);
        String questionPaper = infoObject.getString("QuestionPaper");
        JSONObject paperDetails = new JSONObject(questionPaper);

        // This type takes its title from "title", not from "paper_code" as the test parsers do.
        ResultFragment.testTitle = paperDetails.getString("title");
        ResultFragment.testDate = paperDetails.getString("created");

        try {

            // Only the question map is cleared; the option maps keep older keys beyond this
            // paper's question count.
            GlobalDeclaration.tempQuestionMap.clear();

            JSONArray questionDataArray = new JSONArray(strQuesData);

            for (i = 0; i < questionDataArray.length(); i++) {

                String removeQuesDataArray = questionDataArray.getString(i);

                JSONObject quesAndOptionObject = new JSONObject(removeQuesDataArray);

                quesOption = quesAndOptionObject.getString("question_options");
                quesnInnerData = quesAndOptionObject.getString("question");

                JSONObject quesObject = new JSONObject(quesnInnerData);

                question = quesObject.getString("question");
                diff_level = quesObject.getString("question_level_id");
                chapter_Id = quesObject.getString("chapter_id");
                paragraph = quesObject.getString("paragraph");

                optionArray = new String[5];
                correctoption = new String[3];

                if (paragraph.equals(""))
                    GlobalDeclaration.tempQuestionMap.put(i, question);
                else if (paragraph.equals("null"))
                    GlobalDeclaration.tempQuestionMap.put(i, question);
                else
                    GlobalDeclaration.tempQuestionMap.put(i, paragraph + "\n" + question);

                // Options are the values of a JSON object, each value itself a JSON text with
                // "option" and "is_correct", and are numbered in the order keys() returns them.
                JSONObject jObject = new JSONObject(quesOption);

                Map<String, String> map = new HashMap<>();
                String key, value;
                // The map only passes each value from getString to the JSONObject constructor.
                Iterator<String> iter = jObject.keys();
                l = 0;
                while (iter.hasNext()) {
                    key = iter.next();
                    value = jObject.getString(key);
                    map.put(key, value);

                    JSONObject tempOption = new JSONObject(map.get(key));
                    option1 = tempOption.getString("option").toString();
                    isCorrectStr = tempOption.getString("is_correct");
                    // Unlike the test parsers, l advances for every option, so the sixth and later
                    // options are skipped, and correct-option numbers still follow key order, e.g.
                    // the second key correct gives "2".
                    if (l <= 4) {
                        try {
                            optionArray[l] = option1.trim();
                            if (isCorrectStr.equals("true") || isCorrectStr.equals("1") || isCorrectStr.equals("True")) {

                                int cOption = l;
                                try {
                                    correctoption[0] = String.valueOf(cOption + 1);
                                    correctoption[1] = diff_level;
                                    correctoption[2] = chapter_Id;

                                    GlobalDeclaration.tempCorrectOptionMap.put(i, correctoption);
                                } catch (Exception e) {
                                }
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            continue;
                        }
                    }
                    l++;
                }

                GlobalDeclaration.tempOptionMap.put(i, optionArray);
            }

            // The same copy as questionAndOptions, inlined here; the temp.db tables
            // questionAndOptions and questionAndCorrectOptions must already exist, since nothing
            // in this class creates them.
            database = mContext.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
            ContentValues cvText = new ContentValues();
            ContentValues cvOption = new ContentValues();

            int count;
            // The loop relies on question keys 0 to size−1 being present, which the parse loop
            // above guarantees for this paper.
            for (i = 0; i < GlobalDeclaration.tempQuestionMap.size(); i++) {

                cvText.put("question", GlobalDeclaration.tempQuestionMap.get(i).trim());
                count = 1;
                // For a question with no correct flag, tempArr is null and the for-each throws;
                // the catch then skips both inserts for that question.
                String[] tempArr = GlobalDeclaration.tempCorrectOptionMap.get(i);
                try {
                    // count walks 1→2→3 to map the three entries to the option, diff_level and
                    // chapter_Id columns.
                    for (String str : tempArr) {
                        if (count == 1) {
                            cvOption.put("option", str);
                            count = 2;
                        } else if (count == 2) {
                            cvOption.put("diff_level", str);
                            count = 3;
                        } else if (count == 3) {
                            cvOption.put("chapter_Id", str);
                            count = 1;
                        }
                    }
                    count = 1;
                    // The five option slots go to op1…op5 in order; the ContentValues objects are
                    // reused, so each question overwrites the previous keys.
                    for (String str : GlobalDeclaration.tempOptionMap.get(i)) {
                        if (count == 1) {
                            cvText.put("op1", str);
                            count = 2;
                        } else if (count == 2) {
                            cvText.put("op2", str);
                            count = 3;
                        } else if (count == 3) {
                            cvText.put("op3", str);
                            count = 4;
                        } else if (count == 4) {
                            cvText.put("op4", str);
                            count = 5;
                        } else if (count == 5) {
                            cvText.put("op5", str);
                            count = 1;
                        }
                    }
                    // One row in each table per question; the two tables are matched only by
                    // insert order.
                    database.insert("questionAndOptions", null, cvText);
                    database.insert("questionAndCorrectOptions", null, cvOption);
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
            // Any failure in parsing or storing makes the method return "", which QuestionSync
            // treats as no questions.
            strQuesData = "";
        }

        // database may still hold a handle from an earlier method if the failure happened before
        // temp.db was opened, so it is closed only when set.
        if (database != null)
            database.close();
        // Dismisses the outer dialog again in case it is still showing, as the task's own dialog
        // is handled in its onPostExecute.
        progressDialog.cancel();

        // On success the raw quesData text is returned only so the caller sees a non-empty value.
        return strQuesData;
    }

    /**
     * Turns tempQuestionMap into a numbered list for ViewMostPracticedQuestion and opens that
     * screen; it runs on the main thread after getPracticedQuestions has filled the map.
     */
    private void practiceTest() {

        // The list is replaced, not appended to, so it holds only the current questions.
        ViewMostPracticedQuestion.arraylist = new ArrayList<>();

        int i;
        // Labels start from 1, e.g. key 0 gives "Q. 1".
        for (i = 0; i < GlobalDeclaration.tempQuestionMap.size(); i++) {

            SolutionPOJO pack = new SolutionPOJO();
            pack.setPracticeQuestion(GlobalDeclaration.tempQuestionMap.get(i).trim());
            pack.setSkippedCount("Q. " + String.valueOf(i + 1));
            ViewMostPracticedQuestion.arraylist.add(pack);
        }
        Intent practiceTest = new Intent(mContext, ViewMostPracticedQuestion.class);
        mContext.startActivity(practiceTest);
    }

    /**
     * Copies the question, option and correct-option maps into temp.db, one row per question in
     * each of the two tables; called from the background thread of the test tasks after the maps
     * are filled.
     */
    private void questionAndOptions() {
        int count;
        // The temp.db tables must already exist, since this class never creates them; a failed
        // insert here does not stop the loop.
        database = mContext.openOrCreateDatabase("temp.db", Context.MODE_PRIVATE, null);
        ContentValues cvText = new ContentValues();
        ContentValues cvOption = new ContentValues();
        for (int i = 0; i < GlobalDeclaration.tempQuestionMap.size(); i++) {

            cvText.put("question", GlobalDeclaration.tempQuestionMap.get(i).trim());
            count = 1;
            // A question with no correct flag has no entry, so tempArr is null; the null check
            // skips only the correct-option columns, which keep the previous question's values.
            String[] tempArr = GlobalDeclaration.tempCorrectOptionMap.get(i);


            if (tempArr != null) {
                for (String str : tempArr) {
                    if (count == 1) {
                        cvOption.put("option", str);
                        count = 2;
                    } else if (count == 2) {
                        cvOption.put("diff_level", str);
                        count = 3;
                    } else if (count == 3) {
                        cvOption.put("chapter_Id", str);
                        count = 1;
                    }
                }
            }

            count = 1;
            // tempOptionMap always has an entry for every question index filled by the test
            // parsers, so this loop does not meet a null array there.
            for (String str : GlobalDeclaration.tempOptionMap.get(i)) {
                if (count == 1) {
                    cvText.put("op1", str);
                    count = 2;
                } else if (count == 2) {
                    cvText.put("op2", str);
                    count = 3;
                } else if (count == 3) {
                    cvText.put("op3", str);
                    count = 4;
                } else if (count == 4) {
                    cvText.put("op4", str);
                    count = 5;
                } else if (count == 5) {
                    cvText.put("op5", str);
                    count = 1;
                }
            }
            // The two inserts per question keep both tables in the same order, which is how rows
            // are matched.
            database.insert("questionAndOptions", null, cvText);
            database.insert("questionAndCorrectOptions", null, cvOption);
        }
        // Closed here because the handle is a shared field that other methods reopen.
        database.close();
    }


    /**
     * Creates the location table on first use; all three columns are text, and id is the primary
     * key that mapsDB looks rows up by.
     */
    private void createTable() {

        try {
            database = mContext.openOrCreateDatabase("myDatabase.db", Context.MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS location(id varchar PRIMARY KEY, latitude varchar, longitude varchar);");
            database.close();
        } catch (Exception e) {
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    /*---------------------- MAP TABLE METHOD ------------------------------------------*/
    /*------------------------------------------------------------------------------------------------*/
    private void mapsDB(String id, String lat, String lon) {

        // Inserts a new location row or updates an existing one with the same id, then flags the
        // heat map once the last pair of the reply is stored.
        database = mContext.openOrCreateDatabase("myDatabase.db", Context.MODE_PRIVATE, null);

        // The query only tells whether the id already has a row; a count of 0 leads to an insert,
        // anything else to an update.
        cursor = database.rawQuery("SELECT * FROM location WHERE id=?", new String[]{id});
        // The database is closed and reopened before writing, while the cursor from the first
        // handle stays open until the end of the method.
        if (cursor.getCount() == 0) {
            try {
                database.close();
                database = mContext.openOrCreateDatabase("myDatabase.db", Context.MODE_PRIVATE, null);
                database.execSQL("INSERT INTO location VALUES(? , ? , ?);", new Object[]{id, lat, lon});
                database.close();
            } catch (Exception e) {
            }

        } else {
            try {
                database.close();
                database = mContext.openOrCreateDatabase("myDatabase.db", Context.MODE_PRIVATE, null);
                // Latitude and longitude are updated in two statements; both use bound values, so
                // the stored text is exactly what was parsed.
                database.execSQL("UPDATE location SET latitude=? WHERE id=?;", new Object[]{lat, id});
                database.execSQL("UPDATE location SET longitude=? WHERE id=?;", new Object[]{lon, id});
                database.close();
            } catch (Exception e) {
            }
        }
        // Closes the cursor and the handle; closing an already closed database is a no-op.
        cursor.close();
        database.close();
        // Row ids run from 1 up to the number of pairs, so the last pair's id equals hashMap's
        // size, e.g. with 3 pairs stopCount becomes 1 when id "3" is stored.
        if (hashMap.size() == Integer.parseInt(id))
            HeatMap.stopCount = 1;
    }
}
