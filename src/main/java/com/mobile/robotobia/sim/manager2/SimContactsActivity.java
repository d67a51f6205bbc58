package com.mobile.robotobia.sim.manager2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.AsyncQueryHandler;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobile.robotobia.sim.manager2.services.ContactService;
import com.mobile.robotobia.sim.manager2.adapter.ContactAdapter;
import com.mobile.robotobia.sim.manager2.config.ImportMode;
import com.mobile.robotobia.sim.manager2.model.Contact;
import com.mobile.robotobia.sim.manager2.data.Constants;
import com.mobile.robotobia.sim.manager2.model.ContactStore;
import com.mobile.robotobia.sim.manager2.utils.AlphaComparator;
import com.mobile.robotobia.sim.manager2.util.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Displays the contacts from the SIM card and provides options to delete and copy
 * contacts.
 */
public class SimContactsActivity extends android.support.v7.app.c implements AbsListView.OnScrollListener {

    private static final int VIEW_STATE_CONTACT_LIST = 0;
    private static final int VIEW_STATE_ERROR_TEXTVIEW = 1;
    private static final int VIEW_STATE_LOADING = 2;
    private static final int VIEW_STATE_COPYING = 3;
    private static final int VIEW_STATE_DELETING = 5;
    private static final int VIEW_STATE_EXPORTING = 6;

    private static final int COPY_ERROR_NONE = 0;
    private static final int COPY_ERROR_PHONE_CONTACT_NOT_STORED = 1;
    private static final int COPY_ERROR_PHONE_CONTACT_ALREADY_PRESENT = 2;
    private static final int COPY_ERROR_PHONE_NUMBER_NOT_STORED = 3;
    private static final int COPY_ERROR_SIM_NUMBER_NOT_STORED = 4;

    private static Uri simUri;
    static int operationType;
    ContactDeleteTask deleteTask;
    List<Contact> contacts, selectedContacts;
    private ProgressDialog progressDialog;
    private TextView errorTextView;
    private ProgressBar progressBar;
    private WindowManager windowManager;
    private ListView listView;
    private int viewState;
    private List<Contact> allContacts;
    private ContactStore contactStore;
    private AlphaComparator comparator;
    private TextView positionIndicator;
    private boolean indicatorVisible;
    private HideIndicatorRunnable hideIndicatorTask = new HideIndicatorRunnable();
    private Handler handler = new Handler();
    private char lastChar = '\u0000';
    private boolean resumed;
    private ContentResolver contentResolver;
    private SharedPreferences preferences;
    private InterstitialAd interstitialAd;
    private AdView adView;
    int progressMax = 100;

    private FirebaseAnalytics analytics;

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState the saved instance state
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.app_activity_sim_contacts_name));
        // show the back button
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        analytics = FirebaseAnalytics.getInstance(this);
        
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        contentResolver = getContentResolver();

        simUri = ContactService.ADN_CONTACT_URI;
        queryHandler = new ContactsQueryHandler(contentResolver, this);

        setContentView(R.layout.activity_sim_contacts);
        listView = (ListView) findViewById(R.id.listView);


        errorTextView = (TextView) findViewById(R.id.errorTextView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView.setOnScrollListener(this);
        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        positionIndicator = (TextView) inflate.inflate(R.layout.list_position, null);
        positionIndicator.setVisibility(View.INVISIBLE);

        handler.post(new Runnable() {
            public void run() {
                resumed = true;
                WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                windowManager.addView(positionIndicator, layoutparams);
            }
        });

        contactStore = ContactStore.getInstance();
        comparator = new AlphaComparator();
        allContacts = contactStore.allContacts;
        contacts = contactStore.contacts;

        reload();
        // show check box as checked when user select contact item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contacts.get(position).toggleSelected();
                CheckBox checkBox = (CheckBox) view.getTag(R.id.selectedCheckBox);
                checkBox.setChecked(contacts.get(position).selected);
            }
        });

        adView = (AdView) findViewById(R.id.adView);
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.config_admob_interstitial_id));

        if (preferences.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {

            adView.setVisibility(View.GONE);
            Appodeal.show(this, 8);
        } else {
            adView.setVisibility(View.GONE);
            Appodeal.hide(this, 8);
            findViewById(R.id.framelayout).setVisibility(View.GONE);
        }
    }
  
    @Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		contentResolver.unregisterContentObserver(contactObserver);
        hideIndicator();
        resumed = false;
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }

        super.onResume();
        contentResolver.registerContentObserver(simUri, true, contactObserver);
        resumed = true;
        Log.i("SimContactsActivity", "Setting screen name: SimContactsActivity");
        if (preferences.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {
            Appodeal.onResume(this, 4);
            Appodeal.show(this, 8);
            findViewById(R.id.framelayout).setVisibility(View.VISIBLE);
        }
    }

    protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
        try {
            if (windowManager != null) {
            	windowManager.removeView(positionIndicator);
            }
          
        } catch (RuntimeException e) {
            resumed = false;
            finish();
        }
        resumed = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.actionbar_sim_contacts, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_refresh:
                reloadCursor();
                logEvent("menu_refresh_sim_contacts");
                break;

            case R.id.menu_copy_to_phone:
                setViewState(VIEW_STATE_COPYING);
                if (contacts != null) {
                    selectedContacts = new ArrayList<Contact>();
                    for (Contact contact : contacts)
                        if (contact.selected) {
                            selectedContacts.add(contact);
                        }

                    if (selectedContacts.size() != 0) {
                        progressMax = selectedContacts.size();
                        copyTask = new ContactCopyTask();
                        copyTask.execute(selectedContacts);                      
                    } else {
                        if (contacts != null && contacts.size() > 0) {
                            setViewState(VIEW_STATE_CONTACT_LIST);
                        } else {
                            setViewState(VIEW_STATE_ERROR_TEXTVIEW);
                        }
                        Toast.makeText(SimContactsActivity.this, getString(R.string.ask_select_contact_first), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    setViewState(VIEW_STATE_ERROR_TEXTVIEW);
                    Toast.makeText(this, getString(R.string.message_no_contacts_on_sim), Toast.LENGTH_LONG).show();
                }
                logEvent("menu_copy_contacts_to_phone");
                break;

            case R.id.menu_delete:
                deleteSelected();
                logEvent("menu_delete_selected_contacts_from_sim_card");
                break;

            case R.id.menu_export_all_to_phone:
                setViewState(VIEW_STATE_EXPORTING);
                if (contacts != null && contacts.size() != 0) {
                    selectedContacts = contacts;
                    progressMax = selectedContacts.size();
                    copyTask = new ContactCopyTask();
                    copyTask.execute(selectedContacts);
                } else {
                    Toast.makeText(this, getString(R.string.message_no_contacts_on_sim), Toast.LENGTH_LONG).show();
                }
                logEvent("menu_export_all_contacts_to_phone");
                reloadCursor();
                break;

            case R.id.menu_delete_all:
                if (contacts != null && contacts.size() != 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setMessage(getString(R.string.ask_confirm)).setCancelable(false)
                            .setPositiveButton(getString(R.string.answer_yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    selectedContacts = contacts;
                                    progressMax = selectedContacts.size();
                                    operationType = Constants.DELETE_ALL;
                                    deleteTask = new ContactDeleteTask();
                                    deleteTask.execute(selectedContacts);
                                }
                            }).setNegativeButton(getString(R.string.answer_no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    Toast.makeText(this, getString(R.string.message_no_contacts_on_sim), Toast.LENGTH_LONG).show();
                }
                reloadCursor();
                logEvent("menu_delete_all_contacts_from_sim_card");
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        reload();
    }

    private void reload() {
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(Constants.SIM_FULL_NOTIFICATION_ID);
        setViewState(VIEW_STATE_LOADING); 
        queryContacts();
    }
    
    private void queryContacts(){
        try {
        	switch (ImportMode.getMode()) {
			case 1:
				queryHandler.startQuery(0, null, ContactsContract.Contacts.CONTENT_URI, Constants.NAME_PROJECTION, null, null, "display_name");
				break;
			default:
				queryHandler.startQuery(0, null, simUri, Constants.PHONE_URI_PROJECTION, null, null, "display_name");
				break;
			}
		} catch (SQLiteException e) {
			ErrorLogger.log(e);
		}
    }

    private void reloadCursor() {
        setViewState(VIEW_STATE_LOADING);
        if (cursor != null) {
            stopManagingCursor(cursor);
            cursor.close();
        }
        queryContacts();
    }

    private void setViewState(int viewState) {
        if (this.viewState != viewState) {

            this.viewState = viewState;
            switch (viewState) {
                case VIEW_STATE_CONTACT_LIST:
                    listView.setVisibility(View.VISIBLE);
                    errorTextView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    listView.requestFocus();
                    break;
                case VIEW_STATE_ERROR_TEXTVIEW:
                    listView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.INVISIBLE);
                    errorTextView.setVisibility(View.VISIBLE);
                    break;
                case VIEW_STATE_LOADING:
                    listView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    errorTextView.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    private Uri saveContactToPhone(Contact contact) {

        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        Uri newContactUri=null;
        try {
            newContactUri = contentResolver.insert(Contacts.People.CONTENT_URI, values);
        } catch (Exception e1) {
            newContactUri = contentResolver
                    .insert(android.provider.ContactsContract.Contacts.CONTENT_URI, values);
        }
        values.clear();
        values.put(Contacts.Phones.TYPE, Contacts.PhonesColumns.TYPE_MOBILE);
        values.put(Contacts.Phones.NUMBER, contact.number);
        try {
            newContactUri = contentResolver.insert(Uri.withAppendedPath(newContactUri, Contacts.People.Phones.CONTENT_DIRECTORY), values);
        } catch (SQLiteFullException e) {
        } catch (NullPointerException e) {
        }
        return newContactUri;

    }

    private Uri saveContactToSim(Contact contact) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();

        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null);
        operationList.add(builder.build());

        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName());
        operationList.add(builder.build());

        builder = ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(android.provider.ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, contact.number)
                .withValue(android.provider.ContactsContract.CommonDataKinds.Phone.TYPE,
                        android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        builder.withYieldAllowed(true);
        operationList.add(builder.build());

        Uri newContactUri = null;

        try {
            ContentProviderResult[] results = contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList);
            newContactUri = results[0].uri;
        } catch (Exception e) {
        }
        return newContactUri;

    }

    private void deleteSelected() {
        if (contacts != null) {
            selectedContacts = new ArrayList<Contact>();
            for (Contact contact : contacts)
                if (contact.selected) {
                    selectedContacts.add(contact);
                }
            if (selectedContacts.size() != 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false).setMessage(getString(R.string.ask_confirm))
                        .setPositiveButton(getString(R.string.answer_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                operationType = Constants.DELETE_SELECTED;
                                progressMax = selectedContacts.size();
                                deleteTask = new ContactDeleteTask();
                                deleteTask.execute(selectedContacts);
                                if (contacts.isEmpty()) {
                                    setViewState(VIEW_STATE_ERROR_TEXTVIEW);
                                }

                            }
                        }).setNegativeButton(getString(R.string.answer_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            } else {
                if (contacts != null && contacts.size() > 0) {
                    setViewState(VIEW_STATE_CONTACT_LIST);
                } else {
                    setViewState(VIEW_STATE_ERROR_TEXTVIEW);
                }
                Toast.makeText(SimContactsActivity.this, getString(R.string.ask_select_contact_first), Toast.LENGTH_SHORT).show();
            }

        } else {
            setViewState(VIEW_STATE_ERROR_TEXTVIEW);
            Toast.makeText(this, getString(R.string.message_no_contacts_on_sim), Toast.LENGTH_LONG).show();
        }

    }
    
    private Contact deleteContactFromSystem(Contact contact) {
        int delCount = 0;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                    ContactsContract.Contacts._ID + " = ? ", new String[] { contact.getId() }, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)));
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String matchId=contact.getId();
                        boolean isMatched=(id.trim().equals((matchId != null ? matchId.trim() : null)));
                        if (isMatched) {
                            delCount = contentResolver.delete(uri, null, null);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (delCount != 0) {
            contact.deleted = true;
        }
        return contact;
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        AlertDialog alertDialog=null;
        switch (id) {
            case Constants.PROGRESS_BAR_DELETE_VALUE:

                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(false);
                progressDialog.setMessage(getString(R.string.message_deleting));
                progressDialog.setMax(progressMax);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        removeDialog(Constants.PROGRESS_BAR_DELETE_VALUE);
                        if (deleteTask != null) {
                            deleteTask.cancel(true);
                        }

                    }
                });
                progressDialog.show();
                alertDialog = progressDialog;
                break;

            case Constants.PROGRESS_BAR_COPY_VALUE:

                progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(false);
                progressDialog.setMessage(getString(R.string.message_copying));

                progressDialog.setMax(progressMax);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        removeDialog(Constants.PROGRESS_BAR_COPY_VALUE);
                        if (copyTask != null) {
                            copyTask.cancel(true);
                        }
                    }
                });
                progressDialog.show();
                alertDialog = progressDialog;
                break;
        }

        return alertDialog;

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (resumed)
            try {
            	char c=' ';
            	Contact contact = contacts.get(view.getFirstVisiblePosition());
                if (contact.getName() == null || contact.getName().length() == 0) {
                    c = '#';
                } else {
                	c = contact.getName().charAt(0);
                }

                if (!indicatorVisible && c != lastChar) {
                    indicatorVisible = true;
                    positionIndicator.setVisibility(View.VISIBLE);
                }
                positionIndicator.setText(String.valueOf(c));
                handler.removeCallbacks(hideIndicatorTask);
                handler.postDelayed(hideIndicatorTask, 3000);
                lastChar = c;
            } catch (Exception e) {
                indicatorVisible = false;
                positionIndicator.setVisibility(View.INVISIBLE);
            }
    }

    private void hideIndicator() {
        if (indicatorVisible) {
            indicatorVisible = false;
            positionIndicator.setVisibility(View.INVISIBLE);
        }

    }
    
    private void logEvent(String eventName) {
        Bundle params = new Bundle();
        params.putString("event_name", eventName);
        analytics.logEvent(eventName, params);
    }

    private final class HideIndicatorRunnable implements Runnable {

        public void run() {
            hideIndicator();
        }
    }

   
    /**
     * Reloads the contact list whenever a change is reported.
     */
    private final ContentObserver contactObserver = new ContentObserver(new Handler()) {
        public final void onChange(boolean selfChange) {
            reloadCursor();
        }
    };
    private Cursor cursor = null;
    private ContactAdapter adapter = null;
    private AsyncQueryHandler queryHandler = null;

    /**
     * An asynchronous query handler to load the Contacts.
     */
    @SuppressLint("HandlerLeak")
    private final class ContactsQueryHandler extends AsyncQueryHandler {
        private final SimContactsActivity activity;

        public ContactsQueryHandler(ContentResolver cr, SimContactsActivity activity) {
            super(cr);
            this.activity = activity;
        }

        protected final void onQueryComplete(int token, Object cookie, Cursor c) {

            ContactAdapter contactAdapter = null;
            cursor = c;

            if (cursor != null) {
                if (!cursor.moveToFirst()) {
                    setViewState(VIEW_STATE_ERROR_TEXTVIEW);
                } else if (adapter == null) {
                    contacts = new ArrayList<Contact>(cursor.getCount());
                    switch (ImportMode.getMode()) {
						case 1:
				            cursor.moveToPosition(-1);
				            while (cursor.moveToNext()) {
				                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				                String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

				                if (Integer.parseInt(hasPhoneNumber) > 0) {
				                    Cursor pCur = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, Constants.PHONE_PROJECTION,
				                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND ("
				                                    + ContactsContract.RawContacts.ACCOUNT_TYPE + " = ? OR " 
				                                    + ContactsContract.RawContacts.ACCOUNT_TYPE +" = ? OR "
				                                    + ContactsContract.RawContacts.ACCOUNT_TYPE +" = ?)", 
				                            new String[] {contactId, "vnd.sec.contact.sim", 
				                    				"com.android.contacts.sim", "com.anddroid.contacts.sim"}, null);
				                    String previousNumber = "0000000000000000000000";
				                    if (pCur != null) {
				                        try {
				                            while (pCur.moveToNext()) {
				                                Contact contact = new Contact();
				                                contact.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
				                                contact.setId(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)));
				                                contact.number = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                                String currentNumber = contact.number;
		                                        if (!Contact.isSameNumber(currentNumber,previousNumber)) {
		                                            previousNumber = currentNumber;
		                                            contacts.add(contact);
		                                        }
				                            }
				                        } catch (Exception e) {
				                            Toast.makeText(SimContactsActivity.this, getString(R.string.error_unable_to_read_phone_contacts), Toast.LENGTH_LONG).show();
				                        } finally {
				                            pCur.close();
                                        }
                                    }

                                }
                            }
							break;
						default:
							for (int i = 0; i < cursor.getCount(); i++) {
	                            Contact contact = new Contact(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("number")),
	                            		cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID)));
	                            cursor.moveToNext();
	                            contacts.add(contact);
	                        }
							break;
					}

                    if (contacts != null) {
                        try {
                            Collections.sort(contacts, comparator);
                        } catch (Exception e) {
                        }
                        contactAdapter = new ContactAdapter(activity, contacts);
                    }

                    listView.setAdapter(contactAdapter);
                    setViewState(VIEW_STATE_CONTACT_LIST);
                    contactStore.contacts = contacts;
                    ContactStore.save(contactStore);
                } else {
                    setViewState(VIEW_STATE_CONTACT_LIST);
                }

                startManagingCursor(cursor);

            } else {
                setViewState(VIEW_STATE_ERROR_TEXTVIEW);
            }
        }
    }
           
    
    private ContactCopyTask copyTask;

    private final class ContactCopyTask extends AsyncTask<List<Contact>, String, List<Contact>> {
        int copyResult = COPY_ERROR_NONE;
        int copiedCount = 0;

        @Override
        protected final List<Contact> doInBackground(List<Contact>... params) {
            List<Contact> contacts = params[0];
            for (Contact contact : contacts) {
                Uri newContactUri = null;
                Contact phoneContact = new Contact(contact.getName(), contact.number, "");
                if (allContacts != null && allContacts.contains(phoneContact)) {
                    copyResult = COPY_ERROR_PHONE_CONTACT_ALREADY_PRESENT;
                } else {

                    switch (ImportMode.getMode()) {
					case 1:
						newContactUri = saveContactToSim(phoneContact);
						break;

					default:
						newContactUri = saveContactToPhone(phoneContact);
						break;
					}             	 
                	
                    if (newContactUri != null) {
                        String path = newContactUri.getPath();
                        if (!path.contains("phones") && path.contains("people")) {
                            copyResult = COPY_ERROR_PHONE_NUMBER_NOT_STORED;
                        }
                    } else {
                        copyResult = COPY_ERROR_PHONE_CONTACT_NOT_STORED;
                    }
                    if (allContacts == null) {
                        contactStore = ContactStore.getInstance();
                        allContacts = contactStore.allContacts;
                        if (allContacts == null) {
                            allContacts = new ArrayList<Contact>();
                        }
                    }

                    allContacts.add(0, contact);
                    contactStore.allContacts = allContacts;
                    ContactStore.save(contactStore);

                    copiedCount++;
                    publishProgress("" + copiedCount);
                }

                if (isCancelled()) {
                    break;
                }
            }

            return contacts;
        }

        @Override
        protected final void onPostExecute(List<Contact> result) {
            super.onPostExecute(result);

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    removeDialog(Constants.PROGRESS_BAR_COPY_VALUE);
                }
            }

            // Show status of copy contact
            reloadCursor();
            listView.clearChoices();
            switch (copyResult) {
                case COPY_ERROR_NONE:
                    Toast.makeText(SimContactsActivity.this, progressMax + " "
                            + getString(R.string.message_contact_copied), Toast.LENGTH_LONG).show();
                    break;

                case COPY_ERROR_PHONE_CONTACT_NOT_STORED:
                    Toast.makeText(SimContactsActivity.this, getString(R.string.error_phone_contact_not_stored), Toast.LENGTH_LONG).show();
                    break;

                case COPY_ERROR_PHONE_CONTACT_ALREADY_PRESENT:
                    Toast.makeText(SimContactsActivity.this, getString(R.string.error_phone_contact_already_present), Toast.LENGTH_LONG).show();
                    break;

                case COPY_ERROR_PHONE_NUMBER_NOT_STORED:
                    Toast.makeText(SimContactsActivity.this, getString(R.string.error_phone_number_not_stored), Toast.LENGTH_LONG).show();
                    break;

                case COPY_ERROR_SIM_NUMBER_NOT_STORED:
                    Toast.makeText(SimContactsActivity.this, getString(R.string.error_phone_number_not_stored), Toast.LENGTH_LONG).show();
                    break;
            }

            setViewState(VIEW_STATE_CONTACT_LIST);
            if (MainActivity.clickCount % 3 == 0) {
                if (preferences.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {
                    Log.i("SimContactsActivity", "Showing an Interstitial via Appodeal.");
                    if (Appodeal.isLoaded(3)) {
                        Appodeal.show(SimContactsActivity.this, 3);
                    } else {
                        Appodeal.show(SimContactsActivity.this, 128);
                    }

                }

            }
            MainActivity.clickCount++;
            Log.i("SimContactsActivity", "Count : " + MainActivity.clickCount);

        }

        @Override
        protected final void onProgressUpdate(String[] values) {
            progressDialog.setProgress(Integer.parseInt(values[0]));

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) {
                progressDialog.setMax(progressMax);
            }
            setViewState(VIEW_STATE_COPYING);
            showDialog(Constants.PROGRESS_BAR_COPY_VALUE);

        }

        @Override
        protected final void onCancelled() {
            super.onCancelled();

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    removeDialog(Constants.PROGRESS_BAR_COPY_VALUE);
                }
            }
            reloadCursor();
        }

    }

    /**
     * Background task for deleting contacts.
     */
    final class ContactDeleteTask extends AsyncTask<List<Contact>, String, List<Contact>> {
        boolean deleteSucceeded = true;
        int deletedCount = 0;

        @Override
        protected final List<Contact> doInBackground(List<Contact>... params) {
        	List<Contact> allContactsToDelete = params[0];
        	List<Contact> contactToBeDeleted = new ArrayList<Contact>();
            if (allContactsToDelete != null) {
                for (Contact contact : allContactsToDelete) {
                    deletedCount = deletedCount + 1;
                    publishProgress("" + deletedCount);
                    Contact c = contact;
                    switch (ImportMode.getMode()) {
					case 1:
						c = deleteContactFromSystem(contact);
						break;
					default:
						if (contentResolver.delete(simUri, "tag='" + contact.getName() + "' AND number='" + contact.number + "'", null) != 0) {
	                        c.deleted=true;
	                    }
						break;
					}                 	
                    
                    if (!c.deleted) {

                        deleteSucceeded = false;
                    }
                    contactToBeDeleted.add(c);
                    if (isCancelled()) {
                        break;
                    }
                }
            }
            return contactToBeDeleted;
        }

        @Override
        protected final void onPostExecute(List<Contact> deletedContacts) {
            super.onPostExecute(deletedContacts);
            switch (operationType) {
                case Constants.DELETE_SELECTED:
                    for (Contact contact : deletedContacts) {
                        if (contact.deleted) {
                            contacts.remove(contact);
                        }
                    }
                    break;
                case Constants.DELETE_ALL:
                    contacts.clear();
                    break;
                default:
            }

            reloadCursor();

            if (contacts.isEmpty()) {
                setViewState(VIEW_STATE_ERROR_TEXTVIEW);
            } else {
                setViewState(VIEW_STATE_CONTACT_LIST);
            }
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    removeDialog(Constants.PROGRESS_BAR_DELETE_VALUE);
                }
            }

            contactStore.contacts = contacts;
            ContactStore.save(contactStore);
            if (deleteSucceeded) {
                Toast.makeText(SimContactsActivity.this, progressMax + " "
                        + getString(R.string.message_contact_deleted), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(SimContactsActivity.this, getString(R.string.error_some_sim_contact), Toast.LENGTH_LONG).show();

            }

            if (MainActivity.clickCount % 3 == 0) {
                if (preferences.getBoolean("com.mobileart.sim.manager.ENABLE_MOBILE_ADS", true)) {
                    Log.i("SimContactsActivity", "Showing an Interstitial via Appodeal.");
                    if (Appodeal.isLoaded(3)) {
                        Appodeal.show(SimContactsActivity.this, 3);
                    } else {
                        Appodeal.show(SimContactsActivity.this, 128);
                    }

                }

            }
            MainActivity.clickCount++;
            Log.i("SimContactsActivity", "Count : " + MainActivity.clickCount);

        }

        @Override
        protected final void onProgressUpdate(String[] values) {
            progressDialog.setProgress(Integer.parseInt(values[0]));

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) {
                progressDialog.setMax(progressMax);
            }
            setViewState(VIEW_STATE_DELETING);
            showDialog(Constants.PROGRESS_BAR_DELETE_VALUE);

        }

        @Override
        protected final void onCancelled() {
            super.onCancelled();

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    removeDialog(Constants.PROGRESS_BAR_DELETE_VALUE);
                }
            }
            reloadCursor();
        }
    }

}
