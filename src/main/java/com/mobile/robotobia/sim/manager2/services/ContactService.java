/*
 * Loads the device's phone contacts and SIM contacts into the shared ContactStore on a background
 * AsyncTask, sorts both lists, and reruns that load each time the contacts-changed broadcast
 * arrives. The SIM contact URI, the SIM SMS URI and the SIM name and number length limits are
 * detected once, cached in shared preferences, and restored in onCreate so later starts skip
 * detection. Reading, creating and deleting SIM contacts take one of several paths chosen from the
 * device model and manufacturer. The length limits are found by writing test contacts to the SIM
 * and deleting them again. After a load started from the splash screen, the intro activity is
 * opened.
 */
package com.mobile.robotobia.sim.manager2.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.util.Log;

import com.mobile.robotobia.sim.manager2.SIMAppIntro;
import com.mobile.robotobia.sim.manager2.activities.SimSplashScreen;
import com.mobile.robotobia.sim.manager2.model.Contact;
import com.mobile.robotobia.sim.manager2.model.ContactStore;
import com.mobile.robotobia.sim.manager2.data.Constants;
import com.mobile.robotobia.sim.manager2.utils.AlphaComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContactService extends Service{

	/**
	 * Model and manufacturer pick the path in retrieveSIMContacts, createContact, deleteContact
	 * and getSimMaxStorage: a model in the Nexus list is checked first, then a Samsung
	 * manufacturer, then every other device.
	 */
	public static  String PHONE_MODEL = Build.MODEL;
	public static  String BUILD_MANUFACTURER = Build.MANUFACTURER;
	
	/**
	 * Static limits readable by other classes; onCreate replaces these initial values with stored
	 * ones, and getSimMaxStorage overwrites them with probed lengths.
	 */
	public static int maxName = 10, maxNumber = 15;
	/**
	 * Null means not yet detected; the loader detects and stores each URI only while it is still
	 * null.
	 */
	public static Uri ICC_SMS_URI = null, ADN_CONTACT_URI = null;

	private ContentResolver mContentResolver = null;
	/**
	 * Singleton store passed to the loader, which fills its phoneContacts and simContacts fields.
	 */
	private ContactStore mData = null;

	private AlphaComparator mComparator;
	private IntentFilter intentFilter;
	
	// Used to store data
	private SharedPreferences settings;
	/**
	 * Shared by onCreate, the loader callbacks and getSimMaxStorage; writes take effect only when
	 * commit is called.
	 */
	private SharedPreferences.Editor editor;
	
	
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service runs only as a started service.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Used to store data
		settings = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		editor = settings.edit();

		mContentResolver = getContentResolver();
		mData = ContactStore.getInstance();

		mComparator = new AlphaComparator();
		
		intentFilter = new IntentFilter();
		//registering broadcast receiver(s)
		intentFilter.addAction(Constants.ACTION_CONTACTS_CHANGED);
		// Paired with unregisterReceiver in onDestroy; each matching broadcast starts a fresh
		// load.
		registerReceiver(mReceiver, intentFilter);
		
		// Retrieve values from preferences and test if they exist
		maxName = settings.getInt(Constants.MAX_NUMBER_OF_NAME, 10);
		// Both limits default to 10 when no value was saved, which is the value doInBackground
		// treats as not yet probed.
		maxNumber = settings.getInt(Constants.MAX_NUMBER_OF_NUMBER, 10);
		// A stored URI string is parsed back; when none is stored the field stays null and the
		// loader detects it.
		String uri_string = settings.getString(Constants.ICC_URI_STRING, null);
		if(uri_string != null) ICC_SMS_URI = Uri.parse(uri_string);	
		uri_string = settings.getString(Constants.ADN_URI_STRING, null);
		if(uri_string != null) ADN_CONTACT_URI = Uri.parse(uri_string);
		// initiate loading application data.
		startService();
		
	}
	
	/**
	 * @param connectivityManager
	 * Checks for Network connectivity
	 * @return true if there is connectivity
	 */
	public static boolean isConnectedToInternet(ConnectivityManager connectivityManager) {
		// True only when an active network exists and is both connected and available; with no
		// active network the info is null and the result is false.
		NetworkInfo i = connectivityManager.getActiveNetworkInfo();
        return i != null && i.isConnected() && i.isAvailable();
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(mReceiver);
		
	}
	
	/**
	 * Receiver that reloads contacts whenever the contacts-changed action is broadcast.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			//starting service when intent is received.
			startService();
		}
	};
	
	private void startService() {
		
		
		// A new task is made on each call because an AsyncTask instance can be executed only once.
		ApplicationLoaderThread loaderThread = new ApplicationLoaderThread();
		loaderThread.execute(mData);
		
		
	} // END startService
	
	
	/**
	 * Brute-force the information on the SIM card to see what URIs work
	 * @return The URI to known work with SMS on the SIM card
	 */
	public static Uri detectSIMURI(ContentResolver contentResolver) {
		
		
		Cursor mCursor;
		try {
			// Probes the newer SIM SMS URI; a NullPointerException or a null cursor selects the
			// older URI instead. The cursor's rows are never read, only its presence decides.
			mCursor = contentResolver.query(Constants.NEW_SMS_SIM_URI, 
					null, 
					null, 
					null,
					null);
		} catch (NullPointerException npe) {
			return Constants.OLD_SMS_SIM_URI;
		}
		if(mCursor == null) return Constants.OLD_SMS_SIM_URI;
		mCursor.close();
		return Constants.NEW_SMS_SIM_URI;
	}
	
	/**
	 * Used to determine the SIM URI for contacts
	 * @return The URI
	 */
	public static Uri detectSimUriForContacts(ContentResolver cr) {
	      Uri uri;
	      // Same probe for SIM contacts: a null cursor from SIM_URI_15 selects SIM_URI_16.
	      Cursor cursor = cr.query(Constants.SIM_URI_15, null, null, null, null);
	      if (cursor == null) {
	           uri = Constants.SIM_URI_16;
	      } else {
	           uri = Constants.SIM_URI_15;
	           cursor.close();
	      }
	      
	      return uri;
	}
	
		public List<Contact> retrieveSIMContacts(Uri simUri) {
			
			ArrayList<Contact> mSimContactList = null;
			Cursor mCursor = null;
			
			// Nexus path: reads every contact from ContactsContract and keeps only phone rows
			// whose account type is one of three SIM account type strings, so the result holds SIM
			// entries seen through the contacts database rather than through simUri.
			if(Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
				
				mCursor = mContentResolver.query(ContactsContract.Contacts.CONTENT_URI, Constants.NAME_PROJECTION,
						null, null, ContactsContract.Data.DISPLAY_NAME);
				mSimContactList = new ArrayList<Contact>();
				if(mCursor != null){	
					while (mCursor.moveToNext()) {
						String contact_id = mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts._ID));
						// HAS_PHONE_NUMBER is read as text and parsed; zero skips the per-contact
						// phone query.
						int hasPhone_IfZero =Integer.parseInt( mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
						if (hasPhone_IfZero > 0) {
							Cursor pCur = mContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ? AND (account_type = ? OR account_type = ? OR account_type = ?)", 
									new String[]{contact_id, "vnd.sec.contact.sim","com.android.contacts.sim","com.anddroid.contacts.sim"}, null);
							// A phone row is added only when compareStrings on its number and prev
							// is false, and prev changes only on an add, so the check runs against
							// the last number added for this contact; the fixed starting value
							// lets the first row be compared.
							String prev = "000000000000000000000";
							while (pCur.moveToNext()) {
								Contact contactNew = new Contact();
								contactNew.setName(mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
								contactNew.setId(mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts._ID)));
								contactNew.setPhoneNumber(pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
								if(!contactNew.compareStrings(contactNew.getPhoneNumber(),prev)){
									mSimContactList.add(contactNew);
									prev=contactNew.getPhoneNumber();
								}
							}        
							pCur.close();
						}
					}
					mCursor.close();
				}
			} 
			else if(BUILD_MANUFACTURER.equalsIgnoreCase("samsung") && !Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
				
				try {
					mCursor = mContentResolver.query(simUri, 
						null, 
						null, 
						null,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
				} catch (NullPointerException npe) {}
				
				if(mCursor != null){
					mSimContactList = new ArrayList<Contact>(mCursor.getCount());
					for(int i = 0; i < mCursor.getCount(); i++ ) {
						mCursor.moveToNext();
						
						int nameIndex;
						int numberIndex;
						// getColumnIndexOrThrow throws IllegalArgumentException when the cursor
						// has no "name" column, which switches to "display_name"; the number
						// column is "number" either way.
						try {
							nameIndex = mCursor.getColumnIndexOrThrow("name");
							numberIndex = mCursor.getColumnIndex("number");
						} catch (IllegalArgumentException iae) {
							nameIndex = mCursor.getColumnIndex("display_name");
							numberIndex = mCursor.getColumnIndex("number");
						}
						Contact simContact = new Contact();
						simContact.setName(mCursor.getString(nameIndex));
						simContact.setPhoneNumber(mCursor.getString(numberIndex));
						simContact.setId(mCursor.getString(mCursor.getColumnIndex("_id")));
						mSimContactList.add(simContact);
					} // END for
					mCursor.close();
				} // END if
				
			}
			
			else {
				// Remaining devices read rows the same way as the Samsung path, but
				// NullPointerException and UnsupportedOperationException are logged and any other
				// exception is swallowed, each leaving a null cursor and a null result.
				try {
					mCursor = mContentResolver.query(simUri, 
						null, 
						null, 
						null,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
				} catch (NullPointerException npe) {
					Log.e(PHONE_MODEL, "null pointer exception");
				} catch (UnsupportedOperationException uoe) {
					Log.e(PHONE_MODEL, "UnSupported Operation exception");
				} catch (Exception ex) {}
				//TODO refactor because the same code is used in another method.
				if(mCursor != null){
					mSimContactList = new ArrayList<Contact>(mCursor.getCount());
					for(int i = 0; i < mCursor.getCount(); i++ ) {
						mCursor.moveToNext();
						
						int nameIndex;
						int numberIndex;
						try {
							nameIndex = mCursor.getColumnIndexOrThrow("name");
							numberIndex = mCursor.getColumnIndex("number");
						} catch (IllegalArgumentException iae) {
							nameIndex = mCursor.getColumnIndex("display_name");
							numberIndex = mCursor.getColumnIndex("number");
						}
						Contact simContact = new Contact();
						simContact.setName(mCursor.getString(nameIndex));
						simContact.setPhoneNumber(mCursor.getString(numberIndex));
						simContact.setId(mCursor.getString(mCursor.getColumnIndex("_id")));
						mSimContactList.add(simContact);
					} // END for
					mCursor.close();
				} // END if
				
			} 
					

			// Null when no cursor was obtained; doInBackground checks for null before sorting.
			return mSimContactList;
		} // END retrieveSimContacts
		
		public ArrayList<Contact> retrievePhoneContacts(){
			
			ArrayList<Contact> mPhoneContactList= null;
			// Main path excludes the three SIM account types so SIM entries come only from
			// retrieveSIMContacts; each contact with numbers gives one Contact per number kept by
			// the compareStrings check.
			Cursor mCursor = mContentResolver.query(ContactsContract.Contacts.CONTENT_URI, Constants.NAME_PROJECTION,
					null, null, ContactsContract.Data.DISPLAY_NAME);
					
					if (mCursor != null) {
						mPhoneContactList = new ArrayList<Contact>(mCursor.getCount());
						while (mCursor.moveToNext()) {
							String contact_id = mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts._ID));
							int hasPhone_IfZero =Integer.parseInt( mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
							if (hasPhone_IfZero > 0) {
								Cursor pCur = mContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,Constants.PHONE_PROJECTION,
										"contact_id = ? AND account_type <> ? AND account_type <> ? AND account_type <> ?", 
										new String[]{contact_id, "vnd.sec.contact.sim", "com.android.contacts.sim","com.anddroid.contacts.sim"}, null);
								String prev="000000000000000000000";
								while (pCur.moveToNext()) {
									    Contact contactNew = new Contact();
										contactNew.setName(mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
										contactNew.setId(mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts._ID)));
										contactNew.setPhoneNumber(pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
										if(!contactNew.compareStrings(contactNew.getPhoneNumber(),prev)){
											mPhoneContactList.add(contactNew);
											prev=contactNew.getPhoneNumber();
										}
								}        
								pCur.close();
							}
						}
						mCursor.close();
					}
					else
					{
						// Fallback when the ContactsContract query returns null: the legacy Phones
						// provider, reading columns by position as name, number and id, with no
						// duplicate check.
						mCursor = mContentResolver.query(Contacts.Phones.CONTENT_URI,
								Constants.PHONE_URI_PROJECTION,
								null,
								null,
								Contacts.People.NAME);
						if(mCursor != null) {
							mPhoneContactList = new ArrayList<Contact>();
							while(mCursor.moveToNext()) {
								Contact contactNew = new Contact();
								contactNew.setName(mCursor.getString(0));
								contactNew.setPhoneNumber(mCursor.getString(1));
								contactNew.setId(mCursor.getString(2));
								mPhoneContactList.add(contactNew);
							} // END while
							mCursor.close();
						} // END if
					}
					// Null when both queries returned null cursors.
					return mPhoneContactList;
		}
		
	/**
	 * onPreExecute runs on the UI thread and settles ADN_CONTACT_URI before doInBackground reads
	 * SIM contacts and probes limits; onPostExecute then settles ICC_SMS_URI and may open the
	 * intro.
	 */
	private class ApplicationLoaderThread extends AsyncTask<ContactStore, Void, ContactStore> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Calls helper method to detect the correct URI for contacts on the SIM
			if(ADN_CONTACT_URI == null) {
				// Detected before the background work starts because retrieveSIMContacts and
				// createContact both use ADN_CONTACT_URI.
				ADN_CONTACT_URI = detectSimUriForContacts(mContentResolver);
				editor.putString(Constants.ADN_URI_STRING, ADN_CONTACT_URI.toString());
				editor.commit();
			}
		}
		
		
		@Override
		protected ContactStore doInBackground(ContactStore... params) {
			// The store passed from startService; null falls back to the singleton.
			ContactStore newData = params[0];
			
			if(newData == null) {
				newData = ContactStore.getInstance();
			}
			
			//inserting contacts from phone.
			newData.phoneContacts = retrievePhoneContacts();

			//inserting contacts from SIM card.
			newData.simContacts = retrieveSIMContacts(ADN_CONTACT_URI);

			
			// Any exception while sorting or saving is swallowed, so the store is not saved for
			// this load, yet newData is still returned to onPostExecute.
			try {
				
				if(null != newData.phoneContacts){					
					Collections.sort(newData.phoneContacts, mComparator);
				}
				if(newData.simContacts != null)
					Collections.sort(newData.simContacts, mComparator);
				
				// Published only after both lists are sorted, so readers of ContactStore never
				// see an unsorted list from this load.
				ContactStore.save(newData);
				
			} catch (Exception e) {
			}
			
			// Checks to make sure that the maximums were found; the probe writes to the SIM, so it
			// runs here, off the UI thread
			if(maxName == 10 || maxNumber == 10) {
				getSimMaxStorage();
			}
			
			return newData;
			
		}
		
		
		@Override
		protected void onPostExecute(ContactStore result) {
			super.onPostExecute(result);
			
			// Checks to make sure that the SIM card URI was detected, and if not
			// a method is called to detect the correct URI
			if(ICC_SMS_URI == null) {
				// Runs on the UI thread after the load, so the SMS URI is found only once the
				// first load has finished.
				ICC_SMS_URI = detectSIMURI(mContentResolver);
				// Stores the found URI in a string so that subsequent calls to this
				// class do not need to recheck the URI
				editor.putString(Constants.ICC_URI_STRING, ICC_SMS_URI.toString());
				editor.commit();
			}
			
			// Opens the intro only for the load started from the splash screen; the flag is
			// cleared so reloads triggered by the broadcast do not open it again.
			if(SimSplashScreen.STARTFLAG) {
				
				// The intro, whose skip and done lead to the home screen
				Intent i = new Intent(getBaseContext(), SIMAppIntro.class);
				// Needed because the activity is started from the application context rather than
				// from an activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplication().startActivity(i); // Starts activity again
				SimSplashScreen.STARTFLAG = false; // Set back to false to prepare for next start
				
			}
			
		}
		
	}// END ApplicationLoaderThread
	
	// Creates the contact on the SIM card and returns its URI, or null on failure
	public Uri createContact(Contact mNewSimContact) {
		
		// holds the newly created contact
		Uri newSimRow = null;
		
		// Nexus path inserts through a batch on a client for the contacts authority, aimed at
		// SAMSUNG_ADN_URI, and takes the URI of the first result. If no provider matches, the
		// client is null and the resulting exception is caught by the last catch, leaving null.
		if(Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
			ContentValues values = new ContentValues();
			values.put("tag", mNewSimContact.getName());
			values.put("number", mNewSimContact.getPhoneNumber());
			
			ContentProviderClient contentProviderClient = mContentResolver
					.acquireContentProviderClient(Uri
							.parse("content://com.android.contacts"));
			ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
			
			ContentProviderOperation.Builder builder = ContentProviderOperation
					.newInsert(Constants.SAMSUNG_ADN_URI);
			builder.withValues(values);
			operationList.add(builder.build());
			try {
				ContentProviderResult[] results = contentProviderClient
						.applyBatch(operationList);
				
				if (results != null) {
					newSimRow = results[0].uri;
				}
			} catch (IndexOutOfBoundsException iooex) {
			} catch (RemoteException e) {
			} catch (OperationApplicationException e) {
			} catch (Exception ex) {

			}
			if (contentProviderClient != null) {
				// Releases the client acquired above, whether or not the batch succeeded.
				contentProviderClient.release();
			}
		}
		else if (PHONE_MODEL.equals("Andromax-c")) {
			try {
			ContentValues values = new ContentValues();
			values.put("tag", mNewSimContact.getName());
			values.put("number", mNewSimContact.getPhoneNumber());
			newSimRow = mContentResolver.insert(ADN_CONTACT_URI, values);
			}catch(IllegalArgumentException iaex){
				newSimRow = null;
			}
		}
		else if(BUILD_MANUFACTURER.equalsIgnoreCase("samsung") && !Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
			try {
			ContentValues values = new ContentValues();
			values.put("tag", mNewSimContact.getName());
			values.put("number", mNewSimContact.getPhoneNumber());
			newSimRow = mContentResolver.insert(ADN_CONTACT_URI, values);
			}catch(NullPointerException npex){
				newSimRow = null;
			}
		}
		else{
			// Other devices use the same insert; the three caught exception types each give null,
			// two of them with a log line.
			try {
				ContentValues values = new ContentValues();
				values.put("tag", mNewSimContact.getName());
				values.put("number", mNewSimContact.getPhoneNumber());
				newSimRow = mContentResolver.insert(ADN_CONTACT_URI, values);
			} catch (NullPointerException npex){
				newSimRow = null;
			} catch (UnsupportedOperationException uoex){
				newSimRow = null;
				Log.d(PHONE_MODEL, "UnsupportedOperationException: Update ADN record of USIM failed (no empty extension record found!)");
			} catch (IllegalArgumentException iaex){
				newSimRow = null;
				Log.d(PHONE_MODEL, "java.lang.IllegalArgumentException: Unknown URL content://icc/adn");
			}	
		}
		return newSimRow;
	}
	
	/**
	 * Nexus path finds the contact by _ID and deletes it through its lookup URI without setting
	 * the deleted flag; the other paths delete every ADN row whose tag and number equal the
	 * contact's and mark it deleted when the count is nonzero. The same object is returned.
	 */
	private Contact deleteContact(Contact mContact) {
		
		if(Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
			Cursor cursor_delete;
			
			cursor_delete = this.getContentResolver().query(
					ContactsContract.Contacts.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone._ID + " = ? ",
					new String[] {mContact.getId()}, null);

			if (cursor_delete.moveToFirst()) {
				do {
					Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, cursor_delete.getString(cursor_delete.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)));
					String ph_id = cursor_delete.getString(cursor_delete.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)).trim();
					if (ph_id.equals(mContact.getId().trim()))
						mContentResolver.delete(uri, null, null);
				} while (cursor_delete.moveToNext());
			}
			cursor_delete.close();
		}
		else if (BUILD_MANUFACTURER.equalsIgnoreCase("samsung") && !Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
			// Matches on name and number text rather than an id, so a probe contact with id "0"
			// can still be removed.
			if (mContentResolver.delete(ADN_CONTACT_URI, "tag='" + mContact.getName() + "' AND number='"
					+ mContact.getPhoneNumber() + "'", null) != 0) {
				mContact.setDeleted(true);
			}
		}
		else{
			if (mContentResolver.delete(ADN_CONTACT_URI, "tag='" + mContact.getName() + "' AND number='"
					+ mContact.getPhoneNumber() + "'", null) != 0) {
				mContact.setDeleted(true);
			}
		}
		return mContact;
	}
	
	/**
	 * Finds the longest name and number the SIM accepts by creating a test contact at each length
	 * from longest to shortest, stopping at the first accepted insert and deleting it again.
	 */
	private void getSimMaxStorage() {
		// Test maximum name truncation for SIM card
		String mName = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";
		String mNumber = "1234567890098765432112345678901234567890";
		Integer mCurrentMaxName = 0, mCurrentMaxNumber = 0;
		int mMaxNameLength = mName.length();
		int mMaxNumberLength = mNumber.length();
		Uri returnedUri = null;
		// The name probe starts at 32 characters and shortens by one until createContact returns a
		// URI or the length reaches zero.
		for(mCurrentMaxName = mMaxNameLength; returnedUri == null && mCurrentMaxName > 0; mCurrentMaxName--) {
			// A fixed ten-digit number keeps the number length out of the test, so only the name
			// length varies.
			Contact contact = new Contact(mName.substring(0, mCurrentMaxName), "0123456789", "0");
			returnedUri = createContact(contact);
			if(returnedUri != null) {
				if(Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
					// Nexus inserts return a usable URI, so the test row is deleted by it; the
					// other paths delete by tag and number.
					mContentResolver.delete(returnedUri, null, null);
				}
				else if(BUILD_MANUFACTURER.equalsIgnoreCase("samsung") && !Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
					deleteContact(contact);
				}
				else {
					deleteContact(contact);
				}
			}
		}

		// If loop did not exit with null and 0, true length was reached (+1 for the one extra decrement)
		if(returnedUri != null) {
			// The loop decrements once more after the accepted attempt before its condition fails:
			// if 14 characters succeed, mCurrentMaxName ends at 13 and maxName becomes 14. If
			// nothing is accepted, maxName keeps its old value and the probe runs on the next
			// load.
			maxName = mCurrentMaxName + 1;
			editor.putInt(Constants.MAX_NUMBER_OF_NAME, maxName);
		}
		
		// Test maximum number length for SIM card
		returnedUri = null;
		
		// The number probe starts at 40 digits with a fixed four-letter name.
		for(mCurrentMaxNumber = mMaxNumberLength; returnedUri == null && mCurrentMaxNumber > 0; mCurrentMaxNumber--) {
			Contact newContact = new Contact("xxxx", mNumber.substring(0, mCurrentMaxNumber), "0");
			returnedUri = createContact(newContact);
			if(returnedUri != null) {
				if(Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
					mContentResolver.delete(returnedUri, null, null);
				}
				else if(BUILD_MANUFACTURER.equalsIgnoreCase("samsung") && !Arrays.asList(Constants.NEXUS_PHONE_MODELS_LIST).contains(PHONE_MODEL)){
					deleteContact(newContact);
				}
				else {
					deleteContact(newContact);
				}
			}
		}
		
		if(returnedUri != null) {
			// Same correction as for names: if 20 digits succeed, the counter ends at 19 and
			// maxNumber becomes 20.
			maxNumber = mCurrentMaxNumber + 1;
			editor.putInt(Constants.MAX_NUMBER_OF_NUMBER, maxNumber);
		}
		
		// Commits the new max values
		editor.commit();
		
	}
	
}
