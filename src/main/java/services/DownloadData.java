/*
 * Sends one form-encoded POST per call and returns either the response body or a status word.
 * commonPostMethod reads the student id, ws_key, device id and email from three preference files
 * and rewrites the URL through serverUrl. It then picks a Params builder by serviceType, filling
 * it from those values and from static fields of other screens, and writes the pairs with
 * getQuery. Every failure is turned into "server error" or "No Internet"; for geoLocation it also
 * interrupts HeatMap.thread. The call blocks on network I/O, so callers run it off the main
 * thread.
 */
package services;

import alertdialog.ChooseDifficultyDialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.cat.quantitativeaptitude.ForgotPassword;
import com.cat.quantitativeaptitude.LiveTestSchedule;
import com.cat.quantitativeaptitude.LoginActivity;
import com.cat.quantitativeaptitude.MobileNumberForOTP;
import com.cat.quantitativeaptitude.OTPVerification;
import com.cat.quantitativeaptitude.PracticeTest;
import com.cat.quantitativeaptitude.Register;
import com.cat.quantitativeaptitude.TestSettings;

import oblenex.GlobalDeclaration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import menuitems.ChangePassword;

import navigationitems.HeatMap;
import navigationitems.MostPracticedQuestion;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class DownloadData {	
	public static Handler mainHandler;
	Context context;
	public static Runnable myRunnable;
	SharedPreferences sharedPreference;
	
	String USER_AGENT	=	"Mozilla/5.0";
	
	public DownloadData(Context context){
		this.context			=	context;
	}
	
	Params paramsRequest	=	new Params();
	
	/**
	 * Returns the whole body on HTTP 200, "server error" for 400, 403, 404 and 500, and "No
	 * Internet" for any other status; a 200 with an empty body returns null. Although the throws
	 * clause lists checked exceptions, every exception is caught below.
	 */
	public String commonPostMethod(String url,final String serviceType) throws FileNotFoundException, ClientProtocolException, IOException, JSONException 
	{		
		String returnData=null;		
        mainHandler   	 =	 new Handler(context.getMainLooper());
        String device_id,emailId,studentId,ws_key;
        // One SharedPreferences field is reused for three files; missing keys fall back to empty
        // strings, so the request is still sent with blank ids and key.
        sharedPreference=context.getSharedPreferences("entranzzLogin", Context.MODE_PRIVATE);
        studentId		=sharedPreference.getString("StudentId", "");
        ws_key			 =sharedPreference.getString("ws_key", "");
        
        sharedPreference=context.getSharedPreferences("deviceId", Context.MODE_PRIVATE);
        device_id		=sharedPreference.getString("deviceId", "");  
        
        sharedPreference=context.getSharedPreferences("otpVerify", Context.MODE_PRIVATE);
        emailId			=sharedPreference.getString("email", "");
        
		HttpURLConnection con	=	null;
		try
		{
			URL requestUrl			=	new URL(serverUrl(context, url));
			con	=	(HttpURLConnection) requestUrl.openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);
			con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");			
			// Method, headers and output mode have to be set before getOutputStream, which opens
			// the connection.
			con.setDoOutput(true);
			// Only liveTestHome gets explicit limits, 5 s to connect and 10 s to read; every other
			// service keeps the connection defaults.
			if(serviceType.equals("liveTestHome")){
				con.setConnectTimeout(5000); //set timeout to 5 seconds
				con.setReadTimeout(10000);
			}
			// An unmatched serviceType leaves this list empty, so getQuery returns an empty string
			// and an empty body is posted.
			List<NameValuePair> params	=	new ArrayList<NameValuePair>();
			/** board_id and subject_id values are 5 & 90 */
			if(serviceType.equals("login")){params	=	paramsRequest.serviceLogin(LoginActivity.getEmailId,LoginActivity.getPassword,device_id,"5","90");}
			else if(serviceType.equals("addBoard")){params	=	paramsRequest.addBoard(ws_key,"5","90",studentId);}
			else if(serviceType.equals("emailValidationForRegister")){params	=	paramsRequest.serviceEmailValidation(Register.getEmailId);}
			else if(serviceType.equals("emailValidationForForgot")){params	=	paramsRequest.serviceEmailValidation(ForgotPassword.getEmailId);}
			else if(serviceType.equals("register")){params	=	paramsRequest.serviceRegister(Register.getName,Register.getEmailId,Register.getPassword,"5","90",Register.getNumber);}
			else if(serviceType.equals("mobileVerification")){params	=	paramsRequest.mobileVerify(GlobalDeclaration.userEmailId, "verify_number", OTPVerification.resendcode, OTPVerification.ascode);}
			else if(serviceType.equals("mobileNumberVerify")){params	=	paramsRequest.mobileNumberVerify(studentId,MobileNumberForOTP.getMobileNumber,emailId,ws_key,"alert_page");}
			else if(serviceType.equals("forgotPassword")){params	=	paramsRequest.serviceForgotPassword(ForgotPassword.getEmailId);}
			else if(serviceType.equals("geoLocation")){params	 	=	paramsRequest.geoLocation("5", "90", "get_geo_location");}
			else if(serviceType.equals("relatedApp")){params	 	=	paramsRequest.relatedApp("5", "90", "related_app");}
			else if(serviceType.equals("contactUs")){params	 	=	paramsRequest.contactUs("contact_us");}
			else if(serviceType.equals("changePassword")){params	 	=	paramsRequest.changePassword(studentId,ChangePassword.getOldPassword,ChangePassword.getNewPassword,ws_key);}
			else if(serviceType.equals("topRankers")){params	 	=	paramsRequest.topRank(ws_key,"5");}
			else if(serviceType.equals("regionWiseQuestion")){params	 	=	paramsRequest.common(ws_key,"5","90");}
			else if(serviceType.equals("mostPracticed")){params	 	=	paramsRequest.common(ws_key,"5","90");}
			else if(serviceType.equals("getPracticedQuestions")){params	 	=	paramsRequest.common(ws_key,"5",MostPracticedQuestion.subjectId);}
			else if(serviceType.equals("topPracticed")){params	 	=	paramsRequest.common(ws_key,"5","90");}
			else if(serviceType.equals("practiceByToppers")){params	 	=	paramsRequest.common(ws_key,"5","90");}
			else if(serviceType.equals("chapters")){params	 	=	paramsRequest.chapters("5","90",ChooseDifficultyDialog.level,ws_key);}
			else if(serviceType.equals("Question&Answer")){params	 	=	paramsRequest.QuestionAnswer("5","90",studentId,TestSettings.chaptersId,ChooseDifficultyDialog.level,TestSettings.noOfQuestions,TestSettings.time,ws_key);}
			else if(serviceType.equals("practiceTest")){params	 	=	paramsRequest.practiceTest(ws_key,"5",studentId);}
			else if(serviceType.equals("getPracticeTest")){params	 	=	paramsRequest.getPracticeTest(PracticeTest.question_paper_id,ws_key);}
			else if(serviceType.equals("liveTestSchedule") || serviceType.equals("liveTestHome")){params	 	=	paramsRequest.liveTest("5",ws_key);}
			else if(serviceType.equals("liveTestQuestions")){params	 	=	paramsRequest.liveTestQuestions(LiveTestSchedule.question_paper_id,ws_key);}
			OutputStream os				=	con.getOutputStream();
			BufferedWriter writer 		=	new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
			writer.write(getQuery(params));
			writer.flush();
			writer.close();
			os.close();
			// getResponseCode completes the request and blocks until the status line arrives.
			int responseCode            =   con.getResponseCode();
			if( responseCode == HttpURLConnection.HTTP_OK)
			{
				BufferedReader in		=	new BufferedReader(new InputStreamReader(con.getInputStream()));
				String inputLine;
				StringBuffer response	=	new StringBuffer();
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
					// Reassigned after every line, so it ends holding all lines joined without
					// line breaks; if no line is read it stays null.
					returnData			=	response.toString();
				}
				in.close();
			}
			else if(responseCode == HttpURLConnection.HTTP_BAD_REQUEST || responseCode == HttpURLConnection.HTTP_FORBIDDEN ||responseCode == HttpURLConnection.HTTP_NOT_FOUND)
			{
				returnData			=	"server error";
			}
			else if(responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR)
			{
				returnData			=	"server error";
			}
			else
			{
				returnData			=	"No Internet";
			}
		}
		catch ( ClientProtocolException e) {	
			returnData				=	"server error";
		} catch (FileNotFoundException e) {
			System.out.println("FileNotFoundException");
			stopMapThread(serviceType);
			returnData				=	"server error";
		} 
        catch (UnknownHostException e) {
			// A failed host lookup is reported as "No Internet", as are timeouts and other I/O
			// failures below.
			stopMapThread(serviceType);
			System.out.println("UnknownHostException");
			returnData			=	"No Internet";
		} catch ( SocketTimeoutException e1) {   
			stopMapThread(serviceType);
			System.out.println("SocketTimeoutException");
			returnData			=	"No Internet";
		} catch (IOException e) {   
			// These more specific catches for FileNotFoundException, UnknownHostException and
			// SocketTimeoutException come before this IOException one, so each keeps its own
			// result.
			stopMapThread(serviceType);
			System.out.println("IOException");
			returnData			=	"No Internet";
		}catch (NullPointerException e)
		{
			// A null name or value reaching URLEncoder.encode in getQuery throws here and comes
			// back as "server error".
			stopMapThread(serviceType);
			System.out.println("NullPointerException");
			returnData = "server error";
		}
		catch (Exception e)
		{
			stopMapThread(serviceType);
			System.out.println("Exception");
			returnData = "No Internet";
		}
		finally
		{
			// Runs on every path, including after a caught exception, so the connection is
			// released whatever the result.
			if (con != null)
				con.disconnect();
		}
		return returnData;
	}
	/** The quiz server set under prefs quizServer/baseUrl takes every request, with the URL's own path; unset, the URL stays. */
	public static String serverUrl(Context context, String url) throws MalformedURLException {
		// An empty or missing baseUrl leaves url unchanged; otherwise, with base B and a url whose
		// path is /x/y, the request goes to B/x/y, because getPath drops the original host and any
		// query string.
		String baseUrl = context.getSharedPreferences("quizServer", Context.MODE_PRIVATE).getString("baseUrl", "");
		return baseUrl.equals("") ? url : baseUrl + new URL(url).getPath();
	}

	private void stopMapThread(String serviceType) {
		
		// Only a failing geoLocation call touches HeatMap.thread, so that thread must exist
		// whenever a geoLocation request fails.
		if(serviceType.equals("geoLocation")){HeatMap.thread.interrupt();}
		
	}
	private String getQuery(List<NameValuePair> param) throws UnsupportedEncodingException
	{
		// Pairs are joined with & in list order, each name and value URL-encoded as UTF-8; for
		// example Student[email] with value "a b" becomes Student%5Bemail%5D=a+b.
		StringBuilder result	=	new StringBuilder();
		boolean first			=	true;			
		for (NameValuePair pair : param)
		{
			if (first)
				first			=	false;
			else
				result.append("&");

			result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
			result.append("=");
			result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}

		return result.toString();
	}
}
